package app.viewmodel;

import android.widget.Toast;

import app.listeners.ToastHelper;
import app.utils.AppUtils;
import app.view.BaseView;
import com.life.timecourses.R;
import app.firebase.DatabaseError;
import app.firebase.ValueListener;
import app.logging.Logger;

public class DeviceSessionListener implements ValueListener {

    public final HomeViewModel sessionHost;

    public final BaseView view;

    public DeviceSessionListener(HomeViewModel sessionHost, BaseView view) {
        this.sessionHost = sessionHost;
        this.view = view;
    }

    @Override
    public void onDataChange(com.google.firebase.database.a_2 snapshot) {
        if (snapshot.c() != null) {
            Logger.log(snapshot.c().toString());
            if (!snapshot.c().equals(AppUtils.getDeviceId(sessionHost.application))) {
                sessionHost.sessionStore.clear();
                ToastHelper.show(sessionHost.application,
                        R.string.id_has_been_logged_into_another_device,
                        sessionHost.application,
                        Toast.LENGTH_SHORT);
                view.hideLoading();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Logger.log(error.toString());
    }
}
