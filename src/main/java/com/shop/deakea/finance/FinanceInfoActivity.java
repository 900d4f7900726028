/*
 * Shows one bill as two pages, already-entered and not-entered orders, in a ViewPager, and lets
 * the merchant start a reconciliation or an appeal for that bill. onCreate reads the bill's state,
 * id, date and apply type from the launching Intent, builds both page fragments for the current
 * user and date, and sets the appeal button's label and clickability. Tab taps and page swipes
 * both go through enableHasFinanceView and enableUnFinanceView, so the pager page and the tab
 * highlight stay in step. The two dialog-confirmed actions go to FinancePresenter, which reports
 * back through the two result callbacks.
 */
package com.shop.deakea.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.base.MainPagerAdapter;
import com.shop.deakea.finance.adapter.FinanceAdapter;
import com.shop.deakea.finance.bean.FinanceInfo;
import com.shop.deakea.finance.bean.StatisticsOrderInfo;
import com.shop.deakea.finance.fragment.HasFinanceFragment;
import com.shop.deakea.finance.fragment.UnFinanceFragment;
import com.shop.deakea.finance.presenter.FinancePresenter;
import com.shop.deakea.finance.presenter.impl.FinancePresenterImpl;
import com.shop.deakea.finance.view.IFinanceView;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.widget.ApplyMsgDialog;
import com.shop.deakea.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单信息
 *
 */
