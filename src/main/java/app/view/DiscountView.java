/*
 * Extends BaseView with a single-model discount callback plus no-argument empty and hide
 * callbacks.
 */
package app.view;

import com.appx.core.model.DiscountModel;

public interface DiscountView extends BaseView {
    void showDiscount(DiscountModel discountModel);
    void showDiscountEmpty();
    void hideDiscount();
}
