/*
 * Standalone interface that does not extend BaseView, so implementers inherit no loading or error
 * callbacks; both wildcard-list callbacks accept lists of model subtypes.
 */
package app.view;

import com.appx.core.model.LiveAdminPinnedModel;
import com.appx.core.model.LiveChatModel;

import java.util.List;

public interface LiveChatView {
    void showPinnedMessages(List<? extends LiveAdminPinnedModel> firebaseLiveAdminPinnedList);
    void showChatMessages(List<? extends LiveChatModel> messages);
}
