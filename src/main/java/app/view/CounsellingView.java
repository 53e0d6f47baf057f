/*
 * Extends BaseView with a list callback, a message callback and two no-argument hooks,
 * clearCounselling and refreshCounselling, that callers may invoke in either order.
 */
package app.view;

import com.appx.core.model.CounsellingDataModel;

import java.util.List;

public interface CounsellingView extends BaseView {
    void clearCounselling();

    void refreshCounselling();

    void showCounsellingList(List<CounsellingDataModel> list);

    void showCounsellingMessage(String message);
}
