/*
 * Plays one live class's stream in ExoPlayer and connects the class's chat, pinned messages, poll
 * and live quiz to view-model observers. onCreate first works out the class, either from JSON or
 * from extras. From it come three keys: liveId for the poll, the viewer mark and the status,
 * chatId for the chat and pinned messages, and quizId for the quiz. onCreate then builds the
 * stream choices, binds each clickable control to a numbered LiveClickListener case, starts the
 * player and starts the observers. The observers call back into showChatMessages,
 * showPinnedMessages, showPollResults and the quiz methods, and onDestroy stops each observer with
 * the same key it was started with before releasing the player.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.LiveAdminPinnedModel;
import com.appx.core.model.LiveChatModel;
import com.appx.core.model.LiveQuizResponseModel;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.QualityModel;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.LiveChatAdapter;
import app.download.LiveQuizPanel;
import app.layout.binding.CommentDialogBinding;
import app.layout.binding.EmptyStateBinding;
import app.layout.binding.LiveChatBinding;
import app.layout.binding.LiveContentBinding;
import app.layout.binding.LiveOverlayBinding;
import app.listeners.ExoLiveClickListener;
import app.listeners.ExoLiveSpinnerListener;
import app.listeners.LiveClickListener;
import app.utils.SessionManager;
import app.view.LiveChatView;
import app.view.LiveQuizView;
import app.view.NotesView;
import app.utils.AppUtils;
import app.viewmodel.FirebaseViewModel;
import app.viewmodel.LiveDataViewModel;
import app.viewmodel.LiveQuizViewModel;
import view.LiveQuestionView;

/**
 * A live class on ExoPlayer: extra "url", the stream, and the class as "video" (JSON), else as the
 * extras of VimeoLinksCallback ("liveCourseID", "chatID", "courseID", "live_quiz_id" ...). The overlay
 * and the quality spinner pick one of its streams ("Auto" is "url"); below run the class's chat and
 * comments, its pinned message, poll and live quiz. When the class's status turns "0" the screen ends.
 */
public class ExoLiveActivity extends ContentActivity implements NotesView, LiveChatView, LiveQuestionView, LiveQuizView {
    public Binding binding;
    public Context context;
    public SimpleExoPlayer player;
    public SeekBar seekBar;
    public Dialog commentDialog;
    public CommentDialogBinding commentDialogBinding;
    public EmptyStateBinding warningBinding;
    public LiveVideoModel liveVideo;
    /**
     * liveId, chatId and quizId are the keys every observer is started and stopped with;
     * currentQuality is the URL now playing, which changeQuality compares against to skip reloads.
     */
    public String liveId, chatId, quizId, defaultQuality, currentQuality;
    /**
     * The class's streams in spinner order after "Auto", so spinner position p maps to index p - 1
     * here.
     */
    public final List<QualityModel> qualities = new ArrayList<>();
    public LiveDataViewModel chatViewModel;
    public FirebaseViewModel firebaseViewModel;
    public LiveQuizViewModel quizViewModel;
    public LiveQuizPanel quiz;
    public SessionManager loginManager;
    /**
     * Two adapters are given the same message list: this one for the chat panel beside the
     * full-screen player, the next one for the page's comments section.
     */
    public final LiveChatAdapter chatAdapter = new LiveChatAdapter();
    public final LiveChatAdapter commentsAdapter = new LiveChatAdapter();
    /** The poll option voted for here, null before a vote. */
    public String votedOption;

    /**
     * Looks up the screen's views once from the content root, so findViewById runs only in
     * onCreate; the nested bindings are built from the same root.
     */
    public static final class Binding {
        public final View playerFrame;
        public final PlayerView playerView;
        public final ImageButton playPause, fullscreenButton, exitFullscreenButton;
        public final TextView liveIndicator, pinnedText;
        public final MaterialSpinner qualitySpinner;
        public final Button reportButton;
        public final LinearLayout pollLayout, pollOptions;
        public final LiveContentBinding content;
        public final LiveChatBinding chat;
        public final LiveOverlayBinding overlay;

