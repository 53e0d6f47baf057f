/*
 * Handles the View PDF button of a finished download. It asks the DownloadAdapter whether the
 * download has expired, then either shows a short toast or opens PdfViewerActivity with the
 * download's name and link.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.NewDownloadModel;
import com.life.timecourses.R;

/** "View PDF" of a completed download: opens it in PdfViewerActivity, or says it has expired. */
public final class PdfClickListener implements View.OnClickListener {
    private final DownloadAdapter adapter;
    private final NewDownloadModel model;
    private final Context context;

    public PdfClickListener(DownloadAdapter adapter, NewDownloadModel model, DownloadAdapter.ViewHolder holder, Context context) {
        this.adapter = adapter;
        this.model = model;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Expiry is checked at tap time, not at bind, so a row bound before expiry still refuses
        // after it. The viewer gets the same title and url keys that PdfCategoryAdapter uses.
        if (adapter.isExpired(model)) Toast.makeText(context, R.string.pdf_expired, Toast.LENGTH_SHORT).show();
        else context.startActivity(new Intent(context, PdfViewerActivity.class).putExtra("title", model.getName()).putExtra("url", model.getDownloadLink()));
    }
}
