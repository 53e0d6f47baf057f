package listener;

import app.view.BaseView;

/** The admin-chat screen (AdminUserChatActivity). */
public interface ChatView extends BaseView {
}
