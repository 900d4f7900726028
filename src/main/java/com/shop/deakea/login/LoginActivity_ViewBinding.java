/*
 * Binds LoginActivity's edit field, SMS-code label and logo by id, and routes clicks on the label
 * to onViewClick. unbind clears the three fields and removes that click listener, and a second
 * unbind throws.
 */
package com.shop.deakea.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    private View textSmsCodeView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.text_sms_code, "field 'mTextSmsCode' and method 'onViewClick'");
        target.mTextSmsCode = Utils.castView(view, R.id.text_sms_code, "field 'mTextSmsCode'", TextView.class);
        textSmsCodeView = view;
        // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
        // main thread has re-enabled it after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a double unbind, which would otherwise fail on the null listener holder
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditName = null;
        target.mTextSmsCode = null;
        target.mImageLogo = null;

        // Removing the listener stops the label from calling into the activity after unbind.
        textSmsCodeView.setOnClickListener(null);
        textSmsCodeView = null;
    }
}
