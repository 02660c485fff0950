/*
 * Drives navigation for WebContentFragment's WebView. When a page finishes, it hides the
 * fragment's progress bar, reports the current address to the script bridge named android, and
 * turns marker fragments in the URL into native screens on the dashboard. Links containing mailto:
 * or tel: are handed to the fragment's composeEmail or dialPhone instead of being loaded. Both
 * overloads apply the same rule.
 */
package app.lanberia.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.lanberia.R;

class ContentWebViewClient extends WebViewClient {
    final WebContentFragment webFragment;

    ContentWebViewClient(WebContentFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webFragment.progressBar.setVisibility(View.GONE);
        // This calls back into UrlChangeBridge, which WebContentFragment registers under the name
        // android.
        view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");

        if (url.contains("#transfer=true")) {
            url = url.replace("#", "?");
            Uri uri = Uri.parse(url);
            String phoneNumber = uri.getQueryParameter("phone");
            String price = uri.getQueryParameter("amount");
            Fragment transferFragment = new TransferFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PHONE", phoneNumber);
            bundle.putString("PRICE", price);
            transferFragment.setArguments(bundle);
            webFragment.dashboard.showFragment(transferFragment, true);
        } else if (!url.contains("#profile=true") && url.contains("#deposit=true")) {
            // Reached only for the deposit marker when the profile marker is absent; the order
            // screen opens with the swift type string.
            Fragment orderFragment = new OrderTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", webFragment.getResources().getString(R.string.activity_main_type_swift));
            orderFragment.setArguments(bundle);
            webFragment.dashboard.showFragment(orderFragment, true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final String link = request.getUrl().toString();

        // The scheme is matched anywhere in the link and only its first occurrence is removed, so
        // "tel:123" dials "123". Returning true keeps the WebView from loading the link itself.
        if (link.contains("mailto:")) {
            String replaceLink = link.replaceFirst("mailto:","");
            webFragment.composeEmail(replaceLink);
            return true;
        } else if (link.contains("tel:")) {
            String replaceLink = link.replaceFirst("tel:","");
            webFragment.dialPhone(replaceLink);
            return true;
        } else {
            return false;
        }
    }

    /**
     * String-based callback used by older Android versions, with the same mailto: and tel:
     * handling as the request-based one.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String link) {
        if (link.contains("mailto:")) {
            String replaceLink = link.replaceFirst("mailto:","");
            webFragment.composeEmail(replaceLink);
            return true;
        } else if (link.contains("tel:")) {
            String replaceLink = link.replaceFirst("tel:","");
            webFragment.dialPhone(replaceLink);
            return true;
        } else {
            return false;
        }
    }
}
