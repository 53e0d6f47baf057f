/*
 * Loads paged lists of live classes from the API, keeps them in memory, and mirrors each list as
 * JSON in SharedPreferences so later pages can be merged onto a cached copy. One list holds the
 * general feed under the fixed key NAVIGATION_LIVE_CLASS. The other holds one exam's classes under
 * a key from AppUtils.getCacheKey(examId). Both fetch methods branch on loadMore: 0 replaces the
 * list with the first page, -1 only shows a loading state, and any other value inserts that page
 * at that index. The load methods rebuild a list from its cached JSON.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.api.RetrofitClient;
import app.network.api.AppApiService;
import com.appx.core.model.NavigationLiveClassDataModel;
import com.appx.core.model.NavigationLiveClassModel;
import com.life.timecourses.R;
import app.view.NavigationView;
import app.listeners.ToastHelper;
import app.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import app.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LiveClassViewModel extends BaseViewModel2 {
    /**
     * The feed for fetchNavigationLiveClasses. It is cleared on every first-page result and
     * replaced by the cached copy when a later page arrives while it is empty.
     */
    public List<NavigationLiveClassDataModel> navigationClasses = new ArrayList<>();
    /**
     * Plays the same role for fetchDanceLiveClasses, but one list serves every examId, so it holds
     * whichever exam was last loaded.
     */
    public List<NavigationLiveClassDataModel> danceClasses = new ArrayList<>();
    public AppApiService apiService;
    /**
     * A single editor is reused by every callback. Each write is followed by commit(), which saves
     * synchronously before the view is updated.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public LiveClassViewModel(@NonNull Application application) {
        super(application);
        this.apiService = RetrofitClient.getInstance().getApiService();
        this.preferences = AppUtils.getPreferences(application);
        this.preferencesEditor = preferences.edit();
        SharedPreferences sp =
                application.getSharedPreferences("login-check", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
    }

    public void fetchNavigationLiveClasses(NavigationView view, int loadMore) {
        // Connectivity is checked first. Without it, only a no_connection toast appears and no
        // list, cache or view state changes.
        if (AppUtils.isNetworkAvailable(application)) {
            String cacheKey = "NAVIGATION_LIVE_CLASS";
            if (loadMore == 0) {
                // Navigation is enabled while the first page loads and disabled again in both
                // branches of onResponse and in onFailure.
                view.setNavigationEnabled(true);
                apiService.getLiveClass(loadMore)
                        .enqueue(new retrofit2.Callback<NavigationLiveClassModel>() {
                            @Override
                            public void onResponse(retrofit2.Call<NavigationLiveClassModel> call, retrofit2.Response<NavigationLiveClassModel> response) {
                                // An error or empty body clears the in-memory list and shows it
                                // empty, so earlier items are not left on screen. The cached JSON
                                // is left as it was.
                                if (!response.isSuccessful() || response.body() == null) {
                                    handleErrorStatus(view, response.code());
                                    navigationClasses.clear();
                                    view.showNavigationLiveClasses(navigationClasses);
                                    view.setNavigationEnabled(false);
                                } else {
                                    navigationClasses.clear();
                                    navigationClasses.addAll(response.body().getData());
                                    // The cache is overwritten with just this first page, dropping
                                    // any pages merged into it earlier.
                                    preferencesEditor.putString(cacheKey, new Gson().toJson(navigationClasses));
                                    preferencesEditor.commit();
                                    view.showNavigationLiveClasses(navigationClasses);
                                    view.setNavigationEnabled(false);
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<NavigationLiveClassModel> call, Throwable t) {
                                // A failed first page only logs and disables navigation, and the
                                // list and view keep their previous content.
                                Logger.log(app.listeners.ThrowableFormatter.formatThrowable(t,
                                        new StringBuilder(" ")));
                                view.setNavigationEnabled(false);
                            }
                        });
            } else if (loadMore == -1) {
                // Makes no request and leaves the list as it is.
                view.showNavigationLoading();
            } else {
                apiService.getLiveClass(loadMore)
                        .enqueue(new retrofit2.Callback<NavigationLiveClassModel>() {
                            @Override
                            public void onResponse(retrofit2.Call<NavigationLiveClassModel> call, retrofit2.Response<NavigationLiveClassModel> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // An empty page changes nothing: there is no merge, no cache
                                    // write and no view update.
                                    if (!response.body().getData().isEmpty()) {
                                        // When the in-memory list is empty, it is first restored
                                        // from the cached JSON so the insert index refers to the
                                        // full list. The field then points to the ArrayList
                                        // returned by loadNavigationClassesCache.
                                        if (navigationClasses.isEmpty()) navigationClasses = loadNavigationClassesCache();
                                        // addAll(index, items) inserts at position loadMore and
                                        // shifts later items. It throws IndexOutOfBoundsException
                                        // if loadMore is below 0 or above the list size. Example:
                                        // with 10 cached items and loadMore 10, a page of 5 is
                                        // appended to give 15. With loadMore 3, the page sits at
                                        // positions 3 to 7 and the old items 3 to 9 move to 8 to
                                        // 14.
                                        navigationClasses.addAll(loadMore, response.body().getData());
                                        preferencesEditor.putString(cacheKey, new Gson().toJson(navigationClasses));
                                        preferencesEditor.commit();
                                        Logger.log("Yo : "+navigationClasses.size());
                                        view.showNavigationLiveClasses(navigationClasses);
                                    }
                                } else handleErrorStatus(view, response.code());
                            }

                            @Override
                            public void onFailure(retrofit2.Call<NavigationLiveClassModel> call, Throwable t) {
                                Logger.log(app.listeners.ThrowableFormatter.formatThrowable(t,
                                        new StringBuilder(" ")));
                                // A failed later page logs and disables navigation, and the list
                                // keeps its items.
                                view.setNavigationEnabled(false);
                            }
                        });
            }
        } else {
            ToastHelper.show(application, R.string.no_connection, application, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Works like fetchNavigationLiveClasses for one exam: the request carries examId, the results
     * land in danceClasses, and the cache key comes from AppUtils.getCacheKey(examId).
     */
    public void fetchDanceLiveClasses(NavigationView view,int loadMore, String examId) {
        if (AppUtils.isNetworkAvailable(application)) {
            String cacheKey = AppUtils.getCacheKey(examId);
            if (loadMore == 0) {
                view.setNavigationEnabled(true);
                apiService.getLiveClassByExam(loadMore,examId)
                        .enqueue(new retrofit2.Callback<NavigationLiveClassModel>() {
                            @Override
                            public void onResponse(retrofit2.Call<NavigationLiveClassModel> call, retrofit2.Response<NavigationLiveClassModel> response) {
                                if (!response.isSuccessful() || response.body() == null) {
                                    handleErrorStatus(view, response.code());
                                    // Because danceClasses is shared across exam ids, a failed
                                    // first page clears whatever items the list held, including
                                    // those of a previously loaded exam.
                                    danceClasses.clear();
                                    view.showNavigationLiveClasses(danceClasses);
                                    view.setNavigationEnabled(false);
                                } else {
                                    danceClasses.clear();
                                    danceClasses.addAll(response.body().getData());
                                    preferencesEditor.putString(cacheKey, new Gson().toJson(danceClasses));
                                    preferencesEditor.commit();
                                    view.showNavigationLiveClasses(danceClasses);
                                    view.setNavigationEnabled(false);
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<NavigationLiveClassModel> call, Throwable t) {
                                // Unlike the navigation variant, failures here are not logged;
                                // only navigation is disabled.
                                view.setNavigationEnabled(false);
                            }
                        });
            } else if (loadMore == -1) {
                view.showNavigationLoading();
            } else {
                Logger.log("fetchDanceLiveClasses:%s ",(loadMore));
                apiService.getLiveClassByExam(loadMore,examId)
                        .enqueue(new retrofit2.Callback<NavigationLiveClassModel>() {
                            @Override
                            public void onResponse(retrofit2.Call<NavigationLiveClassModel> call, retrofit2.Response<NavigationLiveClassModel> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    if (!response.body().getData().isEmpty()) {
                                        // Restores this exam's cached list only when the in-memory
                                        // list is empty; otherwise the page is inserted into the
                                        // list as it stands.
                                        if (danceClasses.isEmpty()) danceClasses = loadDanceClassesCache(examId);
                                        // Uses the same index rule as the navigation insert:
                                        // loadMore must lie between 0 and the current list size,
                                        // or addAll throws.
                                        danceClasses.addAll(loadMore, response.body().getData());
                                        preferencesEditor.putString(cacheKey, new Gson().toJson(danceClasses));
                                        preferencesEditor.commit();
                                        view.showNavigationLiveClasses(danceClasses);
                                    }
                                } else handleErrorStatus(view, response.code());
                            }

                            @Override
                            public void onFailure(retrofit2.Call<NavigationLiveClassModel> call, Throwable t) {
                                // A failed later page leaves danceClasses and the cache unchanged.
                                view.setNavigationEnabled(false);
                            }
                        });
            }
        } else {
            ToastHelper.show(application, R.string.no_connection, application, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reads the JSON stored under NAVIGATION_LIVE_CLASS. When Gson yields null, an empty list is
     * returned instead, so callers can always add to the result.
     */
    public ArrayList<NavigationLiveClassDataModel> loadNavigationClassesCache() {
        String cacheKey = "NAVIGATION_LIVE_CLASS";
        // An anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build NavigationLiveClassDataModel items rather than generic maps.
        Type type = new TypeToken<ArrayList<NavigationLiveClassDataModel>>() {
        }.getType();
        ArrayList<NavigationLiveClassDataModel> cachedClasses =
                new Gson().fromJson(preferences.getString(cacheKey, ""), type);
        return cachedClasses == null
                ? new ArrayList<NavigationLiveClassDataModel>()
                : cachedClasses;
    }

    /**
     * Does the same job as loadNavigationClassesCache, but the key is derived from examId, so each
     * exam reads its own cached list and a missing entry gives an empty list.
     */
    public ArrayList<NavigationLiveClassDataModel> loadDanceClassesCache(String examId) {
        String cacheKey = AppUtils.getCacheKey(examId);
        Type type = new TypeToken<ArrayList<NavigationLiveClassDataModel>>() {
        }.getType();
        ArrayList<NavigationLiveClassDataModel> cachedClasses =
                new Gson().fromJson(preferences.getString(cacheKey, ""), type);
        return cachedClasses == null
                ? new ArrayList<>()
                : cachedClasses;
    }
}
