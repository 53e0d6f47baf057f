/*
 * Routes every click on the live-stream screen through one listener class, where caseId picks the
 * action and every branch reads or changes state owned by ExoLiveActivity. Playback cases toggle
 * play, enter or leave full screen, or jump back to live. Layout cases show or hide the details,
 * chat and comments panels. Comment cases validate and post text from one of three inputs. Cases 4
 * and 16 form a pair: 4 opens the comment dialog and wires its send button to a new listener with
 * case 16, and 16 posts the text and restores the inline comment bar that 4 hid.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.ExoLiveActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.life.timecourses.R;

import app.layout.binding.LiveChatBinding;
import app.layout.binding.LiveContentBinding;
import app.layout.binding.LiveOverlayBinding;
import app.layout.binding.EmptyStateBinding;
import app.utils.AppUtils;

public final class LiveClickListener implements View.OnClickListener {
    public final int caseId;
    public final ExoLiveActivity activity;

    /**
     * Every caseId stores the activity the same way; the value is only checked at click time, and
     * numbers outside 0 to 16 fall to the default branch.
     */
    public LiveClickListener(ExoLiveActivity activity, int caseId) {
        this.caseId = caseId;
        switch (caseId) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            // Cases 1 and 10 both enter full screen, and cases 9 and 11 both leave it, so several
            // buttons can share these actions.
            case 0: {
                activity.togglePlayback();
                break;
            }
            case 1: {
                activity.enterFullScreen(true);
                break;
            }
            case 2: {
                // The seek bar is pushed to its maximum before seeking so the bar already shows
                // the live end. Seeking with C.TIME_UNSET asks the player for the default position
                // of the current window instead of a fixed time.
                activity.updateLiveIndicator();
                SeekBar seekBar = activity.seekBar;
                seekBar.setProgress(seekBar.getMax());
                com.google.android.exoplayer2.Player playback = activity.player;
                playback.seekTo(playback.getCurrentWindowIndex(), com.google.android.exoplayer2.C.TIME_UNSET);
                break;
            }
            case 3: {
                // The label shows the action the next click will take: hide while the details are
                // visible, show while they are gone.
                if (((RelativeLayout) ((LiveContentBinding) activity.binding.content).detailsLayout).getVisibility() == View.VISIBLE) {
                    ((LiveContentBinding) activity.binding.content).toggleText.setText(AppUtils.getString(R.string.show));
                    ((RelativeLayout) ((LiveContentBinding) activity.binding.content).detailsLayout).setVisibility(View.GONE);
                } else {
                    ((LiveContentBinding) activity.binding.content).toggleText.setText(AppUtils.getString(R.string.hide));
                    ((RelativeLayout) ((LiveContentBinding) activity.binding.content).detailsLayout).setVisibility(View.VISIBLE);
                }
                TextView textView = ((LiveContentBinding) activity.binding.content).toggleText;
                // underline the toggle text
                textView.setPaintFlags(textView.getPaintFlags() | 8);
                break;
            }
            case 4: {
                // The dialog window is sized and placed on every open, before show() is called.
                activity.commentDialog.getWindow().setLayout(-1, -2);
                activity.commentDialog.getWindow().setGravity(80);
                ((EditText) ((LiveContentBinding) activity.binding.content).commentInput).setEnabled(false);
                ((ImageButton) activity.commentDialogBinding.sendButton).setOnClickListener(new LiveClickListener(activity, 16));
                ((LiveContentBinding) activity.binding.content).commentBar.setVisibility(8);
                activity.commentDialog.show();
                ((EditText) activity.commentDialogBinding.commentInput).postDelayed(new ExoLiveRunnable(activity, 0), 200L);
                break;
            }
            case 5: {
                // A fresh dialog and binding are built on each click, and activity.warningBinding
                // is replaced each time, so it always refers to the newest dialog.
                Dialog dialog = new Dialog(activity.context);
                dialog.setCancelable(true);
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_warning);
                dialog.requestWindowFeature(1);
                activity.warningBinding = EmptyStateBinding.inflate(activity.getLayoutInflater());
                dialog.setContentView(activity.warningBinding.getRoot());
                ((TextView) activity.warningBinding.firstView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                ((TextView) activity.warningBinding.secondView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                // The one-element array is a mutable flag shared by both option listeners and the
                // action handler, so a choice made in one is visible to the others.
                final Boolean[] bs = new Boolean[]{false};
                ((TextView) activity.warningBinding.firstView).setOnClickListener(new OptionClickListener(activity, "", bs, 0));
                ((TextView) activity.warningBinding.secondView).setOnClickListener(new OptionClickListener(activity, "", bs, 1));
                ((Button) activity.warningBinding.actionView).setOnClickListener(new ClickHandler(activity, bs, dialog));
                dialog.show();
                break;
            }
            case 6: {
                // Hiding the list also hides the input, and the toggle icon switches between a
                // chat icon and a close icon to match.
                if (((RecyclerView) ((LiveChatBinding) activity.binding.chat).chatList).getVisibility() == View.VISIBLE) {
                    ((RecyclerView) ((LiveChatBinding) activity.binding.chat).chatList).setVisibility(8);
                    ((RelativeLayout) ((LiveChatBinding) activity.binding.chat).chatInputLayout).setVisibility(8);
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_chat).into(activity.binding.chat.chatToggle);
                } else {
                    ((RecyclerView) ((LiveChatBinding) activity.binding.chat).chatList).setVisibility(0);
                    ((RelativeLayout) ((LiveChatBinding) activity.binding.chat).chatInputLayout).setVisibility(0);
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_close_white).into(activity.binding.chat.chatToggle);
                }
                break;
            }
            case 7: {
                // Text is trimmed before the blank check, so input of only spaces shows the toast
                // and posts nothing. The input is cleared before posting, and the trimmed copy is
                // what gets posted.
                String comment = ((EditText) ((LiveContentBinding) activity.binding.content).commentInput).getText().toString().trim();
                if (AppUtils.isBlank(comment)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first),
                            Toast.LENGTH_SHORT).show();
                } else {
                    ((EditText) ((LiveContentBinding) activity.binding.content).commentInput).setText("");
                    activity.postComment(comment);
                }
                break;
            }
            case 8: {
                // Same flow as case 7, but it reads from and clears the chat panel's input.
                String comment = ((EditText) ((LiveChatBinding) activity.binding.chat).chatInput).getText().toString().trim();
                if (AppUtils.isBlank(comment)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first),
                            Toast.LENGTH_SHORT).show();
                } else {
                    ((EditText) ((LiveChatBinding) activity.binding.chat).chatInput).setText("");
                    activity.postComment(comment);
                }
                break;
            }
            case 9: {
                activity.exitFullScreen(true);
                break;
            }
            case 10: {
                activity.enterFullScreen(true);
                break;
            }
            case 11: {
                activity.exitFullScreen(true);
                break;
            }
            case 12: {
                // The arrow's rotation tracks the list: 180 degrees while the comments are shown
                // and 360 degrees once they are hidden.
                if (((RecyclerView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).firstView).getVisibility() == View.VISIBLE) {
                    ((ImageView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).actionView).setRotation(360.0F);
                    ((RecyclerView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).firstView).setVisibility(8);
                } else {
                    ((ImageView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).actionView).setRotation(180.0F);
                    ((RecyclerView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).firstView).setVisibility(0);
                }
                break;
            }
            case 13: {
                ((ImageView) ((EmptyStateBinding) ((LiveContentBinding) activity.binding.content).commentsSection).actionView).callOnClick();
                break;
            }
            case 14: {
                Intent intent = new Intent(activity, SliderCourseActivity.class);
                // Cases 14 and 15 open the same course screen, passing the live video's course id
                // and isSpecial set to true.
                intent.putExtra("id", activity.liveVideo.getCourseID());
                intent.putExtra("isSpecial", true);
                activity.startActivity(intent);
                break;
            }
            case 15: {
                Intent intent = new Intent(activity, SliderCourseActivity.class);
                intent.putExtra("id", activity.liveVideo.getCourseID());
                intent.putExtra("isSpecial", true);
                activity.startActivity(intent);
                break;
            }
            case 16: {
                // Clearing the text, dismissing the dialog, posting and showing the bar happen
                // only after a non-blank comment; on blank input the dialog stays open with its
                // text.
                String comment = ((EditText) activity.commentDialogBinding.commentInput).getText().toString().trim();
                if (AppUtils.isBlank(comment)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
                } else {
                    ((EditText) activity.commentDialogBinding.commentInput).setText("");
                    activity.commentDialog.dismiss();
                    activity.postComment(comment);
                    ((LiveContentBinding) activity.binding.content).commentBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                ((RelativeLayout) ((LiveOverlayBinding) activity.binding.overlay).overlayLayout).setVisibility(8);
                ((RelativeLayout) ((LiveContentBinding) activity.binding.content).mainLayout).setVisibility(0);
                break;
            }
        }
    }
}
