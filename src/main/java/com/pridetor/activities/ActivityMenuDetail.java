/*
 * Shows one menu item's sub menu items as a checkable list and writes the chosen one to the cart.
 * The item arrives through the static menuData that start sets. The price text refreshes whenever
 * the adapter calls the ComboListener, which reads the static total_price. Tapping Add stores the
 * first checked sub menu item, with total_price as both its total and its unit price, then closes
 * the screen.
 */
package com.pridetor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pridetor.R;
import com.pridetor.adapters.AdapterSubMenuItem;
import com.pridetor.models.MenuData;
import com.pridetor.models.SubMenuItem;
import com.pridetor.utilities.DBHelper;
import com.pridetor.utils.ComboListener;

import java.util.ArrayList;

/**
 * A menu item: one of its sub menu items is picked and added to the cart.
 */
public class ActivityMenuDetail extends AppCompatActivity {

    /**
     * Held as a decimal string. The listener shows it as written and addToCart parses it, so it
     * must stay a plain number such as "6.25".
     */
    public static String total_price;
    public static ArrayList<SubMenuItem> subMenuItemArrayList;
    static MenuData menuData;
    TextView price;

    /**
     * onCreate reads this static field, so it is set before the launch.
     */
    public static void start(Context context, MenuData data) {
        menuData = data;
        context.startActivity(new Intent(context, ActivityMenuDetail.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.name)).setText(menuData.getName());
        price = (TextView) findViewById(R.id.price);

        // The static fields and checks can hold an earlier visit's choice, so they are reset first.
        total_price = "0.00";
        subMenuItemArrayList = menuData.getSub_menu();
        for (SubMenuItem subMenuItem : subMenuItemArrayList) {
            subMenuItem.setChecked(false);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls setAmount after a pick. The text then shows whatever total_price holds
        // at that moment, for example "Price : $ 6.25".
        recyclerView.setAdapter(new AdapterSubMenuItem(this, subMenuItemArrayList, new ComboListener() {
            @Override
            public void setAmount() {
                price.setText("Price : $ " + total_price);
            }
        }));

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });
    }

    /**
     * Adds the item with its checked sub menu item, as ComboDetailActivity does for a combo.
     */
    private void addToCart() {
        // The first checked item wins, and each tap writes only one row. Example: with Double
        // checked and total_price "6.25", the row is the menu id, "Fish Burger Double " (the
        // trailing space comes from the concatenation), quantity 1, total 6.25 and unit price
        // 6.25. Long.parseLong needs a numeric menu id.
        for (SubMenuItem subMenuItem : subMenuItemArrayList) {
            if (subMenuItem.isChecked()) {
                DBHelper dbhelper = new DBHelper(this);
                dbhelper.openDataBase();
                dbhelper.addData(Long.parseLong(menuData.getId()), menuData.getName() + " " + subMenuItem.getName() + " ", 1,
                        Double.parseDouble(total_price), Double.parseDouble(total_price), menuData.getImage());
                dbhelper.close();
                Toast.makeText(getApplicationContext(), "Success add product to cart", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Reached only when nothing is checked; the screen stays open.
        Toast.makeText(this, "Please select one item", Toast.LENGTH_SHORT).show();
    }
}