        Binding(View root) {
            playerFrame = root.findViewById(R.id.player_frame);
            playerView = root.findViewById(R.id.exo_player_view);
            playPause = root.findViewById(R.id.play_pause);
            liveIndicator = root.findViewById(R.id.live_indicator);
            qualitySpinner = root.findViewById(R.id.quality_spinner);
            fullscreenButton = root.findViewById(R.id.fullscreen_button);
            exitFullscreenButton = root.findViewById(R.id.exit_fullscreen_button);
            reportButton = root.findViewById(R.id.report_button);
            pinnedText = root.findViewById(R.id.pinned_text);
            pollLayout = root.findViewById(R.id.poll_layout);
            pollOptions = root.findViewById(R.id.poll_options);
            content = new LiveContentBinding(root);
            chat = new LiveChatBinding(root);
            overlay = new LiveOverlayBinding(root);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_live);
        binding = new Binding(findViewById(android.R.id.content));
        context = this;
        loginManager = new SessionManager(this);
        // Gson returns null when the "video" extra is absent, and the class is then built by
        // fromExtras instead.
        liveVideo = new Gson().fromJson(getIntent().getStringExtra("video"), LiveVideoModel.class);
        if (liveVideo == null) liveVideo = fromExtras();
        // The id falls back in order: the class's videoId, then the "id" extra, then
        // "liveCourseID" a few lines below.
        liveId = liveVideo.getVideoId() != null ? liveVideo.getVideoId() : getIntent().getStringExtra("id");
        // The chat and quiz keys default to the class id when their own field is blank: with
        // videoId "42" and no recordingSchedule, the chat observes "42".
        chatId = AppUtils.isBlank(liveVideo.getRecordingSchedule()) ? liveId : liveVideo.getRecordingSchedule();
        quizId = AppUtils.isBlank(liveVideo.getLiveQuizId()) ? liveId : liveVideo.getLiveQuizId();
        if (liveId == null) liveId = getIntent().getStringExtra("liveCourseID"); // from VimeoLinksCallback
        // This is what position 0 of the spinner and overlay plays; if the extra is missing,
        // nothing plays until a stream is chosen, because changeQuality ignores null.
        defaultQuality = getIntent().getStringExtra("url");
        if (liveVideo.getLiveStreamLinks() != null) qualities.addAll(liveVideo.getLiveStreamLinks());
        binding.content.title.setText(liveVideo.getTitle());
        commentDialog = new Dialog(this);
        commentDialogBinding = CommentDialogBinding.inflate(getLayoutInflater());
        commentDialog.setContentView(commentDialogBinding.root);
        seekBar = findViewById(R.id.live_seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Maps the bar's position onto the stream's duration, multiplying before dividing
                // in long arithmetic: progress 25 of max 100 on a 600000 ms stream seeks to 150000
                // ms. A stream whose duration is not above zero is never seeked.
                if (fromUser && player.getDuration() > 0) player.seekTo(player.getDuration() * progress / bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        LivePlayer1Activity.list(binding.chat.chatList, chatAdapter);
        LivePlayer1Activity.list((RecyclerView) binding.content.commentsSection.firstView, commentsAdapter);

        // the stream choices: "Auto" (the "url" extra), then each of the class's streams
        List<String> names = new ArrayList<>();
        // The names list and the overlay buttons share indexes, so index i picks the same stream
        // in both.
        names.add("Auto");
        for (QualityModel quality : qualities) names.add(quality.getQuality());
        binding.qualitySpinner.setItems(names);
        binding.qualitySpinner.setOnItemSelectedListener(new ExoLiveSpinnerListener(this, 1));
        binding.overlay.title.setText(R.string.choose_stream);
        for (int i = 0; i < names.size(); i++) {
            Button option = new Button(this);
            option.setText(names.get(i));
            option.setOnClickListener(new ExoLiveClickListener(this, i, 0));
            binding.overlay.options.addView(option);
        }
        LiveContentBinding content = binding.content;
        // The array index is the LiveClickListener case number, and the null slots 10, 11 and 16
        // get no listener here, so the order must not change unless the cases change with it.
        View[] controls = {binding.playPause, binding.fullscreenButton, binding.liveIndicator, content.toggleText,
                content.dialogButton, binding.reportButton, binding.chat.chatToggle, content.sendButton,
                binding.chat.chatSend, binding.exitFullscreenButton, null, null,
                content.commentsSection.actionView, content.commentsSection.noDataText, content.courseButton,
                content.title, null, binding.overlay.continueButton}; // 16: the dialog's send (case 4 sets it); 17: default
        for (int caseId = 0; caseId < controls.length; caseId++)
            if (controls[caseId] != null) controls[caseId].setOnClickListener(new LiveClickListener(this, caseId));

        // The player must exist before changeQuality, which loads the first stream into it.
        player = new SimpleExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        changeQuality(defaultQuality);

        chatViewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        firebaseViewModel = new ViewModelProvider(this).get(FirebaseViewModel.class);
        quizViewModel = new ViewModelProvider(this).get(LiveQuizViewModel.class);
        quiz = new LiveQuizPanel(this, quizViewModel);
        // The observers start only after the player and quiz panel exist, because their callbacks
        // use them.
        chatViewModel.observeYoutubeChat(this, chatId);
        chatViewModel.observeAdminMessages(this, chatId);
        chatViewModel.observePollResults(this, liveId);
        chatViewModel.markLiveViewer(liveId, loginManager.getUserId());
        firebaseViewModel.observeLiveStatus(this, liveId);
        quizViewModel.observeLiveQuiz(this, quizId);
    }

    /** The class as the video-link answer (VimeoLinksCallback) hands it over in extras. */
    LiveVideoModel fromExtras() {
        Intent in = getIntent();
        JsonObject video = new JsonObject();
        // Extras are mapped onto LiveVideoModel's JSON field names, so Gson fills the same fields
        // the "video" JSON would; an absent extra becomes a null field.
        video.addProperty("videoId", in.getStringExtra("liveCourseID"));
        video.addProperty("courseId", in.getStringExtra("courseID"));
        video.addProperty("title", in.getStringExtra("title"));
        video.addProperty("recordingSchedule", in.getStringExtra("chatID"));
        video.addProperty("liveQuizId", in.getStringExtra("live_quiz_id"));
        return new Gson().fromJson(video, LiveVideoModel.class);
    }

    @Override
    public void showLiveQuizResponse(LiveQuizResponseModel question) {
        quiz.show(question);
    }

    @Override
    public void showLiveQuizEnd() {
        quiz.end();
    }

    /** Spinner position (overlay option) to its stream: 0 is "Auto", the "url" extra. */
    public String getQuality(int position) {
        // For example, position 2 returns qualities.get(1).getUrl().
        return position == 0 ? defaultQuality : qualities.get(position - 1).getUrl();
    }

    /** Plays url from now on (the same url again changes nothing). */
    public void changeQuality(String url) {
        // Picking the stream that is already playing skips the reload that setMediaItem and
        // prepare would cause.
        if (url == null || url.equals(currentQuality)) return;
        currentQuality = url;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        // Because of prepare followed by this call, playback starts as soon as the new source is
        // ready.
        player.setPlayWhenReady(true);
    }

    /** An overlay choice: that stream plays, the spinner shows it and the class's page opens. */
    public void onOptionClicked(int index) {
        changeQuality(getQuality(index));
        binding.qualitySpinner.setSelectedIndex(index);
        binding.overlay.overlayLayout.setVisibility(View.GONE);
        binding.content.mainLayout.setVisibility(View.VISIBLE);
    }

    public void togglePlayback() {
        player.setPlayWhenReady(!player.getPlayWhenReady());
        // The icon follows the new state: the pause icon while playing, the play icon while
        // paused.
        binding.playPause.setImageResource(player.getPlayWhenReady() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Marks the indicator live (red): LiveClickListener case 2 then jumps to the live edge. */
    public void updateLiveIndicator() {
        binding.liveIndicator.setTextColor(Color.RED);
    }

    /** Player over the whole screen in landscape, the chat beside it. */
    public void enterFullScreen(boolean landscape) {
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // Orientation is forced only when asked; exitFullScreen(true) returns it to unspecified.
        if (landscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The frame grows to fill its parent while the page hides and the chat panel shows;
        // exitFullScreen undoes each of these steps.
        binding.playerFrame.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.playerFrame.requestLayout();
        binding.content.mainLayout.setVisibility(View.GONE);
        binding.chat.panel.setVisibility(View.VISIBLE);
        binding.fullscreenButton.setVisibility(View.GONE);
        binding.exitFullscreenButton.setVisibility(View.VISIBLE);
    }

    public void exitFullScreen(boolean portrait) {
        if (getSupportActionBar() != null) getSupportActionBar().show();
        if (portrait) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Returns to a fixed 220 dp converted to pixels, so at density 2.0 the frame is 440 px
        // high.
        binding.playerFrame.getLayoutParams().height = (int) (220 * getResources().getDisplayMetrics().density);
        binding.playerFrame.requestLayout();
        binding.content.mainLayout.setVisibility(View.VISIBLE);
        binding.chat.panel.setVisibility(View.GONE);
        binding.fullscreenButton.setVisibility(View.VISIBLE);
        binding.exitFullscreenButton.setVisibility(View.GONE);
    }

    /** A comment goes into the class's chat, stamped by the database; not while comments are off. */
    public void postComment(String comment) {
        // This is checked on every post, so a change to the configuration takes effect with the
        // next comment.
        if (LivePlayer1Activity.configuration(this).isCommentDisabled()) {
            Toast.makeText(this, R.string.comment_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        // ServerValue.TIMESTAMP makes Firebase write its own server time, so the stamp does not
        // depend on the device clock.
        chatViewModel.addYoutubeChat(new LiveChatModel(loginManager.getUserId(), loginManager.getName(), comment,
                ServerValue.TIMESTAMP), chatId);
    }

    @Override
    public void showChatMessages(List<? extends LiveChatModel> messages) {
        // Both adapters share one copy of the incoming list, so they always show the same messages
        // and later changes to the caller's list do not reach them.
        chatAdapter.comments = commentsAdapter.comments = new ArrayList<>(messages);
        chatAdapter.notifyDataSetChanged();
        commentsAdapter.notifyDataSetChanged();
    }

    /** The latest pinned message shows above the page. */
    @Override
    public void showPinnedMessages(List<? extends LiveAdminPinnedModel> pinned) {
        binding.pinnedText.setVisibility(pinned.isEmpty() ? View.GONE : View.VISIBLE);
        // The list is read as oldest first, and only its last element is shown.
        if (!pinned.isEmpty()) binding.pinnedText.setText(pinned.get(pinned.size() - 1).getComment());
    }

    /** The poll's options with their votes; one vote from here, which counts one up. */
    @Override
    public void showPollResults(HashMap results) {
        // With no results the poll is hidden; the option buttons are rebuilt from scratch on every
        // update.
        binding.pollLayout.setVisibility(results == null ? View.GONE : View.VISIBLE);
        binding.pollOptions.removeAllViews();
        if (results == null) return;
        // Copying into a TreeMap sorts the options by the natural order of their keys, so the
        // buttons keep the same order across updates; vote counts are read as Numbers.
        for (Object entry : new java.util.TreeMap<Object, Object>(results).entrySet()) {
            String option = String.valueOf(((Map.Entry<?, ?>) entry).getKey());
            long votes = ((Number) ((Map.Entry<?, ?>) entry).getValue()).longValue();
            Button button = new Button(this);
            button.setText(option + " (" + votes + ")");
            // Buttons are enabled only while no vote has been cast here; the first results update
            // after a vote builds them disabled.
            button.setEnabled(votedOption == null);
            button.setOnClickListener(v -> {
                votedOption = option;
                // Writes the count shown on the button plus one, so an option showing 7 records 8.
                chatViewModel.recordPollVote(votes + 1, option, liveId);
            });
            binding.pollOptions.addView(button);
        }
    }

    @Override
    protected void onDestroy() {
        // Each stop uses the same key its observer was started with in onCreate, and the viewer
        // mark set by markLiveViewer is cleared for this user.
        chatViewModel.stopYoutubeChat(chatId);
        chatViewModel.stopAdminMessages(chatId);
        chatViewModel.stopPollResults(liveId);
        quizViewModel.stopObservingLiveQuiz(quizId);
        chatViewModel.clearLiveViewer(liveId, loginManager.getUserId());
        firebaseViewModel.stopLiveStatus(liveId);
        commentDialog.dismiss();
        // The player is released after all observers are stopped, just before the superclass
        // teardown.
        player.release();
        super.onDestroy();
    }
}
