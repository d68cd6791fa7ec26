package com.solroren.myanmarzodiaccalender2022.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.solroren.myanmarzodiaccalender2022.R;

import app.listener.ResultMapper;
import app.listener.SplashCallback;
import app.util.NetworkUtils;

/**
 * Fetches startup data with a single request whose URL comes from the native serverData(). Without
 * connectivity only a toast shows and no request is made.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;

    public String minVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }else {

            Request<String> jsonObjectRequest = new StringRequest(0,
                    serverData(),
                    new SplashCallback(this),
                    ResultMapper.DEFAULT
            );


            BasicNetwork network = new BasicNetwork(new HurlStack());
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(getApplicationContext().getCacheDir()), network);

            // Stops any running dispatchers, then starts new ones
            requestQueue.start();

            // Add the request to the queue
            requestQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Bound to the library loaded in the static block, which runs at class initialization, before
     * any onCreate can call it.
     */
    public final native String serverData();
    static {
        System.loadLibrary("myanmarzodiaccalender2022");
    }
}
