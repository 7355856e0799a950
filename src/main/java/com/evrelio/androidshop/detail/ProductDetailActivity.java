/*
 * Shows one product passed in as JSON through the launching intent, fetches the current cart to
 * show how many of this product are already in it, and lets the user pick a quantity to add.
 * onCreate decodes the product, binds the views, starts the asynchronous cart fetch and then
 * renders the product fields, so the cart callback fills in cart_detail_description later. Picking
 * a value in the quantity dialog calls back into onValueChange, which hands a request to
 * ProductDetailHandler: a POST for a new cart when no cart id is stored, a PUT to the stored cart
 * otherwise. The cart id and session cookie in shared preferences are shared with that handler.
 */
package com.evrelio.androidshop.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.CartAssociations;
import com.evrelio.androidshop.models.CartRow;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.models.request.AddToCartRequest;
import com.evrelio.androidshop.models.response.CartRowsResponse;
import com.evrelio.androidshop.utils.JsonUtil;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.NumberPickerDialog;
import com.evrelio.androidshop.utils.SharedPrefsUtils;
import com.evrelio.androidshop.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class help to show the product detail view.
 *
 */
public  class ProductDetailActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    /**
     * Decoded once in onCreate. renderView, onValueChange and the cart callback all read it, so it
     * is set before any of them can run.
     */
    private Product product;
    private Toolbar toolbar;
    private TextView product_detail_description,product_detail_name, product_detail_price, cart_detail_description,product_detail_manufacture, product_detail_qty;
    private Button product_detail_add_to_cart;
    private ImageView product_detail_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        Gson gson = new Gson();
        String productDetails = JsonUtil.getIntentStringValue(getIntent(),Constants.INTENT_PRODUCT);
        // The product arrives as a JSON string under Constants.INTENT_PRODUCT, so the launcher has
        // to serialize a Product whose field names Gson can map back.
        product = gson.fromJson(productDetails, Product.class);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is enabled but set to an empty string, so the toolbar shows only the up arrow
        // and no title text.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // The up arrow is delivered as android.R.id.home and handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        product_detail_img = findViewById(R.id.product_detail_img);
        product_detail_description = findViewById(R.id.product_detail_description);
        product_detail_price = findViewById(R.id.product_detail_price);
        product_detail_name = findViewById(R.id.product_detail_name);
        product_detail_qty = findViewById(R.id.product_detail_qty);
        product_detail_manufacture = findViewById(R.id.product_detail_manufacture);
        product_detail_add_to_cart = findViewById(R.id.product_detail_add_to_cart);
        cart_detail_description = findViewById(R.id.cart_detail_description);
        // All views, including cart_detail_description, are bound before this call, because its
        // response is delivered later on the main thread and writes into that view.
        getCartDetails();
        renderView();
    }

    private void renderView(){
        // StringUtil turns the price string into a float, which is appended after the rupee sign
        // and a space.
        String productPrice = "\u20B9 " + StringUtil.JavaConvertStringToFloat(product.getPrice());
        product_detail_price.setText(productPrice);
        product_detail_description.setText(StringUtil.parseHTMLString(product.getDescription()));
        product_detail_name.setText(product.getName());
        product_detail_qty.setText("Available Qty : "+product.getQuantity());
        product_detail_manufacture.setText("by "+product.getManufacturerName());
        // For a product with id 7 and default image 21 this gives BASE_URL +
        // "/api/images/products/7/21".
        String url =  ApiHandler.BASE_URL+"/api/images/products/" + product.getId().toString() + "/" + product.getIdDefaultImage();
        // The same launcher drawable is shown while the image loads and if loading fails.
        Picasso.get().load(url).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(product_detail_img);
        product_detail_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberPicker(v);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar up arrow is handled here. It closes this screen, and every other item
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Add the picked quantity to a new cart, or to the existing cart if one is stored.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A stored cart id of 0, the default, means no cart exists yet and selects the POST
        // branch. A nonzero id selects the PUT branch.
        Integer cartId = SharedPrefsUtils.getIntegerPreference(this,Constants.CART_ID,0);
        ProductDetailHandler productDetailHandler = new ProductDetailHandler(this);
        if(cartId == 0) {
            // The product attribute id comes from the first stock-available entry, so the
            // product's associations must contain at least one.
            AddToCartRequest addToCartRequest = new AddToCartRequest(Constants.CURRENCY_INR, Constants.LANG_EN_US, product.getId().toString(), product.getAssociations().getStockAvailables().get(0).getIdProductAttribute(), String.valueOf(picker.getValue()), Constants.ADDRESS_DELIVERY_DEFAULT_ID);
            productDetailHandler.postProduct(addToCartRequest);
        }
        else{
            String url = "/api/carts/"+cartId.toString();
            AddToCartRequest addToCartRequest = new AddToCartRequest(Constants.CURRENCY_INR, Constants.LANG_EN_US, product.getId().toString(), product.getAssociations().getStockAvailables().get(0).getIdProductAttribute(), String.valueOf(picker.getValue()), Constants.ADDRESS_DELIVERY_DEFAULT_ID);
            // Passing false makes the handler finish this activity once the PUT succeeds.
            productDetailHandler.putProduct(url,addToCartRequest,false);
        }
    }

    public void showNumberPicker(View view){
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog();
        numberPickerDialog.setValueChangeListener(this);
        // Because this activity is registered as the listener, the picked quantity comes back
        // through onValueChange.
        numberPickerDialog.show(getSupportFragmentManager(), "qty picker");
    }

    /**
     * get cart details on initial view load based on cart id.
     */
    public void getCartDetails() {

        if (NetworkUtil.isNetworkAvailable()) {
            // setup api endpoint url and api call method
            final String cookie = SharedPrefsUtils.getStringPreference(getApplicationContext(), Constants.COOKIE);
            // With no stored cart the id stays 0 and the request goes to "/api/carts/0".
            Integer cartId = SharedPrefsUtils.getIntegerPreference(getApplicationContext(),Constants.CART_ID,0);
            // Locale.US keeps the cart id in ASCII digits whatever the device locale is.
            String reqUrl = String.format(Locale.US, "/api/carts/%d", cartId);

            final Call<CartRowsResponse> cartDetailsCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).getCartDetail(reqUrl, cookie);

            cartDetailsCall.enqueue(new Callback<CartRowsResponse>() {
                @Override
                public void onResponse(Call<CartRowsResponse> call, Response<CartRowsResponse> response) {
                    // Execution continues after this branch. A 401 or 403 is not successful, so
                    // the else below also shows the server error toast.
                    if(response.code()==401 || response.code()==403) {
                        NotifyUtil.showToast(getApplicationContext(), Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(ProductDetailActivity.this);
                    }
                    if (response.isSuccessful()) {
                        CartAssociations cartAssociations = response.body().getCart().getAssociations();
                        if(cartAssociations!=null) {
                            // Stores the number of cart rows as a string, so a cart with three
                            // rows stores "3".
                            SharedPrefsUtils.setStringPreference(getApplicationContext(), Constants.CART_COUNT,String.valueOf(cartAssociations.getCartRows().size()));
                            for (CartRow cartRow : response.body().getCart().getAssociations().getCartRows()){
                                // The cart row holds the product id as a String, so the numeric id
                                // is converted before comparing. If several rows match, the last
                                // one sets the text.
                                if(cartRow.getIdProduct().equals(String.valueOf(product.getId()))){
                                    cart_detail_description.setText(String.format("Added to cart Qty: %s", cartRow.getQuantity()));
                                }
                            }
                        }

                    } else {
                        NotifyUtil.showToast(getApplicationContext(), Constants.SERVER_ERROR);
                        Log.d("res","failed");
                    }
                }

                @Override
                public void onFailure(Call<CartRowsResponse> call, Throwable t) {
                    NotifyUtil.showToast(getApplicationContext(), Constants.SERVER_ERROR);
                    Log.d("res","failed");
                }
            });
        } else {
            NotifyUtil.showToast(getApplicationContext(), Constants.NETWORK_ERROR);
            Log.d("res","failed");
        }
    }

}
