/*
 * Home-screen ViewModel that loads and caches shared data, runs the OTP and profile flows, and
 * watches the user's login entry in a Firebase Realtime Database. Slider, app-category and
 * instructor replies are written to prefs as JSON (SLIDER_LIST, APP_CATEGORY_MODEL,
 * INSTRUCTOR_LIST) so later reads can work without the network. The OTP, password-reset and rename
 * requests hand their replies to dedicated callback classes. A value listener on userLogins/<user
 * id> is attached by addUserListener. It stays attached until removeUserListener or onCleared
 * detaches it through the stored userRef and userListener pair.
 */
package app.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.appx.core.model.AppCategoryDataModel;
import com.appx.core.model.AppCategoryResponseModel;
import com.appx.core.model.InstructorResponseModel;
import com.appx.core.model.SliderModel;
import com.appx.core.model.SliderResponse;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ToastHelper;
import app.view.AppCategoryView;
import app.view.BaseView;
import app.view.DashboardView;
import listener.ChangePasswordView;
import app.view.InstructorListView;
import app.view.OtpView;
import app.view.RefreshView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;
import app.logging.Logger;
import com.google.gson.Gson;
import com.google.firebase.database.*;
import com.google.gson.reflect.TypeToken;

public class HomeViewModel extends BaseViewModel2 {

    /**
     * Rebuilt on each getSliderList call. It exists so Gson can produce a List of SliderModel
     * despite type erasure.
     */
    public Type sliderListType;

    public final DatabaseReference versionsRef;
    /**
     * Set by addUserListener and null until then. The null checks in removeUserListener and
     * onCleared depend on this.
     */
    public ValueEventListener userListener;
    public final DatabaseReference userLoginsRef;

    public HomeViewModel(Application application) {
        super(application);
        new MutableLiveData<>(Boolean.FALSE);
        final FirebaseDatabase instance = FirebaseDatabase.getInstance("https://app-database.example/");
        this.userLoginsRef = instance.getReference().child("userLogins");
        this.versionsRef = instance.getReference().child("versions");
    }

    public List<SliderModel> getSliderList() {
        this.sliderListType = new TypeToken<List<SliderModel>>() {
        }.getType();
        // If nothing usable is cached, Gson yields null, and the check below turns that into an
        // empty list.
        List<SliderModel> sliderModels = new Gson().fromJson(prefs.getString("SLIDER_LIST", ""), sliderListType);
        if (sliderModels == null)
            return new ArrayList<>();
        return sliderModels;
    }

