/*
 * Plays one live class in a YouTube player created in code, together with its chat, pinned
 * messages, viewer mark and live quiz. onCreate binds the views, gives twelve controls
 * LivePlayerClickHandler modes 0 to 11 by their place in an array, and adds the two overlay
 * choices. It then posts LivePlayerTask mode 1 to the main looper and starts the chat, viewer and
 * quiz observers. The player answers through onInitializationSuccess, which keeps the player,
 * loads the class and posts LivePlayerTask mode 0. onOptionSelected returns early until isReady is
 * true. onDestroy undoes each start from onCreate using the same liveId and user id.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.ConfigurationModel;
import com.appx.core.model.LiveAdminPinnedModel;
import com.appx.core.model.LiveChatModel;
import com.appx.core.model.LiveQuizResponseModel;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.download.LiveChatAdapter;
import app.download.LiveQuizPanel;
import app.layout.binding.EmptyStateBinding;
import app.layout.binding.LiveOverlayBinding;
import app.layout.binding.LivePlayerBinding;
import app.listeners.LivePlayerClickHandler;
import app.listeners.LivePlayerSeekClickListener;
import app.listeners.LivePlayerTask;
import app.utils.SessionManager;
import app.view.LiveChatView;
import app.view.LiveQuizView;
import app.viewmodel.LiveDataViewModel;
import app.viewmodel.LiveQuizViewModel;

/**
 * A live class on the YouTube player (extras "model.getVideoId()", "title", "chat_type"; SharedClickListener case 25
 * opens it from the live-class list): seek and play controls, full screen, the class's chat and
 * pinned messages, its viewers (LiveViewData) and its live quiz. The overlay first offers to watch
 * from the start or to go live.
 */
