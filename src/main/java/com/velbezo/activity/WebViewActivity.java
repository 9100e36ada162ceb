/*
 * Shows the page named by the "url" intent extra in a WebView, with JavaScript on and cache and
 * history cleared first. The view client, chrome client and touch listener each receive this
 * activity. Home and back both go to the default back handling, which closes the screen rather
 * than stepping back through page history.
 */
package com.velbezo.activity;

import app.ui.ActivityWebViewClient;
import app.ui.ProgressWebChromeClient;
import app.ui.WebViewTouchListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.velbezo.R;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public String url;
    public float progress;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new ProgressWebChromeClient(this));



        // Cleared before loadUrl so each opening starts without cached files or earlier back
        // history.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new WebViewTouchListener(this));

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, but the method still returns super's result rather
            // than true.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
