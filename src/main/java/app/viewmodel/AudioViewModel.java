/*
 * Fetches the audio class list for an AudioView, and stores or reads the record picked to play as
 * JSON in preferences.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.AllRecordModel;
import com.google.gson.Gson;

import app.view.AudioView;

/** The audio classes, and the record picked to play (StreamingActivity opens with no extras and reads it). */
public class AudioViewModel extends BaseViewModel2 {
    public AudioViewModel(Application application) {
        super(application);
    }

    public void fetchAudioList(AudioView view) {
        // When offline, the view gets the no-connection error and no request is sent.
        if (!isOnline()) {
            handleError(view, 1001);
            return;
        }
        api.getAudioListResponse(0).enqueue(new AudioListCallback(this, view));
    }

    public void setSelectedRecord(AllRecordModel record) {
        // commit writes synchronously, so the record is stored before the next screen reads it.
        prefsEditor.putString("SELECTED_RECORD", new Gson().toJson(record)).commit();
    }

    public AllRecordModel getSelectedRecord() {
        // Returns null when nothing is stored, because Gson turns a null text into null.
        return new Gson().fromJson(prefs.getString("SELECTED_RECORD", null), AllRecordModel.class);
    }
}
