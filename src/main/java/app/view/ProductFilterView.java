/*
 * Extends BaseView with a reset callback and a wildcard filtered-list callback that accepts lists
 * of ProductDataItem subtypes.
 */
package app.view;

import com.appx.core.model.ProductDataItem;

import java.util.List;

public interface ProductFilterView extends BaseView {
    void showFilterReset();

    void showFilteredProducts(List<? extends ProductDataItem> filtered);
}
