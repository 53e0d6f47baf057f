/*
 * Extends BaseView with a callback for one BharatXDataModel and a separate string error callback.
 */
package app.view;

import com.appx.core.model.BharatXDataModel;

public interface BharatXView extends BaseView {
    void showBharatXData(BharatXDataModel data);

    void showBharatXError(String exMessage);
}
