/*
 * Extends BaseView, so a click handler implementing it must also supply BaseView's eight
 * callbacks.
 */
package app.view;

import android.view.View;

public interface ViewClickListener extends BaseView {
    void onViewItemClick(View view, String status, int state);
}
