/*
 * Keeps navigation from the zodiac detail page inside its WebView by returning false from
 * shouldOverrideUrlLoading; onPageFinished only calls the base class.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ZodiacDetailWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
