/*
 * Shows one card per product in the cart: price, name, the quantity taken from the matching cart
 * row, and an image loaded with Picasso. Edit and delete actions send cart updates through
 * ProductDetailHandler, using the cart id read from shared preferences when the adapter is built.
 * A change then triggers a reload through both the CartHandler and the hosting activity's
 * refreshView.
 */
package com.evrelio.androidshop.cart;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.detail.ProductDetailHandler;
import com.evrelio.androidshop.helper.OnRefreshViewListener;
import com.evrelio.androidshop.models.CartRow;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.models.request.AddToCartRequest;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NumberPickerDialog;
import com.evrelio.androidshop.utils.SharedPrefsUtils;
import com.evrelio.androidshop.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds the cart products. It fills the subtotal and item-count fields once, when it is built. It
 * also listens to the quantity dialog: the field product holds the row whose picker was opened, and
 * onValueChange acts on that row.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NumberPicker.OnValueChangeListener {

    private Activity activity;
    private List<Product> productList;
    /**
     * Holds the holder bound most recently. Each bind overwrites it.
     */
    private CartProductViewHolder cartProductViewHolder;
    private CartHandler cartHandler;
    private List<CartRow> cartRows;
    private TextView cart_total, cart_items;
    /**
     * Running subtotal, filled only by the constructor loop.
     */
    private double total = 0;
    private OnRefreshViewListener mRefreshListener;
    /**
     * Set when a row's edit control is clicked, before the quantity dialog opens. onValueChange
     * then updates this product.
     */
    private Product product;
    private String addressId;
    /**
     * Read once at construction and defaults to 0 when no cart id is stored. A cart saved later is
     * not picked up by this adapter.
     */
    private Integer cartId;
    private ProductDetailHandler productDetailHandler;



    public CartAdapter(Activity activity, List<Product> productList, List<CartRow> cartRowList, CartHandler cartHandler, TextView cart_total, TextView cart_items) {
        this.activity = activity;
        this.productList = productList;
        this.cartHandler = cartHandler;
        this.cartRows = cartRowList;
        this.cart_total = cart_total;
        this.cart_items = cart_items;
        // This cast throws ClassCastException unless the activity implements
        // OnRefreshViewListener.
        mRefreshListener = (OnRefreshViewListener) activity;
        addressId = SharedPrefsUtils.getStringPreference(activity, Constants.ADDRESS_ID);
        cartId = SharedPrefsUtils.getIntegerPreference(activity, Constants.CART_ID, 0);
        productDetailHandler = new ProductDetailHandler(activity);
        // The subtotal is worked out once over all rows, not as rows are bound; every cart row
        // that matches a product adds to it.
        for (Product listed : productList) {
            for (CartRow cartRow : cartRows) {
                if (cartRow.getIdProduct().equals(String.valueOf(listed.getId()))) {
                    // A price of "250.00" with a quantity of "2" adds 500.0. A non-numeric price
                    // or quantity throws NumberFormatException and stops construction.
                    total = total + ((Double.parseDouble(listed.getPrice())) * (Integer.parseInt(cartRow.getQuantity())));
                }
            }
        }
        // The item count is the number of cart rows, not the sum of their quantities. Two rows
        // with quantities 2 and 3 show "2 Item(s) in cart".
        setSubTotal(total, String.valueOf(cartRows.size()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_product_card, parent, false);
        return new CartProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        cartProductViewHolder = (CartProductViewHolder) holder;

        cartProductViewHolder.product_price.setText("\u20B9 " + StringUtil.JavaConvertStringToFloat(productList.get(position).getPrice()));
        String name = StringUtil.parseHTMLString(productList.get(position).getName());
        cartProductViewHolder.product_name.setText(name);

        for (CartRow cartRow : cartRows){
            // Cart rows hold the product id as a string, so the numeric id is converted before
            // comparing. If several rows match, the last one sets the Qty text.
            if (cartRow.getIdProduct().equals(String.valueOf(productList.get(position).getId()))){
                cartProductViewHolder.product_quantity.setText(String.format("Qty: %s",cartRow.getQuantity()));
            }
        }

        String BASE_URL_PRODUCT_IMAGE = "/api/images/products/";
        // For product id 12 with default image 34, this builds ApiHandler.BASE_URL followed by
        // /api/images/products/12/34. Picasso shows the launcher background both while loading and
        // on failure.
        String combinedUrl = ApiHandler.BASE_URL +  BASE_URL_PRODUCT_IMAGE + productList.get(position).getId().toString() + "/" + productList.get(position).getIdDefaultImage();
        Picasso
                .get()
                .load(combinedUrl)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_background)
                .into(cartProductViewHolder.product_image);


        // Every listener captures the position from bind time. After the list changes, it stays
        // correct only once notifyDataSetChanged has rebound the rows.
        cartProductViewHolder.product_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoProductDetailActivity(activity, productList.get(position));
            }
        });

        cartProductViewHolder.cart_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product must be recorded before the dialog opens, because onValueChange
                // receives only the picker and has no row index.
                product = productList.get(position);
                showNumberPicker(v);
            }
        });

        cartProductViewHolder.cart_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product = productList.get(position);
                showNumberPicker(v);
            }
        });

        cartProductViewHolder.cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCartItem(position);
            }
        });
    }

    /**
     * DecimalFormat "##.00" always prints two decimals and uses no grouping, so 1234.5 shows as
     * "Subtotal: ₹ 1234.50".
     */
    public void setSubTotal(double subtotal, String items){
        DecimalFormat decimalFormat = new DecimalFormat("##.00");
        cart_total.setText(String.format("Subtotal: \u20B9 %s", decimalFormat.format(subtotal)));
        cart_items.setText(String.format("%s Item(s) in cart",items));
    }

    /**
     * Deletes by sending the product's row to /api/carts/<cartId> with quantity "0".
     */
    private void deleteCartItem(int position) {
        product = productList.get(position);
            String BASE_URL_CART = "/api/carts/";
            String combinedUrl = BASE_URL_CART + cartId.toString();
            // Takes the product attribute from the first stock-available entry, so that list must
            // not be empty.
            AddToCartRequest addToCartRequest = new AddToCartRequest(Constants.CURRENCY_INR, Constants.LANG_EN_US, product.getId().toString(), product.getAssociations().getStockAvailables().get(0).getIdProductAttribute(), "0", Constants.ADDRESS_DELIVERY_DEFAULT_ID);

            productDetailHandler.putProduct(combinedUrl, addToCartRequest, true);

            // Asks the cart handler, and then the activity, to reload the cart. The activity's
            // refreshView leads to another getCartDetails call.
            cartHandler.getCartDetails();
            mRefreshListener.refreshView();
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per product, not per cart row.
        return productList.size();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // With no stored cart id (0), the chosen quantity is posted as a new cart entry. In this
        // branch there is no reload and no notifyDataSetChanged.
        if (cartId == 0){
            AddToCartRequest addToCartRequest = new AddToCartRequest(Constants.CURRENCY_INR, Constants.LANG_EN_US, product.getId().toString(), product.getAssociations().getStockAvailables().get(0).getIdProductAttribute(), String.valueOf(picker.getValue()), Constants.ADDRESS_DELIVERY_DEFAULT_ID);
            productDetailHandler.postProduct(addToCartRequest);
        } else {
            // With a known cart, the cart is updated with the picker's current value as the
            // quantity. The cart is then reloaded and the rows are rebound.
            String BASE_URL_CART = "/api/carts/";
            String combinedUrl = BASE_URL_CART + cartId.toString();
            AddToCartRequest addToCartRequest = new AddToCartRequest(Constants.CURRENCY_INR, Constants.LANG_EN_US, product.getId().toString(), product.getAssociations().getStockAvailables().get(0).getIdProductAttribute(), String.valueOf(picker.getValue()), Constants.ADDRESS_DELIVERY_DEFAULT_ID);

            productDetailHandler.putProduct(combinedUrl, addToCartRequest, true);

            cartHandler.getCartDetails();
            mRefreshListener.refreshView();
            notifyDataSetChanged();
        }
    }

    /**
     * The activity must be a FragmentActivity for the dialog to get a fragment manager. This
     * adapter registers itself as the dialog's value-change listener.
     */
    public void showNumberPicker(View view) {
        NumberPickerDialog mNumberPickerDialog = new NumberPickerDialog();
        mNumberPickerDialog.setValueChangeListener(this);
        mNumberPickerDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "qty picker");
    }

}
