/*
 * Abstract data-binding class for a progress item that keeps its download button and progress bar
 * as fields and leaves setStatusText to subclasses.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a progress item: its download button and progress bar, and statusValue, the text last
 * given to setStatusText.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    public final MaterialButton downloadButton;
    public final ProgressBar progressBar;
    public String statusValue;

    public ProgressItemBinding(Object component, View root, int localFieldCount, MaterialButton download,
            ProgressBar progress) {
        // The ViewDataBinding base receives the binding component, the root view and the count of
        // local fields. Java requires this call to come before the view fields are assigned.
        super(component, root, localFieldCount);
        this.downloadButton = download;
        this.progressBar = progress;
    }

    /** Implementations store the text in statusValue and show it in the status view. */
    public abstract void setStatusText(String text);
}
