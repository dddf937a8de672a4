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
    List<Combo> moviesList = new ArrayList<>();
    String type;

    /**
     * Constructor for combo list
     *
     * @param context    Context for reference
     * @param moviesList Combo list items
     * @param type       Combo type
     */
    public ComboAdapter(Context context, List<Combo> moviesList, String type) {
        this.context = context;
        this.moviesList = moviesList;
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
        final Combo movie = moviesList.get(position);
        // The add button opens the detail screen with this adapter's type.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComboDetailActivity.start(context, movie, type);
            }
        });

        // The type, matched ignoring case, picks the button label. Only "combo" can show the
        // dinner button, and only when is_dinner_combo is "1". Any type other than combo, family
        // or fish is labelled "Add Express extra".
        if (type.equalsIgnoreCase("combo")) {
            holder.add.setText("Add Combo");
            if (movie.getIs_dinner_combo().equalsIgnoreCase("1")) {
                holder.addDinnerCombo.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the dinner button's space in the layout, so rows stay aligned.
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
        // The dinner button always opens the detail screen with type "dinner", whatever this
        // adapter's type is.
        holder.addDinnerCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComboDetailActivity.start(context, movie, "dinner" );

            }
        });


        holder.title.setText(movie.getName());
        // Image paths containing "upload/images" load from Cons.BASE_URL, and all others load from
        // Cons.COMBO_IMAGE.
        if (movie.getImage().contains("upload/images")) {
            Picasso.with(context).load(Cons.BASE_URL + movie.getImage()).into(holder.person_photo);
        } else {
            Picasso.with(context).load(Cons.COMBO_IMAGE + movie.getImage()).into(holder.person_photo);
        }
        // A price of "0" or "0.0" hides the price view with GONE. Any other value is shown with a
        // "$ " prefix.
        if (movie.getPrice().equalsIgnoreCase("0") || movie.getPrice().equalsIgnoreCase("0.0")) {
            holder.genre.setVisibility(View.GONE);

        } else {
            holder.genre.setVisibility(View.VISIBLE);
            holder.genre.setText("$ " + movie.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre, addDinnerCombo,expiryDate;
        public ImageView person_photo;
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
            genre = (TextView) view.findViewById(R.id.price);
            addDinnerCombo = (TextView) view.findViewById(R.id.addDinnerCombo);
            expiryDate = (TextView) view.findViewById(R.id.person_age);
            person_photo = (ImageView) view.findViewById(R.id.person_photo);
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            add = (TextView) view.findViewById(R.id.add);
        }

    }
}
