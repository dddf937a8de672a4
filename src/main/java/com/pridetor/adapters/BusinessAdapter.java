package com.pridetor.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridetor.R;
import com.pridetor.activities.StoreActivity;
import com.pridetor.httpConnect.Cons;
import com.pridetor.models.BusinessData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for business list
 */

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.MyViewHolder> {
    private ProgressDialog progressDialog;
    private Activity activity;


    private List<BusinessData> businessList = new ArrayList<>();

    /**
     * Constructor for business list
     *
     * @param businessList     Business list items
     * @param activity         Activity for reference
     */
    public BusinessAdapter(List<BusinessData> businessList, Activity activity) {
        this.businessList = businessList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.business_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BusinessData business = businessList.get(position);
        // Tapping a row opens StoreActivity for that business.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreActivity.start(activity,business);
            }
        });
        // The text is address, city, state and country joined by spaces, not the company name. It
        // is only set when a company name exists, and otherwise the row is left blank.
        if(business.getCompany_name()!=null){
            holder.business_name.setText(business.getAddress()+" "+business.getCity()+" "+business.getState()
            +" "+business.getCountry());
        } else {
            holder.business_name.setText("");
        }
        // The logo path is appended to Cons.BASE_IMAGE_URL. When the logo is null no load starts
        // and the row's image is cleared.
        if(business.getLogo()!=null){
            Picasso.with(activity).load(Cons.BASE_IMAGE_URL+business.getLogo()).into(holder.business_image);
        } else {
            Picasso.with(activity).cancelRequest(holder.business_image);
            holder.business_image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return businessList.size();
    }

    /**
     * The default type means every row uses the business_items layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

   public class MyViewHolder extends RecyclerView.ViewHolder{
       TextView business_name;
       ImageView business_image;
       RelativeLayout mainLayout;

        /**
         * Initialization
         *
         * @param view Item view
         */
        public MyViewHolder(View view){
            super(view);
            mainLayout=(RelativeLayout)view.findViewById(R.id.main_layout);
            business_image=(ImageView)view.findViewById(R.id.business_image);
            business_name=(TextView)view.findViewById(R.id.business_name);
        }

    }
}