    public void getSliderData(RefreshView refreshView, boolean showErrors) {
        Logger.log("getSliderData");
        if (AppUtils.isNetworkAvailable(application)) {
            // The user id is sent as an int, so it must be a numeric string, or parseInt throws
            // NumberFormatException before any request goes out.
            this.api.getSlider("-1", Integer.parseInt(this.userSession.getUserId())).enqueue(new Callback<SliderResponse>() {
                public void onFailure(Call<SliderResponse> call, Throwable t) {
                    if (showErrors) {
                        HomeViewModel.this.handleErrorCode(refreshView, 500);
                    }
                }

                @Override
                public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                    Logger.log("getSliderData Code :%s", response.code());
                    if (response.isSuccessful() && response.code() < 300) {
                        if (response.body() != null) {
                            Logger.log("getSliderData Response :%s", response.body());
                            // The list is committed before refresh() so the view's refresh runs
                            // with the new cache already written.
                            HomeViewModel.this.prefsEditor.putString("SLIDER_LIST", new Gson().toJson(response.body().getData()));
                            HomeViewModel.this.prefsEditor.commit();
                            refreshView.refresh();
                            // An empty list is still cached and refreshed, and only then reported
                            // as 404 when showErrors is set. A 2xx reply with a null body does
                            // nothing.
                            if (response.body().getData().size() == 0 && showErrors) {
                                HomeViewModel.this.handleErrorCode(refreshView, 404);
                                return;
                            }
                            return;
                        }
                    } else if (showErrors) {
                        HomeViewModel.this.handleErrorCode(refreshView, response.code());
                        return;
                    } else {
                        // When showErrors is cleared, HTTP errors go to handleErrorResponse
                        // instead of handleErrorCode.
                        HomeViewModel.this.handleErrorResponse(refreshView, response.code());
                        return;
                    }
                }
            });
            return;
        }
        // Offline is reported with code 1001, the same code the other offline branches here use.
        handleErrorCode(refreshView, 1001);
    }

    public void getAppCategories(AppCategoryView view) {
        if (AppUtils.isNetworkAvailable(this.application)) {
            this.api.getAppcategories(-1, this.userSession.getUserId()).enqueue(new Callback<AppCategoryResponseModel>() {
                @Override
                public void onResponse(Call<AppCategoryResponseModel> call, Response<AppCategoryResponseModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Logger.log("getAppCategories: %s", response.body().getData().toString());
                        // The view gets the list even when it is empty. The cache is overwritten
                        // only by a non-empty list, so an empty reply keeps the previous
                        // APP_CATEGORY_MODEL.
                        view.showAppCategories(response.body().getData());
                        if (!AppUtils.isEmptyList(response.body().getData())) {
                            saveData(response.body().getData());
                        }
                    } else {
                        HomeViewModel.this.handleErrorResponse(view, response.code());
                    }
                }

                @Override
                public void onFailure(Call<AppCategoryResponseModel> call, Throwable t) {
                    // A transport failure hands null to the view, so showAppCategories must accept
                    // null.
                    view.showAppCategories(null);
                }
            });
            return;
        }
        // Unlike the other loaders, being offline here shows a toast instead of an error code.
        ToastHelper.show(this.application, R.string.no_internet_, this.application, Toast.LENGTH_SHORT);
    }

    private void saveData(List<AppCategoryDataModel> items) {
        this.prefsEditor.putString("APP_CATEGORY_MODEL", new Gson().toJson(items));
        this.prefsEditor.commit();
    }

    /**
     * Sends the request without checking connectivity first. Transport failures are only logged,
     * so the view gets no callback in that case.
     */
    public void getInstructors(InstructorListView view, int categoryId) {
        api.getTeacherlist(String.valueOf(categoryId)).enqueue(new Callback<InstructorResponseModel>() {
            @Override
            public void onResponse(Call<InstructorResponseModel> call, Response<InstructorResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only the category 0 result is cached as INSTRUCTOR_LIST. Other categories
                    // are shown but not stored.
                    if (categoryId == 0) {
                        prefsEditor.putString("INSTRUCTOR_LIST", new Gson().toJson(response.body().getData()));
                        prefsEditor.commit();
                    }
                    // The view may be null for a cache-only fetch, and the data is then only
                    // saved. The error branch below passes the view on even when it is null.
                    if (view != null) {
                        view.showInstructors(response.body().getData());
                    }
                } else {
                    HomeViewModel.this.handleErrorResponse(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<InstructorResponseModel> call, Throwable t) {
                Logger.log("onFailure: %s", t.getLocalizedMessage());
            }
        });
    }

    public void getOtp(String mobile, OtpView view) {
        if (AppUtils.isNetworkAvailable(this.application)) {
            this.api.getSendOtpApi(mobile, AppUtils.getDeviceId(this.application)).enqueue(new Callback<StatusResponseModel>() {
                public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                    HomeViewModel.this.handleErrorCode(view, 500);
                }

                @Override
                public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                    Logger.log("getOTP Code :%s", response.code());
                    if (response.isSuccessful() && response.code() < 300) {
                        if (response.body() != null) {
                            Logger.log("getOTP Response :%s", response.body());
                            // The server message goes to showOtpError on every 2xx reply with a
                            // body. A status of 404 inside the body is then also reported as 404.
                            view.showOtpError(response.body().getMessage());
                            if (response.body().getStatus() == 404) {
                                HomeViewModel.this.handleErrorCode(view, 404);
                                return;
                            }
                        }
                        return;
                    }
                    HomeViewModel.this.handleErrorCode(view, response.code());
                }
            });
            return;
        }
        handleErrorCode(view, 1001);
    }

    public void removeUserListener() {
        if (this.userListener != null) {
            // userRef is assigned together with userListener in addUserListener, so it is non-null
            // whenever this branch runs.
            this.userRef.removeEventListener(this.userListener);
        }
    }

    private DatabaseReference userRef;

    /** One device per user: DeviceSessionListener logs out when userLogins/<user id> names another device. */
    public void addUserListener(BaseView view) {
        userRef = userLoginsRef.child(userSession.getUserId());
        // addValueEventListener returns the listener it was given, and storing it allows later
        // removal. Each call replaces both fields, so later removal detaches only the most recent
        // listener.
        userListener = userRef.addValueEventListener(new DeviceSessionListener(this, view));
    }

    @Override
    protected void onCleared() {
        // Detaches the Firebase listener when the ViewModel is destroyed, so the
        // DeviceSessionListener and the view it holds are no longer called.
        if (userListener != null) userRef.removeEventListener(userListener);
    }

    /** Sign-in: checks the OTP for this phone on this device; OtpVerifyCallback hands the reply to the screen. */
    public void verifyOtp(String mobile, String otp, OtpView view) {
        // These four flows report offline through handleError with 1001 rather than
        // handleErrorCode, and send no request.
        if (isOnline()) api.otpVerifyApi(mobile, otp, AppUtils.getDeviceId(application)).enqueue(new OtpVerifyCallback(this, view));
        else handleError(view, 1001);
    }

    /** Forgot password: the server sends an OTP for the account (ForgotPasswordCallback shows its reply). */
    public void sendResetOtp(String email, DashboardView view) {
        if (isOnline()) api.getEmailVerificationApi(email).enqueue(new ForgotPasswordCallback(this, view));
        else handleError(view, 1001);
    }

    /** Forgot password: checks the OTP; OtpSignInCallback then opens ChangePasswordActivity. */
    public void verifyResetOtp(String email, String otp, DashboardView view) {
        if (isOnline()) api.getOtpVerifyApi(email, otp).enqueue(new OtpSignInCallback(this, view));
        else handleError(view, 1001);
    }

    /** Saves the signed-in user's new name; UpdateNameCallback shows the reply. */
    public void changeName(String name, ChangePasswordView view) {
        if (isOnline()) api.changeUserName(userSession.getUserId(), name).enqueue(new UpdateNameCallback(this, view));
        else handleError(view, 1001);
    }
}
