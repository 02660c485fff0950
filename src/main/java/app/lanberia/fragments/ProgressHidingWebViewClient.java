/*
 * Hides the given progress bar once a WebView page finishes loading, after the default handling in
 * the super call.
 */
package app.lanberia.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ProgressHidingWebViewClient extends WebViewClient {

    private final ProgressBar progressBar;

    private final SignUpVerifyFragment fragment;

    ProgressHidingWebViewClient(SignUpVerifyFragment fragment, ProgressBar progressBar) {

        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Nothing here shows the bar again, so it stays hidden for later pages.
        progressBar.setVisibility(View.GONE);
    }
}
