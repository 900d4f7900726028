/*
 * Shows a one-field editor for a single store setting and saves it through the store presenter.
 * The "actionStr" extra picks the setting: name, tel, miniFee or address. onCreate binds the
 * views, builds the presenter, raises the keyboard and then calls initViews. initViews reads the
 * StoreParamsInfo and the action from the Intent and sets the length limit, input type, hint and
 * title. confirm validates the text, writes it into the matching field of that same
 * StoreParamsInfo and asks the presenter to save the whole object. onSaveResult closes the screen
 * with RESULT_OK only on success, and the other IStoreView callbacks are empty.
 */
package com.shop.deakea.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.store.presenter.StorePresenter;
import com.shop.deakea.store.presenter.impl.StorePresenterImpl;
import com.shop.deakea.store.view.IStoreView;
import com.shop.deakea.util.DataUtil;

public class EditActionActivity extends BaseActivity implements IStoreView {
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.text_title)
    TextView mTitle;
    /**
     * Built in onCreate with this activity as both context and view, so save results come back
     * through onSaveResult.
     */
    private StorePresenter mStorePresenter;

    /**
     * Action key from the Intent; every branch in initViews and confirm compares against it with
     * TextUtils.equals, which also tolerates null.
     */
    private String mActionStr;
    /**
     * Record received from the caller; confirm edits one field of it and sends the whole object
     * back to be saved.
     */
    private StoreParamsInfo mStoreParamsInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_action, true);
        initStatusBarColor();
        // Binding must happen before showSoftInputFromWindow and initViews, because both use
        // mEditContent and would meet a null field otherwise.
        ButterKnife.bind(this);
        mStorePresenter = new StorePresenterImpl(this, this);
        showSoftInputFromWindow(mEditContent);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // If the caller passed no "storeInfo" extra this stays null, and confirm then returns
        // without saving anything.
        mStoreParamsInfo = intent.getParcelableExtra("storeInfo");
        mActionStr = intent.getStringExtra("actionStr");
        // An action matching none of the four keys leaves the field with its layout defaults and
        // the title unchanged.
        if (TextUtils.equals("name", mActionStr)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(15);
            mEditContent.setFilters(filters);
            mEditContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditContent.setHint("请输入店铺名称");
            mTitle.setText("店铺名称");
        } else if (TextUtils.equals("tel", mActionStr)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            mEditContent.setFilters(filters);
            // The number input class brings up a digit keyboard, and the 11-character filter above
            // bounds the length before DataUtil.isPhone checks it on confirm.
            mEditContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditContent.setHint("请输入店铺电话");
            mTitle.setText("店铺电话");
        } else if (TextUtils.equals("miniFee", mActionStr)) {
            InputFilter[] filters = new InputFilter[1];
            // Nine digits always fit the int the fee is parsed into on confirm.
            filters[0] = new InputFilter.LengthFilter(9);
            mEditContent.setFilters(filters);
            mEditContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditContent.setHint("请输入起送价(单位：分)");
            mTitle.setText("起送价");
        } else if (TextUtils.equals("address", mActionStr)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(20);
            mEditContent.setFilters(filters);
            mEditContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditContent.setHint("请输入店铺地址");
            mTitle.setText("店铺地址");
        }
    }

    @OnClick({R.id.text_confirm, R.id.image_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.text_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        // With no record to update there is nothing to save, so the click is ignored silently.
        if (mStoreParamsInfo == null) return;
        String inputStr = mEditContent.getText().toString();
        // Empty input shows a prompt specific to the action and stops; for an unknown action it
        // stops without any prompt.
        if (TextUtils.isEmpty(inputStr)) {
            if (TextUtils.equals("name", mActionStr)) {
                showWarning("请输入店铺名称");
            } else if (TextUtils.equals("tel", mActionStr)) {
                showWarning("请输入店铺电话");
            } else if (TextUtils.equals("miniFee", mActionStr)) {
                showWarning("请输入起送价");
            } else if (TextUtils.equals("address", mActionStr)) {
                showWarning("请输入店铺地址");
            }
            return;
        } else if (TextUtils.equals("tel", mActionStr) && !DataUtil.isPhone(inputStr)) {
            showWarning("请输入正确电话");
            return;
        }
        // Exactly one field changes, and the rest of the record keeps the values the caller
        // loaded, so the save sends a complete record.
        if (TextUtils.equals("name", mActionStr)) {
            mStoreParamsInfo.setName(inputStr);
        } else if (TextUtils.equals("tel", mActionStr)) {
            mStoreParamsInfo.setTelephone(inputStr);
        } else if (TextUtils.equals("miniFee", mActionStr)) {
            if (!TextUtils.isEmpty(inputStr)) {
                // The text arrives from a digit field of at most nine characters, so for example
                // "1500" is stored as 1500.
                mStoreParamsInfo.setMinFee(Integer.parseInt(inputStr));
            }
        } else if (TextUtils.equals("address", mActionStr)) {
            mStoreParamsInfo.setAddress(inputStr);
        }
        // The outcome arrives asynchronously in onSaveResult; this method does not wait for it.
        mStorePresenter.saveStoreInfo(mStoreParamsInfo);


    }

    @Override
    public void setStoreInfo(StoreParamsInfo storeParamsInfo) {

    }

    @Override
    public void onSaveResult(boolean result) {
        // On failure nothing happens here, so the screen stays open with the typed text for
        // another attempt.
        if (result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLogoUrlResult(String url) {

    }

    @Override
    public void onHeadUrlResult(String url) {

    }

    /**
     * Makes the field focusable and focused, then asks the window to keep the soft keyboard
     * visible, so typing can start as soon as the screen opens.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
