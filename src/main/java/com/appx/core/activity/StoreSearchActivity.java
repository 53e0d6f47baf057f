/*
 * Shows product search results in a list. Pressing the go button hands the typed text to
 * StoreSearchViewModel, which answers through the two ProductFilterView callbacks, and each
 * callback replaces the adapter's rows.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.ProductDataItem;
import com.life.timecourses.R;

import java.util.List;

import app.download.RowsAdapter;
import app.utils.AppUtils;
import app.view.ProductFilterView;
import app.viewmodel.StoreSearchViewModel;

/** The store's search: the products whose titles hold the words typed; a row opens it in the store. */
public class StoreSearchActivity extends ContentActivity implements ProductFilterView {
    /**
     * Each row shows the product's title and its price as formatted by AppUtils.formatPrice. The
     * click hands StoreActivity the product's id under the "product_id" extra.
     */
    public final RowsAdapter<ProductDataItem> results = new RowsAdapter<>(p -> new String[]{p.getTitle(), AppUtils.formatPrice(p.getPrice())},
            (row, p) -> row.setOnClickListener(v -> startActivity(new Intent(this, StoreActivity.class).putExtra("product_id", p.getId()))));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView list = findViewById(R.id.search_results);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(results);
        StoreSearchViewModel viewModel = new ViewModelProvider(this).get(StoreSearchViewModel.class);
        // The input is read when the button is pressed, so the current text is searched, and the
        // activity is passed as the view that receives the results.
        findViewById(R.id.search_go).setOnClickListener(v -> viewModel.search(this, ((EditText) findViewById(R.id.search_input)).getText().toString()));
    }

    @Override
    public void showFilterReset() {
        results.show(null);
    }

    @Override
    public void showFilteredProducts(List<? extends ProductDataItem> filtered) {
        results.show(filtered);
    }
}
