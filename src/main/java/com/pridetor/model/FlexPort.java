package com.pridetor.model;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Client of the card gateway's hosted payment page. The setup request carries the merchant's
 * credentials and the amount; the gateway answers with the hash of the page to open.
 */
public class FlexPort implements Serializable {
    public String gatewayUrl;
    public String merchantId = "";
    public String password = "";
    public double amount;
    public boolean error_occurred;
    private String errorMessage = "";
    private String returnHostedPaymentSetupResult;

    /**
     * Builds the setup request and notes the first missing or invalid field.
     */
    public String BuildXML() {
        errorMessage = "";
        if (merchantId.isEmpty() || password.isEmpty()) {
            errorMessage = "Missing gateway credentials";
        } else if (amount <= 0) {
            errorMessage = "Your cart is empty";
        }
        return "<HostedPaymentSetup><MerchantID>" + merchantId + "</MerchantID><Password>" + password
                + "</Password><Amount>" + String.format(Locale.US, "%.2f", amount) + "</Amount></HostedPaymentSetup>";
    }

    public boolean HasErrorOccurred() {
        return !errorMessage.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Posts the request to the gateway; the result stays null when it is refused or fails.
     */
    public void getPaymentPage(String xml) {
        returnHostedPaymentSetupResult = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(gatewayUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.getBytes("UTF-8"));
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Matcher matcher = Pattern.compile("<HostedPaymentSetupResult>(\\w+)</HostedPaymentSetupResult>")
                        .matcher(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                if (matcher.find()) {
                    returnHostedPaymentSetupResult = matcher.group(1);
                }
            }
        } catch (IOException e) {
            Log.w("AppDebug", "Payment page error====" + e);
        }
    }

    public String getReturnHostedPaymentSetupResult() {
        return returnHostedPaymentSetupResult;
    }
}
