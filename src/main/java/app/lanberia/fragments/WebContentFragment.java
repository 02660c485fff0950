/*
 * Shows a web page, given by the URL argument, inside the dashboard, titled from the key_title
 * argument. bindViews reads the arguments and either configures and loads the WebView or shows the
 * empty layout when there is no URL. ContentWebViewClient reads progressBar and dashboard from
 * this fragment and calls back into dialPhone and composeEmail for tel: and mailto: links.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;

public class WebContentFragment extends BaseFragment {
    private WebView webView;
    ProgressBar progressBar;
    LinearLayout emptyLayout;
    String url;
    DashboardActivity dashboard;

    /**
     * Exposed to page scripts as window.android. onUrlChange is called after each page load and
     * does nothing with the address.
     */
    class UrlChangeBridge {
        @JavascriptInterface
        public void onUrlChange(String url) { }
    }

    /**
     * Requires url to be set first. Caching is off so each load fetches the page again, and DOM
     * storage is on. Hardware layers are used from KitKat, software layers below it.
     */
    private void setupWebView() {
        progressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // The bridge is added before loadUrl so the script run in onPageFinished finds
        // window.android on the loaded page.
        webView.addJavascriptInterface(new UrlChangeBridge(), "android");
        webView.setWebViewClient(new ContentWebViewClient(this));
        webView.setWebChromeClient(new ContentWebChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_content_fragment, container, false);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    void dialPhone(String phone) {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    @Override
    protected void bindViews(View view) {
        // The host is cast to DashboardActivity here, so this fragment works only inside that
        // activity.
        dashboard = (DashboardActivity)getActivity();
        titleView.setText(getResources().getString(R.string.status_label));
        emptyLayout = view.findViewById(R.id.empty_layout);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing key_title entry sets an empty title.
            titleView.setText(bundle.getString(getResources().getString(R.string.key_title)));

            if (bundle.getString("URL") != null) {
                url = bundle.getString("URL");
                setupWebView();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        // Also covers a missing arguments bundle, which never reaches the check above.
        if (url == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The address is the only recipient, and the subject and body start empty; the chooser lets
     * the user pick the mail app.
     */
    void composeEmail(String link) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {link} );
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }
}
