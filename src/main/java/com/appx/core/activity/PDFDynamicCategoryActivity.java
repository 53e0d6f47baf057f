/*
 * Shows the PDFs of one notes category. onCreate sets the layout and title, then asks
 * PdfNotesViewModel to fetch the category from the extra, passing this activity so the reply can
 * fill binding.recyclerView. Buying goes through BuyingActivity, with CourseCouponClickListener
 * for coupons.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

import app.download.PdfCategoryAdapter;
import app.listeners.CourseCouponClickListener;
import app.view.CourseContentView;
import app.viewmodel.PdfNotesViewModel;

/** The notes of the category in the "category" extra (titled by "title"); PdfListCallback fills the list. */
public class PDFDynamicCategoryActivity extends BuyingActivity implements CourseContentView {
    public Binding binding;
    public PdfCategoryAdapter adapter;
    public EditText couponEditText;

    /**
     * Must be created after setContentView, since its constructor looks up pdf_notes_list in the
     * activity's current layout.
     */
    public static final class Binding {
        public final RecyclerView recyclerView;

        Binding(PDFDynamicCategoryActivity a) {
            recyclerView = a.findViewById(R.id.pdf_notes_list);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_notes);
        binding = new Binding(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.pdf_notes_title)).setText(getIntent().getStringExtra("title"));
        // A missing category extra is passed on as null.
        new ViewModelProvider(this).get(PdfNotesViewModel.class).fetchPdfList(this, getIntent().getStringExtra("category"));
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }
}
