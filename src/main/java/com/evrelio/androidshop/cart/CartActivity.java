/*
 * Shows the shopping cart screen: it sets up a toolbar with an up arrow, finds the cart views and
 * hands them to a CartHandler, whose getCartDetails call loads the cart. The activity itself keeps
 * no cart data. Every reload goes back through getCartDetails, whether it starts from the swipe
 * gesture or from refreshView, which CartAdapter calls after it changes a row. The create-order
 * button leaves this screen for the addresses list. An OrderHandler is attached to the cart
 * handler, and an AddressesHandler gets a reference to the cart handler.
 */
package com.evrelio.androidshop.cart;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.address.AddressesHandler;
import com.evrelio.androidshop.helper.EmptyRecyclerView;
import com.evrelio.androidshop.helper.OnRefreshViewListener;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.order.OrderHandler;
import com.evrelio.androidshop.utils.NavigationUtil;

import java.util.List;

/**
 * Serves as the click listener, the swipe-refresh listener and the OnRefreshViewListener.
 * CartAdapter depends on the last of these: it casts its activity to OnRefreshViewListener.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnRefreshViewListener {

    private EmptyRecyclerView cart_recycler_view;
    private SwipeRefreshLayout products_swipe_container;

    private View  recycler_empty_view, recycler_progress_bar;
    private TextView empty_view_error_text_field, cart_total, cart_items;
    private Toolbar toolbar;

    private Button empty_view_refresh_button, cart_detail_create_order_button, cart_detail_place_order;

    private CartHandler cartHandler;
    private OrderHandler orderHandler;
    private AddressesHandler addressesHandler;
    private RelativeLayout relativeLayout;
    private List<Product> productList;
    private ImageView empty_view_error_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cart_recycler_view = findViewById(R.id.products_recycler_view);
        products_swipe_container = findViewById(R.id.products_swipe_container);
        recycler_empty_view = findViewById(R.id.recycler_empty_view);
        recycler_progress_bar = findViewById(R.id.recycler_progress_bar);
        empty_view_error_text_field = findViewById(R.id.empty_view_error_text_field);
        empty_view_refresh_button = findViewById(R.id.empty_view_refresh_button);
        empty_view_error_icon = findViewById(R.id.empty_view_error_icon);
        cart_detail_create_order_button = findViewById(R.id.cart_detail_create_order);
        cart_total = findViewById(R.id.cart_total);
        cart_items = findViewById(R.id.cart_items);


        // The recycler view is configured before it is passed to the CartHandler, so the layout
        // manager is in place before any cart data can arrive.
        setupRecyclerView(cart_recycler_view);

        // The handler is given every view it needs to show the loaded cart. getCartDetails starts
        // the first load straight away, before setOrderHandler and the AddressesHandler below are
        // wired.
        cartHandler = new CartHandler(CartActivity.this, cart_recycler_view, recycler_progress_bar, recycler_empty_view, products_swipe_container, empty_view_error_text_field, empty_view_refresh_button, empty_view_error_icon, cart_total, new OrderHandler(this), cart_items, cart_detail_create_order_button);
        cartHandler.getCartDetails();

        orderHandler = new OrderHandler(this);
        cartHandler.setOrderHandler(orderHandler);

        addressesHandler = new AddressesHandler(this );
        // Gives the addresses handler access to the same CartHandler instance that drives this
        // screen.
        addressesHandler.setCartHandler(cartHandler);

        products_swipe_container.setOnRefreshListener(this);
        empty_view_refresh_button.setOnClickListener(this);
        // The create-order button does not place an order here. It opens the addresses list with
        // the flag set to true.
        cart_detail_create_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoAddressesListActivity(CartActivity.this, true);
            }
        });
    }


    /**
     * Uses a vertical linear layout with a fixed size. Removing the item animator means rows are
     * redrawn without animation when the cart is reloaded.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only the toolbar's up arrow is handled, and it just finishes the activity. Any other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The swipe gesture reloads the cart through the handler.
     */
    @Override
    public void onRefresh() {
        cartHandler.getCartDetails();
    }

    /**
     * CartAdapter calls this after deleting a row or changing a quantity. It triggers the same
     * reload as a swipe.
     */
    @Override
    public void refreshView() {
        cartHandler.getCartDetails();
    }
}
