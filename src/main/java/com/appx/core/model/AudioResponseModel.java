/*
 * Wraps the list of audio items; getAudioList returns null if none was set.
 */
package com.appx.core.model;

import java.util.List;

public class AudioResponseModel {
    private List<AudioModel> audioList;

    public List<AudioModel> getAudioList() { return audioList; }
}
