/*
 * Holds one combo as Gson parses it from the business data: its prices as text, its sections in
 * items, and a total_price that is the only field the code can change after parsing.
 */
package com.pridetor.model;

import java.util.List;

/**
 * A combo with its sections to pick from. total_price is the running total of the picks.
 */
public class Combo {
    private String id;
    private String name;
    /**
     * Prices stay strings from the data; callers parse them.
     */
    private String price;
    private String total_price;
    private String image;
    private String is_dinner_combo;
    private List<ComboItemsResponse> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getImage() {
        return image;
    }

    public String getIs_dinner_combo() {
        return is_dinner_combo;
    }

    public List<ComboItemsResponse> getItems() {
        return items;
    }
}
