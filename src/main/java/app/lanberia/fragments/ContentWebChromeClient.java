/*
 * Chrome client for the web content fragment; both its progress and title callbacks do nothing, so
 * neither changes the fragment's views.
 */
package app.lanberia.fragments;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ContentWebChromeClient extends WebChromeClient {
    final WebContentFragment webFragment;

    ContentWebChromeClient(WebContentFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) { }

    @Override
    public void onReceivedTitle(WebView view, String title) { }
}
