/*
 * Screen showing the privacy policy layout, with the base activity's status bar color and toolbar
 * set up and a resource title.
 */
package com.shop.deakea.privacy;

import android.os.Bundle;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;

/**
 * Shows the privacy policy text.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText(getString(R.string.privacy_title));
    }
}
