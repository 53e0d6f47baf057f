/*
 * Shows each quick link's title and url as a row, and a tap opens the url in WebViewActivity with
 * the title as an extra.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;

import com.appx.core.activity.WebViewActivity;
import com.appx.core.model.QuickLinkDataModel;

import app.download.RowsAdapter;

/** The quick links (QuickLinksViewModel appends to items); a tap opens the link in WebViewActivity. */
public class QuickLinksAdapter extends RowsAdapter<QuickLinkDataModel> {
    public QuickLinksAdapter(Activity activity) {
        // The first function gives the row texts; the second attaches the tap handler to each
        // bound row, reading the url and title at tap time.
        super(m -> new String[]{m.getTitle(), m.getUrl()},
                (row, m) -> row.setOnClickListener(v -> activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", m.getUrl()).putExtra("title", m.getTitle()))));
    }
}
