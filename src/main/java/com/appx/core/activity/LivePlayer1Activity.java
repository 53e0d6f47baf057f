/*
 * Shows a course's live chat and lets the user pick which class's chat to follow. onCreate binds
 * the chat list and the pinned list to their adapters and gives six controls
 * LivePlayerClickListener modes 0 to 5. It then opens the chat named in the intent, or asks
 * LiveUpcomingViewModel for the course's classes. The classes come back in showUpcomingLiveItem,
 * which fills slots and builds one button per slot. A tap reaches onSlotSelected, which works out
 * the chat id and calls openChat. Within this class chatId is set only in openChat, and each new
 * chat stops the observers of the previous id before starting its own. onDestroy stops the current
 * id's observers.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.ConfigurationModel;
import com.appx.core.model.LiveAdminPinnedModel;
import com.appx.core.model.LiveChatModel;
import com.appx.core.model.LiveUpcomingRecordedModel;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.UpcomingLiveModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.download.LiveChatAdapter;
import app.layout.binding.CommentDialogBinding;
import app.layout.binding.EmptyStateBinding;
import app.layout.binding.LivePlayerBinding;
import app.layout.binding.LivePlayerSlotBinding;
import app.listeners.LivePlayerClickListener;
import app.listeners.LivePlayerSlotClickListener;
import app.listeners.LivePlayerToast;
import app.utils.AppUtils;
import app.utils.SessionManager;
import app.view.LiveChatView;
import app.view.LiveUpcomingView;
import app.viewmodel.LiveDataViewModel;
import app.viewmodel.LiveUpcomingViewModel;

/**
 * A course's live chat (extra "courseid"): pick one of its classes live now or to come, then chat
 * with its pinned messages above. Extra "chat_id" (and "title") opens one class's chat at once;
 * with "chat_type" "2" the user sees only the messages sent from here.
 */
public class LivePlayer1Activity extends ContentActivity implements LiveChatView, LiveUpcomingView {
    public Binding binding;
    public Context context, activityContext;
    public Dialog commentDialog;
    public CommentDialogBinding commentDialogBinding;
    public EmptyStateBinding reportBinding;
    public ConfigurationModel chatSettings;
    public boolean canComment = true;
    public SessionManager userManager;
    public LiveDataViewModel chatViewModel;
    /**
     * chatId stays null until the first openChat; openChat and onDestroy read null as "no
     * observers to stop".
     */
    public String chatId, chatType;
    public LiveChatAdapter chatAdapter = new LiveChatAdapter();
    public final LiveChatAdapter pinnedAdapter = new LiveChatAdapter();
    public List<LiveChatModel> chatList = new ArrayList<>();
    public final List<LiveChatModel> sentComments = new ArrayList<>();
    /**
     * Index i here matches the i-th slot button, because showUpcomingLiveItem rebuilds this list
     * and the buttons together; a LivePlayerSlotClickListener carries only that index.
     */
    public final List<LiveVideoModel> slots = new ArrayList<>();

    /**
     * Looks the header views up once from the content root; the chat and slot bindings are built
     * over the same root, so all of them must exist in activity_live_player1.
     */
    public static final class Binding {
        public final TextView title;
        public final Button reportButton;
        public final LivePlayerBinding chatBinding;
        public final LivePlayerSlotBinding slotBinding;

        Binding(View root) {
            title = root.findViewById(R.id.live_title);
            reportButton = root.findViewById(R.id.report_button);
            chatBinding = new LivePlayerBinding(root);
            slotBinding = new LivePlayerSlotBinding(root);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player1);
        // This must follow setContentView, otherwise the content frame is empty and every lookup
        // in Binding returns null.
        binding = new Binding(findViewById(android.R.id.content));
        // Both context fields refer to this activity.
        context = activityContext = this;
        userManager = new SessionManager(this);
        chatViewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        chatSettings = configuration(this);
        chatType = getIntent().getStringExtra("chat_type");
        commentDialog = new Dialog(this);
        commentDialogBinding = CommentDialogBinding.inflate(getLayoutInflater());
        // The comment dialog is built once and reused; onDestroy dismisses it before the activity
        // goes.
        commentDialog.setContentView(commentDialogBinding.root);

        LivePlayerBinding chat = binding.chatBinding;
        list(chat.chatRecycler, chatAdapter);
        // The pinned list's firstView is cast to RecyclerView; any other view type there throws
        // ClassCastException here.
        list((RecyclerView) chat.listBinding.firstView, pinnedAdapter);
        // The six controls differ only by mode number, so reusing a number makes two controls
        // behave the same.
        chat.dialogButton.setOnClickListener(new LivePlayerClickListener(this, 0));
        chat.sendButton.setOnClickListener(new LivePlayerClickListener(this, 1));
        binding.reportButton.setOnClickListener(new LivePlayerClickListener(this, 2));
        chat.toggleChatText.setOnClickListener(new LivePlayerClickListener(this, 3));
        chat.listBinding.actionView.setOnClickListener(new LivePlayerClickListener(this, 4));
        chat.listBinding.noDataText.setOnClickListener(new LivePlayerClickListener(this, 5));

