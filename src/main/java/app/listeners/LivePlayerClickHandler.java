/*
 * Handles the clickable controls of the live player screen through one listener class, choosing
 * the action by the mode fixed at construction. The modes send a chat comment, seek, play and
 * pause the YouTube player, enter and leave fullscreen, open a two-option dialog, toggle chat
 * sections and close the overlay. It reads and changes fields of LivePlayer2Activity directly,
 * such as canComment, isFullScreen and dialogBinding, so the activity and its bindings must be set
 * up before any click arrives. Modes 1 to 4 do nothing while youtubePlayer is null.
 */
package app.listeners;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.LiveOverlayBinding;
import app.layout.binding.LivePlayerBinding;
import app.layout.binding.EmptyStateBinding;
import app.utils.AppUtils;
import com.appx.core.activity.LivePlayer2Activity;
import com.appx.core.model.LiveChatModel;
import com.life.timecourses.R;

import java.util.Objects;

public final class LivePlayerClickHandler implements View.OnClickListener
{
	public final LivePlayer2Activity activity;
	public final int mode;
	
	public LivePlayerClickHandler(LivePlayer2Activity activity,int mode){
		this.mode = mode;
		this.activity = activity;
		 }
	
	@Override
	public final void onClick(View view) {
		// Any mode not listed, including negative ones, falls to default, which hides the overlay
		// and shows the details layout.
		switch (this.mode) {
			case 0: {
				// The checks run in order: chat disabled, then a comment that is blank after
				// trimming, then the canComment throttle. A message is built and sent only when
				// all three pass.
				if (activity.chatConfig.isCommentDisabled()) {
					((EditText) ((LivePlayerBinding) activity.binding.content).commentInput).setText("");
					Toast.makeText(activity, activity.getResources().getString(R.string.comment_disabled), Toast.LENGTH_SHORT).show();
				} else if (((EditText) ((LivePlayerBinding) activity.binding.content).commentInput).getText().toString().trim().length() > 0) {
					if (activity.canComment) {
						// canComment is cleared before sending, so a second tap gets the wait
						// toast until it is set true again. The Handler with no looper argument
						// queues the LivePlayerRunnable on this thread's looper, so it runs after
						// this click returns.
						activity.canComment = false;
						new Handler().postDelayed(new LivePlayerRunnable(activity, 0), 0L);
						// ServerValue.TIMESTAMP is a Firebase placeholder that the database
						// replaces with the server's time, so message times do not depend on the
						// device clock.
						LiveChatModel model = new LiveChatModel(activity.loginManager.getUserId(), activity.loginManager.getName(),
								activity.binding.content.commentInput.getText().toString().trim(), com.google.firebase.database.ServerValue.TIMESTAMP);
						// For chat type "2" the message is also appended to the local chatList and
						// that list is handed to the adapter. Other chat types leave the local
						// list untouched.
						if (Objects.equals(activity.chatType, "2")) {
							activity.chatList.add(model);
							activity.chatViewModel.sendMessage(model, activity.liveId);
							activity.chatAdapter.items = activity.chatList;
						} else {
							activity.chatViewModel.sendMessage(model, activity.liveId);
						}
					} else {
						Toast.makeText(activity, activity.getResources().getString(R.string.wait_30secs), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, activity.getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 1: {
				com.google.android.youtube.player.YouTubePlayer player = activity.youtubePlayer;
				if (player != null) {
					// Seeks 5000 ms forward from the current position; for example, a player at
					// 12000 ms goes to 17000 ms.
					int current = player.getCurrentTimeMillis();
					player.seekToMillis(current + 5000);
				}
				break;
			}
			case 2: {
				com.google.android.youtube.player.YouTubePlayer player = activity.youtubePlayer;
				if (player != null) {
					int current = player.getCurrentTimeMillis();
					// Seeks 5000 ms back; for example, a player at 8000 ms goes to 3000 ms.
					player.seekToMillis(current - 5000);
				}
				break;
			}
			case 3: {
				com.google.android.youtube.player.YouTubePlayer player = activity.youtubePlayer;
				if (player != null) {
					// The play and pause buttons swap visibility so only the action that applies
					// is shown; mode 4 swaps them back.
					player.play();
					activity.binding.playButton.setVisibility(View.GONE);
					activity.binding.pauseButton.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 4: {
				if (activity.youtubePlayer != null) {
					activity.binding.pauseButton.setVisibility(View.GONE);
					activity.binding.playButton.setVisibility(View.VISIBLE);
					com.google.android.youtube.player.YouTubePlayer player = activity.youtubePlayer;
					try {
						player.pause();
					} catch (IllegalStateException e) {
						// A released player throws; it is rethrown wrapped and
						// leaves onClick uncaught.
						throw new IllegalStateException(e);
					}
				}
				break;
			}
			case 5: {
				// Any exception from hiding the action bar, such as when there is no action bar,
				// is ignored so the remaining fullscreen steps still run.
				activity.isFullScreen = true;
				try {
					activity.getSupportActionBar().hide();
				} catch (Exception e) {}
				// The chat and status listeners for this liveId are removed while in fullscreen.
				activity.chatViewModel.removeChatListener(activity.liveId);
				activity.chatViewModel.removeStatusListener(activity.liveId);
				activity.getWindow().getDecorView().setSystemUiVisibility(4102);
				// Landscape orientation, black backgrounds, white text and white icon drawables
				// are applied together so the controls stay visible on the dark screen. The player
				// container is then stretched to MATCH_PARENT both ways.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				((LinearLayout) activity.binding.mainLayout).setBackground(activity.getResources().getDrawable(R.color.black));
				activity.binding.infoLayout.setBackground(activity.getResources().getDrawable(R.color.black));
				activity.binding.titleText.setTextColor(activity.getResources().getColor(R.color.white));
				activity.binding.descriptionText.setTextColor(activity.getResources().getColor(R.color.white));
				activity.binding.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ayp_ic_play_36dp));
				activity.binding.pauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ayp_ic_pause_36dp));
				((ImageView) activity.binding.forwardButton)
						.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_forward_5_white_36dp));
				((ImageView) activity.binding.rewindButton)
						.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_replay_5_white_36dp));
				((LinearLayout) activity.binding.playerContainer).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
				((LinearLayout) activity.binding.playerContainer).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				// Swapping these two buttons leaves only the exit control on screen while in
				// fullscreen.
				activity.binding.fullscreenButton.setVisibility(View.GONE);
				activity.binding.exitFullscreenButton.setVisibility(View.VISIBLE);
				break;
			}
			case 6:
				// Only the flag is changed here; restoring the layout is left entirely to
				// exitFullScreen.
				activity.isFullScreen = false;
				activity.exitFullScreen();
				break;
			case 7: {
				// The dialog's layout is inflated into activity.dialogBinding, replacing any
				// binding from an earlier dialog.
				Dialog dialog = new Dialog(activity.context);
				dialog.setCancelable(true);
				Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_warning);
				// FEATURE_NO_TITLE must be requested before setContentView, or the window throws
				// AndroidRuntimeException.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView((activity.dialogBinding = EmptyStateBinding.inflate(activity.getLayoutInflater())).getRoot());
				((TextView) activity.dialogBinding.firstView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
				((TextView) activity.dialogBinding.secondView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
				// A one-element array lets both option listeners and the action button listener
				// share one mutable flag, starting false, because a plain local Boolean cannot be
				// reassigned from inside them.
				Boolean[] selected = {Boolean.FALSE};
				((TextView) activity.dialogBinding.firstView).setOnClickListener(new LivePlayerDialogOptionListener(activity, "", selected, 0));
				((TextView) activity.dialogBinding.secondView).setOnClickListener(new LivePlayerDialogOptionListener(activity, "", selected, 1));
				((Button) activity.dialogBinding.actionView).setOnClickListener(new LivePlayerDialogButtonListener(activity, selected, dialog));
				dialog.show();
				break;
			}
			case 8: {
				LivePlayerBinding content = (LivePlayerBinding) activity.binding.content;
				if (((RelativeLayout) content.chatLayout).getVisibility() == View.VISIBLE) {
					// Each tap flips the chat layout's visibility and sets the label to what the
					// next tap will do: "show" when hidden, "hide" when shown.
					content.toggleText.setText(AppUtils.getString(R.string.show));
					((RelativeLayout) content.chatLayout).setVisibility(View.GONE);
				} else {
					content.toggleText.setText(AppUtils.getString(R.string.hide));
					((RelativeLayout) content.chatLayout).setVisibility(View.VISIBLE);
				}
				TextView toggleText = content.toggleText;
				// ORing in UNDERLINE_TEXT_FLAG keeps the other paint flags. Applying it again on
				// later taps changes nothing once it is set.
				toggleText.setPaintFlags(toggleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				break;
			}
			case 9: {
				EmptyStateBinding chatSection = activity.binding.content.chatSection;
				// The arrow turns to 180 degrees when the list opens and to 360, which looks the
				// same as 0, when it closes.
				if (((RecyclerView) chatSection.firstView).getVisibility() == View.VISIBLE) {
					((ImageView) chatSection.actionView).setRotation(360.0F);
					((RecyclerView) chatSection.firstView).setVisibility(View.GONE);
				} else {
					((ImageView) chatSection.actionView).setRotation(180.0F);
					((RecyclerView) chatSection.firstView).setVisibility(View.VISIBLE);
				}
				break;
			}
			case 10:
				((ImageView) activity.binding.content.chatSection.actionView).callOnClick();
				break;
			default:
				((RelativeLayout) ((LiveOverlayBinding) activity.binding.overlay).overlayLayout).setVisibility(View.GONE);
				((RelativeLayout) ((LivePlayerBinding) activity.binding.content).detailsLayout).setVisibility(View.VISIBLE);
				break;
		}
	}
}
