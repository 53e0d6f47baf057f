/*
 * Runs after an Amplify storage upload succeeds. It builds a public URL from a fixed prefix and
 * the stored file's key, then sends it to the API with the user id and course id.
 */
package app.viewmodel;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import view.UploadListener;
import app.logging.Logger;

public final class UploadResultConsumer implements Consumer {
   public final UploadViewModel owner;
   public final int courseId;
   public final UploadListener listener;

   @Override
   public final void accept(Object value) {
      UploadViewModel viewModel = this.owner;
      int courseId = this.courseId;
      UploadListener listener = this.listener;
      String url = "https://mobile-bucket.example/public/" + ((StorageUploadFileResult)value).getKey();
      Logger.log("Successfully uploaded: %s", ((StorageUploadFileResult)value).getKey());
      // The course id goes out as a string. UploadCallback gets the owner and listener so it can
      // report the API result back to the view.
      viewModel.api.uploadFileUrl(viewModel.session.getUserId(), String.valueOf(courseId), url).enqueue(new UploadCallback(viewModel, listener));
   }

   public UploadResultConsumer(UploadViewModel owner, int courseId, UploadListener listener) {

      this.owner = owner;
      this.courseId = courseId;
      this.listener = listener;
   }

}
