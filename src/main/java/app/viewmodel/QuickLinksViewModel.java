/*
 * ViewModel that loads quick links for a category straight into a QuickLinksActivity. The view
 * must be that activity, because the callback reaches into its binding and adapter. It shows
 * loading while the request runs. On a 2xx reply it stops pull-to-refresh and either shows the
 * no-data layout or appends the links to the adapter and shows the list. HTTP errors, transport
 * failures (500) and being offline (1001) all go to handleErrorCode.
 */
package app.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.QuickLinksActivity;
import com.appx.core.model.QuickLinkDataModel;
import com.appx.core.model.QuickLinkResponseModel;
import com.life.timecourses.R;

import java.util.List;

import adapter.QuickLinksAdapter;
import app.view.TestSeriesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;
import app.logging.Logger;

public class QuickLinksViewModel extends BaseViewModel2 {

    public QuickLinksViewModel(Application application) {
        super(application);
    }

    public void getQuickLinks(final TestSeriesView viewRef, final int categoryId) {
        if (isOnline()) {
            // The TestSeriesView must be a QuickLinksActivity, or this cast throws before any
            // request is sent.
            QuickLinksActivity activity = (QuickLinksActivity) viewRef;

            // Loading is switched off again in both onResponse and onFailure, so it never stays on
            // after the call ends.
            activity.setLoading(true);

            api.getQuickLinksResponseModel(categoryId).enqueue(new Callback<QuickLinkResponseModel>() {
                @Override
                public void onResponse(Call<QuickLinkResponseModel> call, Response<QuickLinkResponseModel> response) {
                    Logger.log("Code :%s", response.code());
                    ((QuickLinksActivity) viewRef).setLoading(false);

                    if (response.isSuccessful() && response.code() < 300) {
                        if (response.body() != null) {
                            Logger.log("Response :%s", response.body());
                            // An empty first category (id 0) is reported as 404, but processing
                            // continues, so the no-data layout is still shown below.
                            if (categoryId == 0 && response.body().getData().size() == 0) {
                                handleErrorCode(viewRef, 404);
                            }

                            TestSeriesView view = viewRef;
                            List<QuickLinkDataModel> dataModels = response.body().getData();
                            QuickLinksActivity activity = (QuickLinksActivity) view;
                            // Stops the pull-to-refresh spinner only if a swipe started this load.
                            if (((SwipeRefreshLayout) activity.binding.swipeRefreshLayout).isRefreshing()) {
                                ((SwipeRefreshLayout) activity.binding.swipeRefreshLayout).setRefreshing(false);
                            }

                            // The no-data layout appears only when the adapter is already empty
                            // and the reply adds nothing. An empty reply after earlier results
                            // keeps the old list visible.
                            if (activity.adapter.getItemCount() == 0 && AppUtils.isEmptyList(dataModels)) {
                                ((RelativeLayout) activity.binding.noDataLayout).setVisibility(View.VISIBLE);
                                ((RecyclerView) activity.binding.recyclerView).setVisibility(View.GONE);
                            } else {
                                ((RelativeLayout) activity.binding.noDataLayout).setVisibility(View.GONE);
                                ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);

                                QuickLinksAdapter adapter = activity.adapter;
                                // Items are appended, not replaced. Loading twice with the same
                                // adapter doubles the list unless the adapter was cleared first.
                                adapter.items.addAll(dataModels);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Non-2xx codes pass straight through. A 2xx reply with a null body only
                        // clears loading.
                        handleErrorCode(viewRef, response.code());
                    }
                }

                @Override
                public void onFailure(Call<QuickLinkResponseModel> call, Throwable t) {
                    ((QuickLinksActivity) viewRef).setLoading(false);
                    // A transport failure is reported as 500 after loading is cleared.
                    handleErrorCode(viewRef, 500);
                }
            });
        } else {
            // Offline sends no request and does not touch the loading state.
            handleErrorCode(viewRef, 1001);
        }
    }
}
