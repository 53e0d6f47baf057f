/*
 * Retrofit callback that fills CurrentAffairsActivity's pop-up tables from the server response and
 * schedules them for display. Each pop-up's title, image link, type flag, URL and item id go into
 * separate maps, all keyed by the activity's shared popUpCount counter. showPopUps then runs on a
 * Handler five seconds later. Failures log the throwable and show the server_error toast.
 */
package app.listeners;

import android.os.Handler;
import android.widget.Toast;

import com.appx.core.activity.CurrentAffairsActivity;
import com.appx.core.model.PopUpModel;
import com.appx.core.model.PopUpResponseModel;
import com.life.timecourses.R;
import app.logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopUpCallback implements Callback<PopUpResponseModel> {

    public final CurrentAffairsActivity activity;

    public PopUpCallback(CurrentAffairsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PopUpResponseModel> call, Response<PopUpResponseModel> response) {
        // An unsuccessful response shows the server error toast and stops here; a 401 also signs out.
        if (!response.isSuccessful()) {
            Toast.makeText(activity.getApplication(), activity.getApplication().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            if (401 == response.code()) {
                activity.handleUnauthorized();
            }
            return;
        }

        // Reached only for a successful response. The body's list replaces activity.popUpList
        // before the loop reads it.
        PopUpResponseModel popUpResponseModel = response.body();
        activity.popUpList = popUpResponseModel.getPopUpModelArrayList();

        // Keys continue from the current popUpCount, not from zero. For example, with popUpCount
        // at 2 and three pop-ups, keys 2, 3 and 4 are filled and popUpCount ends at 5.
        for (PopUpModel popUpModel : activity.popUpList) {
            activity.popUpTitles.put(activity.popUpCount, popUpModel.getTitle());
            activity.popUpImages.put(activity.popUpCount, popUpModel.getImageLink());
            activity.popUpTypeFlags.put(activity.popUpCount, popUpModel.getTypeFlag());
            activity.popUpUrls.put(activity.popUpCount, popUpModel.getUrl());
            activity.popUpItemIds.put(activity.popUpCount, popUpModel.getItemId());
            activity.popUpCount += 1;
        }

        // The 5000 ms delay starts after the loop, so showPopUps runs with every map already
        // filled.
        new Handler().postDelayed(activity::showPopUps, 5000);
    }

    @Override
    public void onFailure(Call<PopUpResponseModel> call, Throwable t) {
        Logger.log(ThrowableFormatter.formatThrowable(t, new StringBuilder("fetchPopUps Failure : ")));
        Toast.makeText(activity.getApplication(), activity.getApplication().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
