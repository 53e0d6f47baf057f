/*
 * A Gson type token capturing List<String> for deserialization; the activity argument is ignored.
 */
package app.listeners;

import com.appx.core.activity.SplashActivity;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class SplashListRequest extends TypeToken<List<String>> {

    public SplashListRequest(SplashActivity splashActivity) { }

}
