package com.pridetor.models;

import java.util.ArrayList;

/**
 * A menu item with the sub menu items to choose from.
 */
public class MenuData {
    private String id;
    private String name;
    private String image;
    private ArrayList<SubMenuItem> sub_menu;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<SubMenuItem> getSub_menu() {
        return sub_menu;
    }
}
