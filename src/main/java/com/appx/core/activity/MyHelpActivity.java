/*
 * Uses a bare RecyclerView created in code as the whole screen, then asks the API for the user's
 * help entries and hands the reply to UserHelpCallback together with the view model and this
 * activity as the HelpView.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

import app.utils.SessionManager;
import app.viewmodel.AppViewModel;
import app.viewmodel.UserHelpCallback;
import listener.HelpView;

/** The user's help tickets, listed by UserHelpCallback. */
public class MyHelpActivity extends ContentActivity implements HelpView {
    public Views binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        // The view is built in code, not inflated, so it is given this id;
        // findViewById(R.id.recycler_view) on the activity then returns it.
        list.setId(R.id.recycler_view);
        setContentView(list);
        binding = new Views(list);
        AppViewModel viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        // The session user id must be numeric text for Integer.parseInt; the -1 is passed through
        // as given.
        viewModel.api.getUserHelp(-1, Integer.parseInt(new SessionManager(this).getUserId()))
                .enqueue(new UserHelpCallback(viewModel, this));
    }

    /**
     * Keeps only the list built in onCreate and exposes it as binding.recyclerView, in the shape
     * of a generated view binding.
     */
    public static final class Views {
        public final View recyclerView;

        Views(View recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
