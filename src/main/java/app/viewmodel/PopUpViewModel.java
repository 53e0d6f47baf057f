/*
 * Reads the cached pop-up list through this class's own preferences handle. getPopUps turns the
 * JSON under POP_UP_LIST into a list and never returns null.
 */
package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import app.utils.SessionManager;
import com.appx.core.model.PopUpModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PopUpViewModel extends BaseViewModel2 {

    public SessionManager cache;

    /**
     * These shadow the prefs fields inherited from BaseViewModel2. Code typed as PopUpViewModel,
     * like HomePopUpCallback, uses these.
     */
    public SharedPreferences        prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * A separate api instance is obtained here, shadowing the inherited one for code typed as
     * PopUpViewModel.
     */
    public AppApiService api = RetrofitClient.getInstance().getApiService();
    public Type          responseType;

    public PopUpViewModel(Application application) {
        super(application);
        // This uses this.application, which the super constructor sets, so these fields are ready
        // only after super returns.
        prefs = AppUtils.getPreferences(this.application);
        prefsEditor = prefs.edit();
        cache = new SessionManager(this.application);
    }

    public List<PopUpModel> getPopUps() {
        // responseType is rebuilt on each call and kept in the field.
        responseType = new TypeToken<List<PopUpModel>>() {
        }.getType();

        List<PopUpModel> popUpModelList = new Gson().fromJson(prefs.getString("POP_UP_LIST", ""), responseType);
        // When parsing gives null, an empty mutable list is returned instead.
        if (popUpModelList == null) {
            popUpModelList = new ArrayList<>();
        }
        return popUpModelList;
    }
}
