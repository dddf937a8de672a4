/*
 * Shows a hosted payment page for a transaction inside a WebView. start hands the transaction over
 * through a static field and the intent. onCreate opens the database, sets up the toolbar, reads
 * the transaction back and calls getHostedPaymentPage. That method builds the request body and
 * checks the transaction's error flag on the UI thread, then fetches the payment-page setup result
 * on a background thread. When a hash comes back, the page is loaded from a URL built from it and
 * the WebView replaces the main layout two seconds later. paymentPageUrl is static and is cleared
 * whenever the screen stops or is destroyed.
 */
package com.pridetor.activities;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pridetor.R;
import com.pridetor.model.FlexPort;
import com.pridetor.utilities.DBHelper;

public class CheckoutActivity extends AppCompatActivity {

    Toolbar toolbar;
    RelativeLayout mainLayout;
    /**
     * Static, so every instance shares them: onPostExecute sets both, and onStop and onDestroy
     * clear only the URL.
     */
    static String paymentHash, paymentPageUrl;
    WebView webView;
    /**
     * Shared transaction: start assigns it, and onCreate then overwrites it with the copy read
     * from the intent, which getHostedPaymentPage then fills in.
     */
    static FlexPort transaction;
    private String transactionStatus = "";
    /**
     * Reset to zero on each resume.
     */
    private int count = 0;
    boolean isProcess = false;
    /**
     * Static helper, replaced by a new one in each onCreate and closed in onDestroy.
     */
    public static DBHelper dbhelper;

    /**
     * The transaction also rides in the intent, so a screen that the system builds again after
     * its process was killed reads it back in onCreate; each call replaces the transaction for
     * any open checkout screen.
     */
    public static void start(Context context, FlexPort transaction) {
        CheckoutActivity.transaction = transaction;
        context.startActivity(new Intent(context, CheckoutActivity.class).putExtra("transaction", transaction));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        dbhelper = new DBHelper(CheckoutActivity.this);
        try {
            // The SQLException is rethrown, so a database that cannot be opened makes onCreate
            // fail instead of continuing without storage.
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        toolbar.setTitle("Checkout");

        webView = (WebView) findViewById(R.id.webView);
        transaction = (FlexPort) getIntent().getSerializableExtra("transaction");
        getHostedPaymentPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        paymentPageUrl = "";
        // Balances the openDataBase call made in onCreate.
        dbhelper.close();
    }

    @Override
    protected void onStop() {
        super.onStop();
        paymentPageUrl = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        count = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void getHostedPaymentPage() {
        // The body is built before the error flag is read, so errors raised while building are
        // caught by the check below; it is final so the background task can use it.
        final String vBody = transaction.BuildXML();
        transaction.error_occurred = transaction.HasErrorOccurred();

        if (transaction.error_occurred) {
            Toast.makeText(this, transaction.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The network call runs off the main thread and leaves its outcome on the
                    // transaction, which onPostExecute reads back on the UI thread.
                    transaction.getPaymentPage(vBody);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // A null setup result shows nothing further: the WebView stays hidden and no
                    // message is given.
                    if (transaction.getReturnHostedPaymentSetupResult() != null) {
                        paymentHash = transaction.getReturnHostedPaymentSetupResult();
                        paymentPageUrl = "https://secure.transaxgateway.com/HostedPaymentForm/HostedPaymentPage.aspx?hash="
                                + transaction.getReturnHostedPaymentSetupResult();
                        MyBrowser viewClient = new MyBrowser();
                        webView.setWebViewClient(viewClient);
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        // JavaScript is switched on so the hosted form can run its own scripts.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                        webView.loadUrl(paymentPageUrl);
                        // show the payment page once it had time to load
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainLayout.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    }
                }
            }.execute();
        }
    }

    /**
     * Keeps every navigation inside this WebView: it loads the URL itself and returns true, so
     * links never go to an external browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
