/*
 * Shows quick links in a RecyclerView inside a swipe-to-refresh layout. QuickLinksViewModel fills
 * it and reports back through the TestSeriesView methods this screen implements. Views looks up
 * the three layout views once from the window's decor view, so setContentView must run before it
 * is built. A refresh resets the adapter and then asks again with the same 0 argument as the first
 * load.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.life.timecourses.R;

import adapter.QuickLinksAdapter;
import app.view.TestSeriesView;
import app.viewmodel.QuickLinksViewModel;

/** Quick links: QuickLinksViewModel fills the list; pull to refresh loads it again. */
public class QuickLinksActivity extends ContentActivity implements TestSeriesView {
    public Views binding;
    public QuickLinksAdapter adapter;
    public QuickLinksViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_links);
        // This is built after setContentView. Before that, the decor view has no such children and
        // all three fields would be null.
        binding = new Views(getWindow().getDecorView());
        adapter = new QuickLinksAdapter(this);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(QuickLinksViewModel.class);
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(() -> {
            adapter.show(null);
            viewModel.getQuickLinks(this, 0);
        });
        viewModel.getQuickLinks(this, 0);
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static final class Views {
        /**
         * The fields are held as plain Views and cast where they are used, so a layout that
         * changes a widget's type fails only at the cast in onCreate.
         */
        public final View swipeRefreshLayout, noDataLayout, recyclerView;

        Views(View root) {
            swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
            noDataLayout = root.findViewById(R.id.no_data_layout);
            recyclerView = root.findViewById(R.id.recycler_view);
        }
    }
}
