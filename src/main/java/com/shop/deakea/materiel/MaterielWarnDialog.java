/*
 * Shows a message in a dialog with the CustomDialog style and closes it when text_confirm is
 * tapped. The constructor inflates the layout, binds the views, sets them as the content and only
 * then sets the text, because mTextInfoDesc is still null before binding.
 */
package com.shop.deakea.materiel;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;

public class MaterielWarnDialog extends Dialog {

    @BindView(R.id.text_info_desc)
    TextView mTextInfoDesc;

    private Context mContext;

    public MaterielWarnDialog(Context context ,String msg) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initViews(msg);
    }

    private void initViews(String msg) {
        // Inflating with no parent means the layout root's own layout params are ignored; the
        // dialog window sizes it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_materiel_warn, null);
        ButterKnife.bind(this, v);
        setContentView(v);
        mTextInfoDesc.setText(msg);
    }

    @OnClick(R.id.text_confirm)
    public void onViewClick() {
        // Called through the click listener attached during binding.
        dismiss();
    }
}
