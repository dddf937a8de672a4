/*
 * Shows the options of one combo group as radio buttons with image and price, and keeps the shared
 * ComboDetailActivity.comboData in step with each tap. Tapping a checked option subtracts its
 * price from the total. Tapping an unchecked one first checks the group's selection limit: when it
 * is reached, the most recently chosen option is unchecked and its price subtracted, and then the
 * tapped option's price is added. count tracks how many options are checked, and
 * previousViewHolder with previousPosition the last one chosen. Each change writes the list back
 * into the group and calls comboListener.setAmount().
 */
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
 * Adapter for the choices within one combo group. groupIndex is that group's index in
 * ComboDetailActivity.comboData.getItems(). Every tap changes comboData's total price and rewrites
 * that group's item list.
 */
public class ComboItemsAdapter extends RecyclerView.Adapter<ComboItemsAdapter.MyViewHolder> {
    Context context = null;
    private List<ComboItems> comboItemsList = new ArrayList<>();
    /**
     * Every write goes to this entry of comboData.getItems(), so it must be a valid index there.
     */
    private int groupIndex = 0;
    private ComboListener comboListener;
    private MyViewHolder previousViewHolder = null;
    /**
     * Seeded on the first bind and adjusted on each tap; it is compared with the group's selection
     * limit.
     */
    private int count = 0;
    /**
     * Together with previousViewHolder, marks the option unchecked when the limit is hit: the most
     * recently selected one, not the oldest.
     */
    private int previousPosition = 0;
    /**
     * Lets the seeding loop run only once per adapter, on the first row bound.
     */
    private boolean isFirst = true;

    public ComboItemsAdapter(Context context, int groupIndex, List<ComboItems> comboItemsList, ComboListener comboListener) {
        this.context = context;
        this.comboItemsList = comboItemsList;
        this.comboListener = comboListener;
        this.groupIndex = groupIndex;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combo_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ComboItems comboItem = comboItemsList.get(position);
        if (comboItem.getName() != null) {
            holder.radioButton.setText(comboItem.getName());
        }
        // A null or empty image cancels any Picasso load still aimed at the recycled view and
        // clears it, so an earlier row's image cannot land there.
        if (comboItem.getImage() != null && !comboItem.getImage().equalsIgnoreCase("")) {
            Picasso.with(context).load(Cons.COMBO_IMAGE + comboItem.getImage()).into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // A null, empty, "0" or "0.0" price shows no amount, and any other price gets a "$ "
        // prefix.
        if (comboItem.getPrice() != null) {
            if (!comboItem.getPrice().equalsIgnoreCase("")) {
                if (comboItem.getPrice().equalsIgnoreCase("0")) {
                    holder.price.setText("");
                } else if (comboItem.getPrice().equalsIgnoreCase("0.0")) {
                    holder.price.setText("");
                } else if (comboItem.getPrice().equalsIgnoreCase("") && comboItem.getPrice().equalsIgnoreCase("0")) {
                    holder.price.setText("");
                } else {
                    holder.price.setText("$ " + comboItem.getPrice());
                }
            } else {
                holder.price.setText("");
            }
        } else {
            holder.price.setText("");
        }
        // Setting the stored flag here does not run the click handler below, which reacts only to
        // taps.
        holder.radioButton.setChecked(comboItem.isChecked());
        // On the first bind every preselected item of the group is counted, and the last of them
        // becomes the row cleared when the limit is reached. isFirst is then cleared.
        if (isFirst) {
            for (int i = 0; i < comboItemsList.size(); i++) {
                if (comboItemsList.get(i).isChecked()) {
                    // Example: with items 1 and 3 preselected, count ends at 2 and
                    // previousPosition at 3.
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


                // setRadioSelectedItem(0) marks no choice. Example: total "12.50" minus price "3"
                // gives "9.5", which the format below turns into "9.50"; a null or empty price
                // leaves the total as it was.
                if (comboItem.isChecked()) {
                    comboItem.setRadioSelectedItem(0);
                    if (comboItem.getPrice() != null) {

                        if (!comboItem.getPrice().equalsIgnoreCase("")) {
                            ComboDetailActivity.comboData.setTotal_price("" + (Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    - Double.parseDouble(comboItem.getPrice())));
                        }
                    }
                    count--;
                    ComboDetailActivity.comboData.getItems().get(groupIndex).setItems_list(comboItemsList);
                    ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f",Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())));
                    comboListener.setAmount();
                    comboItem.setChecked(false);
                } else {

                    // When the selection limit is reached, the previously selected item is deselected
                    if (ComboDetailActivity.comboData.getItems().get(groupIndex).getSelection() != null && !ComboDetailActivity.comboData.getItems().get(groupIndex).getSelection().equals("") && count == Integer.parseInt(ComboDetailActivity.comboData.getItems().get(groupIndex).getSelection())
                            && previousViewHolder != null) {
                        // Only the view changes here; the data flags are cleared just below and
                        // notifyDataSetChanged redraws every row from them.
                        previousViewHolder.radioButton.setChecked(false);
                        // The deselected item's price leaves the total, as when it is unchecked.
                        String previousPrice = comboItemsList.get(previousPosition).getPrice();
                        if (previousPrice != null && !previousPrice.equalsIgnoreCase("")) {
                            ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f", Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    - Double.parseDouble(previousPrice)));
                        }
                        comboItemsList.get(previousPosition).setRadioSelectedItem(0);
                        comboItemsList.get(previousPosition).setChecked(false);
                        notifyDataSetChanged();
                        ComboDetailActivity.comboData.getItems().get(groupIndex).getItems_list().get(previousPosition).setRadioSelectedItem(0);
                        // count drops for the removed option and rises again below for the new
                        // one, so it stays at the limit.
                        count--;

                    }
                    if (comboItem.getPrice() != null) {

                        if (!comboItem.getPrice().equalsIgnoreCase("")) {
                            comboItem.setRadioSelectedItem(position);
                            // Example: total "9.50" plus price "2.25" gives 11.75, formatted as
                            // "11.75"; a null or empty price adds nothing and leaves the total
                            // unformatted.
                            ComboDetailActivity.comboData.setTotal_price("" + (Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())
                                    + Double.parseDouble(comboItem.getPrice())));
                            ComboDetailActivity.comboData.setTotal_price(String.format(Locale.US, "%.2f",Double.parseDouble(ComboDetailActivity.comboData.getTotal_price())));
                        }
                    }

                    // The stored value is 1-based, so the first option stores 1 and 0 stays free
                    // to mean not selected, as the deselect path sets it.
                    comboItem.setRadioSelectedItem(position + 1);
                    ComboDetailActivity.comboData.getItems().get(groupIndex).setItems_list(comboItemsList);

                    comboListener.setAmount();
                    comboItem.setChecked(true);
                    // The tapped row becomes the one a later over-limit tap will uncheck.
                    previousViewHolder = holder;
                    previousPosition = position;
                    count++;

                }
                Log.w("AppDebug", "data==" + ComboDetailActivity.comboData.getTotal_price() + "   movie price===" + comboItem.getPrice() + "   moview radio ===" + comboItem.getRadioSelectedItem());
                // Rebinds every row so the radio states follow the updated flags; the seeding loop
                // does not run again because isFirst is already false.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return comboItemsList.size();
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
