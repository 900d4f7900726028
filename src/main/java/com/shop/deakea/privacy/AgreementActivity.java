/*
 * Screen showing the agreement layout, with the base activity's status bar color and toolbar set
 * up, titled from a string resource.
 */
package com.shop.deakea.privacy;

import android.os.Bundle;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;

/**
 * Shows the user agreement text.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText(getString(R.string.agreement_title));
    }
}
