/*
 * Shares a content link once a Firebase short dynamic link has been built. On success it writes
 * the app logo as a PNG into the cache directory, exposes that file through a FileProvider,
 * composes a message from the title and content type, and opens a share chooser with the image and
 * text; on failure it logs and shows a toast. The title and content type come from the
 * constructor.
 */
package app.viewmodel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.life.timecourses.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.utils.AppUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import app.logging.Logger;

public final class ShareLinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {
   public final DynamicLinkViewModel owner;
   public final String title;
   public final String contentType;

   @Override
   public final void onComplete(Task<ShortDynamicLink> task) {
      DynamicLinkViewModel viewModel = this.owner;
      String titleValue = this.title;
      String contentType = this.contentType;
      if (task.isSuccessful()) {
         // The short link is read from the task again below for the message text.
         String formatUrl = ((ShortDynamicLink) task.getResult()).getShortLink().toString();
         Object[] args = new Object[0];
         // Hand the short link to every registered log tree
         Logger.Tree[] trees = Logger.trees;
         for (Logger.Tree tree : trees) {
            tree.log(formatUrl, args);
         }
         StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
         Bitmap logo = BitmapFactory.decodeResource(viewModel.application.getResources(), R.drawable.app_logo);
         String cacheDir = AppUtils.getCacheDirPath(viewModel.application);
         // The current time in milliseconds makes the name new on each share, so the exists check
         // below normally passes and a fresh file is written.
         File f = new File(cacheDir,
                 new StringBuilder("share_image_").append(System.currentTimeMillis()).append(".png")
                 .toString());
         OutputStream stream = null;
         if (!f.exists()) {
            try {
               stream = new FileOutputStream(f);
               // Android ignores the quality value of 100 for PNG, which is lossless.
               logo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            }
            // with no file opened there is nothing to flush, and the share goes on without the image
            if (stream != null) try {
               stream.flush();
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         // The authority is the package name plus ".provider" and has to match a provider declared
         // by the app, or getUriForFile throws IllegalArgumentException.
         Uri bmpUri = FileProvider.getUriForFile(viewModel.application, viewModel.application.getApplicationContext().getPackageName() + ".provider", f);
         Logger.log(bmpUri.toString());
         String shareText;
         // The type is matched ignoring case; "PREVIOUS" in the title is matched with case and
         // picks the previous-paper wording.
         if (contentType.equalsIgnoreCase("test-series")) {
            // Test-series text reads: the get string, the quoted title, the from string, a
            // newline, then the link.
            shareText = new StringBuilder().append(viewModel.application.getResources().getString(R.string.test_series_get)).append(" \"")
                    .append(titleValue).append("\" ")
                    .append(titleValue.contains("PREVIOUS")
                    ? viewModel.application.getResources().getString(R.string.prev_paper_from, "Example Academy")
                    : viewModel.application.getResources().getString(R.string.test_series_from, "Example Academy")).append("\n")
                    .append(((ShortDynamicLink) task.getResult()).getShortLink().toString()).toString();
         } else if (contentType.equalsIgnoreCase("courses")) {
            StringBuilder builder = new StringBuilder();
            builder.append(viewModel.application.getResources().getString(R.string.course_get));
            builder.append(" \"");
            builder.append(titleValue);
            builder.append("\" ");
            // No newline here: the link follows the from string directly, and books below are
            // built the same way.
            builder.append(viewModel.application.getResources().getString(R.string.course_get_from,
                    new Object[]{})).append("");
            shareText = builder.append(((ShortDynamicLink) task.getResult()).getShortLink().toString()).toString();
         } else if (contentType.equalsIgnoreCase("books")) {
            StringBuilder builder = new StringBuilder();
            builder.append(viewModel.application.getResources().getString(R.string.get));
            builder.append(" \"");
            builder.append(titleValue);
            builder.append("\" ");
            builder.append(viewModel.application.getResources().getString(R.string.book_get_from,
                    new Object[]{})).append("");
            shareText = builder.append(((ShortDynamicLink) task.getResult()).getShortLink().toString()).toString();
         } else {
            // Any other type still opens the chooser with the image, only with empty text.
            shareText = "";
         }
         Intent whatsappIntent = new Intent("android.intent.action.SEND");
         whatsappIntent.setFlags(268435456);
         whatsappIntent.putExtra("android.intent.extra.STREAM", bmpUri);
         whatsappIntent.putExtra("android.intent.extra.TEXT", shareText);
         whatsappIntent.setType("image/*");
         Intent chooser = Intent.createChooser(whatsappIntent, "Share with");
         chooser.setFlags(268435456);
         // The chooser is started from the application context rather than from an activity, with
         // the flag set on both intents.
         viewModel.application.startActivity(chooser);
      } else {
         // A failed task is logged with its exception, and the user only sees a short toast.
         Log.d("Fail", task.getException().toString());
         Toast.makeText(viewModel.application, "Couldn't generate link..", 0).show();
      }

   }

   public ShareLinkCompleteListener(DynamicLinkViewModel owner, Bitmap bitmap, String title, String contentType) {
      this.owner = owner;
      this.title = title;
      this.contentType = contentType;
   }
}
