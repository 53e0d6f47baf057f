/*
 * Loads store products and book catalogs for the store screens and places purchase and delivery
 * orders. fetchProducts caches the product list as Gson JSON under STORE_LIST_DATA, so
 * loadProductsFromCache and hasCachedProducts see data only after a successful fetch. The discount
 * model is read back from DISCOUNT_MODEL. Catalog, book, purchase and order replies are handled by
 * separate callback classes that receive this view model. fetchProductById, fetchProducts and
 * checkPincode check connectivity first and show a no-internet toast instead of calling.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.appx.core.activity.StoreActivity;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PincodeResponseModel;
import com.appx.core.model.ProductByIdResponse;
import com.appx.core.model.ProductDataItem;
import com.appx.core.model.ProductResponse;
import com.life.timecourses.R;

import java.lang.reflect.Type;
import java.util.List;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.listeners.ThrowableFormatter;
import app.listeners.ToastHelper;
import app.view.BookCategoryView;
import app.view.ProductListView;
import app.utils.AppUtils;
import app.utils.SessionManager;
import app.text.StringFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class StoreViewModel extends BaseViewModel2 {

    public SharedPreferences prefs;
    public SessionManager cache;
    /**
     * Every Gson read below overwrites this before using it, so the value it holds between calls
     * carries no meaning.
     */
    public Type listType;
    /**
     * One editor is shared by all writes here, and the fetch callbacks commit it synchronously
     * after each put.
     */
    public SharedPreferences.Editor prefsEditor;
    public AppApiService apiService;

    public StoreViewModel(Application application) {
        super(application);
        cache = new SessionManager(application);
        prefs = AppUtils.getPreferences(this.application);
        prefsEditor = prefs.edit();
        this.apiService = RetrofitClient.getInstance().getApiService();
    }

    @Override
    public DiscountModel getDiscountModel() {
        listType = new TypeToken<DiscountModel>() {
        }.getType();
        // Returns null when no discount is stored, because Gson returns null for null JSON input.
        return new Gson().fromJson(prefs.getString("DISCOUNT_MODEL", null), listType);
    }

    public void fetchProductById(ProductListView view, String id, Activity activity) {
        if (AppUtils.isNetworkAvailable(application)) {
            apiService.getLiveBookCourse(id).enqueue(new Callback<ProductByIdResponse>() {
                @Override
                public void onResponse(Call<ProductByIdResponse> call, Response<ProductByIdResponse> response) {
                    // The refresh indicator stops on every reply, before the outcome is checked.
                    view.setRefreshing(false);
                    if (response.isSuccessful() && response.body() != null) {
                        // The product is cached under STORE_LIST_ITEM before it is shown. activity
                        // must be a StoreActivity or the cast throws.
                        prefsEditor.putString("STORE_LIST_ITEM", new Gson().toJson(response.body().getData()));
                        prefsEditor.commit();
                        ((StoreActivity) activity).showProductDetail(response.body().getData());
                    } else {
                        // An error reply or missing body goes to the shared response-error path,
                        // and then the view shows its empty-products state.
                        handleResponseError(view, response.code());
                        view.setRefreshing(false);
                        view.showEmptyProducts();
                    }
                }

                @Override
                public void onFailure(Call<ProductByIdResponse> call, Throwable t) {
                    // A transport failure only logs and stops the refresh; the view is not told
                    // about it.
                    Logger.log("onFailure: %s", t.toString());
                    view.setRefreshing(false);
                }
            });
        } else {
            ToastHelper.show(application, R.string.no_internet_connection, application, Toast.LENGTH_SHORT);
        }

    }

    public void fetchProducts(ProductListView view) {
        if (AppUtils.isNetworkAvailable(application)) {
            // view may be null. The request still runs and the cache is still written, but nothing
            // is shown.
            if (view != null) {
                view.setRefreshing(true);
            }
            apiService.getBookProducts().enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                    if (view != null) {
                        view.setRefreshing(false);
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        Logger.log(response.body().toString());
                        prefsEditor.putString("STORE_LIST_DATA", new Gson().toJson(response.body().getData()));
                        prefsEditor.commit();
                        if (view != null) {
                            view.showProducts(response.body().getData());
                        }
                    } else {
                        handleResponseError(view, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ProductResponse> call, Throwable t) {
                    Logger.log(ThrowableFormatter.formatThrowable(t,
                            new StringBuilder("onFailure: ")));
                    if (view != null) {
                        view.setRefreshing(false);
                    }
                }
            });
        } else {
            ToastHelper.show(application, R.string.no_internet_connection, application, Toast.LENGTH_SHORT);
        }
    }

    public void loadProductsFromCache(ProductListView view) {
        listType = new TypeToken<List<ProductDataItem>>() {
        }.getType();
        // Nothing is shown when no list has been cached, because the null JSON gives a null list.
        List<ProductDataItem> list = new Gson().fromJson(prefs.getString("STORE_LIST_DATA", null), listType);
        if (list != null) {
            view.showProducts(list);
        }
    }

    public boolean hasCachedProducts() {
        listType = new TypeToken<List<ProductDataItem>>() {
        }.getType();
        List<ProductDataItem> list = new Gson().fromJson(prefs.getString("STORE_LIST_DATA", null), listType);
        // With no cached JSON the list is null, and that null is what isEmptyList receives.
        return !AppUtils.isEmptyList(list);
    }

    public void checkPincode(String pincode, ProductListView view) {
        Logger.log(StringFormatter.concat("Pin : ", pincode));
        if (AppUtils.isNetworkAvailable(application)) {
            apiService.getPincodeserviceruslts(pincode).enqueue(new Callback<PincodeResponseModel>() {
                @Override
                public void onResponse(Call<PincodeResponseModel> call, Response<PincodeResponseModel> response) {

                    Logger.log("Response Code : " + response.code());
                    // Only a 200 with a body calls showProductsError. Any other code, or a missing
                    // body, takes the response-error path and shows the not-serviceable toast
                    // prefixed "1". A transport failure shows the same toast prefixed "2".
                    if (response.body() != null && response.code() == 200) {
                        Logger.log("onResponse: " + response.body().toString());
                        view.showProductsError();
                    } else {
                        handleResponseError(view, response.code());
                        Toast.makeText(application, "1" + application.getResources().getString(R.string.address_not_serviceable), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<PincodeResponseModel> call, Throwable t) {
                    Logger.log(ThrowableFormatter.formatThrowable(t, new StringBuilder("onFailure: ")));
                    Toast.makeText(application, "2" + application.getResources().getString(R.string.address_not_serviceable), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            ToastHelper.show(application, R.string.no_internet_connection, application, Toast.LENGTH_SHORT);
    }

    /** A product's item type in the API (its item_types). */
    public static final int PRODUCT = 7;
    /** Referral credits the order spends (PaymentCallback sends it as refer_credits): none in the store. */
    public String orderData = "";

    public void fetchCategories(BookCategoryView view) {
        apiService.getAllCatItemData().enqueue(new CategorizedBooksCallback(this, view));
    }

    public void fetchSubCategories(BookCategoryView view, String category) {
        apiService.getSubCatListData(category).enqueue(new SubCategoryCallback(this, view));
    }

    public void fetchBooks(ProductListView view, String category, String subcategory) {
        // The refresh starts here. NewBooksCallback stops it on every reply and on failure.
        view.setRefreshing(true);
        apiService.getBookList(category, subcategory).enqueue(new NewBooksCallback(this, view));
    }

    /** The user's purchase of a product, opened (mode 0, transaction "0") or paid (mode 1); PaymentCallback goes on. */
    public void purchaseProduct(ProductListView view, int mode, String transactionId, int productId, String amount, Activity activity) {
        // The coupon code is read now and is empty when no discount is stored. It goes to
        // PaymentCallback, not to the purchase request, whose last three fields are the literals
        // "0", "0" and "-1". A non-numeric user id makes parseInt throw.
        DiscountModel coupon = getDiscountModel();
        apiService.postPurchaseApi(Integer.parseInt(loginManager.getUserId()), productId, transactionId, PRODUCT, amount, "0", "0", "-1")
                .enqueue(new PaymentCallback(this, mode, view, productId, PRODUCT, coupon == null ? "" : coupon.getCouponCode(), amount, activity));
    }

    /** The paid product's delivery (SubmitOrderCallback). */
    public void submitOrder(ProductListView view, String productId, String pincode, String address, String city, String state) {
        // Only productId, pincode, address, city and state come from the caller. User id, email
        // and phone come from loginManager, and the remaining fields are fixed literals.
        apiService.callApiSubmitOrder(0, loginManager.getUserId(), productId, loginManager.getEmail(), loginManager.getPhone(),
                city, "", state, address, pincode, "", "", "1", "", "", "").enqueue(new SubmitOrderCallback(this, view));
    }
}
