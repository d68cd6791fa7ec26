/*
 * Shows one zodiac item built from the title, img_src and body extras. The title appears in the
 * toolbar and in a heading, and Glide loads the image from imgSrc. body is opened as a URL in a
 * JavaScript-enabled WebView that uses ZodiacDetailWebViewClient. A banner is loaded into
 * bannerAdContainer.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solroren.myanmarzodiaccalender2022.R;
import com.bumptech.glide.Glide;

import app.ads.BannerAdController;
import app.listener.DetailClickListener;

public final class ZodiacDetailActivity extends AppCompatActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public WebView webView;
    public TextView zodiacTitle;
    public ImageView zodiacImage;
    public String title;
    public String imgSrc;
    public String body;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_detail);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.nav_title);
        webView = findViewById(R.id.webView);
        zodiacTitle = findViewById(R.id.zodiacTitle);
        zodiacImage = findViewById(R.id.zodiacImage);
        // String.valueOf gives the text null for a missing extra, so each field is non-null; a
        // missing title is displayed as null.
        title=String.valueOf(getIntent().getStringExtra("title"));
        imgSrc=String.valueOf(getIntent().getStringExtra("img_src"));
        body=String.valueOf(getIntent().getStringExtra("body"));
        getIntent().getStringExtra("img_thumb");
        tvTitle.setText(title);
        ivBack.setOnClickListener(new DetailClickListener(this, 2));
        BannerAdController adController =new  BannerAdController();
        adController.loadBanner(this,(RelativeLayout)findViewById(R.id.bannerAdContainer));
        zodiacTitle.setText(title);
        Glide.with(this).load(imgSrc).into(zodiacImage);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        // body is loaded as a URL, not as HTML markup.
        webView.loadUrl(body);
        webView.setWebViewClient(new ZodiacDetailWebViewClient());
    }
}
