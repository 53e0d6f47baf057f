/*
 * Loads the page named by the "url" extra into a WebView with JavaScript on and a plain
 * WebViewClient, so links open inside the view instead of going to another app. The close button
 * posts a BharatWebViewCloseRunnable, built with this screen and 0, to the UI thread.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.life.timecourses.R;

import app.base.BaseActivity;
import app.listeners.BharatWebViewCloseRunnable;

/** Pay later: shows the BharatX transaction page (intent extra "url") until the buyer closes it. */
public class BharatXWebViewActivity extends BaseActivity {
    public static int staticFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bharatx_webview);
        WebView webView = findViewById(R.id.bharatx_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.bharatx_close).setOnClickListener(v -> runOnUiThread(new BharatWebViewCloseRunnable(this, 0)));
    }
}
