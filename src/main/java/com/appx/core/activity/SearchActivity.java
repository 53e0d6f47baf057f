/*
 * Sends the typed words to the server's search when the go button is tapped and lists the matching
 * products by title. Each tap builds a new SearchRequestModel from the input and enqueues it. A
 * successful response with a body fills the adapter. An error status, or a failed call reported as
 * 500, goes to AppViewModel.handleError with this activity.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.ProductDataItem;
import com.appx.core.model.SearchRequestModel;
import com.appx.core.model.SearchResponseModel;
import com.life.timecourses.R;

import app.download.RowsAdapter;
import app.viewmodel.AppViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Search (from the header; "ScreenName" says where from): what the server finds for the words typed. */
public class SearchActivity extends ContentActivity {
    /**
     * Rows show only the product title, and the null binder means result rows have no click
     * action.
     */
    public final RowsAdapter<ProductDataItem> results = new RowsAdapter<>(p -> new String[]{p.getTitle()}, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView list = findViewById(R.id.search_results);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(results);
        AppViewModel viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        findViewById(R.id.search_go).setOnClickListener(v -> viewModel.api.getSearchResponse(
                new SearchRequestModel(((EditText) findViewById(R.id.search_input)).getText().toString()))
                .enqueue(new Callback<SearchResponseModel>() {
                    @Override
                    public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {
                        // A success status with an empty body counts as an error and is passed on
                        // with its own status code, for example 200.
                        if (response.isSuccessful() && response.body() != null) results.show(response.body().getProductRecords());
                        else viewModel.handleError(SearchActivity.this, response.code());
                    }

                    @Override
                    public void onFailure(Call<SearchResponseModel> call, Throwable t) {
                        // Network or parsing failures carry no HTTP status, so 500 stands in for
                        // them when calling handleError.
                        viewModel.handleError(SearchActivity.this, 500);
                    }
                }));
    }
}
