package com.pridetor.models;

/**
 * One choice of a menu item, such as its size.
 */
public class SubMenuItem {
    private String name;
    private String price;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
