/*
 * Extends BaseView with one callback that receives a single OrderModel.
 */
package app.view;

import com.appx.core.model.OrderModel;

public interface OrderDetailView extends BaseView {
    void showOrder(OrderModel orderModel);
}
