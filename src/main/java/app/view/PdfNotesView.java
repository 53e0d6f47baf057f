/*
 * Extends BaseView with a string message callback and a list callback for
 * PDFNotesDynamicDataModel.
 */
package app.view;

import com.appx.core.model.PDFNotesDynamicDataModel;

import java.util.List;

public interface PdfNotesView extends BaseView {
    void showPdfNotesMessage(String message);

    void showPdfNotes(List<PDFNotesDynamicDataModel> list);
}
