/*
 * Shows one web page inside a fragment. newInstance stores the address in the arguments, and
 * onCreateView builds a fresh WebView that loads it.
 */
package app.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** A page (the "url" argument) inside a screen, e.g. a job notification's link. */
public class WebViewFragment extends Fragment {
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // Fragment arguments are kept when the fragment is recreated, so the address survives
        // rotation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // With a WebViewClient set, links open inside this view instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }
}
