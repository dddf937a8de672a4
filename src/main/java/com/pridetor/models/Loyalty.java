package com.pridetor.models;

/**
 * A loyalty program of a business.
 */
public class Loyalty {
    private String name;
    private String loyality_id;

    public String getName() {
        return name;
    }

    public String getLoyality_id() {
        return loyality_id;
    }
}
