/*
 * Gson model for a category that carries only its id, plus a local flag for the entry that stands
 * for all categories.
 */
package com.evrelio.androidshop.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category_ {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The constructor starts it at false, and only setIsAllCategory turns it on.
     */
    private boolean isAllCategory;

    public Category_(String id) {
        this.id = id;
        isAllCategory = false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsAllCategory() {
        return isAllCategory;
    }

    public void setIsAllCategory(boolean isAllCategory) {
        this.isAllCategory = isAllCategory;
    }

}
