package com.pridetor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridetor.R;
import com.pridetor.activities.ComboDetailActivity;
import com.pridetor.httpConnect.Cons;
import com.pridetor.model.ComboItems;
import com.pridetor.utils.ComboListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the choices within one combo group. value is that group's index in
 * ComboDetailActivity.comboData.getItems(). Every tap changes comboData's total price and rewrites
 * that group's item list.
 */
public class ComboItemsAdapter extends RecyclerView.Adapter<ComboItemsAdapter.MyViewHolder> {
    Context context = null;
    private List<ComboItems> moviesList = new ArrayList<>();
    private int value = 0;
    private ComboListener comboListener;
    private MyViewHolder previousViewHolder = null;
    /**
     * count is the number of checked choices in this group. previousViewHolder and
     * previousPosition hold the most recently checked row.
     */
    private int count = 0;
    private int previousPosition = 0;
    private boolean isFirst = true;

    public ComboItemsAdapter(Context context, int value, List<ComboItems> moviesList, ComboListener comboListener) {
        this.context = context;
        this.moviesList = moviesList;
        this.comboListener = comboListener;
        this.value = value;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combo_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ComboItems movie = moviesList.get(position);
        if (movie.getName() != null) {
            holder.radioButton.setText(movie.getName());
        }
        if (movie.getImage() != null && !movie.getImage().equalsIgnoreCase("")) {
            Picasso.with(context).load(Cons.COMBO_IMAGE + movie.getImage()).into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // A null, empty, "0" or "0.0" price shows no amount, and any other price gets a "$ "
        // prefix.
        if (movie.getPrice() != null) {
            if (!movie.getPrice().equalsIgnoreCase("")) {
                if (movie.getPrice().equalsIgnoreCase("0")) {
                    holder.price.setText("");
                } else if (movie.getPrice().equalsIgnoreCase("0.0")) {
                    holder.price.setText("");
                } else if (movie.getPrice().equalsIgnoreCase("") && movie.getPrice().equalsIgnoreCase("0")) {
                    holder.price.setText("");
                } else {
                    holder.price.setText("$ " + movie.getPrice());
                }
            } else {
                holder.price.setText("");
            }
        } else {
            holder.price.setText("");
        }
        holder.radioButton.setChecked(movie.isChecked());
        // On the first bind every preselected item of the group is counted, and the last of them
        // becomes the row cleared when the limit is reached. isFirst is then cleared.
        if (isFirst) {
            for (int i = 0; i < moviesList.size(); i++) {
                if (moviesList.get(i).isChecked()) {
                    previousViewHolder = holder;
                    previousPosition = i;
                    count++;
                }
            }
            isFirst = false;
        }
        isFirst = false;

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Unchecking subtracts the item's price unless the price is null or empty, and
                // lowers count by one.
                if (movie.isChecked()) {
                    movie.setRadioSelectedItem(0);
                    if (movie.getPrice() != null) {

                        if (!movie.getPrice().equalsIgnoreCase("")) {
                            ComboDetailActivity.comboData.setTotal_price("" + (Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    - Double.parseDouble(movie.getPrice())));
                        }
                    }
                    count--;
                    ComboDetailActivity.comboData.getItems().get(value).setItems_list(moviesList);
                    // For example, "12.50" minus "2.00" gives "10.5", which this rewrites as
                    // "10.50".
                    ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f",Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())));
                    comboListener.setAmount();
                    movie.setChecked(false);
                } else {

                    // When the selection limit is reached, the previously selected item is deselected
                    if (ComboDetailActivity.comboData.getItems().get(value).getSelection() != null && !ComboDetailActivity.comboData.getItems().get(value).getSelection().equals("") && count == Integer.parseInt(ComboDetailActivity.comboData.getItems().get(value).getSelection())
                            && previousViewHolder != null) {
                        previousViewHolder.radioButton.setChecked(false);
                        // The deselected item's price leaves the total, as when it is unchecked.
                        String previousPrice = moviesList.get(previousPosition).getPrice();
                        if (previousPrice != null && !previousPrice.equalsIgnoreCase("")) {
                            ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f", Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    - Double.parseDouble(previousPrice)));
                        }
                        moviesList.get(previousPosition).setRadioSelectedItem(0);
                        moviesList.get(previousPosition).setChecked(false);
                        notifyDataSetChanged();
                        ComboDetailActivity.comboData.getItems().get(value).getItems_list().get(previousPosition).setRadioSelectedItem(0);
                        count--;

                    }
                    if (movie.getPrice() != null) {

                        if (!movie.getPrice().equalsIgnoreCase("")) {
                            // This value is overwritten just below. A checked item ends up holding
                            // its 1-based position, and an unchecked one holds 0.
                            movie.setRadioSelectedItem(position);
                            ComboDetailActivity.comboData.setTotal_price("" + (Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    + Double.parseDouble(movie.getPrice())));
                            ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f",Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())));
                        }
                    }

                    movie.setRadioSelectedItem(position + 1);
                    ComboDetailActivity.comboData.getItems().get(value).setItems_list(moviesList);

                    comboListener.setAmount();
                    movie.setChecked(true);
                    // This row becomes the one cleared the next time the limit is reached.
                    previousViewHolder = holder;
                    previousPosition = position;
                    count++;

                }
                Log.w("AppDebug", "data==" + ComboDetailActivity.comboData.getTotal_price() + "   movie price===" + movie.getPrice() + "   moview radio ===" + movie.getRadioSelectedItem());
                // Rebinding every row makes the radio buttons match the checked flags after the
                // change.
                notifyDataSetChanged();
            }
        });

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
        RadioButton radioButton;
        ImageView imageView;
        TextView price;


        /**
         * Initialization
         *
         * @param view Item view
         */
        public MyViewHolder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.radio);
            imageView = (ImageView) view.findViewById(R.id.image);
            price = (TextView) view.findViewById(R.id.price);

        }

    }
}
