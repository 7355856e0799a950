/*
 * Fragment whose view is just the inflated order_detail_summary_fragment layout, with no data
 * bound in code; passing false leaves attaching to the container to the fragment manager.
 */
package com.evrelio.androidshop.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;

public class OrderDetailSummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate our custom layout.
        return inflater.inflate(R.layout.order_detail_summary_fragment,
                container, false);
    }
}
