/*
 * Extends BaseView with a TelegramModel list callback and a no-argument empty callback.
 */
package app.view;

import com.appx.core.model.TelegramModel;

import java.util.List;

public interface TelegramListView extends BaseView {
    void showTelegramChannels(List<TelegramModel> arrayList);
    void showTelegramEmpty();
}
