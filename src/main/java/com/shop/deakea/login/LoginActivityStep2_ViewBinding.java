/*
 * Binds LoginActivityStep2's three view fields by id and clears them again in unbind. A missing
 * view or a view of the wrong type fails when binding, not later at first use.
 */
package com.shop.deakea.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;
import com.shop.deakea.login.view.VerifyCodeView;

public class LoginActivityStep2_ViewBinding implements Unbinder {
    private LoginActivityStep2 target;

    @UiThread
    public LoginActivityStep2_ViewBinding(LoginActivityStep2 target) {
        // When only the activity is given, the window's decor view is the root searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivityStep2_ViewBinding(LoginActivityStep2 target, View source) {
        this.target = target;

        // The description string names the field so that a failed lookup reports which binding
        // broke.
        target.mVerifyView = Utils.findRequiredViewAsType(source, R.id.verify_view, "field 'mVerifyView'", VerifyCodeView.class);
        target.mTextHintTel = Utils.findRequiredViewAsType(source, R.id.text_hint_tel, "field 'mTextHintTel'", TextView.class);
        target.mTextTimer = Utils.findRequiredViewAsType(source, R.id.text_timer, "field 'mTextTimer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivityStep2 target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerifyView = null;
        target.mTextHintTel = null;
        target.mTextTimer = null;
    }
}
