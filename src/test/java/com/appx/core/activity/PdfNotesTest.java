/*
 * Robolectric tests of the PDF notes flow: the category list, a category's notes, the PDF viewer
 * and buying a paid category. A tap on a list row starts PDFDynamicCategoryActivity with a
 * "category" extra. A tap on a note starts PdfViewerActivity with "url" and "title", and the
 * viewer caches the download before showing it. Seeded data gives category 1 free, category 2
 * priced at ₹49 and category 9 empty. A purchase is checked in the server's orders and purchases
 * records both before and after onPaymentSuccess.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;

import android.content.Intent;
import android.view.View;

import com.appx.core.TestApi;
import com.github.barteksc.pdfviewer.PDFView;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** E5 PDF notes (categories, a category's notes) and E4's PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfNotesTest {
    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
    }

    @Test
    public void freeCategoryOpensItsNotesAndANoteOpensItsPdf() throws Exception {
        TestApi.signIn("1");
        PDFNotesDynamicActivity notes = TestApi.fromHome(PDFNotesDynamicActivity.class, R.id.home_pdf_notes);
        View maths = row(notes.recyclerView, 0);
        assertEquals("Maths notes", text(maths, R.id.pdf_note_title));
        assertEquals("Free", text(maths, R.id.pdf_note_status));
        // The second category shows a price, so it is paid and not yet bought.
        assertEquals("₹49", text(row(notes.recyclerView, 1), R.id.pdf_note_status));

        maths.performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("category"));
        PDFDynamicCategoryActivity category = Robolectric.buildActivity(PDFDynamicCategoryActivity.class, open).setup().get();
        View algebra = row(category.binding.recyclerView, 0);
        // The free category holds two notes, Algebra first.
        assertEquals(2, category.adapter.getItemCount());
        assertEquals("Algebra", text(algebra, R.id.pdf_note_title));

        algebra.performClick();
        Intent pdf = shadowOf(category).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, pdf).setup().get();
        assertEquals("Algebra", viewer.binding.title.getText().toString());
        // the PDF is fetched from the server and loaded into the PDF view: its one page, 200 x 100 points, fills the width
        File file = new File(viewer.getCacheDir(), "pdf_" + Integer.toHexString(pdf.getStringExtra("url").hashCode()) + ".pdf");
        PDFView view = (PDFView) viewer.binding.pdfView;
        await(() -> viewer.binding.progress.getVisibility() == View.GONE); // PdfViewerListener 1's onLoad
        // The cached file starts with a PDF header, so the downloaded bytes were saved before
        // loading.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-1.4"));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, view.getPageCount());
        // A 200 × 100 page scaled to the view's width is half as tall as the view is wide; the
        // delta of 1 absorbs rounding.
        assertEquals(view.getWidth() / 2f, view.getPageSize(0).getHeight(), 1);
    }

    @Test
    public void unboughtCategoryOffersToBuyIt() throws Exception {
        TestApi.signIn("1");
        PDFNotesDynamicActivity notes = Robolectric.buildActivity(PDFNotesDynamicActivity.class).setup().get();
        row(notes.recyclerView, 1).performClick();
        // A paid category opens the payment dialog and starts no activity.
        assertTrue(notes.paymentDialog.isShowing());
        assertEquals(null, shadowOf(notes).getNextStartedActivity());
    }

    @Test
    public void aCategoryWithoutNotesSaysSo() throws Exception {
        PDFDynamicCategoryActivity category = Robolectric.buildActivity(PDFDynamicCategoryActivity.class,
                new Intent().putExtra("category", "9").putExtra("title", "None")).setup().get();
        // The adapter stays null until the server answers.
        await(() -> category.adapter != null);
        assertEquals(0, category.adapter.getItemCount());
        assertEquals("No data available", ShadowToast.getTextOfLatestToast()); // PdfListCallback: an empty first page is a 404
    }

    @Test
    public void aMissingPdfIsToasted() throws Exception {
        // A path the test server does not serve, so the download fails.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:" + TestApi.server.port() + "/get/nothing").putExtra("title", "x");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error loading the PDF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingACategoryRecordsThePurchaseAndThenShowsItAsBought() throws Exception {
        // A new user owns nothing yet, and the purchase records are looked up by that user.
        String user = CoursesSupport.newUser();
        PDFNotesDynamicActivity notes = Robolectric.buildActivity(PDFNotesDynamicActivity.class).setup().get();
        row(notes.recyclerView, 1).performClick();
        notes.paymentDialog.findViewById(R.id.options_buy_course).performClick();
        assertEquals("English notes", notes.paymentDialogBinding.itemTitle.getText().toString());
        assertSame(notes.paymentDialogBinding.couponEditText, notes.couponEditText);
        // Choosing Razorpay first records an order and a purchase for this user, before checkout
        // starts.
        notes.paymentDialogBinding.razorpayLayout.performClick();
        await(() -> CoursesSupport.recorded("orders", user, 8, 2) != null);
        assertEquals("0", CoursesSupport.recorded("purchases", user, 8, 2).get("transactionid").getAsString()); // initiated
        // Checkout starts only after the records are written, so the test waits for the started
        // activity.
        await(() -> shadowOf(notes).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        // The payment callback is called directly, so the purchase is completed without any
        // checkout screen.
        notes.onPaymentSuccess("pay_notes_" + user); // what Razorpay reports once paid
        // The row's status changes only after the server confirms, so the test waits for it.
        await(() -> "Purchased".equals(statusOf(notes)));
        assertEquals("pay_notes_" + user, CoursesSupport.recorded("purchases", user, 8, 2).get("transactionid").getAsString());
        assertEquals("Purchased", statusOf(notes));
        row(notes.recyclerView, 1).performClick(); // a bought category opens its notes
        assertEquals("2", shadowOf(notes).getNextStartedActivity().getStringExtra("category"));
    }

    /**
     * text declares InterruptedException, which a BooleanSupplier lambda cannot throw, so this
     * wrapper rethrows it unchecked for use inside await.
     */
    static String statusOf(PDFNotesDynamicActivity notes) {
        try {
            return text(row(notes.recyclerView, 1), R.id.pdf_note_status);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
