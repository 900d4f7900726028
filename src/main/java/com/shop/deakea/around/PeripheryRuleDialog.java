package com.shop.deakea.around;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shop.deakea.R;

/**
 * Shows a coupon's usage rules; the close button dismisses it.
 */
public class PeripheryRuleDialog extends Dialog {

    public PeripheryRuleDialog(Context context, String rules) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_periphery_rule, null);
        setContentView(view);
        TextView textContent = view.findViewById(R.id.text_content);
        textContent.setText(rules);
        view.findViewById(R.id.text_confirm).setOnClickListener(v -> dismiss());
    }
}
