/*
 * A screen that shows the audio class list, with the usual BaseView error handling.
 */
package app.view;

import com.appx.core.model.AudioModel;

import java.util.List;

public interface AudioView extends BaseView {
    void showAudioList(List<AudioModel> list);
}
