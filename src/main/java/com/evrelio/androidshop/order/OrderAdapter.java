/*
 * Shows one card per order in a RecyclerView by inflating order_product_card and filling it with
 * the order's total, date, reference, status and summed item count. The order list is held by
 * reference rather than copied, so the adapter shows whatever list its owner passes in.
 * OrderHandler builds a new adapter for each list it fetches.
 */
package com.evrelio.androidshop.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.models.Order;
import com.evrelio.androidshop.models.OrderRow;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.utils.StringUtil;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private OrderHandler orderHandler;
    private List<Order> ordersList;
    /**
     * Overwritten on every bind, so it holds only the holder bound last and no per-row state.
     */
    private OrderProductViewHolder orderProductViewHolder;
    private Product product;

    public OrderAdapter(Activity activity, List<Order> ordersList, OrderHandler orderHandler) {
        this.activity = activity;
        this.ordersList = ordersList;
        this.orderHandler = orderHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_product_card, parent, false);
        return new OrderProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        orderProductViewHolder = (OrderProductViewHolder) holder;
        orderProductViewHolder.order_products_price.setText(String.format("\u20b9 %s", StringUtil.JavaConvertStringToFloat(ordersList.get(position).getTotal_paid_real())));
        orderProductViewHolder.order_date.setText(ordersList.get(position).getDate_add());
        // Sums product_quantity over the order's rows, and an order without associations shows 0
        // items. For example, rows of "2" and "3" give "5 items". A non-numeric quantity throws
        // NumberFormatException.
        Integer quantity = 0;
        if (ordersList.get(position).getOrderAssociations() != null)
            for (OrderRow orderRow : ordersList.get(position).getOrderAssociations().getOrderRows()) {
                quantity += Integer.parseInt(orderRow.getProduct_quantity());
            }
        orderProductViewHolder.order_quantity.setText(String.format("%s items", quantity));
        orderProductViewHolder.order_reference_id.setText(ordersList.get(position).getReference());
        orderProductViewHolder.order_status.setText("status: " + ordersList.get(position).getCurrent_state_name());

        orderProductViewHolder.order_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size live, so the count follows changes to the shared list once the adapter is
        // notified.
        return this.ordersList.size();
    }
}