public class FinanceInfoActivity extends BaseActivity implements IFinanceView {
    /**
     * These fields are package-private so that the binding class in the same package can assign
     * them during ButterKnife.bind.
     */
    @BindView(R.id.text_has_finance)
    TextView mTextHasFinance;
    @BindView(R.id.text_un_finance)
    TextView mTextUnFinance;
    @BindView(R.id.order_pager)
    ViewPager mOrderPager;

    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.linear_action)
    LinearLayout mLinearAction;


    /**
     * Created in onCreate with this activity as its view, so the presenter's results arrive in
     * onFinancialConfirmResult and onFinancialComplaintResult.
     */
    private FinancePresenter mFinancePresenter;

    /**
     * Overwritten in onCreate by the Intent's "financeId" extra, which is null when the extra is
     * absent, and later passed to financialComplaint.
     */
    private String mFinanceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_info, true);
        initStatusBarColor();
        // bind must run after setContentView so the views exist, and before initViews, which uses
        // the bound pager and tab views.
        ButterKnife.bind(this);
        mFinancePresenter = new FinancePresenterImpl(this, this);

        Intent intent = getIntent();
        String state = intent.getStringExtra("state");
        mFinanceId = intent.getStringExtra("financeId");
        initViews();

        // Defaults to 0 when absent. Values 0 and 2 leave the appeal button clickable with the
        // same label, 1 makes it unclickable with an in-progress label, and any other value keeps
        // the layout's settings.
        int applyType = intent.getIntExtra("applyType", 0);
        // For a confirmed or partly confirmed bill the action row is hidden. TextUtils.equals
        // returns false for a null state, so a missing extra keeps the row visible.
        if(TextUtils.equals(state, "CONFIRMED")  ||
                TextUtils.equals(state, "PART_CONFIRMED")){
            mLinearAction.setVisibility(View.GONE);
        }

        switch (applyType){
            case 0: {
                mBtnApply.setClickable(true);
                mBtnApply.setText("账目异常");
                break;
            }
            case 1: {
                mBtnApply.setClickable(false);
                mBtnApply.setText("正在申诉中");
                break;
            }
            case 2: {
                mBtnApply.setClickable(true);
                mBtnApply.setText("账目异常");
                break;
            }
        }
    }

    private void initViews() {
        String billDate = getIntent().getStringExtra("billDate");

        UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
        // Without user auth info the pager gets no adapter and no page listener, so neither page
        // shows content.
        if (userAuthInfo == null) return;

        List<Fragment> list = new ArrayList<>();
        // Both fragments get the same user id and bill date. Their order in the list makes page 0
        // the first tab and page 1 the second, matching the indices used by enableHasFinanceView
        // and enableUnFinanceView.
        HasFinanceFragment hasOrderFragment = HasFinanceFragment.getInstance(
                UserAuthInfo.getUserAuthInfo().getXUserId(), billDate);
        UnFinanceFragment unOrderFragment = UnFinanceFragment.getInstance(
                UserAuthInfo.getUserAuthInfo().getXUserId(), billDate);
        list.add(hasOrderFragment);
        list.add(unOrderFragment);
        // Highlights the first tab so that the starting tab style matches page 0.
        enableHasFinanceView();
        mOrderPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), list));
        mOrderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in line after a swipe. Case 1 has no break, but it is
                // the last case, so nothing falls through.
                switch (position) {
                    case 0: {
                        FinanceInfoActivity.this.enableHasFinanceView();

                        break;
                    }
                    case 1: {
                        FinanceInfoActivity.this.enableUnFinanceView();

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * All five views reach this method through the listeners set up by the binding class, and the
     * method tells them apart by id.
     */
    @OnClick({R.id.text_has_finance, R.id.text_un_finance,
            R.id.btn_finance, R.id.btn_apply, R.id.image_back})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.text_has_finance: {
                enableHasFinanceView();
                break;
            }

            case R.id.text_un_finance: {
                enableUnFinanceView();
                break;
            }
            case R.id.btn_finance: {
                // Each action runs only after the user confirms in the dialog. Confirming shows a
                // progress dialog, which the matching result callback dismisses.
                if (NoFastClickUtils.isFastClick()) {
                    ApplyMsgDialog msgDialog = new ApplyMsgDialog(FinanceInfoActivity.this, new ApplyMsgDialog.DialogClickListener() {
                        @Override
                        public void actionConfirm() {
                            showProgressDialog("正在对账", true);
                            // The bill date is read again from the Intent when the user confirms,
                            // so reconciliation is keyed by date, while an appeal is keyed by
                            // mFinanceId.
                            String billDate = getIntent().getStringExtra("billDate");
                            mFinancePresenter.financialConfirm(billDate);
                        }

                        @Override
                        public void actionCancel() {

                        }
                    });
                    msgDialog.initViews("", "是否发起账单对账", "确定", "取消");
                    msgDialog.show();
                }
                break;
            }
            case R.id.btn_apply: {
                if (NoFastClickUtils.isFastClick()) {
                    ApplyMsgDialog msgDialog = new ApplyMsgDialog(FinanceInfoActivity.this, new ApplyMsgDialog.DialogClickListener() {
                        @Override
                        public void actionConfirm() {
                            showProgressDialog("正在发起申诉", true);
                            mFinancePresenter.financialComplaint(mFinanceId);
                        }

                        @Override
                        public void actionCancel() {

                        }
                    });
                    msgDialog.initViews("", "是否发起账单申诉", "确定", "取消");
                    msgDialog.show();
                }
                break;
            }
            case R.id.image_back: {
                finish();
                break;
            }
        }
    }

    /**
     * 切换到已入账
     */
    private void enableHasFinanceView(){
        // The page, both tabs' selected state and their colours change together. colorPrimary
        // marks the active tab and mainTextColor marks the other.
        mOrderPager.setCurrentItem(0);
        mTextHasFinance.setSelected(true);
        mTextUnFinance.setSelected(false);

        mTextHasFinance.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTextUnFinance.setTextColor(ContextCompat.getColor(this, R.color.mainTextColor));
    }

    /**
     * 切换到未入账
     */
    private void enableUnFinanceView(){
        mOrderPager.setCurrentItem(1);
        mTextUnFinance.setSelected(true);
        mTextHasFinance.setSelected(false);

        mTextUnFinance.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTextHasFinance.setTextColor(ContextCompat.getColor(this, R.color.mainTextColor));
    }

    /**
     * This screen ignores the statistics, list and adapter callbacks of IFinanceView and acts only
     * on the two result callbacks.
     */
    @Override
    public void setStatisticsOrderInfo(StatisticsOrderInfo statisticsOrderInfo) {

    }

    @Override
    public void setFinanceList(List<FinanceInfo> financeInfos) {

    }

    @Override
    public void setFinanceAdapter(FinanceAdapter financeAdapter) {

    }

    @Override
    public void onFinancialConfirmResult(boolean isSuccess, String message) {
        // Dismissed on both success and failure, so the progress dialog shown at confirmation
        // never stays open.
        dismissProgressDialog();

        if (isSuccess) {
            // A successful reconciliation closes the screen at once, and a failure shows the
            // presenter's message.
            finish();
        } else showWarning(message);
    }

    @Override
    public void onFinancialComplaintResult(boolean isSuccess, String message) {
        dismissProgressDialog();
        if (isSuccess) {
            // After a successful appeal, the screen finishes only when the notice dialog's
            // callback runs, so the user sees the notice first.
            MsgDialog msgDialog = new MsgDialog(this, ()->{
                FinanceInfoActivity.this.finish();
            });
            msgDialog.initViews("温馨提示",
                    "平台已经受理申诉请求，将在24小时内处理，\n如有其他情况，请致电联系");
            msgDialog.show();
        } else showWarning(message);
    }
}
