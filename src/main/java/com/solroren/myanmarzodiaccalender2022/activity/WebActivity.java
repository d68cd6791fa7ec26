/*
 * Shows the page passed in the link extra in a JavaScript-enabled WebView. A loading spinner stays
 * visible until a page finishes, and a banner is loaded into bannerAdContainer.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solroren.myanmarzodiaccalender2022.R;
import com.github.ybq.android.spinkit.SpinKitView;

import app.ads.BannerAdController;

public final class WebActivity extends AppCompatActivity {
    public WebView webView;
    public SpinKitView spinKitView;
    public String link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        spinKitView = findViewById(R.id.spin_kit);
        webView.getSettings().setJavaScriptEnabled(true);
        spinKitView.setVisibility(View.VISIBLE);
        BannerAdController adController =new  BannerAdController();
        adController.loadBanner(this,(RelativeLayout)findViewById(R.id.bannerAdContainer));
        // String.valueOf turns a missing extra into the text null rather than a null reference, so
        // loadUrl always gets a string.
        link = String.valueOf(getIntent().getStringExtra("link"));
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl(link);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps link taps loading inside this WebView.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner after each finished page load, including later navigations.
                spinKitView.setVisibility(View.GONE);
            }
        });
    }
}
