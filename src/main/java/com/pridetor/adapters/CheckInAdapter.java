/*
 * Lists loyalty programs by name, each row with a check-in button. A tap sends one GET request
 * built from the user name, api id and mobile number given to the constructor plus that row's
 * loyalty id, while a "Please Wait" dialog is shown. A non-null response body is passed to
 * checkInListener.checkInResponse, and on an error the dialog is dismissed and the error is only
 * logged. Nothing is sent when the adapter has no activity.
 */
package com.pridetor.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridetor.R;
import com.pridetor.httpConnect.Cons;
import com.pridetor.models.Loyalty;
import com.pridetor.services.CheckInListener;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.MyViewHolder> {
    /**
     * A new dialog is created for each check-in; the response and error handlers dismiss whichever
     * dialog this field holds when they run.
     */
    private ProgressDialog progressDialog;
    private Activity activity;
    private RequestQueue queue;
    /**
     * These three values are fixed at construction and sent with every row's check-in; the empty
     * defaults are always replaced by the constructor's arguments.
     */
    String userName="";
    String apiId="";
    String mobileNumber="";


    private List<Loyalty> loyaltyList = new ArrayList<>();
    /**
     * Receives the raw response string; this adapter does not parse it.
     */
    CheckInListener checkInListener;
    /**
     * Constructor for loyalty check-in list
     *
     * @param loyaltyList      Loyalty list items
     * @param activity         Activity for reference
     */
    public CheckInAdapter(List<Loyalty> loyaltyList, Activity activity,String mobileNumber, String userName, String apiId, CheckInListener checkInListener) {
        // The list is kept by reference, so the caller's later changes to it show once the adapter
        // is notified.
        this.loyaltyList = loyaltyList;
        this.activity = activity;
        this.userName=userName;
        this.apiId=apiId;
        this.checkInListener=checkInListener;
        this.mobileNumber=mobileNumber;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_in_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The final local lets the click handler capture this row's program; when the row is
        // rebound, a new listener replaces the old one.
        final Loyalty loyalty = loyaltyList.get(position);
        holder.name.setText(loyalty.getName());
        holder.checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Loyalty is passed as well, but checkIn sends only its loyalty id.
                checkIn(userName,apiId,mobileNumber,loyalty.getLoyality_id(),loyalty);
            }
        });
    }

    /**
     * Both the dialog and the Volley queue need the activity, so nothing happens without one. The
     * request runs asynchronously: this method returns right after queuing it, and Volley calls
     * the handlers later on the main thread.
     */
    public void checkIn(String userName, final String apiId, final String mobileNumber, String id, Loyalty loyalty) {
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
            // The user name is appended directly after Cons.CHECK_IN, then the api id, mobile
            // number and program id, each URL-encoded. numOfPunches is always 1.
            StringRequest checkInRequest = new StringRequest(Request.Method.GET, Cons.CHECK_IN +
                    Uri.encode(userName) + "&api_id=" + Uri.encode(apiId) + "&mobile=" + Uri.encode(mobileNumber) + "&loyaltyProgramId=" + Uri.encode(id)+"&numOfPunches=1",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.w("AppDebug", "Check iN response====" + response);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A null body skips the listener, so the caller gets no callback for
                            // it.
                            if (response != null) {
                              checkInListener.checkInResponse(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A failure reaches the user only as a closed dialog; checkInListener is not
                    // called.
                    if (activity != null) {
                        Log.w("AppDebug", "Check iN error====" + error.toString());
                    }
                }
            });
            // One Volley request queue is created on the first check-in and serves every later one.
            if (queue == null) queue = Volley.newRequestQueue(activity);
            queue.add(checkInRequest);
            // Sets a 5000 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            checkInRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

    }



    @Override
    public int getItemCount() {
        return loyaltyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
       private TextView name;
       private Button checkIn;

        /**
         * Initialization
         *
         * @param view Item view
         */
        public MyViewHolder(View view) {
            super(view);
            name=(TextView)view.findViewById(R.id.name);
            checkIn=(Button)view.findViewById(R.id.check_in);

        }

    }
}
