package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;

/**
 * Shows the "url" of its "data" bundle in a WebView that neither reads nor keeps a cache; the
 * bundle's "id" names the page: 1 the privacy policy, 2 the user agreement.
 */
public class WebViewNoCacheActivity extends BaseActivity {
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_nocache;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "data" bundle is required; without it getInt throws. A missing or other id than 2
        // shows the privacy title.
        Bundle data = getIntent().getBundleExtra("data");
        setTitle(getString(data.getInt("id") == 2 ? R.string.agreement : R.string.privacy));
        setLeftTitle();
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // LOAD_NO_CACHE only stops reads. clearCache(true) also removes cached files on disk.
        webView.clearCache(true);
        // With a client set, links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(data.getString("url"));
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared before destroy, since a destroyed WebView may no longer be used.
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }
}
