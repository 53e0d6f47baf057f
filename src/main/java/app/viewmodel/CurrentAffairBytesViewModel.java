/*
 * Loads one page of current-affair bytes from the API, starting at a given offset, and merges it
 * into the CurrentAffairBytesActivity behind the view. The page is cached in preferences and
 * appended to the activity's list, and the activity's pager gets a fresh adapter over the whole
 * list. A language value is written to preferences first and read back as the call's second
 * argument. Failed statuses go to handleStatusError, and transport failures show a toast.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.model.CurrentAffairBytesResponseModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.List;

import app.download.CurrentAffairPagerAdapter;
import app.listeners.ToastHelper;
import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.testseries.CurrentAffairBytesActivity;
import app.utils.AppUtils;
import app.view.CurrentAffairBytesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class CurrentAffairBytesViewModel extends BaseViewModel2 {
    /**
     * Shared Retrofit service from the RetrofitClient singleton, fetched once per view model.
     */
    public AppApiService api = RetrofitClient.getInstance().getApiService();
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedEditor;

    public CurrentAffairBytesViewModel(@NonNull Application application) {
        super(application);

        sharedPreferences = AppUtils.getPreferences(this.application);
        // One editor is kept for the view model's life and reused for every commit, including the
        // commits made from the Retrofit callbacks.
        sharedEditor = sharedPreferences.edit();

        this.application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();

    }

    public void fetchCurrentAffairBytes(CurrentAffairBytesView view, int start) {
        sharedEditor.putString("en", "en");
        // commit() writes synchronously, so the getString calls just below already see the stored
        // value.
        sharedEditor.commit();
        Logger.log("start : " + start + " " + sharedPreferences.getString("en", ""));
        api.getCurrentAffairBytes(start, sharedPreferences.getString("en", "")).enqueue(new Callback<CurrentAffairBytesResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CurrentAffairBytesResponseModel> call, @NonNull Response<CurrentAffairBytesResponseModel> response) {
                Logger.log("currentAffairBytes onResponse " + response.raw().code());
                if (response.isSuccessful()) {
                    Logger.log("Body : " + response.body().toString());
                    // Only the latest page is cached under BYTES_LIST, replacing any earlier page,
                    // while the activity's in-memory list accumulates every page.
                    sharedEditor.putString("BYTES_LIST", new Gson().toJson(response.body().getCurrentAffairBytesModelArrayList()));
                    sharedEditor.commit();
                    List currentAffairBytesModelArrayList = response.body().getCurrentAffairBytesModelArrayList();
                    // The cast requires the view to be a CurrentAffairBytesActivity; any other
                    // CurrentAffairBytesView implementation throws ClassCastException here.
                    CurrentAffairBytesActivity bytesActivity = (CurrentAffairBytesActivity) view;
                    // An empty page means there are no further bytes to load
                    if (currentAffairBytesModelArrayList.size() == 0) {
                        bytesActivity.isLastPage = true;
                    }
                    bytesActivity.bytesList.addAll(currentAffairBytesModelArrayList);
                    // The adapter is rebuilt rather than updated so that it receives the current
                    // isLastPage flag. The stored currentPosition is then reapplied after
                    // setAdapter so the pager stays on the same item.
                    bytesActivity.adapter = new CurrentAffairPagerAdapter((Activity) bytesActivity.context, bytesActivity.itemListener,
                            bytesActivity.bytesList, bytesActivity.isLastPage);
                    bytesActivity.viewPager.setAdapter(bytesActivity.adapter);
                    bytesActivity.viewPager.setCurrentItem(bytesActivity.currentPosition);
                    bytesActivity.adapter.notifyDataSetChanged();
                } else {
                    handleStatusError(view, response.raw().code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CurrentAffairBytesResponseModel> call, @NonNull Throwable t) {
                Logger.log("currentAffairBytes onFailure " + t.getLocalizedMessage());
                // A transport failure only shows a toast; the view gets no error callback and
                // isLastPage is unchanged.
                ToastHelper.show(application, R.string.no_bytes_found, application, Toast.LENGTH_SHORT);
            }
        });
    }

}
