/*
 * Fetches app settings from the address returned by the native serverData method and decides where
 * to go next. Without a network it only shows a toast and stays on this screen. Otherwise a Volley
 * GET goes out on a queue that this screen owns and stops in onDestroy. onStartupData parses the
 * JSON text held in minVersionName into AppConfig.instance, then either asks for an update or
 * opens MainActivity.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.solroren.myanmarzodiaccalender2022.R;

import app.ads.AppConfig;
import app.listener.MarketClickListener;
import app.listener.ResultMapper;
import app.listener.SplashCallback;
import app.util.NetworkUtils;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    /**
     * Holds the whole JSON text until onStartupData runs, and only the minimum version name after
     * that.
     */
    public String minVersionName;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }else {

            Request<String> request = new StringRequest(Request.Method.GET,
                    serverData(),
                    new SplashCallback(this),
                    ResultMapper.DEFAULT
            );


            BasicNetwork network = new BasicNetwork(new HurlStack());
            // A disk cache in the app cache directory plus an HttpURLConnection-based network
            // stack, both built for this screen alone.
            requestQueue = new RequestQueue(new DiskBasedCache(getApplicationContext().getCacheDir()), network);

            // Stops any running dispatchers, then starts new ones
            requestQueue.start();

            // Add the request to the queue
            requestQueue.add(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue's dispatcher threads end with the screen. Without network none were started.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Reads the startup data held in minVersionName into AppConfig.instance, keeps the data's own
     * minVersionName, then asks for an update when this install is older, or opens the home screen.
     */
    public final void onStartupData() {
        JsonObject data = JsonParser.parseString(minVersionName).getAsJsonObject();
        AppConfig.instance = new Gson().fromJson(data, AppConfig.class);
        // Overwrites the JSON text kept in this same field. The key must be present, or get
        // returns null and the getAsString call fails.
        minVersionName = data.get("minVersionName").getAsString();
        String installedVersionName;
        try {
            installedVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only this app's own package is looked up, and the checked exception is rethrown as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        if (isOlder(installedVersionName, minVersionName)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Update required")
                    .setMessage("A newer version of this app is needed.")
                    .setPositiveButton("Update", null)
                    .create();
            dialog.show();
            // getButton only returns the button after show(). Setting its listener there replaces
            // the default one, so tapping Update does not close the dialog by itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new MarketClickListener(dialog, this, getPackageName()));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps back from returning to the splash screen.
            finish();
        }
    }

    /**
     * Compares dotted version names part by part as numbers; a missing part counts as 0.
     */
    public static boolean isOlder(String versionName, String minimumVersionName) {
        // "1.2" against "1.10" compares 1 = 1, then 2 < 10, so it returns true. "2.0" against "2"
        // pads the missing part with 0 and ends equal, so it returns false. A non-numeric part
        // such as "1.0-beta" makes parseInt throw.
        String[] parts = versionName.split("\\.");
        String[] minimumParts = minimumVersionName.split("\\.");
        for (int i = 0; i < Math.max(parts.length, minimumParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int minimumPart = i < minimumParts.length ? Integer.parseInt(minimumParts[i]) : 0;
            if (part != minimumPart) {
                return part < minimumPart;
            }
        }
        return false;
    }

    /**
     * The static block below loads the native library when the class initialises, so the library
     * is in place before this can be called.
     */
    public final native String serverData();
    static {
        System.loadLibrary("myanmarzodiaccalender2022");
    }
}
