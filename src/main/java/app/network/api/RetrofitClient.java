/*
 * Builds one Retrofit service on first use and hands out the same one afterwards. The base URL is
 * read from preferences only at that first build, so a later change to api_base_url takes effect
 * only in a new process. Every call passes through AuthInterceptor.
 */
package app.network.api;

import android.content.Context;
import android.preference.PreferenceManager;

import com.appx.core.Appx;
import com.life.timecourses.R;

import java.io.IOException;

import app.utils.SessionManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one AppApiService provider: base URL from the api_base_url preference, else R.string.api_base_url; the user's token on each call. */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final AppApiService apiService;

    private RetrofitClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
        // Retrofit rejects a base URL that does not end in "/" with an IllegalArgumentException.
        apiService = new Retrofit.Builder()
                .baseUrl(PreferenceManager.getDefaultSharedPreferences(context).getString("api_base_url", context.getString(R.string.api_base_url)))
                .client(client)
                // callbacks on the main thread, as Retrofit does on a device (on a plain JVM it would use OkHttp's thread)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppApiService.class);
    }

    /**
     * synchronized stops two threads from each building a client on the first call.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) instance = new RetrofitClient(Appx.context);
        return instance;
    }

    public AppApiService getApiService() {
        return apiService;
    }

    /**
     * Adds "Authorization: token" (SessionManager's token) to every request; a request marked
     * "authorize: false" (@Headers on AppApiService) only loses that marker and carries no token.
     */
    public static class AuthInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only the exact value "false" counts. Any other value of the marker stays on the
            // request, and the token is added.
            if ("false".equals(request.header("authorize"))) {
                return chain.proceed(request.newBuilder().removeHeader("authorize").build());
            }
            // The token is read fresh for each request, so signing in or out affects the next call
            // without rebuilding the client.
            String token = new SessionManager(Appx.context).getToken();
            if (token == null || token.isEmpty()) return chain.proceed(request);
            // header() replaces any Authorization header the request already had.
            return chain.proceed(request.newBuilder().header("Authorization", token).build());
        }
    }
}
