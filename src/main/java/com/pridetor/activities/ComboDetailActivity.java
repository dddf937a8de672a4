/*
 * Shows one combo meal as a ViewPager with one page per item group, each page listing the group's
 * choices in a RecyclerView. start places the combo and its type in static fields, and onCreate
 * and the pager adapter read them. The type sets the toolbar title; for dinner, drink groups are
 * removed and side orders allow two picks before any page exists. The adapter clears earlier
 * picks, and for Extra and fish combos it preselects the first choice of each group. A
 * ComboListener passed down to each page refreshes the running price. On the last page, Next
 * checks the picks per group and then inserts or updates a cart row through DBHelper.
 */
package com.pridetor.activities;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridetor.R;
import com.pridetor.adapters.ComboItemsAdapter;
import com.pridetor.httpConnect.Cons;
import com.pridetor.model.Combo;
import com.pridetor.model.ComboItems;
import com.pridetor.model.ComboItemsResponse;
import com.pridetor.utilities.DBHelper;
import com.pridetor.utils.ComboListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComboDetailActivity extends AppCompatActivity {

    ImageView image;
    TextView name, price;
    /**
     * Static combo that both the activity and the pager adapter read; instantiateItem uses this
     * field rather than the adapter's own combo, and both hold the same object.
     */
    public static Combo comboData;

    public static DBHelper dbhelper;
    /**
     * Set by start to the same reference as comboData.
     */
    public static Combo comboData1;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;

    private TextView btnSkip, btnNext;
    private LinearLayoutManager linearLayoutManager;


    /**
     * The statics are assigned after startActivity, which works because onCreate runs only after
     * this method returns on the main thread.
     */
    public static void start(Context mContext, Combo data, String type) {
        mContext.startActivity(new Intent(mContext, ComboDetailActivity.class));
        comboData = data;
        comboData1 = data;
        comboType = type;
    }

    /**
     * Compared case-insensitively in onCreate and in the adapter constructor, so it must not be
     * null when the screen opens.
     */
    private static String comboType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.menu_combo);
        }
        dbhelper = new DBHelper(ComboDetailActivity.this);
        image = (ImageView) findViewById(R.id.image);
        price = (TextView) findViewById(R.id.price);
        name = (TextView) findViewById(R.id.name);
        name.setText(comboData.getName());
        // Resets the running total to the base price each time the screen opens, dropping extras
        // priced on an earlier visit.
        comboData.setTotal_price(comboData.getPrice());

        // Image paths containing "upload/images" are resolved against BASE_URL; any other path
        // gets the COMBO_IMAGE prefix.
        if (comboData.getImage().contains("upload/images")) {
            Picasso.with(this).load(Cons.BASE_URL + comboData.getImage()).into(image);
        } else {
            Picasso.with(this).load(Cons.COMBO_IMAGE + comboData.getImage()).into(image);
        }
        price.setText("Price : $ " + comboData.getPrice());

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (TextView) findViewById(R.id.btn_skip);
        btnNext = (TextView) findViewById(R.id.btn_next);

        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {

            throw sqle;
        }

        // btnSkip serves as the running price label; its click handler below does nothing.
        btnSkip.setText("Price : $ " + comboData.getPrice());
        // removeDrinkOptionIfAny runs before the adapter is built, so the page count and pages
        // already leave out the removed groups.
        if (comboType.equalsIgnoreCase("dinner")) {
            toolbar.setTitle("Dinner Combo");
            removeDrinkOptionIfAny();
        } else if (comboType.equalsIgnoreCase("combo")) {
            toolbar.setTitle("Combo Meals");
        } else if (comboType.equalsIgnoreCase("family")) {
            toolbar.setTitle("Family Meals");
        } else if (comboType.equalsIgnoreCase("fish")) {
            toolbar.setTitle("Express Fish Fillet");
        } else {
            toolbar.setTitle("Express Extra");
        }
        // The callback is passed down to each page's ComboItemsAdapter and rereads total_price
        // into the price label.
        myViewPagerAdapter = new MyViewPagerAdapter(this, comboData, new ComboListener() {

            @Override
            public void setAmount() {
                Log.w("AppDebug", "Price total=7==" + comboData.getTotal_price());
                btnSkip.setText("Price : $ " + comboData.getTotal_price());

            }
        });
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on the last page the selection is added to the cart
                int current = getItem(+1);


                // getItem(+1) is the next page index; with three groups, Next on page 1 gives 2
                // and moves on, while on page 2 it gives 3 and falls through to the cart step.
                if (current < comboData.getItems().size()) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                    // The description becomes the combo name followed by each selected choice's
                    // name and a space; it is the text stored and matched in the cart.
                    String data = comboData.getName() + " ";
                    for (int i = 0; i < comboData.getItems().size(); i++) {
                        // Counts picks in group i, where a choice counts as picked when its radio
                        // value is not 0.
                        int count = 0;
                        for (int j = 0; j < comboData.getItems().get(i).getItems_list().size(); j++) {
                            if (comboData.getItems().get(i).getItems_list().get(j).getRadioSelectedItem() != 0) {
                                count += 1;

                                // An empty price is stored as "0.0" so later numeric parsing of
                                // the choice price does not fail.
                                if (comboData.getItems().get(i).getItems_list().get(j).getPrice().equalsIgnoreCase("")) {

                                    comboData.getItems().get(i).getItems_list().get(j).setPrice("0.0");
                                }

                                data = data + comboData.getItems().get(i).getItems_list().get(j).getName() + " ";
                                Log.w("AppDebug", "Item Name===="+comboData.getItems().get(i).getItems_list().get(j).getName() );
                                Log.w("AppDebug", "Item price===="+comboData.getItems().get(i).getItems_list().get(j).getPrice() );
                            }
                        }

                        // A group with a selection limit needs between one pick and that limit, so
                        // with "2" three picks are rejected; a group without a limit needs at
                        // least one pick. Any failure clears the description and stops the loop.
                        if (comboData.getItems().get(i).getSelection() != null) {
                            if (!comboData.getItems().get(i).getSelection().equalsIgnoreCase("")) {
                                if (count == 0) {
                                    data = "";
                                    Toast.makeText(ComboDetailActivity.this, "Please select one item from each", Toast.LENGTH_SHORT).show();
                                    break;
                                } else if (count > Integer.parseInt(comboData.getItems().get(i).getSelection())) {
                                    data = "";
                                    Toast.makeText(ComboDetailActivity.this, "Please select one item from each", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        } else if (count == 0) {
                            data = "";
                            Toast.makeText(ComboDetailActivity.this, "Please select one item from each", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // An empty description means a group failed the check, so nothing is written.
                    if (data.equalsIgnoreCase("")) {
                        Toast.makeText(ComboDetailActivity.this, "Please select one item from each", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reopens the database if it has been closed since onCreate.
                    if (!dbhelper.isOpen())
                        dbhelper.openDataBase();
                    if (!data.equalsIgnoreCase("")) {
                        // When this combo id is already in the cart, every stored column is
                        // compared with the description, so status is true only if the exact same
                        // picks were added before.
                        if (dbhelper.isDataExist(Long.parseLong(comboData.getId()))) {
                            boolean status = false;
                            for (int i = 0; i < dbhelper.getAllData().size(); i++) {

                                for (int j = 0; j < dbhelper.getAllData().get(i).size(); j++) {
                                    if (dbhelper.getAllData().get(i).get(j).toString().equals(data))
                                        status = true;
                                }
                            }
                            // cnt is the new quantity: 1 by default, otherwise one more than the
                            // value at index 2 of the row getDataByName returns for this
                            // description.
                            String cnt = 1 + "";
                            if (dbhelper.getDataByName(data).size() >= 2)
                                cnt = (Integer.parseInt(dbhelper.getDataByName(data).get(2).toString()) + 1) + "";
                            Log.w("AppDebug", "data====" + cnt);

                            if (status) {

                                // The existing row gets quantity cnt and a total of unit price
                                // times cnt, for example 8.5 times 3 gives 25.5.
                                dbhelper.updateData(Long.parseLong(comboData.getId()), Integer.parseInt(cnt), Double.parseDouble(comboData.getTotal_price()) * Integer.parseInt(cnt));

                            } else {
                                // A new row starts with quantity 1, total and unit price both
                                // equal to the current total, and the combo image.
                                dbhelper.addData(Long.parseLong(comboData.getId()), data, 1, Double.parseDouble(comboData.getTotal_price()) * 1, Double.parseDouble(comboData.getTotal_price()), comboData.getImage());

                            }
                            Toast.makeText(getApplicationContext(), "Success add product to cart", Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            dbhelper.addData(Long.parseLong(comboData.getId()), data, 1, Double.parseDouble(comboData.getTotal_price()) * 1, Double.parseDouble(comboData.getTotal_price()), comboData.getImage());
                            Toast.makeText(getApplicationContext(), "Success add product to cart", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    Log.w("AppDebug", "Data value===" + data);

                }
            }
        });


        // A combo with a single group opens already on its last page, and onPageSelected does not
        // fire for the first page, so the label is set here.
        if (comboData.getItems() != null) {
            if (comboData.getItems().size() == 1) {
                btnNext.setText("Add to Cart");
                btnSkip.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Goes through the groups with an iterator so removal during the walk is allowed. Titles
     * containing "Drink" or "drink" are removed, and "Side Order" groups get a selection limit of
     * 2.
     */
    private void removeDrinkOptionIfAny() {
        if (comboData != null) {
            if (comboData.getItems() != null) {
                Iterator<ComboItemsResponse> iterator = comboData.getItems().iterator();
                while (iterator.hasNext()) {
                    ComboItemsResponse response = iterator.next();
                    if (response.getItem_title().contains("Drink") || response.getItem_title().contains("drink")) {
                        iterator.remove();
                    }
                    if (response.getItem_title().equalsIgnoreCase("Side Order") || response.getItem_title().equalsIgnoreCase("side order")) {
                        response.setSelection("2");
                    }
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Closes the screen; the item is still passed on to the superclass, which then
                // returns the result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // changing the next button text
            if (comboData.getItems() != null) {
                // The last index is size minus one, so with three groups page 2 switches the
                // button to "Add to Cart".
                if (position == comboData.getItems().size() - 1) {
                    // last page
                    btnNext.setText("Add to Cart");
                    btnSkip.setVisibility(View.VISIBLE);
                } else {
                    // still pages are left
                    btnNext.setText("Next");
                    btnSkip.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Adding bottom dots indicating total items selection for particular index.
     */
    private void addBottomDots(int currentPage) {
        // One dot per choice in the page's group. The colour arrays are indexed by page, so they
        // need an entry for every page, and currentPage must also be a valid dot index.
        dots = new TextView[comboData.getItems().get(currentPage).getItems_list().size()];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Page index offset from the current page; +1 gives the next page.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        startActivity(new Intent(ComboDetailActivity.this, MainActivity.class));
        finish();
    }

    private void changeStatusBarColor() {
        // Status bar colouring exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes the database opened in onCreate; a SQLException is rethrown.
            dbhelper.close();
        } catch (SQLException sqle) {

            throw sqle;
        }

    }

    /**
     * Builds one page per item group of the combo.
     */
    public class MyViewPagerAdapter extends PagerAdapter {


        private LayoutInflater layoutInflater;
        private RecyclerView recyclerView;
        Combo combo;
        Context context;
        List<ComboItems> comboItems = new ArrayList<>();
        private ComboItemsAdapter comboItemsAdapter;
        ComboListener comboListener;

        /**
         * Clears any pick left on the shared combo from an earlier visit by unchecking it and
         * setting its radio value to 0. For Extra and fish combos, each group's first choice is
         * then preselected with radio value 1, so those combos pass the Next check without user
         * input.
         */
        public MyViewPagerAdapter(Context context, Combo combo, ComboListener comboListener) {
            this.context = context;
            this.combo = combo;
            this.comboListener = comboListener;
            if (combo.getItems() != null) {
                for (int i = 0; i < combo.getItems().size(); i++) {
                    if (combo.getItems().get(i) != null)
                        if (combo.getItems().get(i).getItems_list() != null) {
                            for (int j = 0; j < combo.getItems().get(i).getItems_list().size(); j++) {
                                if (combo.getItems().get(i).getItems_list().get(j).isChecked()) {
                                    combo.getItems().get(i).getItems_list().get(j).setChecked(false);
                                    combo.getItems().get(i).getItems_list().get(j).setRadioSelectedItem(0);
                                }
                            }
                            if (comboType.equalsIgnoreCase("Extra") || comboType.equalsIgnoreCase("fish")) {
                                // Assumes every group of these combo types has at least one
                                // choice.
                                combo.getItems().get(i).getItems_list().get(0).setChecked(true);
                                combo.getItems().get(i).getItems_list().get(0).setRadioSelectedItem(1);
                            }
                        }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Each page is inflated fresh. The recyclerView, layout manager and item-adapter
            // fields are overwritten on every call as the pager builds neighbouring pages, so only
            // the locals of this call belong to this page.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.slider1, container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            final TextView title = (TextView) view.findViewById(R.id.text);
            linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);

            if (comboData.getItems() != null) {
                // The list from comboData is passed as is, so picks made in the page's adapter
                // land in comboData, where the Next handler reads them.
                comboItems = comboData.getItems().get(position).getItems_list();
                if (comboData.getItems().get(position).getItem_title() != null)
                    title.setText(comboData.getItems().get(position).getItem_title() + " : ");
                comboItemsAdapter = new ComboItemsAdapter(context, position, comboItems, new ComboListener() {

                    @Override
                    public void setAmount() {
                        comboListener.setAmount();
                    }
                });
            }
            recyclerView.setAdapter(comboItemsAdapter);


            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {

            // Assumes the combo has a non-null group list; the page count equals the number of
            // groups left after any dinner removal.
            return combo.getItems().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
