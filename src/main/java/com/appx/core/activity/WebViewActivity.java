/*
 * Opens the intent's "url" extra in a WebView that fills the screen, using the "title" extra as
 * the screen title when it is present.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

/** Shows the page of the "url" extra (pop-ups, quick links); "title" names the screen. */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
