package app.listeners;

import com.appx.core.activity.SplashActivity;

import java.util.List;

public class SplashListRequest extends oe.a_2<List<String>> {

    /**
     * The constructor keeps no reference to the activity.
     */
    public SplashListRequest(SplashActivity splashActivity) { }

}
