/*
 * Reads the bundled data.json asset with Gson into an array of businesses. It shows them in a
 * vertical list through BusinessAdapter, which is handed this activity.
 */
package com.pridetor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.pridetor.R;
import com.pridetor.adapters.BusinessAdapter;
import com.pridetor.models.BusinessData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

/**
 * Launcher: the list of businesses, read from the app's data file.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // try-with-resources closes the reader once parsing ends, whether or not parsing fails.
        try (Reader reader = new InputStreamReader(getAssets().open("data.json"), "UTF-8")) {
            BusinessData[] businesses = new Gson().fromJson(reader, BusinessData[].class);
            recyclerView.setAdapter(new BusinessAdapter(Arrays.asList(businesses), this));
        } catch (IOException e) {
            // An unreadable asset stops the launch with an exception instead of showing an empty
            // list.
            throw new IllegalStateException(e);
        }
    }
}
