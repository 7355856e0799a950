/*
 * Gson model wrapping the list of Page items found under the "content_management_system" key.
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrelio.androidshop.models.Page;

import java.util.ArrayList;

public class PagesResponse {

    @SerializedName("content_management_system")
    @Expose
    private ArrayList<Page> cms = null;

    /**
     * @return The cms
     */
    public ArrayList<Page> getCMSItems() {
        return cms;
    }

    /**
     * @param cms The cms
     */
    public void setCMSItems(ArrayList<Page> cms) {
        this.cms = cms;
    }
}
