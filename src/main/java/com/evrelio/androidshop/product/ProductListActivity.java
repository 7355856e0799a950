/*
 * Shows products in a two-column staggered grid, optionally limited to the category id passed in
 * the launching intent, and loads them in windows of product ids. onCreate looks up the views and
 * builds a ProductListHandler that shares this activity's productArrayList and adapter. The
 * handler appends each fetched window to that list and reads and advances lastViewedProductId
 * through the public getter and setter. The first load, reaching the end of the list and a swipe
 * refresh each call getProductsList, so each request continues after the last id seen. The cart
 * badge in the menu is redrawn from the stored cart count on resume and whenever the menu is
 * prepared.
 */
package com.evrelio.androidshop.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.helper.CountDrawable;
import com.evrelio.androidshop.helper.EmptyRecyclerView;
import com.evrelio.androidshop.helper.EndlessRecyclerViewScrollListener;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;

    private DrawerLayout mDrawer;
    private Toolbar toolbar;
    private TextView empty_view_error_text_field;
    private Button empty_view_refresh_button;
    private ImageView empty_view_error_icon;

    private EmptyRecyclerView products_recycler_view;
    private SwipeRefreshLayout products_swipe_container;
    private View recycler_empty_view;
    private View recycler_progress_bar;

    /**
     * Held by reference by both the adapter and the handler: the handler appends to it and the
     * adapter reads it, so assigning a new list here would leave those two on the old one.
     */
    public ArrayList<Product> productArrayList = new ArrayList<>();
    private ProductListHandler productListHandler;
    private ProductListAdapter productListAdapter;

    private RelativeLayout relativeLayout;
    private List<Product> productList;
    private String categoryId = null;
    private Menu menu;

    /**
     * Lowest product id of the next window to request; the handler sets it to one past the last id
     * of each non-empty page.
     */
    private int lastViewedProductId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Products");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before setupRecyclerView because the handler copies categoryId when it is
        // constructed; a missing extra leaves it null, which means no category filter.
        categoryId = getIntent().getStringExtra(Constants.INTENT_CATEGORY_ID);

        products_recycler_view = findViewById(R.id.products_recycler_view);
        products_swipe_container = findViewById(R.id.products_swipe_container);
        recycler_empty_view = findViewById(R.id.recycler_empty_view);
        recycler_progress_bar = findViewById(R.id.recycler_progress_bar);
        empty_view_error_text_field = findViewById(R.id.empty_view_error_text_field);
        empty_view_refresh_button = findViewById(R.id.empty_view_refresh_button);
        empty_view_error_icon = findViewById(R.id.empty_view_error_icon);

        setupRecyclerView(products_recycler_view);
        products_swipe_container.setOnRefreshListener(this);
        empty_view_refresh_button.setOnClickListener(this);

        lastViewedProductId = 1;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge after returning from other screens; setCount does nothing while the
        // menu has not been created yet.
        setCount(this, SharedPrefsUtils.getStringPreference(this, Constants.CART_COUNT));
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Two vertical columns whose items may differ in height.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        productListAdapter =
                new ProductListAdapter(ProductListActivity.this, productArrayList);
        products_recycler_view.setAdapter(productListAdapter);

        // Called as the user nears the end of the list; it uses the same loader, which picks the
        // window from lastViewedProductId, so the page number and item count are not needed.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager){
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                productListHandler.getProductsList();
            }
        });

        // Receives the same list and adapter instances created above, plus every view it must
        // show, hide or relabel.
        productListHandler = new ProductListHandler(ProductListActivity.this, products_recycler_view, recycler_progress_bar,
                recycler_empty_view, products_swipe_container, empty_view_error_text_field, empty_view_error_icon,
                empty_view_refresh_button, productArrayList, productListAdapter, categoryId);
        // Starts the first load as soon as the list is wired up.
        productListHandler.getProductsList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        // Kept so that setCount can find the cart item later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.menu_view_cart:
                NavigationUtil.gotoCartActivity(ProductListActivity.this);
                return true;
            case R.id.menu_log_out:
                NavigationUtil.gotoLoginActivity(ProductListActivity.this);
                return true;
            case R.id.menu_add_address:
                NavigationUtil.gotoAddressActivity(ProductListActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Loads the next id window. The handler clears the spinner on every outcome.
        productListHandler.getProductsList();
    }

    public int getLastViewedProductId() {
        return lastViewedProductId;
    }

    public void setLastViewedProductId(int lastViewedProductId) {
        this.lastViewedProductId = lastViewedProductId;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Runs again each time the menu is invalidated, so the badge follows the latest stored
        // count.
        setCount(this, SharedPrefsUtils.getStringPreference(this, Constants.CART_COUNT));
        return true;
    }

    /**
     * Draws the count as a badge layer on the cart icon; a null or empty count is shown as
     * Constants.EMPTY_CART_COUNT.
     */
    public void setCount(Context context, String count) {
        if(menu == null) {
            return;
        }
        if(count==null || count.isEmpty()) {
            count = Constants.EMPTY_CART_COUNT;
        }

        MenuItem menuItem = menu.findItem(R.id.menu_view_cart);
        // The cart item's icon must be a LayerDrawable that has a layer with id ic_group_count;
        // any other drawable makes this cast throw.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        CountDrawable badge;

        // Reuses the badge already placed in the layer on earlier calls, so repeated updates do
        // not create a new drawable each time.
        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(context);
        }

        badge.setCount(count);
        // mutate gives this icon its own state, so replacing the layer does not change other
        // drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
    }
}
