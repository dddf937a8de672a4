/*
 * Binds a list of SubMenuItem rows, each with a name, a price label and a checkbox, and keeps at
 * most one of them checked. A checkbox change clears every item's flag, resets the static
 * ActivityMenuDetail.total_price to "0", unchecks the last checked row and redraws the list. If
 * the box was checked, the tapped item's price becomes the new total, formatted to two decimals.
 * The item list is then published to ActivityMenuDetail.subMenuItemArrayList and
 * comboListener.setAmount() is called; the list, those statics and previousViewHolder are shared
 * by every row's listener.
 */
package com.pridetor.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pridetor.R;
import com.pridetor.activities.ActivityMenuDetail;
import com.pridetor.models.SubMenuItem;
import com.pridetor.utils.ComboListener;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterSubMenuItem extends RecyclerView.Adapter<AdapterSubMenuItem.ViewHolder> {

    /**
     * The same list object is read in onBindViewHolder, changed by every checkbox listener and
     * handed to ActivityMenuDetail, so both sides see the same item flags.
     */
    private ArrayList<SubMenuItem> subMenuItemList;
    ComboListener comboListener;
    private Context context;

    /**
     * Holder of the row checked most recently, whose box is unchecked before a new choice is
     * applied. It is null until the first box is checked and is left as it is when a box is
     * unchecked.
     */
    ViewHolder previousViewHolder = null;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        AppCompatCheckBox checkBox;
        TextView price;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        }
    }

    public AdapterSubMenuItem(Context context, ArrayList<SubMenuItem> subMenuItemList, ComboListener comboListener) {
        this.context = context;
        this.subMenuItemList = subMenuItemList;
        this.comboListener = comboListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_menu_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubMenuItem subMenuItem = subMenuItemList.get(position);

        holder.name.setText(subMenuItem.getName());
        // Null, "" and "0" show nothing, "0.0" shows a single space, and any other value is shown
        // as "$ " plus the raw string, e.g. "4.5" gives "$ 4.5".
        if (subMenuItem.getPrice() != null) {
            if (subMenuItem.getPrice().equalsIgnoreCase("")) {
                holder.price.setText("");
            } else if (subMenuItem.getPrice().equalsIgnoreCase("0")) {
                holder.price.setText("");
            } else if (subMenuItem.getPrice().equalsIgnoreCase("0.0")) {
                holder.price.setText(" ");
            } else {
                holder.price.setText("$ " + subMenuItem.getPrice());
            }
        } else {
            holder.price.setText("");
        }

        // A recycled row shows this item's checked flag; the old listener is dropped first so that
        // setting the box changes no total.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(subMenuItem.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Only one sub menu item can be selected at a time
                for (int i = 0; i < subMenuItemList.size(); i++) {
                    // Clearing every flag first means the tapped item ends as the only checked one
                    // when isChecked is true, and none is checked otherwise.
                    subMenuItemList.get(i).setChecked(false);
                }

                // The total is rebuilt from zero on each change, so it never holds more than one
                // item's price.
                ActivityMenuDetail.total_price = "0";

                if (previousViewHolder != null) {
                    // If that box is still checked, unchecking it runs the listener bound to that
                    // row, which repeats this reset with isChecked false.
                    previousViewHolder.checkBox.setChecked(false);
                }

                // Redraws every row so the cleared flags show; each rebind detaches the listener
                // before setting the box, so it changes no total.
                notifyDataSetChanged();

                if (isChecked) {
                    previousViewHolder = holder;
                    // For example, price "4.5" gives "4.5" here, and the next line turns it into
                    // "4.50". A null or empty price adds nothing, as the row shows no amount.
                    if (subMenuItem.getPrice() != null && !subMenuItem.getPrice().equalsIgnoreCase("")) {
                        ActivityMenuDetail.total_price = "" + (Double.parseDouble(ActivityMenuDetail.total_price) + Double.parseDouble(subMenuItem.getPrice()));
                    }
                    // Locale.US keeps the decimal separator a dot, which Double.parseDouble can
                    // read back on the next change.
                    ActivityMenuDetail.total_price = String.format(Locale.US, "%.2f", Double.parseDouble(ActivityMenuDetail.total_price));
                    subMenuItem.setChecked(true);
                } else {
                    // With the box unchecked the total stays at the reset value and is stored as
                    // "0.00".
                    ActivityMenuDetail.total_price = String.format(Locale.US, "%.2f", Double.parseDouble(ActivityMenuDetail.total_price));
                    subMenuItem.setChecked(false);
                }
                ActivityMenuDetail.subMenuItemArrayList = subMenuItemList;
                // Called only after the total and the shared list are set, so the listener can
                // read the new values.
                comboListener.setAmount();

            }
        });
    }

    @Override
    public int getItemCount() {
        return subMenuItemList.size();
    }
}
