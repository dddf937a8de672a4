package com.pridetor.httpConnect;

/**
 * Server addresses. They point at the stand-in server on this machine (stubs/).
 */
public class Cons {
    public static final String BASE_URL = "http://localhost:8089/";
    public static final String BASE_IMAGE_URL = BASE_URL + "images/";
    public static final String COMBO_IMAGE = BASE_URL + "images/";
    public static final String CHECK_IN = BASE_URL + "api/checkin?user_name=";
}
