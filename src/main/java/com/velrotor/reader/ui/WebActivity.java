/*
 * Opens a URL either in this WebView screen, titled by the caller, or in whatever app handles a
 * view intent. openWebActivity is the way in, since within this class it alone fills the private
 * URL and TITLE extras that onCreate reads.
 */
package com.velrotor.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A web page in the app, with its title; links open in the same view.
 */
@AndroidEntryPoint
public class WebActivity extends Hilt_WebActivity {

    private static final String URL = "com.velrotor.reader.url";
    private static final String TITLE = "com.velrotor.reader.title";

    public static void startExternalBrowser(Context context, String url) {
        // Throws ActivityNotFoundException when no installed app can view the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** inApp: the page in this screen; else in the device's browser. */
    public static void openWebActivity(boolean inApp, FragmentActivity activity, String url, String title) {
        if (inApp) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra(URL, url).putExtra(TITLE, title));
        } else {
            startExternalBrowser(activity, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(TITLE));
        // Without a WebViewClient, link taps would be handed to another app; the default client
        // loads them in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
