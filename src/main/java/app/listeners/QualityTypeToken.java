/*
 * Subclassing TypeToken fixes QualityModel as the type argument that Gson reads back, so an
 * instance describes the QualityModel type for parsing.
 */
package app.listeners;

import com.appx.core.activity.StreamingActivity;
import com.appx.core.model.QualityModel;

import com.google.gson.reflect.TypeToken;

/**
 * The constructor keeps nothing from activity.
 */
public class QualityTypeToken extends TypeToken<QualityModel> {

    public QualityTypeToken(StreamingActivity activity) {}
}
