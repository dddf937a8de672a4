package com.pridetor.model;

import java.util.List;

/**
 * A section of a combo. selection is how many of its items may be picked.
 */
public class ComboItemsResponse {
    private String item_title;
    private String selection;
    private List<ComboItems> items_list;

    public String getItem_title() {
        return item_title;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public List<ComboItems> getItems_list() {
        return items_list;
    }

    public void setItems_list(List<ComboItems> items_list) {
        this.items_list = items_list;
    }
}
