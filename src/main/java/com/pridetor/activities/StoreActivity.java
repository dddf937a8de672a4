/*
 * Builds one scrolling column for the business that start sets: a list of loyalty check-ins, then
 * one combo list per type, then a button for each menu item that opens ActivityMenuDetail. Each
 * list is a RecyclerView appended to the list layout in call order, so the check-in list is child
 * 0 and the "combo" list is child 1. Checkout adds up the total column of every cart row into a
 * FlexPort transaction. It takes the gateway settings from string resources and hands the
 * transaction to CheckoutActivity.
 */
package com.pridetor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pridetor.R;
import com.pridetor.adapters.CheckInAdapter;
import com.pridetor.adapters.ComboAdapter;
import com.pridetor.model.FlexPort;
import com.pridetor.models.BusinessData;
import com.pridetor.models.MenuData;
import com.pridetor.services.CheckInListener;
import com.pridetor.utilities.DBHelper;

import java.util.ArrayList;

/**
 * A business: its loyalty programs, its combos of each type, its menu items and the checkout.
 */
public class StoreActivity extends AppCompatActivity {

    static BusinessData business;
    LinearLayout list;

    /**
     * onCreate reads this static field, so it is set before the launch.
     */
    public static void start(Activity activity, BusinessData business) {
        StoreActivity.business = business;
        activity.startActivity(new Intent(activity, StoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(business.getCompany_name());
        list = (LinearLayout) findViewById(R.id.list);

        // The signed-in user comes from the app's settings.
        addList(new CheckInAdapter(business.getLoyalty(), this, getString(R.string.user_mobile),
                getString(R.string.user_name), getString(R.string.api_id), new CheckInListener() {
            @Override
            public void checkInResponse(String response) {
                Toast.makeText(StoreActivity.this, response, Toast.LENGTH_LONG).show();
            }
        }));
        // Types are looked up by exact key, so "Extra" differs from "extra". This order is also
        // the order on screen.
        for (String type : new String[]{"combo", "family", "fish", "Extra"}) {
            addList(new ComboAdapter(this, business.getCombos().get(type), type));
        }
        // final lets each click listener keep its own menu item.
        for (final MenuData menuData : business.getMenu()) {
            Button button = new Button(this);
            button.setText(menuData.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityMenuDetail.start(StoreActivity.this, menuData);
                }
            });
            list.addView(button);
        }

        findViewById(R.id.checkout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlexPort transaction = new FlexPort();
                transaction.gatewayUrl = getString(R.string.gateway_url);
                transaction.merchantId = getString(R.string.merchant_id);
                transaction.password = getString(R.string.gateway_password);
                DBHelper dbhelper = new DBHelper(StoreActivity.this);
                dbhelper.openDataBase();
                // Index 3 is the total column. Example: rows with totals "9.99" and "12.98" give
                // an amount of 22.97. An empty cart leaves the amount at 0, which BuildXML reports
                // as an empty cart.
                for (ArrayList<Object> row : dbhelper.getAllData()) {
                    transaction.amount += Double.parseDouble(row.get(3).toString());
                }
                dbhelper.close();
                CheckoutActivity.start(StoreActivity.this, transaction);
            }
        });
    }

    /**
     * Wraps an adapter in its own vertical RecyclerView and appends it below what list already
     * holds.
     */
    private void addList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        list.addView(recyclerView);
    }
}
