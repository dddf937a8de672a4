/*
 * Shows combos as cards with a name, image, price and an add button that opens ComboDetailActivity
 * for that combo. The type string from the constructor picks the button label and whether a second
 * dinner button can show: only type "combo" with is_dinner_combo "1" shows it, and it opens the
 * same combo with type "dinner". The image path is prefixed with Cons.BASE_URL when it contains
 * "upload/images" and with Cons.COMBO_IMAGE otherwise.
 */
package com.pridetor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridetor.R;
import com.pridetor.activities.ComboDetailActivity;
import com.pridetor.httpConnect.Cons;
import com.pridetor.model.Combo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for combo list
 */

public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.MyViewHolder> {


    Context context = null;
    List<Combo> comboList = new ArrayList<>();
    /**
     * Compared ignoring case with "combo", "family" and "fish", and any other value gets the "Add
     * Express extra" label. It must not be null, since onBindViewHolder calls equalsIgnoreCase on
     * it.
     */
    String type;

    /**
     * Constructor for combo list
     *
     * @param context    Context for reference
     * @param comboList  Combo list items
     * @param type       Combo type
     */
    public ComboAdapter(Context context, List<Combo> comboList, String type) {
        this.context = context;
        this.comboList = comboList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Combo combo = comboList.get(position);
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter's type, not a per-row value, so every card opens the detail
                // screen with the same type.
                ComboDetailActivity.start(context, combo, type);
            }
        });

        if (type.equalsIgnoreCase("combo")) {
            holder.add.setText("Add Combo");
            // Any other value, "0" and "" included, hides the dinner button; a null value would
            // throw here.
            if (combo.getIs_dinner_combo().equalsIgnoreCase("1")) {
                holder.addDinnerCombo.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the hidden button's space in the layout, unlike the GONE used
                // for the price below.
                holder.addDinnerCombo.setVisibility(View.INVISIBLE);

            }
        } else if (type.equalsIgnoreCase("family")){
            holder.add.setText("Add family Combo");
            holder.addDinnerCombo.setVisibility(View.INVISIBLE);
        }
        else if (type.equalsIgnoreCase("fish")){
            holder.add.setText("Add");
            holder.addDinnerCombo.setVisibility(View.INVISIBLE);
        }
        else{
            holder.add.setText("Add Express extra");
            holder.addDinnerCombo.setVisibility(View.INVISIBLE);
        }
        // The listener is set on every row even when the button is hidden; an invisible view
        // receives no clicks.
        holder.addDinnerCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComboDetailActivity.start(context, combo, "dinner" );

            }
        });


        holder.title.setText(combo.getName());
        // Example: "upload/images/a.png" loads Cons.BASE_URL plus that path, while "a.png" loads
        // Cons.COMBO_IMAGE plus "a.png". getImage() and getPrice() are both dereferenced without
        // null checks.
        if (combo.getImage().contains("upload/images")) {
            Picasso.with(context).load(Cons.BASE_URL + combo.getImage()).into(holder.image);
        } else {
            Picasso.with(context).load(Cons.COMBO_IMAGE + combo.getImage()).into(holder.image);
        }
        // Only "0" and "0.0" hide the price; any other string, "0.00" included, is shown as "$ "
        // plus the raw value.
        if (combo.getPrice().equalsIgnoreCase("0") || combo.getPrice().equalsIgnoreCase("0.0")) {
            holder.price.setVisibility(View.GONE);

        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("$ " + combo.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return comboList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, price, addDinnerCombo,expiryDate;
        public ImageView image;
        public RelativeLayout viewBackground, viewForeground;
        public TextView add;

        /**
         * Initialization
         *
         * @param view Item view
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.person_name);
            price = (TextView) view.findViewById(R.id.price);
            addDinnerCombo = (TextView) view.findViewById(R.id.addDinnerCombo);
            expiryDate = (TextView) view.findViewById(R.id.person_age);
            image = (ImageView) view.findViewById(R.id.person_photo);
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            add = (TextView) view.findViewById(R.id.add);
        }

    }
}
