/*
 * Screen that lists the user's orders. It finds the list, swipe container, progress bar and
 * empty-view widgets, passes them to an OrderHandler through init and starts the first fetch.
 * Pull-to-refresh calls getOrders again, and the toolbar's up arrow closes the screen.
 * OrderHandler handles all loading, error and empty-state display.
 */
package com.evrelio.androidshop.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.helper.EmptyRecyclerView;

public class OrdersListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private OrderHandler orderHandler;
    private TextView empty_view_error_text_field;
    private EmptyRecyclerView orders_recycler_view;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private SwipeRefreshLayout orders_swipe_container;
    private Button empty_view_refresh_button;
    private ImageView empty_view_error_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        //Init Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns an action bar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Orders RecyclerView Stuff
        orders_recycler_view = findViewById(R.id.orders_recycler_view);
        orders_swipe_container = findViewById(R.id.orders_swipe_container);
        recycler_empty_view = findViewById(R.id.recycler_empty_view);
        recycler_progress_bar = findViewById(R.id.recycler_progress_bar);
        empty_view_error_text_field = findViewById(R.id.empty_view_error_text_field);
        empty_view_refresh_button = findViewById(R.id.empty_view_refresh_button);
        empty_view_error_icon = findViewById(R.id.empty_view_error_icon);

        setupRecyclerView(orders_recycler_view);
        // Registers the empty view with EmptyRecyclerView, although OrderHandler also switches the
        // same view itself.
        orders_recycler_view.setEmptyView(recycler_empty_view);

        //set order handler
        orderHandler = new OrderHandler(this);
        // init must come before getOrders, whose callbacks use these views.
        orderHandler.init(orders_recycler_view, recycler_progress_bar, recycler_empty_view, orders_swipe_container, empty_view_error_text_field, empty_view_error_icon, empty_view_refresh_button);
        orderHandler.getOrders();
        // onRefresh only re-runs getOrders.
        orders_swipe_container.setOnRefreshListener(this);
        // A later error view with a retry or explore button replaces this listener with its own.
        empty_view_refresh_button.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the activity, which returns to whatever screen opened it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    private void setupRecyclerView(RecyclerView orders_recycler_view) {
        orders_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets RecyclerView skip measuring itself again when items change, and a null
        // animator turns off change animations.
        orders_recycler_view.setHasFixedSize(true);
        orders_recycler_view.setItemAnimator(null);
    }

    @Override
    public void onRefresh() {
        orderHandler.getOrders();
    }
}
