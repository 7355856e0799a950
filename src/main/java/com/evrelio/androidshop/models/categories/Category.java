/*
 * Gson model of one category: its id, name, depth in the tree and associations block, filled from
 * the JSON keys and read through getters.
 */
package com.evrelio.androidshop.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The depth arrives as text, such as "2", so comparing depths needs a parse or a string match.
     */
    @SerializedName("level_depth")
    @Expose
    private String level_depth;

    @SerializedName("associations")
    @Expose
    private Associations associations;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevelDepth() {
        return level_depth;
    }

    public Associations getAssociations() {
        return associations;
    }
}
