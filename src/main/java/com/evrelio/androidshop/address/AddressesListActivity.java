/*
 * Shows the user's saved addresses in a list that can be reloaded by swiping down or by the empty
 * view's refresh button. When opened from the cart, it also offers a place-order button. onCreate
 * wires the layout's views into a CartHandler and an AddressesHandler that share the same list,
 * progress, empty and swipe views, then triggers the first fetch. Later fetches come from
 * onRefresh and onClick. The place-order click checks the stored cart id before asking
 * AddressesHandler for the first address id.
 */
package com.evrelio.androidshop.address;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartHandler;
import com.evrelio.androidshop.helper.EmptyRecyclerView;
import com.evrelio.androidshop.order.OrderHandler;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

/**
 * Acts as its own click listener and swipe-refresh listener, so both the empty view's button and
 * the swipe gesture land in methods below that reload the list.
 */
public class AddressesListActivity extends AppCompatActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private EmptyRecyclerView addresses_recycler_view;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private TextView empty_view_error_text_field;
    private Button empty_view_refresh_button;
    /**
     * Created after cartHandler because its init call takes that handler, and every reload in this
     * class goes through it.
     */
    private AddressesHandler addressesHandler;
    private ImageView empty_view_error_icon;
    private SwipeRefreshLayout addresses_swipe_container;
    /**
     * Set once in onCreate from the launching intent's extra; a launch without the extra leaves it
     * false.
     */
    private boolean isFromCart = false;
    private Button cart_detail_place_order;
    /**
     * In this class it is used only as an argument to AddressesHandler.init.
     */
    private CartHandler cartHandler;
    private OrderHandler orderHandler;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addresses);

        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar);
        // Must run before the getSupportActionBar calls below, which use the toolbar installed
        // here as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("My Addresses");
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        isFromCart = getIntent().getBooleanExtra(Constants.isFromCart, false);
        // Initialize the address list features
        addresses_recycler_view = findViewById(R.id.addresses_recycler_view);
        addresses_swipe_container = findViewById(R.id.addresses_swipe_container);
        // Initialize the Recycler view empty features
        recycler_empty_view = findViewById(R.id.recycler_empty_view);
        recycler_progress_bar = findViewById(R.id.recycler_progress_bar);
        empty_view_error_text_field = findViewById(R.id.empty_view_error_text_field);
        empty_view_refresh_button = findViewById(R.id.empty_view_refresh_button);
        empty_view_error_icon = findViewById(R.id.empty_view_error_icon);
        cart_detail_place_order = findViewById(R.id.cart_detail_place_order);
        // If opened from the cart, show the place order button
        if(isFromCart) {
            // Nothing here hides the button, so when isFromCart is false it keeps whatever
            // visibility the layout gives it.
            cart_detail_place_order.setVisibility(View.VISIBLE);
        }
        // Initialize recycler view
        setupRecyclerView(addresses_recycler_view);

        // Passed to the CartHandler constructor below, so it must exist before that call.
        orderHandler = new OrderHandler(AddressesListActivity.this);
        // The two new TextViews are never added to the layout, so anything CartHandler writes into
        // them stays off screen.
        cartHandler = new CartHandler(this,
                addresses_recycler_view,
                recycler_progress_bar,
                recycler_empty_view,
                addresses_swipe_container,
                empty_view_error_text_field,
                empty_view_refresh_button,
                empty_view_error_icon,
                new TextView(this),// Placeholder view
                orderHandler,
                new TextView(this),// Placeholder view
                cart_detail_place_order);

        // Show the empty view
        addresses_recycler_view.setEmptyView(recycler_empty_view);

        // Initialize the addresses handler
        addressesHandler = new AddressesHandler(this);
        // init is called before any getAddresses call in this class, including the first fetch
        // just below.
        addressesHandler.init(addresses_recycler_view,
                recycler_progress_bar,
                recycler_empty_view,
                addresses_swipe_container,
                empty_view_error_text_field,
                isFromCart,
                cartHandler);

        // First api call
        addressesHandler.getAddresses();

        //initialize the swipe to refresh feature
        addresses_swipe_container.setOnRefreshListener(this);

        // On clicks
        empty_view_refresh_button.setOnClickListener(this);

        // Called when cart detail place order is clicked.
        cart_detail_place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disable Place order button when the cart is empty
                int cartId = SharedPrefsUtils.getIntegerPreference(AddressesListActivity.this ,Constants.CART_ID,0 );
                // A missing cart id reads as the default 0, so 0 is treated as no cart: the button
                // is disabled and a warning toast is shown instead.
                if(cartId == 0) {
                    cart_detail_place_order.setEnabled(false);
                    NotifyUtil.showToast(AddressesListActivity.this, Constants.EMPTY_CART_WARNING);
                    // Returning here skips getFirstAddressID, so no address lookup starts without
                    // a cart.
                    return;
                }
                // Update first address
                addressesHandler.getFirstAddressID();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.addresses, menu);
        // Returning true makes the inflated addresses menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_add_new_address:
                NavigationUtil.gotoAddressActivity(this);
                return true;

            case android.R.id.home:
                // App icon in toolbar clicked.
                finish();
                // finish closes this screen and returns to whatever launched it, rather than
                // starting a parent activity.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only empty_view_refresh_button registers this activity as its click listener, so any click
     * here means retry and refetches addresses.
     */
    @Override
    public void onClick(View view) {
        addressesHandler.getAddresses();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // full relayouts on adapter updates.
        recyclerView.setHasFixedSize(true);
        // A null animator turns off item add, remove and change animations when the list is
        // refreshed.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Triggered by the swipe gesture and reuses the same fetch as the first load and the refresh
     * button.
     */
    @Override
    public void onRefresh() {
        // Refresh called, call handler method
        addressesHandler.getAddresses();
    }
}
