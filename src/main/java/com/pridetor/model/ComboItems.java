/*
 * Holds one pickable item of a combo section with its price and image. The pick state is kept on
 * the item itself: a check flag and radioSelectedItem.
 */
package com.pridetor.model;

/**
 * An item of a combo section. radioSelectedItem is 0 while it is not picked.
 */
public class ComboItems {
    private String name;
    private String price;
    private String image;
    private boolean checked;
    private int radioSelectedItem;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price can be replaced after parsing, so a value read later may differ from the data.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getRadioSelectedItem() {
        return radioSelectedItem;
    }

    public void setRadioSelectedItem(int radioSelectedItem) {
        this.radioSelectedItem = radioSelectedItem;
    }
}
