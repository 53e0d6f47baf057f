/*
 * Click listener for the live player screen. A mode fixed at construction selects one of eight
 * actions: open a comment dialog, post from the inline box, open a report dialog, toggle the chat
 * panel, toggle the list, forward a click to the list arrow, post from the dialog, or switch from
 * the slot layout to the main layout. All state lives on the activity, including the bindings, the
 * canComment flag, chat settings, the adapter and sent comments. Modes 0 and 6 work as a pair,
 * because mode 0 wires the dialog's send button to a new mode-6 listener. Both posting paths check
 * whether comments are disabled, then check canComment.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.Appx;
import com.appx.core.activity.LivePlayer1Activity;
import com.appx.core.model.LiveChatModel;
import com.life.timecourses.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.LiveChatCallbacks;
import com.google.gson.reflect.TypeToken;
import app.comments.CommentStore;
import app.layout.binding.EmptyStateBinding;
import app.layout.binding.LivePlayerBinding;
import app.layout.binding.LivePlayerSlotBinding;
import app.logging.Logger;
import app.utils.AppUtils;
import com.google.gson.Gson;

public final class LivePlayerClickListener implements View.OnClickListener {

    public final LivePlayer1Activity activity;
    /**
     * Values 0 to 6 map to specific actions, and any other value shows the main layout.
     */
    public final int mode;


    public LivePlayerClickListener(LivePlayer1Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                showCommentDialog();
                break;
            case 1:
                sendComment();
                break;
            case 2:
                showReportDialog();
                break;
            case 3:
                toggleChat();
                break;
            case 4:
                toggleList();
                break;
            case 5:
                clickListArrow();
                break;
            case 6:
                sendDialogComment();
                break;
            default:
                showMainLayout();
                break;
        }
    }


    private void showCommentDialog() {
        LivePlayer1Activity activity = this.activity;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM. Together
        // they make the dialog span the full width and sit at the bottom of the screen.
        activity.commentDialog.getWindow().setLayout(-1, -2);
        activity.commentDialog.getWindow().setGravity(80);
        ((EditText) ((LivePlayerBinding) activity.binding.chatBinding).commentInput).setEnabled(false);
        ((ImageButton) activity.commentDialogBinding.sendButton).setOnClickListener(new LivePlayerClickListener(activity, 6));
        ((LivePlayerBinding) activity.binding.chatBinding).commentBox.setVisibility(View.GONE);
        // While the dialog is open, the inline input is disabled and its box is hidden. The box is
        // only made visible again by the mode-6 send. After show, a mode-1 LivePlayerRunnable is
        // posted to the dialog input with a 200 ms delay.
        activity.commentDialog.show();
        ((EditText) activity.commentDialogBinding.commentInput).postDelayed(new LivePlayerRunnable(activity, 1), 200L);
    }

    private void sendComment() {
        LivePlayer1Activity activity = this.activity;
        // The disabled check comes first, so typed text is cleared and never sent while comments
        // are disabled.
        if (activity.chatSettings.isCommentDisabled()) {
            ((EditText) ((LivePlayerBinding) activity.binding.chatBinding).commentInput).setText("");
            Toast.makeText(activity, activity.getResources().getString(R.string.comment_disabled), Toast.LENGTH_SHORT).show();
        } else if (((EditText) ((LivePlayerBinding) activity.binding.chatBinding).commentInput).getText().toString().trim().length() > 0) {
            // The flag is cleared before sending, so a second tap hits the wait toast until
            // something sets canComment back to true. A mode-0 LivePlayerRunnable is posted with
            // zero delay.
            if (activity.canComment) {
                activity.canComment = false;
                new Handler().postDelayed(new LivePlayerRunnable(activity, 0), 0L);
                // ServerValue.TIMESTAMP is a placeholder that the Firebase server replaces with
                // its own time when the value is written.
                LiveChatModel newComment = new LiveChatModel(activity.userManager.getUserId(), activity.userManager.getUserName(),
                        activity.binding.chatBinding.commentInput.getText().toString().trim(), com.google.firebase.database.ServerValue.TIMESTAMP);
                CommentStore commentStore = CommentStore.getInstance(Appx.context);
                String chatId = activity.chatId;
                Logger.log("pushToAllLiveData : " + newComment.toString());
                // push() creates a new unique child key under the chat id, so each comment is
                // stored as a separate entry.
                commentStore.liveChatReference.child(chatId).push().setValue(newComment).addOnCompleteListener(LiveChatCallbacks::onPushComplete);
                ((EditText) ((LivePlayerBinding) activity.binding.chatBinding).commentInput).setText("");

                // Append the comment to the locally saved comment list
                CommentStore localStore = CommentStore.getInstance(Appx.context);
                // The TypeToken keeps the generic element type, so Gson can build LiveChatModel
                // items instead of raw maps.
                Type type = new TypeToken<ArrayList<LiveChatModel>>() {}.getType();
                // If nothing has been saved yet, the stored string is null and Gson returns null,
                // which the next check replaces with an empty list.
                ArrayList list = (ArrayList) new Gson().fromJson(localStore.preferences.getString("COMMENT_LIST", null), type);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(newComment);
                localStore.editor.putString("COMMENT_LIST", new Gson().toJson(list));
                // commit() writes the preferences synchronously before the list is handed to the
                // adapter.
                localStore.editor.commit();
                AppUtils.prepareChatList(list);
                // The adapter's list is replaced directly, and no notify call is made here.
                activity.chatAdapter.comments = list;
                // The list scrolls to the last index; for example, with 5 comments it scrolls to
                // position 4.
                activity.binding.chatBinding.chatRecycler.scrollToPosition(list.size() - 1);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_wait_30_secs), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
        }
    }

    private void showReportDialog() {
        LivePlayer1Activity activity = this.activity;
        // A new dialog is built on each click, and its binding is stored on the activity,
        // replacing any earlier one.
        Dialog dialog = new Dialog(activity.activityContext);
        dialog.setCancelable(true);
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_warning);
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView((activity.reportBinding = EmptyStateBinding.inflate(activity.getLayoutInflater())).getRoot());
        ((TextView) activity.reportBinding.firstView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        ((TextView) activity.reportBinding.secondView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        // This one-element array is shared by reference among the two option listeners and the
        // submit listener, so a choice made in one is seen by the others.
        Boolean[] selected = {Boolean.FALSE};
        ((TextView) activity.reportBinding.firstView).setOnClickListener(new ReportOptionClickListener(activity, "", selected, 0));
        ((TextView) activity.reportBinding.secondView).setOnClickListener(new ReportOptionClickListener(activity, "", selected, 1));
        ((Button) activity.reportBinding.actionView).setOnClickListener(new ReportSubmitClickListener(activity, selected, dialog));
        dialog.show();
    }

    private void toggleChat() {
        LivePlayer1Activity activity = this.activity;
        // The hint text follows the panel state: "show" when it becomes hidden, "hide" when it
        // becomes visible.
        if (((RelativeLayout) ((LivePlayerBinding) activity.binding.chatBinding).chatContainer).getVisibility() == View.VISIBLE) {
            ((LivePlayerBinding) activity.binding.chatBinding).toggleChatText.setText(AppUtils.getString(R.string.show));
            ((RelativeLayout) ((LivePlayerBinding) activity.binding.chatBinding).chatContainer).setVisibility(View.GONE);
        } else {
            ((LivePlayerBinding) activity.binding.chatBinding).toggleChatText.setText(AppUtils.getString(R.string.hide));
            ((RelativeLayout) ((LivePlayerBinding) activity.binding.chatBinding).chatContainer).setVisibility(View.VISIBLE);
        }
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. OR-ing it keeps the existing paint flags and
        // reapplies the underline after each toggle.
        TextView toggleText = ((LivePlayerBinding) activity.binding.chatBinding).toggleChatText;
        // Underline the toggle text
        toggleText.setPaintFlags(toggleText.getPaintFlags() | 8);
    }

    private void toggleList() {
        LivePlayer1Activity activity = this.activity;
        // The arrow is rotated to 180 degrees when the list opens and to 360 degrees when it
        // closes.
        if (((RecyclerView) ((EmptyStateBinding) ((LivePlayerBinding) activity.binding.chatBinding).listBinding).firstView).getVisibility() == View.VISIBLE) {
            ((ImageView) ((EmptyStateBinding) ((LivePlayerBinding) activity.binding.chatBinding).listBinding).actionView).setRotation(360.0f);
            ((RecyclerView) ((EmptyStateBinding) ((LivePlayerBinding) activity.binding.chatBinding).listBinding).firstView).setVisibility(View.GONE);
        } else {
            ((ImageView) ((EmptyStateBinding) ((LivePlayerBinding) activity.binding.chatBinding).listBinding).actionView).setRotation(180.0f);
            ((RecyclerView) ((EmptyStateBinding) ((LivePlayerBinding) activity.binding.chatBinding).listBinding).firstView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs whatever click listener is set on the list arrow view, as if the user had tapped it.
     */
    private void clickListArrow() {
        ((ImageView) ((EmptyStateBinding) ((LivePlayerBinding) this.activity.binding.chatBinding).listBinding).actionView).callOnClick();
    }

    private void sendDialogComment() {
        LivePlayer1Activity activity = this.activity;
        String comment = ((EditText) activity.commentDialogBinding.commentInput).getText().toString().trim();
        // A blank comment returns here with the dialog still open and its text kept.
        if (AppUtils.isBlank(comment)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
            return;
        }
        ((EditText) activity.commentDialogBinding.commentInput).setText("");
        // The input is cleared and the dialog dismissed before the disabled and throttle checks,
        // so a rejected comment's text is discarded.
        activity.commentDialog.dismiss();
        if (activity.chatSettings.isCommentDisabled()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.comment_disabled), Toast.LENGTH_SHORT).show();
        } else if (comment.length() > 0) {
            if (activity.canComment) {
                activity.canComment = false;
                // The flag is cleared as on the inline path, but this path posts a mode-3 runnable
                // instead.
                new Handler().postDelayed(new LivePlayerRunnable(activity, 3), 0L);
                LiveChatModel newComment = new LiveChatModel(activity.userManager.getUserId(), activity.userManager.getUserName(), comment, com.google.firebase.database.ServerValue.TIMESTAMP);
                // For chat type "2", the comment is also added to sentComments, and the adapter
                // list is replaced with that list. Other types only send through the view model.
                if (Objects.equals(activity.chatType, "2")) {
                    activity.sentComments.add(newComment);
                    activity.chatViewModel.sendComment(newComment, activity.chatId);
                    activity.chatAdapter.comments = activity.sentComments;
                } else {
                    activity.chatViewModel.sendComment(newComment, activity.chatId);
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_wait_30_secs), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
        }
        ((LivePlayerBinding) activity.binding.chatBinding).commentBox.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the slot selection layout and shows the main chat layout.
     */
    private void showMainLayout() {
        LivePlayer1Activity activity = this.activity;
        ((RelativeLayout) ((LivePlayerSlotBinding) activity.binding.slotBinding).slotLayout).setVisibility(View.GONE);
        ((RelativeLayout) ((LivePlayerBinding) activity.binding.chatBinding).mainLayout).setVisibility(View.VISIBLE);
    }





}
