package com.evrelio.androidshop.utils;

import android.text.Html;

public class StringUtil {

    /**
     * The server's prices are text: "29.000000" gives 29.0.
     */
    public static float JavaConvertStringToFloat(String value) {
        return Float.parseFloat(value);
    }

    /**
     * @return the text of an HTML fragment, its tags gone
     */
    public static String parseHTMLString(String html) {
        return Html.fromHtml(html).toString().trim();
    }
}
