/*
 * Lists the app categories the server returns as one title per row, in a plain vertical list built
 * in code. onCreate attaches the adapter before asking HomeViewModel for the categories, and
 * HomeViewModel answers through showAppCategories, which hands the list to the adapter.
 */
package com.appx.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AppCategoryDataModel;

import java.util.List;

import app.download.RowsAdapter;
import app.listeners.PreferenceCategoryClickListener;
import app.view.AppCategoryView;
import app.viewmodel.HomeViewModel;

/** The exam categories to follow (the header's first action): the app categories from the server. */
public class PreferenceCategoryActivity extends ContentActivity implements AppCategoryView {
    public static int staticFlag;
    /**
     * Each row shows only the category title. The second lambda gives every row a
     * PreferenceCategoryClickListener built from this screen and 0, so the listener never receives
     * the row's category.
     */
    public final RowsAdapter<AppCategoryDataModel> categories = new RowsAdapter<>(c -> new String[]{c.getTitle()},
            (row, c) -> row.setOnClickListener(new PreferenceCategoryClickListener(this, 0)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(categories);
        setContentView(list);
        new ViewModelProvider(this).get(HomeViewModel.class).getAppCategories(this);
    }

    @Override
    public void showAppCategories(List<AppCategoryDataModel> list) {
        categories.show(list);
    }
}
