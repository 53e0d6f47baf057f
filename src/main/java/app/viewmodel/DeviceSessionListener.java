/*
 * Watches a Firebase value that is compared against this device's id; when the stored value
 * differs, the session is cleared, a toast says the account was logged in on another device, and
 * the view's loading indicator is hidden.
 */
package app.viewmodel;

import android.widget.Toast;

import app.listeners.ToastHelper;
import app.utils.AppUtils;
import app.view.BaseView;
import com.life.timecourses.R;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.logging.Logger;

public class DeviceSessionListener implements ValueEventListener {

    public final HomeViewModel sessionHost;

    public final BaseView view;

    public DeviceSessionListener(HomeViewModel sessionHost, BaseView view) {
        this.sessionHost = sessionHost;
        this.view = view;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // A null value means nothing is stored yet, and the event is ignored.
        if (snapshot.getValue() != null) {
            Logger.log(snapshot.getValue().toString());
            if (!snapshot.getValue().equals(AppUtils.getDeviceId(sessionHost.application))) {
                sessionHost.loginManager.clearSession();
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
        // A cancelled listener is only logged; the session is left as it is.
        Logger.log(error.toString());
    }
}
