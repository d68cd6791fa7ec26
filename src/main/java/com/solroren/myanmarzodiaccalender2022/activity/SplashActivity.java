package com.solroren.myanmarzodiaccalender2022.activity;

import a2.n_2;
import a2.p_2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import b2.b_2;
import b2.g_2;
import b2.j_2;

import com.solroren.myanmarzodiaccalender2022.R;

import app.listener.ResultMapper;
import app.listener.SplashCallback;

/**
 * Fetches startup data with a single request whose URL comes from the native serverData(). Without
 * connectivity only a toast shows and no request is made.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!android.support.v4.media.a_2.a(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }else {

            n_2 jsonObjectRequest = new j_2(0,
                    serverData(),
                    new SplashCallback(this),
                    ResultMapper.DEFAULT
            );


            b_2 network = new b_2(new g_2());
            b2.k_2 cache = new b2.k_2(getApplicationContext());
            p_2 requestQueue = new p_2(new b2.d_2(cache), network);

            // Stop any running dispatchers, then start new ones
            a2.d_2 cacheDispatcher = requestQueue.i;
            // Every existing dispatcher is flagged and interrupted before new ones start, so no
            // older thread keeps taking requests from the same queues.
            if (cacheDispatcher != null) {
                cacheDispatcher.e = true;
                cacheDispatcher.interrupt();
            }
            for (a2.j_2 networkDispatcher : requestQueue.h) {
                if (networkDispatcher != null) {
                    networkDispatcher.e = true;
                    networkDispatcher.interrupt();
                }
            }
            (requestQueue.i = new a2.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
            for (int i = 0; i < requestQueue.h.length; i++) {
                a2.j_2 networkDispatcher = new a2.j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                requestQueue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }

            // Add the request to the queue
            jsonObjectRequest.h = requestQueue;
            // Added under that collection's lock, because the dispatcher threads started above are
            // already running.
            synchronized (requestQueue.b) {
                requestQueue.b.add(jsonObjectRequest);
            }
            // The number comes from an atomic increment, so each request added to this queue gets
            // a unique, rising one.
            jsonObjectRequest.g = requestQueue.a.incrementAndGet();
            jsonObjectRequest.a("add-to-queue");
            requestQueue.a(jsonObjectRequest, 0);
            if (!jsonObjectRequest.i) {
                requestQueue.d.add(jsonObjectRequest);
            } else {
                requestQueue.c.add(jsonObjectRequest);
            }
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
