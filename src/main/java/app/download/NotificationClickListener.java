/*
 * Handles clicks on a job notification row, doing one of two things chosen by the mode given at
 * construction. Mode 0 opens the link: links containing a fixed domain string go to
 * PdfViewerActivity with the link and title as extras, and any other link replaces the content of
 * the activity's fragment container with a WebViewFragment. Any other mode shares the
 * notification: it first checks the write-storage permission, asking for it and stopping if it is
 * missing. It then builds a text from the adapter's own mode, the title and the link, and passes
 * it to AppUtils.shareText.
 */
package app.download;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.JobNotification;
import com.life.timecourses.R;

import java.util.Objects;

import app.testseries.WebViewFragment;
import app.logging.Logger;
import navigation.FragmentUtils;
import app.utils.AppUtils;

public final class NotificationClickListener implements
        View.OnClickListener {

    public final JobNotificationAdapter host;
    public final JobNotification notification;

    /**
     * 0 opens the link and any other value shares; this is separate from the adapter's mode, which
     * only picks the share text.
     */
    public final int mode;

    public NotificationClickListener(JobNotificationAdapter adapter, JobNotification notification, int mode) {
        this.mode = mode;
        this.host = adapter;
        this.notification = notification;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {

            case 0:

                JobNotificationAdapter adapter = this.host;
                JobNotification notification = this.notification;

                Objects.requireNonNull(adapter);

                String link = notification.getLink();
                Logger.log("url: %s", notification.getLink());

                // contains is called on the link directly, so a notification whose link is null
                // throws here.
                if (link.contains("downloads.example")) {
                    Intent intent = new Intent(adapter.activity, PdfViewerActivity.class);
                    intent.putExtra("url", notification.getLink());
                    intent.putExtra("title", notification.getTitle());
                    intent.putExtra("save_flag", "0");
                    adapter.activity.startActivity(intent);
                    return;
                } else {
                    // Replaces whatever fragment the container holds, so the container id must
                    // exist in the adapter's activity layout.
                    FragmentUtils.replaceFragment(adapter.activity, R.id.cf_fragment_container, WebViewFragment.newInstance(notification.getLink()), "WebViewFragment");
                    return;
                }

            default:


                adapter = this.host;
                notification = this.notification;

                // When the permission is missing the request is made and the click ends, so
                // nothing is shared until the user taps again after granting.
                if (ContextCompat.checkSelfPermission(adapter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(adapter.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
                    return;
                } else {
                    String title = notification.getTitle();
                    // Adapter mode 3 gives the admit-card text, 2 the results text, 1 the vacancy
                    // text, and any other mode shares an empty string. Each text has its heading
                    // string, the quoted title, the link on its own line and the download_the
                    // string as the last line. Example: mode 2 with title T gives the results
                    // heading, then "T" in quotes with the results-more string, then the link.
                    AppUtils.shareText(adapter.activity, adapter.mode == 3 ? adapter.activity.getResources().getString(R.string.job_admit_card) + " \"" + title + " \" " + adapter.activity.getResources().getString(R.string.job_admit_card_more, "Bright Path Academy") + "\n" + notification.getLink() + "\n" + adapter.activity.getResources().getString(R.string.download_the) : adapter.mode == 2 ? adapter.activity.getResources().getString(R.string.job_results) + " \"" + title + " \" " + adapter.activity.getResources().getString(R.string.job_results_more, "Bright Path Academy") + "\n" + notification.getLink() + "\n" + adapter.activity.getResources().getString(R.string.download_the) : adapter.mode == 1 ? adapter.activity.getResources().getString(R.string.job_vacancy, "Bright Path Academy") + " \"" + title + " \"\n" + notification.getLink() + "\n" + adapter.activity.getResources().getString(R.string.download_the) : "");
                    return;
                }
        }
    }
}
