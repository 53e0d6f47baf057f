package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;

import android.content.Intent;
import android.view.View;

import com.appx.core.TestApi;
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
        PDFNotesDynamicActivity notes = Robolectric.buildActivity(PDFNotesDynamicActivity.class).setup().get();
        View maths = row(notes.recyclerView, 0);
        assertEquals("Maths notes", text(maths, R.id.pdf_note_title));
        assertEquals("Free", text(maths, R.id.pdf_note_status));
        assertEquals("₹49", text(row(notes.recyclerView, 1), R.id.pdf_note_status));

        maths.performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("category"));
        PDFDynamicCategoryActivity category = Robolectric.buildActivity(PDFDynamicCategoryActivity.class, open).setup().get();
        View algebra = row(category.binding.recyclerView, 0);
        assertEquals(2, category.adapter.getItemCount());
        assertEquals("Algebra", text(algebra, R.id.pdf_note_title));

        algebra.performClick();
        Intent pdf = shadowOf(category).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, pdf).setup().get();
        assertEquals("Algebra", viewer.binding.title.getText().toString());
        // the PDF is fetched from the server and handed to the PDF view; pdfium has no native
        // library under Robolectric, so the view reports a load error, which the screen toasts
        File file = new File(viewer.getCacheDir(), "pdf_" + Integer.toHexString(pdf.getStringExtra("url").hashCode()) + ".pdf");
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-1.4"));
        assertEquals("Error loading the PDF", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.binding.progress.getVisibility());
    }

    @Test
    public void boughtCategoryShowsAsBoughtAndOpens() throws Exception {
        CoursesSupport.buy(CoursesSupport.newUser(), 8, 2);
        PDFNotesDynamicActivity notes = Robolectric.buildActivity(PDFNotesDynamicActivity.class).setup().get();
        View english = row(notes.recyclerView, 1);
        assertEquals("Purchased", text(english, R.id.pdf_note_status));
        english.performClick();
        assertEquals("2", shadowOf(notes).getNextStartedActivity().getStringExtra("category"));
    }

    @Test
    public void unboughtCategoryOffersToBuyIt() throws Exception {
        TestApi.signIn("1");
        PDFNotesDynamicActivity notes = Robolectric.buildActivity(PDFNotesDynamicActivity.class).setup().get();
        row(notes.recyclerView, 1).performClick();
        assertTrue(notes.paymentDialog.isShowing());
        assertEquals(null, shadowOf(notes).getNextStartedActivity());
    }

    @Test
    public void aMissingPdfIsToasted() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:" + TestApi.server.port() + "/get/nothing").putExtra("title", "x");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error loading the PDF", ShadowToast.getTextOfLatestToast());
    }
}
