/*
 * Lists the notes categories and sells the locked ones. Each row decides at bind time whether it
 * is open (price "0" or purchased "1"): an open row starts PDFDynamicCategoryActivity, and a
 * locked one shows the options sheet, whose Buy button goes through PdfNotesDialogClickListener
 * back into startPayment and the BuyingActivity payment sheet. startPurchase asks buyViewModel for
 * the purchase, the order reply arrives as showPaymentResponse and opens the checkout, and once
 * the purchase is recorded showHomeScreen fetches the categories again.
 */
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

import java.util.HashMap;
import java.util.List;

import app.listeners.CourseCouponClickListener;
import app.listeners.PdfNotesDialogClickListener;
import app.view.PaymentView;
import app.view.PdfNotesView;
import app.viewmodel.PdfNotesViewModel;

/**
 * The PDF-notes categories: a free or bought one opens its notes, any other offers to buy it (the
 * payment sheet, then Razorpay).
 */
public class PDFNotesDynamicActivity extends BuyingActivity implements PdfNotesView, PaymentView {
    /** The API's item type of a notes category. */
    public static final int ITEM_TYPE = 8;
    /**
     * Gets a new adapter each time showPdfNotes is called.
     */
    public RecyclerView recyclerView;
    public EditText couponEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_notes);
        recyclerView = findViewById(R.id.pdf_notes_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.pdf_notes_title)).setText(R.string.pdf_notes);
        new ViewModelProvider(this).get(PdfNotesViewModel.class).fetchPdfCategories(this, false);
    }

    @Override
    public void showPdfNotesMessage(String message) {
        // The message is shown above or beside the list; nothing in this class hides it again.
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
                // Price and status are compared as strings: price "0" or status "1" opens the row,
                // while price "199" with status "0" is locked; the label checks status first, so a
                // bought free category reads as purchased.
                boolean open = "0".equals(category.getPrice()) || "1".equals(category.getPurchasedStatus());
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_title)).setText(category.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_status)).setText("1".equals(category.getPurchasedStatus())
                        ? getString(R.string.purchased) : open ? getString(R.string.free) : getString(R.string.price_rupees, category.getPrice()));
                holder.itemView.setOnClickListener(v -> {
                    if (open) openCategory(category);
                    else showPaymentDialog(category, position);
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    void openCategory(PDFNotesDynamicDataModel category) {
        // These extras are what PDFDynamicCategoryActivity reads as its category and title.
        Intent intent = new Intent(this, PDFDynamicCategoryActivity.class);
        intent.putExtra("category", category.getId());
        intent.putExtra("title", category.getTitle());
        startActivity(intent);
    }

    /** A category to buy: its title and price; Buy goes on through PdfNotesDialogClickListener. */
    void showPaymentDialog(PDFNotesDynamicDataModel category, int position) {
        // The sheet goes into the inherited paymentDialog field.
        paymentDialog = new BottomSheetDialog(this);
        paymentDialog.setContentView(R.layout.dialog_course_options);
        ((TextView) paymentDialog.findViewById(R.id.options_title)).setText(category.getTitle() + " - " + getString(R.string.price_rupees, category.getPrice()));
        // Category ids must be numeric text for Integer.parseInt.
        paymentDialog.findViewById(R.id.options_buy_course).setOnClickListener(new PdfNotesDialogClickListener(this, position,
                Integer.parseInt(category.getId()), category.getTitle(), category.getPrice(), 1));
        // The course options layout is reused, so its with-book button is hidden.
        paymentDialog.findViewById(R.id.options_buy_with_book).setVisibility(View.GONE);
        paymentDialog.show();
    }

    /** PdfNotesDialogClickListener: the category's payment sheet. */
    public void startPayment(int sectionId, int itemId, String title, String price, int mode) {
        // The sheet is built for ITEM_TYPE with no study material and no book.
        showPaymentSheet(itemId, ITEM_TYPE, title, price, 0, 0, null);
        couponEditText = paymentDialogBinding.couponEditText;
    }

    @Override
    protected void startPurchase() {
        // Uses the inherited payId, payType and payAmount for the purchase request.
        buyViewModel.purchaseItem(this, payId, payType, payAmount, this, 0);
    }

    /** CourseRazorPayOrderCallback: the order is stored, so its checkout opens. */
    @Override
    public void showPaymentResponse(HashMap<String, Object> order) {
        openCheckout();
    }

    /**
     * Left empty: countdowns are not shown on this screen.
     */
    @Override
    public void showCountdown(long currentTime, String endsAt, int countdown) {
    }

    /** The purchase is recorded: the categories come again, the bought one as bought. */
    @Override
    public void showHomeScreen() {
        // The parent's handling runs first, then the categories are fetched again.
        super.showHomeScreen();
        new ViewModelProvider(this).get(PdfNotesViewModel.class).fetchPdfCategories(this, false);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }
}
