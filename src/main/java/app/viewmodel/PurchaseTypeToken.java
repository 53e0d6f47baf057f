package app.viewmodel;

import com.appx.core.model.PurchaseModel;

/**
 * Captures PurchaseModel as a generic type. The constructor ignores its argument.
 */
public class PurchaseTypeToken extends oe.a_2<PurchaseModel> {
    public PurchaseTypeToken(PurchaseViewModel purchaseViewModel) {
    }
}
