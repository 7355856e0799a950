/*
 * Turns each Product in the list it shares with ProductListHandler into a product card showing
 * price, name and image, and opens the product detail screen when the card is tapped. The list is
 * read by reference, so products appended elsewhere appear once the adapter is told of the
 * inserted range.
 */
package com.evrelio.androidshop.product;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Product> productList;
    private ProductViewHolder productViewHolder;
    private Product product;

    public ProductListAdapter(Activity activity, List<Product> productList) {
        super();
        this.activity = activity;
        this.productList = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.product_card, viewGroup, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        productViewHolder = (ProductViewHolder) viewHolder;

        // The price string is converted to a float by StringUtil before being shown after the
        // currency sign.
        productViewHolder.product_price.setText("₹ " + StringUtil.JavaConvertStringToFloat(productList.get(position).getPrice()));
        // Names may contain HTML, which is parsed before display.
        String name = StringUtil.parseHTMLString(productList.get(position).getName());
        productViewHolder.product_name.setText(name);

        // For a product with id 12 and default image 34 the path is BASE_URL followed by
        // /api/images/products/12/34.
        String imageUrl =  ApiHandler.BASE_URL + "/api/images/products/" +
                productList.get(position).getId().toString() + "/" + productList.get(position).getIdDefaultImage();
        // The launcher background is shown while the image loads and also if it fails to load.
        Picasso.get().load(imageUrl).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(productViewHolder.product_image);

        productViewHolder.product_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to pick the product passed to the detail
                // screen.
                NavigationUtil.gotoProductDetailActivity(activity, productList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
