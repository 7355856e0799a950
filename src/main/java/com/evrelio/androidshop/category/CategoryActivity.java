/*
 * Shows the shop's category screen: a drawer and toolbar around a pull-to-refresh list of category
 * cards, with a cart badge in the options menu. onCreate wires the views. setupRecyclerView then
 * builds a CategoryAdapter and a CategoryHandler over the same two Categories objects and starts
 * the first load, and the handler later fills those objects and refreshes the adapter.
 * Swipe-to-refresh and the empty view's button both call the handler's getCategoriesList again.
 * The cart badge is redrawn from the stored cart count on resume and whenever the menu is
 * prepared, but only once a menu exists.
 */
package com.evrelio.androidshop.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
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
import com.evrelio.androidshop.helper.CountDrawable;
import com.evrelio.androidshop.helper.EmptyRecyclerView;
import com.evrelio.androidshop.models.categories.Categories;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout mDrawer;
    private Toolbar toolbar;
    private NavigationView nvDrawer;

    private SwipeRefreshLayout category_swipe_container;
    private EmptyRecyclerView category_recycler_view;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private TextView empty_view_error_text_field;
    private Button empty_view_refresh_button;
    private ImageView empty_view_error_icon;

    /**
     * Both objects are shared by reference. The adapter gets both, and the handler gets
     * fullArrayList as its filteredArrayList, so the handler fills this object with the level-2
     * categories and then hands it to the adapter as its card list.
     */
    public Categories categoryList = new Categories();
    public Categories fullArrayList = new Categories();
    private CategoryHandler categoryHandler;
    private CategoryAdapter categoryAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, and setCount does nothing while it is null.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar ab = getSupportActionBar();
        // The up indicator is replaced by a menu icon, so the home button opens the drawer in
        // onOptionsItemSelected instead of navigating up.
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        mDrawer = findViewById(R.id.drawer_layout);

        nvDrawer = findViewById(R.id.nvView);
        setupDrawerContent(nvDrawer);

        category_recycler_view = findViewById(R.id.category_recycler_view);
        recycler_empty_view = findViewById(R.id.recycler_empty_view);
        recycler_progress_bar = findViewById(R.id.recycler_progress_bar);
        empty_view_error_text_field = findViewById(R.id.empty_view_error_text_field);
        empty_view_refresh_button = findViewById(R.id.empty_view_refresh_button);
        empty_view_error_icon = findViewById(R.id.empty_view_error_icon);
        category_swipe_container = findViewById(R.id.category_swipe_container);

        // Must come after the findViewById calls above, because setupRecyclerView hands the
        // progress bar, the empty view and its widgets to the CategoryHandler; called earlier,
        // those fields would still be null.
        setupRecyclerView(category_recycler_view);
        category_swipe_container.setOnRefreshListener(this);

        // This listener is used only until the handler's setEmptyRecyclerView replaces it with its
        // own retry listener; both just reload the list.
        empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryHandler != null) {
                    categoryHandler.getCategoriesList();
                }
            }
        });
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    /**
     * Only the addresses and orders items start another activity. Any other item is just checked
     * and its title shown, and the drawer is closed in every case.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        // Open the activity for the selected nav item
        switch (menuItem.getItemId()) {
            case R.id.addresses_menu_item:
                NavigationUtil.gotoAddressesListActivity(CategoryActivity.this, false);
                break;

            case R.id.orders_menu_item:
                NavigationUtil.gotoOrdersListActivity(CategoryActivity.this);
                break;
        }

        // Highlight the selected item
        menuItem.setChecked(true);
        // Set action bar title
        setTitle(menuItem.getTitle());
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the badge in case the stored cart count changed while this screen was hidden; on
        // the first resume the menu may not exist yet, and onPrepareOptionsMenu covers that case.
        setCount(this,SharedPrefsUtils.getStringPreference(this, Constants.CART_COUNT));
    }

 private void setupRecyclerView(@NonNull final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        categoryAdapter = new CategoryAdapter(this, categoryList,fullArrayList);
        category_recycler_view.setAdapter(categoryAdapter);

        categoryHandler = new CategoryHandler(this, category_recycler_view, recycler_progress_bar,
                recycler_empty_view, empty_view_error_text_field, empty_view_error_icon, empty_view_refresh_button,
                categoryList,fullArrayList, categoryAdapter);
        // Starts the first load as soon as the list is built; the cards stay empty until the
        // handler's callback fills the shared lists.
        categoryHandler.getCategoriesList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawer.openDrawer(GravityCompat.START);
                return true;

            case R.id.menu_view_cart:
                NavigationUtil.gotoCartActivity(this);
                return true;

            case R.id.menu_add_address:
                NavigationUtil.gotoAddressActivity(this);
                return true;

            case R.id.menu_log_out:
                NavigationUtil.gotoLoginActivity(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuOptions) {
        super.onCreateOptionsMenu(menuOptions);
        menu = menuOptions;
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menuOptions) {
        menu = menuOptions;
        // Redraws the badge with the stored count each time the menu is prepared.
        setCount(this,SharedPrefsUtils.getStringPreference(this, Constants.CART_COUNT));
        return true;
    }

    @Override
    public void onRefresh() {
        categoryHandler.getCategoriesList();
        // The spinner is stopped as soon as getCategoriesList returns, which is before the
        // request's callback runs when the network is up.
        category_swipe_container.setRefreshing(false);
    }

    /**
     * Writes count into the badge layer of the cart icon. A null or empty count becomes
     * EMPTY_CART_COUNT, for example when nothing has been stored yet. The cart item's icon must be
     * a LayerDrawable, or the cast below throws.
     */
    public void setCount(Context context, String count) {
        if (menu != null) {
            if (count == null || count.isEmpty()) {
                count = Constants.EMPTY_CART_COUNT;
            }

            MenuItem menuItem = menu.findItem(R.id.menu_view_cart);
            LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

            CountDrawable badge;

            // Reuse drawable if possible
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
            // An existing CountDrawable in the layer is reused, so repeated calls from onResume
            // and onPrepareOptionsMenu don't create a new badge each time.
            if (reuse != null && reuse instanceof CountDrawable) {
                badge = (CountDrawable) reuse;
            } else {
                badge = new CountDrawable(context);
            }

            badge.setCount(count);
            // mutate gives this icon its own drawable state, so the badge change does not spread
            // to other uses of the same icon resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        }
    }
}
