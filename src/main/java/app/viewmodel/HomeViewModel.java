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

import helper.ToastHelper;
import app.view.AppCategoryView;
import app.view.InstructorListView;
import app.view.OtpView;
import app.view.RefreshView;
import sk.a_2;
import sk.b_2;
import sk.p_2;
import util.AppUtils;

/**
 * Home-screen requests for sliders, categories, instructors and OTP, with several results cached
 * in preferences.
 */
public class HomeViewModel extends BaseViewModel2 {

    public Type sliderListType;

    public final uc.d_2 versionsRef;
    public uc.p_2 categoriesListener;
    public uc.p_2 userListener;
    public final uc.d_2 userLoginsRef;

    public HomeViewModel(Application application) {
        super(application);
        new MutableLiveData<>(Boolean.FALSE);
        // Both references come from one database instance: per-user logins and versions.
        final uc.g_2 instance = uc.g_2.a("https://app-database.example/");
        this.userLoginsRef = instance.b().d("userLogins");
        this.versionsRef = instance.b().d("versions");
    }

    public List<SliderModel> getSliderList() {
        this.sliderListType = new oe.a_2<List<SliderModel>>() {
        }.b;
        List<SliderModel> sliderModels = (List<SliderModel>) new ie.i_2().c(prefs.getString("SLIDER_LIST", ""), sliderListType);
        // A null parse result becomes an empty list, so callers never receive null.
        if (sliderModels == null)
            return new ArrayList<>();
        return sliderModels;
    }

    /**
     * showErrors decides whether problems reach the view as error codes. When it is false, bad
     * statuses go to the generic handler and transport failures are dropped.
     */
    public void getSliderData(RefreshView refreshView, boolean showErrors) {
        wk.a_2.a("getSliderData");
        if (AppUtils.isNetworkAvailable(application)) {
            // The user id must be numeric, because parseInt throws NumberFormatException
            // otherwise.
            this.api.getSliders("-1", Integer.parseInt(this.userSession.getUserId())).a0(new b_2<SliderResponse>() {
                public void b(a_2<SliderResponse> call, Throwable t) {
                    if (showErrors) {
                        HomeViewModel.this.handleErrorCode(refreshView, 500);
                    }
                }

                @Override
                public void a(a_2<SliderResponse> call, p_2<SliderResponse> response) {
                    wk.a_2.a("getSliderData Code :%s", response.a.t);
                    // Only statuses below 300 are accepted, and 300 and above go to the error
                    // branches.
                    if (response.a() && response.a.t < 300) {
                        if (response.b != null) {
                            wk.a_2.a("getSliderData Response :%s", response.b);
                            // The cache is rewritten even with an empty list, so an empty answer
                            // clears older sliders. A 404 is then raised only when showErrors is
                            // set.
                            HomeViewModel.this.prefsEditor.putString("SLIDER_LIST", new ie.i_2().h(response.b.getData()));
                            HomeViewModel.this.prefsEditor.commit();
                            refreshView.hideRefresh();
                            if (response.b.getData().size() == 0 && showErrors) {
                                HomeViewModel.this.handleErrorCode(refreshView, 404);
                                return;
                            }
                            return;
                        }
                    } else if (showErrors) {
                        HomeViewModel.this.handleErrorCode(refreshView, response.a.t);
                        return;
                    } else {
                        HomeViewModel.this.handleErrorResponse(refreshView, response.a.t);
                        return;
                    }
                }
            });
            return;
        }
        // 1001 is passed when no network is available.
        handleErrorCode(refreshView, 1001);
    }

    public void getAppCategories(AppCategoryView view) {
        if (AppUtils.isNetworkAvailable(this.application)) {
            this.api.getAppCategories(-1, this.userSession.getUserId()).a0(new b_2<AppCategoryResponseModel>() {
                @Override
                public void a(a_2<AppCategoryResponseModel> call, p_2<AppCategoryResponseModel> response) {
                    // Empty category lists are shown but not cached, so APP_CATEGORY_MODEL keeps
                    // the last non-empty list.
                    if (response.a() && response.b != null) {
                        wk.a_2.a("getAppCategories: %s", response.b.getData().toString());
                        view.showAppCategories(response.b.getData());
                        if (!AppUtils.isListEmpty(response.b.getData())) {
                            saveData(response.b.getData());
                        }
                    } else {
                        HomeViewModel.this.handleErrorResponse(view, response.a.t);
                    }
                }

                @Override
                public void b(a_2<AppCategoryResponseModel> call, Throwable t) {
                    // A transport failure gives the view a null list rather than an error code.
                    view.showAppCategories(null);
                }
            });
            return;
        }
        ToastHelper.show(this.application, R.string.no_internet_, this.application, Toast.LENGTH_SHORT);
    }

    private void saveData(List<AppCategoryDataModel> items) {
        this.prefsEditor.putString("APP_CATEGORY_MODEL", new ie.i_2().h(items));
        this.prefsEditor.commit();
    }

    public void getInstructors(InstructorListView view, int categoryId) {
        api.getTeacherList(String.valueOf(categoryId)).a0(new b_2<InstructorResponseModel>() {
            @Override
            public void a(a_2<InstructorResponseModel> call, p_2<InstructorResponseModel> response) {
                if (response.a() && response.b != null) {
                    // Only category 0 refreshes the INSTRUCTOR_LIST cache, and other categories
                    // are only shown.
                    if (categoryId == 0) {
                        prefsEditor.putString("INSTRUCTOR_LIST", new ie.i_2().h(response.b.getData()));
                        prefsEditor.commit();
                    }
                    // view may be null, and the cache is still updated in that case.
                    if (view != null) {
                        view.showInstructors(response.b.getData());
                    }
                } else {
                    HomeViewModel.this.handleErrorResponse(view, response.a.t);
                }
            }

            @Override
            public void b(a_2<InstructorResponseModel> call, Throwable t) {
                wk.a_2.a("onFailure: %s", t.getLocalizedMessage());
            }
        });
    }

    public void getOtp(String mobile, OtpView view) {
        if (AppUtils.isNetworkAvailable(this.application)) {
            this.api.sendOtp(mobile, AppUtils.getDeviceId(this.application)).a0(new b_2<StatusResponseModel>() {
                public void b(a_2<StatusResponseModel> call, Throwable t) {
                    HomeViewModel.this.handleErrorCode(view, 500);
                }

                @Override
                public void a(a_2<StatusResponseModel> call, p_2<StatusResponseModel> response) {
                    wk.a_2.a("getOTP Code :%s", response.a.t);
                    if (response.a() && response.a.t < 300) {
                        if (response.b != null) {
                            wk.a_2.a("getOTP Response :%s", response.b);
                            // showOtpError is called for every accepted response with a body,
                            // before the 404 status check.
                            view.showOtpError(response.a.s);
                            if (response.b.getStatus() == 404) {
                                HomeViewModel.this.handleErrorCode(view, 404);
                                return;
                            }
                        }
                        return;
                    }
                    HomeViewModel.this.handleErrorCode(view, response.a.t);
                }
            });
            return;
        }
        handleErrorCode(view, 1001);
    }

    public void removeUserListener() {
        if (this.categoriesListener != null) {
            // Detaches the listener from this user's node under userLogins.
            this.userLoginsRef.d(this.userSession.getUserId()).c(this.categoriesListener);
        }
    }
}
