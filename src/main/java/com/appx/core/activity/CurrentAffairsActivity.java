/*
 * Shows a single button that opens the current affairs bytes pager, and requests pop-ups for the
 * signed-in user. PopUpCallback receives this activity. The public fields are where the pop-ups
 * collected so far are kept. showPopUps lists them by title, and handleUnauthorized clears the
 * session.
 */
package com.appx.core.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.PopUpModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners.PopUpCallback;
import app.testseries.CurrentAffairBytesActivity;
import app.utils.SessionManager;
import app.viewmodel.PopUpViewModel;

/** Current affairs: opens the bytes pager; the pop-ups (PopUpCallback) show 5 seconds after they arrive. */
public class CurrentAffairsActivity extends ContentActivity {
    public List<PopUpModel> popUpList = new ArrayList<>();
    /**
     * Each map is keyed by pop-up index. showPopUps reads titles for keys 0 to popUpCount - 1, so
     * a missing key gives a null title.
     */
    public Map<Integer, String> popUpTitles = new HashMap<>(), popUpImages = new HashMap<>(), popUpTypeFlags = new HashMap<>(),
            popUpUrls = new HashMap<>(), popUpItemIds = new HashMap<>();
    public int popUpCount;
    public AlertDialog popUpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button bytes = new Button(this);
        bytes.setText(com.life.timecourses.R.string.current_affairs_bytes);
        bytes.setOnClickListener(v -> startActivity(new Intent(this, CurrentAffairBytesActivity.class)));
        // The button is the whole content view; this screen has no layout file.
        setContentView(bytes);
        PopUpViewModel viewModel = new ViewModelProvider(this).get(PopUpViewModel.class);
        viewModel.api.getPopupslider(-1, new SessionManager(this).getUserId()).enqueue(new PopUpCallback(this));
    }

    /** The pop-ups collected so far, by title. */
    public void showPopUps() {
        // With no pop-ups counted, no dialog is built.
        if (popUpCount == 0) return;
        String[] titles = new String[popUpCount];
        for (int i = 0; i < popUpCount; i++) titles[i] = popUpTitles.get(i);
        // The dialog is kept in popUpDialog; the OK button and item taps have no action of their
        // own.
        popUpDialog = new AlertDialog.Builder(this).setItems(titles, null).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The server refused the session: signed out, back to the start. */
    public void handleUnauthorized() {
        new SessionManager(this).clearSession();
        // The loading indicator is hidden so it does not stay on screen after sign-out.
        hideLoading();
    }
}
