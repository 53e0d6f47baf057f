package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import app.network.api.AppApiService;
import app.network.api.RetrofitProvider;
import app.utils.AppUtils;
import app.utils.SessionManager;
import com.appx.core.model.PopUpModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PopUpViewModel extends BaseViewModel2 {

    public SessionManager cache;

    /**
     * These shadow the prefs fields inherited from BaseViewModel2. Code typed as PopUpViewModel,
     * like PopUpCallback2, uses these.
     */
    public SharedPreferences        prefs;
    public SharedPreferences.Editor prefsEditor;
    public AppApiService api = RetrofitProvider.getInstance().createService();
    public Type          responseType;

    public PopUpViewModel(Application application) {
        super(application);
        prefs = AppUtils.getPrefs(this.application);
        prefsEditor = prefs.edit();
        cache = new SessionManager(this.application);
    }

    public List<PopUpModel> getPopUps() {
        responseType = new oe.a_2<List<PopUpModel>>() {
        }.b;

        // Any null parse result becomes a new empty ArrayList, so getPopUps never returns null.
        List<PopUpModel> popUpModelList = (List<PopUpModel>) new ie.i_2().c(prefs.getString("POP_UP_LIST", ""), responseType);
        if (popUpModelList == null) {
            popUpModelList = new ArrayList<>();
        }
        return popUpModelList;
    }
}
