/*
 * Merges the pop-ups the server returns with those the PopUpViewModel already holds, matching them
 * by id. The merged list and the server total are written to preferences in one commit. The
 * pop-ups not yet marked shown are passed to MainActivity.showPopUps after a three-second delay.
 * An unsuccessful reply goes to the view model's error handler with its status code, and a network
 * failure is dropped.
 */
package app.viewmodel;

import android.os.Handler;

import app.utils.AppUtils;
import app.view.ProfileView;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.PopUpModel;
import com.appx.core.model.PopUpResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import app.logging.Logger;
import com.google.gson.Gson;

/**
 * Merges fetched pop-ups with stored ones, saves the result, and shows the unshown ones on
 * MainActivity after 3 seconds.
 */
public class HomePopUpCallback implements Callback<PopUpResponseModel> {
    public final ProfileView    activity;
    public final PopUpViewModel viewModel;

    public HomePopUpCallback(PopUpViewModel popUpViewModel, ProfileView profileView) {
        this.viewModel = popUpViewModel;
        this.activity = profileView;
    }

    @Override
    public void onResponse(Call<PopUpResponseModel> call, Response<PopUpResponseModel> response) {
        // The status code is logged before any check, so every reply leaves a trace.
        Logger.log("PopUp : %s", response.code());
        // A null body or an empty pop-up list stores nothing and shows nothing. A failure goes to
        // handleErrorResponse.
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null && !response.body().getPopUpModelArrayList().isEmpty()) {
                List<PopUpModel> popUpList = viewModel.getPopUps();
                // mergedList holds each fetched pop-up once, as its stored copy where there is one.
                List<PopUpModel> mergedList = new ArrayList<>();
                if (popUpList.size() > 0) {
                    // Use the stored copy of a pop-up when one with the same id exists
                    for (PopUpModel popUpModel : response.body().getPopUpModelArrayList()) {
                        // storedModel stays null when no stored pop-up shares the id. The inner
                        // loop stops at the first match, so if stored ids repeat, the earliest
                        // stored copy wins.
                        PopUpModel storedModel = null;
                        for (PopUpModel candidate : popUpList) {
                            if (candidate.getId().equals(popUpModel.getId())) {
                                storedModel = candidate;
                                break;
                            }
                        }
                        // Keeping the stored copy means its isShown value, not the fetched one,
                        // decides whether it appears again.
                        if (AppUtils.isNull(storedModel)) {
                            mergedList.add(popUpModel);
                        } else {
                            mergedList.add(storedModel);
                        }
                    }
                } else {
                    // With nothing stored, the fetched list is used as is.
                    mergedList = response.body().getPopUpModelArrayList();
                }
                Logger.log("Pop Up Size : %s", mergedList.size());
                // Only fetched ids survive the merge, so stored pop-ups the server no longer
                // returns drop out of preferences at this point.
                viewModel.prefsEditor.putString("POP_UP_LIST", new Gson().toJson(mergedList));
                // The count stored is the server total, which can differ from mergedList.size().
                viewModel.prefsEditor.putString("POP_UP_COUNT", response.body().getTotal());
                // One commit writes both keys, so a reader sees the new list and its count
                // together.
                viewModel.prefsEditor.commit();
                // With a null activity the list is only stored. Otherwise it must be a
                // MainActivity, as the cast assumes.
                if (activity != null) {
                    // Example: stored A marked shown, fetched A and B, gives a merged list of
                    // stored A and fetched B. Only B goes into arrayList, provided the fetched B
                    // is not marked shown.
                    ArrayList<PopUpModel> arrayList = new ArrayList<>();
                    for (PopUpModel popUpModel4 : mergedList) {
                        if (!popUpModel4.isShown()) {
                            arrayList.add(popUpModel4);
                        }
                    }
                    final MainActivity mainActivity = (MainActivity) activity;
                    // new Handler() binds to the current thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(() -> mainActivity.showPopUps(arrayList), 3000L);
                }
            }
        } else {
            viewModel.handleErrorResponse(activity, response.code());
        }
    }

    /**
     * Failures are ignored: nothing is stored or shown.
     */
    @Override
    public void onFailure(Call<PopUpResponseModel> call, Throwable t) {
    }
}
