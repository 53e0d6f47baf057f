/*
 * Gson type token subclass capturing NewDownloadModel, for parsing one stored download model.
 */
package app.viewmodel;

import com.appx.core.model.NewDownloadModel;
import com.google.gson.reflect.TypeToken;

public class NewDownloadTypeToken extends TypeToken<NewDownloadModel> {
    public NewDownloadTypeToken(DownloadViewModel downloadViewModel) {
    }
}