public class LivePlayer2Activity extends ContentActivity
        implements LiveChatView, LiveQuizView, YouTubePlayer.OnInitializedListener {
    public Binding binding;
    public Context context;
    public EmptyStateBinding dialogBinding;
    public ConfigurationModel chatConfig;
    /**
     * canComment starts true; isFullScreen and isReady start false.
     */
    public boolean canComment = true, isFullScreen, isReady;
    public SessionManager loginManager;
    public LiveDataViewModel chatViewModel;
    public LiveQuizViewModel quizViewModel;
    public LiveQuizPanel quiz;
    /**
     * liveId serves as the video to load, the chat id, the viewer key and the quiz key alike.
     */
    public String liveId, chatType;
    public List<LiveChatModel> chatList = new ArrayList<>();
    /**
     * LiveChatAdapter.Items keeps its list in items, not comments; showChatMessages relies on
     * that.
     */
    public final LiveChatAdapter.Items chatAdapter = new LiveChatAdapter.Items();
    public final LiveChatAdapter pinnedAdapter = new LiveChatAdapter();
    public YouTubePlayerView player;
    public YouTubePlayer youtubePlayer;
    public View playerContainer;
    public final PlayerHelper playerHelper = new PlayerHelper();

    public static final class Binding {
        public final LinearLayout mainLayout, playerContainer, infoLayout;
        public final TextView titleText, descriptionText;
        public final ImageView playButton, pauseButton, forwardButton, rewindButton, fullscreenButton, exitFullscreenButton;
        public final Button reportButton;
        public final LivePlayerBinding content;
        public final LiveOverlayBinding overlay;

        Binding(View root) {
            mainLayout = root.findViewById(R.id.live_root);
            playerContainer = root.findViewById(R.id.player_container);
            infoLayout = root.findViewById(R.id.info_layout);
            titleText = root.findViewById(R.id.title_text);
            descriptionText = root.findViewById(R.id.description_text);
            playButton = root.findViewById(R.id.play_button);
            pauseButton = root.findViewById(R.id.pause_button);
            forwardButton = root.findViewById(R.id.forward_button);
            rewindButton = root.findViewById(R.id.rewind_button);
            fullscreenButton = root.findViewById(R.id.fullscreen_button);
            exitFullscreenButton = root.findViewById(R.id.exit_fullscreen_button);
            reportButton = root.findViewById(R.id.report_button);
            content = new LivePlayerBinding(root);
            overlay = new LiveOverlayBinding(root);
        }
    }

    /** Puts the YouTube player into its container and starts it (LivePlayerTask mode 1). */
    public final class PlayerHelper {
        /**
         * Both -1 values are MATCH_PARENT, so the player fills the container; containerId must
         * name a ViewGroup or the cast fails. initialize reports back through
         * onInitializationSuccess or onInitializationFailure.
         */
        public void attachPlayer(YouTubePlayerView view, int containerId) {
            ((ViewGroup) findViewById(containerId)).addView(view, new ViewGroup.LayoutParams(-1, -1));
            view.initialize("", LivePlayer2Activity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player2);
        binding = new Binding(findViewById(android.R.id.content));
        context = this;
        loginManager = new SessionManager(this);
        // The extra's key is the literal text "model.getVideoId()", so the starting intent must
        // use exactly that string.
        liveId = getIntent().getStringExtra("model.getVideoId()");
        chatType = getIntent().getStringExtra("chat_type");
        chatViewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        quizViewModel = new ViewModelProvider(this).get(LiveQuizViewModel.class);
        quiz = new LiveQuizPanel(this, quizViewModel);
        // Reuses LivePlayer1Activity's reader, so a missing configuration gives a default model
        // rather than null.
        chatConfig = LivePlayer1Activity.configuration(this);
        binding.titleText.setText(getIntent().getStringExtra("title"));

        LivePlayerBinding content = binding.content;
        LivePlayer1Activity.list(content.chatRecycler, chatAdapter);
        LivePlayer1Activity.list((RecyclerView) content.chatSection.firstView, pinnedAdapter);
        // The dialog button is hidden and gets no listener on this screen.
        content.dialogButton.setVisibility(View.GONE);
        // The array index becomes the handler mode: send 0, forward 1, rewind 2, play 3, pause 4,
        // fullscreen 5, exit fullscreen 6, report 7, toggle 8, action 9, no-data 10, continue 11.
        // Reordering it renumbers every control, and onOptionSelected depends on continue staying
        // at 11.
        View[] controls = {content.sendButton, binding.forwardButton, binding.rewindButton, binding.playButton,
                binding.pauseButton, binding.fullscreenButton, binding.exitFullscreenButton, binding.reportButton,
                content.toggleText, content.chatSection.actionView, content.chatSection.noDataText,
                binding.overlay.continueButton};
        for (int mode = 0; mode < controls.length; mode++) controls[mode].setOnClickListener(new LivePlayerClickHandler(this, mode));
        binding.overlay.title.setText(R.string.watch_live);
        // Index 0 is watch-from-start and 1 is go-live; these indices are the ones
        // onOptionSelected tests.
        int[] options = {R.string.watch_from_start, R.string.go_live};
        for (int i = 0; i < options.length; i++) {
            Button option = new Button(this);
            option.setText(options[i]);
            option.setOnClickListener(new LivePlayerSeekClickListener(this, i, 0));
            binding.overlay.options.addView(option);
        }

        // The player view is built in code rather than inflated, and is added to its container
        // later (PlayerHelper).
        player = new YouTubePlayerView(this);
        playerContainer = binding.playerContainer;
        // Posting from the main thread makes the task run only after onCreate has returned.
        new Handler(Looper.getMainLooper()).post(new LivePlayerTask(this, 1));
        observeChat();
        // Paired with clearLiveViewer in onDestroy, which uses the same id and user.
        chatViewModel.markLiveViewer(liveId, loginManager.getUserId());
        quizViewModel.observeLiveQuiz(this, liveId);
    }

    void observeChat() {
        // chat type "2": the user sees only the messages sent from here (the send listener lists them)
        if (!"2".equals(chatType)) chatViewModel.observeYoutubeChat(this, liveId);
        chatViewModel.observeAdminMessages(this, liveId);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // The player is kept before the video loads, because onOptionSelected and onDestroy use
        // this field.
        youtubePlayer = player;
        player.loadVideo(liveId);
        // Posted, so the task runs after this callback returns.
        new Handler(Looper.getMainLooper()).post(new LivePlayerTask(this, 0));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // On failure only a toast appears; youtubePlayer stays null, which onDestroy checks before
        // release.
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    /** An overlay choice: 0 plays the class from its start, 1 from where it is live now. */
    public void onOptionSelected(int index) {
        // Before the player is ready, a choice is ignored and the overlay stays.
        if (!isReady) return;
        // Only index 0 seeks to the start; index 1 plays from the current position.
        if (index == 0) youtubePlayer.seekToMillis(0);
        youtubePlayer.play();
        // Runs handler mode 11 on the continue button, exactly as a tap on that button would.
        new LivePlayerClickHandler(this, 11).onClick(binding.overlay.continueButton);
    }

    /** Back from full screen (LivePlayerClickHandler mode 6): undoes mode 5 and hears the chat again. */
    public void exitFullScreen() {
        if (getSupportActionBar() != null) getSupportActionBar().show();
        observeChat();
        // A value of 0 clears every system UI flag, which brings back the status and navigation
        // bars.
        getWindow().getDecorView().setSystemUiVisibility(0);
        // Hands orientation back to the system and sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        binding.mainLayout.setBackground(null);
        binding.infoLayout.setBackground(null);
        binding.titleText.setTextColor(getResources().getColor(R.color.black));
        binding.descriptionText.setTextColor(getResources().getColor(R.color.black));
        binding.playButton.setImageResource(android.R.drawable.ic_media_play);
        binding.pauseButton.setImageResource(android.R.drawable.ic_media_pause);
        binding.forwardButton.setImageResource(android.R.drawable.ic_media_ff);
        binding.rewindButton.setImageResource(android.R.drawable.ic_media_rew);
        // 200 is in dp and is converted with the screen density: at density 2.0 this is 400 px.
        // requestLayout below is needed for the new height to take effect.
        binding.playerContainer.getLayoutParams().height = (int) (200 * getResources().getDisplayMetrics().density);
        binding.playerContainer.requestLayout();
        // The two full-screen buttons swap, so exactly one of them shows at a time.
        binding.fullscreenButton.setVisibility(View.VISIBLE);
        binding.exitFullscreenButton.setVisibility(View.GONE);
    }

    @Override
    public void showChatMessages(List<? extends LiveChatModel> messages) {
        // Copied into a list this activity owns before the adapter uses it, then scrolled to the
        // newest message.
        chatList = new ArrayList<>(messages);
        chatAdapter.items = chatList;
        chatAdapter.notifyDataSetChanged();
        binding.content.chatRecycler.scrollToPosition(chatList.size() - 1);
    }

    @Override
    public void showPinnedMessages(List<? extends LiveAdminPinnedModel> pinned) {
        // The pinned list is copied the same way.
        pinnedAdapter.comments = new ArrayList<>(pinned);
        pinnedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveQuizResponse(LiveQuizResponseModel question) {
        // The quiz panel draws and ends each question; it shares quizViewModel from onCreate.
        quiz.show(question);
    }

    @Override
    public void showLiveQuizEnd() {
        quiz.end();
    }

    @Override
    protected void onDestroy() {
        // Stops each observer started in onCreate, removes the viewer mark, and releases the
        // player only if initialization succeeded.
        chatViewModel.stopYoutubeChat(liveId);
        chatViewModel.stopAdminMessages(liveId);
        chatViewModel.clearLiveViewer(liveId, loginManager.getUserId());
        quizViewModel.stopObservingLiveQuiz(liveId);
        if (youtubePlayer != null) youtubePlayer.release();
        super.onDestroy();
    }
}
