/*
 * Shows a fixed HTML page from the string resources in a WebView, and lets the user dial the
 * platform's phone number after confirming in a CallSellerWindow.
 */
package com.shop.deakea.materiel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.widget.CallSellerWindow;

/**
 * Supplies information page with a button to call the platform.
 */
public class MaterielActivity extends BaseActivity {

    private static final String PLATFORM_TEL = "000-12345678";

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materiel, true);
        initStatusBarColor();
        initToolBar(true);
        ButterKnife.bind(this);
        mTitle.setText("物料");
        // With a WebViewClient set, links followed from the page load inside this WebView instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The page is read from a string resource and loaded as HTML, rather than fetched from the
        // network.
        mWebView.loadDataWithBaseURL(null, getString(R.string.materiel_page), "text/html", "utf-8", null);
    }

    @OnClick(R.id.text_contact)
    public void onViewClick() {
        // The window is built only when isFastClick returns true.
        if (NoFastClickUtils.isFastClick()) {
            CallSellerWindow callWindow = new CallSellerWindow(this, () -> {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + PLATFORM_TEL));
                startActivity(dialIntent);
            });
            callWindow.initStore(PLATFORM_TEL, "平台电话");
            callWindow.show();
        }
    }
}
