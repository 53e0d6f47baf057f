/*
 * Gives Gson the full PurchaseModel type through a TypeToken subclass.
 */
package app.viewmodel;

import com.appx.core.model.PurchaseModel;
import com.google.gson.reflect.TypeToken;

/**
 * The view model argument is not stored; only the subclass's type matters.
 */
public class PurchaseTypeToken extends TypeToken<PurchaseModel> {
    public PurchaseTypeToken(PurchaseViewModel purchaseViewModel) {
    }
}
