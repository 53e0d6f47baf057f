package app.listeners;

import com.appx.core.activity.StreamingActivity;
import com.appx.core.model.QualityModel;

import reflect.TypeReference;

/**
 * The constructor keeps nothing from activity.
 */
public class StreamingQualityAdapter extends TypeReference<QualityModel> {

    public StreamingQualityAdapter(StreamingActivity activity) {}
}
