/*
 * Mirrors a WebView's load progress, 0 to 100, onto the web-view activity's progress bar. At 100
 * it hides the bar and rebuilds the options menu, as the page-finished callback also does.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velbezo.activity.WebViewActivity;

public class ProgressWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.invalidateOptionsMenu();
        }
    }

    public ProgressWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }
}
