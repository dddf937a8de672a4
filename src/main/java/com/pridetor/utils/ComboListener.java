package com.pridetor.utils;

/**
 * Told whenever a selection changes the amount to show.
 */
public interface ComboListener {
    void setAmount();
}
