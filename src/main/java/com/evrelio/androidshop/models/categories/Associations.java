/*
 * Gson model of a category's associations block: an ArrayList of Category_ entries under the key
 * categories. The list is null when the block lacks that key.
 */
package com.evrelio.androidshop.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A category's subcategories, by id.
 */
public class Associations {

    @SerializedName("categories")
    @Expose
    private ArrayList<Category_> categories;

    public ArrayList<Category_> getCategories() {
        return categories;
    }
}
