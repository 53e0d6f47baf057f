/*
 * Handles clicks on the web view player screen, with the mode number choosing the action. Mode 0
 * toggles landscape orientation. Mode 1 logs the quiz identifiers and fetches the quiz. Modes 2
 * and 3 set uploadType, check storage read permission, and open the gallery or the file chooser.
 * Any other mode clicks the fullscreen button.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appx.core.activity.WebViewPlayerActivity;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public final class WebViewPlayerClickListener implements View.OnClickListener {
  
  public final WebViewPlayerActivity activity;
  public final int mode;
  
  public WebViewPlayerClickListener(WebViewPlayerActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        // The orientation is chosen from the flag before it is flipped. From false the screen goes
        // landscape and the flag becomes true, and the next click returns to unspecified.
        activity.setRequestedOrientation((!activity.isLandscape)
            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.isLandscape = !activity.isLandscape;
        break;
      case 1: {
        // The model is joined in through its toString form and followed by the literal text
        // ".quizTitleId", not the id value. The user id comes after it on its own line.
        String text = "\n                    onCreate: \n                    "
            + activity.allRecordModel
            + ".quizTitleId\n                    "
            + activity.loginManager.getUserId()
            + "\n                    ";

        // Trim the text the way Kotlin's trimIndent() does: drop blank first and
        // last lines and remove the smallest indent shared by the non-blank lines
        String[] lines = text.split("\r\n|\n|\r", -1);
        // -1 means no line with text has been seen yet. If every line is blank, the indent becomes
        // 0.
        int minIndent = -1;
        for (String line : lines) {
          if (isBlank(line)) {
            continue;
          }
          int indent = 0;
          while (indent < line.length() && isWhitespace(line.charAt(indent))) {
            indent++;
          }
          // Here the three lines with text each start with 20 spaces, so minIndent ends at 20.
          if (minIndent == -1 || indent < minIndent) {
            minIndent = indent;
          }
        }
        if (minIndent == -1) {
          minIndent = 0;
        }
        List<String> trimmedLines = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
          String line = lines[i];
          // Only a blank first or last line is dropped, and blank lines in between are kept. The
          // split's trailing spaces after the last break form that blank last line.
          if ((i == 0 || i == lines.length - 1) && isBlank(line)) {
            continue;
          }
          // Math.min keeps substring in range, so a blank middle line shorter than the indent
          // becomes empty instead of throwing. The log reads "onCreate: ", the model line, and the
          // user id line.
          trimmedLines.add(line.substring(Math.min(minIndent, line.length())));
        }
        Logger.log(TextUtils.join("\n", trimmedLines));

        // The fetch uses the quiz title id from the model, with the screen as the context.
        activity.videoQuizViewModel.fetchQuiz(activity, activity.allRecordModel.getQuizTitleId());
        break;
      }
      case 2:
        // This is set before the permission check, so it has already changed even when no picker
        // opens on this click.
        activity.uploadType = "1";
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
          activity.openGallery();
        } else {
          // When Android says a rationale should be shown, only a toast appears and no request is
          // made. Otherwise the request uses code 10001, and the answer arrives in the screen's
          // permission result callback.
          if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(
                activity, activity.getResources().getString(R.string.storage_permission),
                Toast.LENGTH_SHORT
            )
                .show();
          } else {
            ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                10001
            );
          }
        }
        break;
      case 3:
        // Uses the same permission flow and request code as mode 2, but marks the upload as type
        // "2" and opens the file chooser.
        activity.uploadType = "2";
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
          activity.openFileChooser();
        } else {
          if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(
                activity, activity.getResources().getString(R.string.storage_permission),
                Toast.LENGTH_SHORT
            )
                .show();
          } else {
            ActivityCompat.requestPermissions(
              activity,
              new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
              10001
            );
          }
        }
        break;
      default:
        // Simulates a tap on the fullscreen button, so that button's own listener does the work.
        activity.binding.fullscreenButton.performClick();
        break;
    }

  }

  // Whitespace as Kotlin counts it
  private static boolean isWhitespace(char c) {
    // Java's isWhitespace rejects the non-breaking space, but isSpaceChar accepts it, so checking
    // either one counts it as indent.
    return Character.isWhitespace(c) || Character.isSpaceChar(c);
  }

  /**
   * An empty line has no characters to test, so it counts as blank.
   */
  private static boolean isBlank(String line) {
    for (int i = 0; i < line.length(); i++) {
      if (!isWhitespace(line.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
