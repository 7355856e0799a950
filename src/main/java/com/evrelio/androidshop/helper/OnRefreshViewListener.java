package com.evrelio.androidshop.helper;

/**
 * A screen that can reload what it shows.
 */
public interface OnRefreshViewListener {
    void refreshView();
}
