/*
 * Shared callback set that most view interfaces here extend; each extending interface must
 * implement all eight methods, including onActionResult.
 */
package app.view;

public interface BaseView {

    void showLoading();
    void hideLoading();
    void showNetworkError();
    void showErrorMessage(String message);
    void showEmptyView();
    void showToast(String message);
    void showDialog(String title, String message, int type);
    void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice);
}
