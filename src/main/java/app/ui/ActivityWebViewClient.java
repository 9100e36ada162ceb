/*
 * Links a WebView's page lifecycle to the web-view activity: the progress bar appears when a page
 * starts and hides when it finishes or fails, and each event rebuilds the options menu.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbezo.activity.WebViewActivity;

public class ActivityWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is loaded into the activity's own WebView, and returning true tells the
        // WebView this client has handled the navigation itself.
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called for failures of any resource on the page, not only the main
        // document, and hides the bar in either case.
        super.onReceivedError(view, request, error);
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
    }

    public ActivityWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }
}