        // When chat_id is given the class list is never requested, so no slot buttons are built on
        // this path.
        if (getIntent().hasExtra("chat_id")) {
            openChat(getIntent().getStringExtra("chat_id"), getIntent().getStringExtra("title"));
        } else {
            new ViewModelProvider(this).get(LiveUpcomingViewModel.class)
                    .fetchUpcoming(getIntent().getStringExtra("courseid"), this);
        }
    }

    /** The cached app configuration (comments may be switched off there). */
    static ConfigurationModel configuration(Context context) {
        // A missing preference key gives null, Gson then returns null, and the fallback below
        // supplies a default model, so callers never receive null; LivePlayer2Activity reuses
        // this.
        ConfigurationModel model = new Gson().fromJson(AppUtils.getPreferences(context)
                .getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
        return model != null ? model : new ConfigurationModel();
    }

    static void list(RecyclerView recycler, RecyclerView.Adapter<?> adapter) {
        // A vertical LinearLayoutManager built from the recycler's own context;
        // LivePlayer2Activity shares this helper.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(adapter);
    }

    /** A slot (one class of the course) was picked: its chat opens (the class's chat id, as ExoLiveActivity's "chatID"). */
    public void onSlotSelected(int position) {
        // A stale position (after slots was rebuilt) throws IndexOutOfBoundsException.
        LiveVideoModel slot = slots.get(position);
        // The recording schedule is used unless AppUtils.isBlank rejects it; otherwise the video
        // id is used. For example, video id "v1" with a blank schedule opens chat "v1", while
        // schedule "r9" opens chat "r9".
        openChat(AppUtils.isBlank(slot.getRecordingSchedule()) ? slot.getVideoId() : slot.getRecordingSchedule(), slot.getTitle());
    }

    void openChat(String id, String title) {
        // The old id's observers are stopped before chatId is overwritten; otherwise both chats
        // would keep feeding showChatMessages and their messages would mix.
        if (chatId != null) {
            chatViewModel.stopYoutubeChat(chatId);
            chatViewModel.stopAdminMessages(chatId);
        }
        chatId = id;
        binding.title.setText(title);
        // chat type "2": the user sees only the messages sent from here (the listeners list them)
        if (!"2".equals(chatType)) chatViewModel.observeYoutubeChat(this, id);
        // Pinned admin messages are observed for every chat type.
        chatViewModel.observeAdminMessages(this, id);
        // the listener's default case leaves the slot picker for the chat
        new LivePlayerClickListener(this, 7).onClick(binding.slotBinding.slotLayout);
    }

    @Override
    public void showUpcomingLiveItem(UpcomingLiveModel classes) {
        // Live classes come first, then upcoming ones, and a null part is skipped; two live and
        // three upcoming give indices 0–1 live and 2–4 upcoming.
        slots.clear();
        if (classes.getLive() != null) slots.addAll(classes.getLive());
        if (classes.getUpcoming() != null) slots.addAll(classes.getUpcoming());
        // Clearing the views first stops a second delivery from appending duplicate buttons.
        binding.slotBinding.slotList.removeAllViews();
        for (int i = 0; i < slots.size(); i++) {
            Button slot = new Button(this);
            slot.setText(slots.get(i).getTitle());
            slot.setOnClickListener(new LivePlayerSlotClickListener(this, i, 0));
            binding.slotBinding.slotList.addView(slot);
        }
        // An empty result shows the empty text and a toast through setLiveEnabled(false).
        setLiveEnabled(!slots.isEmpty());
    }

    @Override
    public void setLiveEnabled(boolean enabled) {
        binding.slotBinding.emptyText.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (!enabled) LivePlayerToast.showStringToast(this, R.string.no_live_class, this, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLiveRecord(AllRecordModel record) {
    }

    @Override
    public void showUpcomingRecorded(LiveUpcomingRecordedModel recorded) {
    }

    @Override
    public void showChatMessages(List<? extends LiveChatModel> messages) {
        // The incoming list is copied, so the adapter holds a list this activity owns.
        chatList = new ArrayList<>(messages);
        chatAdapter.comments = chatList;
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the last, newest message.
        binding.chatBinding.chatRecycler.scrollToPosition(chatList.size() - 1);
    }

    @Override
    public void showPinnedMessages(List<? extends LiveAdminPinnedModel> pinned) {
        pinnedAdapter.comments = new ArrayList<>(pinned);
        pinnedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the stop in openChat for whichever chat is current at teardown.
        if (chatId != null) {
            chatViewModel.stopYoutubeChat(chatId);
            chatViewModel.stopAdminMessages(chatId);
        }
        commentDialog.dismiss();
        super.onDestroy();
    }
}
