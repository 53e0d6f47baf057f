package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.PDFNotesDynamicDataModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.List;

import app.view.PdfNotesView;
import app.viewmodel.PdfNotesViewModel;

/** The PDF-notes categories: a free or bought one opens its notes, any other offers to buy it. */
public class PDFNotesDynamicActivity extends CoursesBaseActivity implements PdfNotesView {
    public RecyclerView recyclerView;
    public BottomSheetDialog paymentDialog;
    public EditText couponEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_notes);
        recyclerView = findViewById(R.id.pdf_notes_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.pdf_notes_title)).setText(R.string.pdf_notes);
        new ViewModelProvider(this).get(PdfNotesViewModel.class).fetchPdfCategories(this, false);
    }

    @Override
    public void showPdfNotesMessage(String message) {
        TextView view = findViewById(R.id.pdf_notes_message);
        view.setVisibility(View.VISIBLE);
        view.setText(message);
    }

    @Override
    public void showPdfNotes(List<PDFNotesDynamicDataModel> list) {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_pdf_note, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PDFNotesDynamicDataModel category = list.get(position);
                boolean open = "0".equals(category.getPrice()) || "1".equals(category.getPurchasedStatus());
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_title)).setText(category.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_status)).setText("1".equals(category.getPurchasedStatus())
                        ? getString(R.string.purchased) : open ? getString(R.string.free) : getString(R.string.price_rupees, category.getPrice()));
                holder.itemView.setOnClickListener(v -> {
                    if (open) openCategory(category);
                    else showPaymentDialog(category);
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    void openCategory(PDFNotesDynamicDataModel category) {
        Intent intent = new Intent(this, PDFDynamicCategoryActivity.class);
        intent.putExtra("category", category.getId());
        intent.putExtra("title", category.getTitle());
        startActivity(intent);
    }

    void showPaymentDialog(PDFNotesDynamicDataModel category) {
        paymentDialog = new BottomSheetDialog(this);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(category.getTitle() + " - " + getString(R.string.price_rupees, category.getPrice()));
        paymentDialog.setContentView(text);
        paymentDialog.show();
    }
}
