/*
 * Extends BaseView with product list, error and empty callbacks, a boolean refreshing setter, a
 * payment-status callback, and a navigation method that takes an Activity.
 */
package app.view;

import android.app.Activity;

import com.appx.core.model.ProductDataItem;

import java.util.List;

public interface ProductListView extends BaseView {
    /**
     * Takes the caller's Activity so the implementer can open the details screen from it.
     */
    void openProductDetails(int courseId, int productId, String productName, String image, Activity activity);

    void setRefreshing(boolean flag);

    /**
     * The status arrives as a plain int paired with the item id and amount text.
     */
    void showPaymentStatus(int itemId, String amountText, int status);

    void showProducts(List<ProductDataItem> data);

    void showProductsError();

    void showEmptyProducts();
}
