/*
 * Holds the six widgets of one course list item as public final fields, set once after the
 * data-binding base constructor runs. ItemCourseBindingImpl supplies them from its mapped view
 * array.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractItemBinding extends ViewDataBinding {
    public final MaterialButton downloadButton;
    public final MaterialButton viewCourseButton;
    public final MaterialButton viewInvoiceButton;
    public final ImageView logoImage;
    public final MaterialTextView descriptionText;
    public final MaterialTextView nameText;

    /**
     * The three MaterialButton arguments share a type, so swapping them still compiles but assigns
     * the wrong button to each field. Subclasses must pass download, view-course and view-invoice
     * in exactly this order.
     */
    public AbstractItemBinding(Object obj, View root, int id, MaterialButton download,
            MaterialButton viewCourse, MaterialButton viewInvoice, ImageView logo,
            MaterialTextView desc, MaterialTextView name) {
        super(obj, root, id);
        this.downloadButton = download;
        this.viewCourseButton = viewCourse;
        this.viewInvoiceButton = viewInvoice;
        this.logoImage = logo;
        this.descriptionText = desc;
        this.nameText = name;
    }
}
