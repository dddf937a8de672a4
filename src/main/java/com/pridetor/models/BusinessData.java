/*
 * Holds one business as Gson reads it from data.json. Gson fills fields by name and there are no
 * setters, so the field names must match the JSON keys.
 */
package com.pridetor.models;

import com.pridetor.model.Combo;

import java.util.List;
import java.util.Map;

/**
 * A store location with its loyalty programs, its combos by type and its menu.
 */
public class BusinessData {
    private String company_name;
    private String address;
    private String city;
    private String state;
    private String country;
    private String logo;
    private List<Loyalty> loyalty;
    /**
     * Keyed by combo type. StoreActivity asks for "combo", "family", "fish" and "Extra", so the
     * keys must match that case.
     */
    private Map<String, List<Combo>> combos;
    private List<MenuData> menu;

    public String getCompany_name() {
        return company_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    public List<Loyalty> getLoyalty() {
        return loyalty;
    }

    public Map<String, List<Combo>> getCombos() {
        return combos;
    }

    public List<MenuData> getMenu() {
        return menu;
    }
}
