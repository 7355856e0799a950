/*
 * Top-level Gson model of the categories answer: one flat list of Category objects. setCategories
 * lets a caller swap in another list after parsing.
 */
package com.evrelio.androidshop.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every category the server lists, on all levels.
 */
public class Categories {

    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
}
