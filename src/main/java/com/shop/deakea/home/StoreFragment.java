/*
 * Shows the signed-in store's header, business switch and today's takings, and sends each menu tap
 * either to its screen or to login. onCreateView binds the views and builds a HomePresenterImpl
 * with this fragment as its view. Every onResume rereads the cached login and then either asks the
 * presenter for store info and today's statistics or resets the header to logged-out defaults. The
 * presenter answers through the IHomeView methods: setSellerInfo keeps the store parameters that
 * later taps need and requests a stock check, setTodayFormInfo fills in the totals, and
 * loadFinished stops the refresh spinner. Callbacks check the bound views first because answers
 * can arrive after onDestroyView.
 */
package com.shop.deakea.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.food.FoodManagerActivity;
import com.shop.deakea.form.FormActivity;
import com.shop.deakea.form.MonthFormActivity;
import com.shop.deakea.form.TakeMoneyBalanceActivity;
import com.shop.deakea.history.HistoryActivity;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.home.bean.TodayFormInfo;
import com.shop.deakea.home.presenter.HomePresenter;
import com.shop.deakea.home.presenter.impl.HomePresenterImpl;
import com.shop.deakea.home.view.IHomeView;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.materiel.MaterielActivity;
import com.shop.deakea.materiel.MaterielPurchasingActivity;
import com.shop.deakea.materiel.MaterielWarnDialog;
import com.shop.deakea.setting.SettingActivity;
import com.shop.deakea.store.EditStoreActivity;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PicUtil;
import com.shop.deakea.widget.SwitchButton;

/**
 * 店铺信息界面
 */

public class StoreFragment extends BaseFragment implements IHomeView {

    @BindView(R.id.switch_business)
    SwitchButton mSwitchBusiness;
    @BindView(R.id.image_bg)
    ImageView mImageBg;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.text_store_name)
    TextView mTextStoreName;
    @BindView(R.id.text_today_fee)
    TextView mTextTodayFee;
    @BindView(R.id.text_today_order)
    TextView mTextTodayOrder;
    @BindView(R.id.relative_image_default)
    RelativeLayout mRelativeBgDefault;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout mSwipeRefreshView;

    /**
     * Set in onCreateView and released in onDestroyView; it stays null if the view was never
     * created.
     */
    private Unbinder unbinder;

    /**
     * Created once per inflated view in onCreateView, so it already exists when onResume and the
     * listeners use it.
     */
    private HomePresenter mHomePresenter;

    /**
     * Snapshot of the cached login taken at each onResume; the refresh listener and the settings
     * tap read this snapshot, while the other taps ask UserAuthInfo again.
     */
    private UserAuthInfo mUserAuthInfo;

    public StoreFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initViews must run after this line, because the switch listener it installs calls the
        // presenter without a null check.
        mHomePresenter = new HomePresenterImpl(mActivity, this);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login is reread on every resume, so coming back from LoginActivity updates the
        // header without further calls.
        mUserAuthInfo = UserAuthInfo.getUserAuthInfo();
        if (mUserAuthInfo != null) {
            if (mHomePresenter != null) {
                String userId = mUserAuthInfo.getXUserId();
                // These are two separate requests; the store answer later leads to the stock check
                // in setSellerInfo.
                mHomePresenter.getStoreInfo(userId);
                mHomePresenter.statisticHome(userId);
            }
            mRelativeBgDefault.setVisibility(View.GONE);
        } else {
            // When logged out, placeholder values and the default background cover replace any
            // store data left from before.
            mSwitchBusiness.setChecked(false);
            mTextStoreName.setText("注册/登录");
            mTextTodayFee.setText("0.00");
            mTextTodayOrder.setText("0");
            mRelativeBgDefault.setVisibility(View.VISIBLE);
            mImageLogo.setImageResource(R.drawable.ic_default_user);
        }
    }

    public static StoreFragment getInstance() {
        StoreFragment storeFragment = new StoreFragment();
        // The arguments bundle is empty; nothing in this class reads from it.
        storeFragment.setArguments(new Bundle());
        return storeFragment;
    }

    private void initViews() {
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);

        // Pull to refresh reloads only today's statistics, not the store info; loadFinished ends
        // the spinner.
        mSwipeRefreshView.setOnRefreshListener(() -> {
            if (mHomePresenter != null && mUserAuthInfo != null) {
                String userId = mUserAuthInfo.getXUserId();
                mHomePresenter.statisticHome(userId);
            } else {
                // No request is sent on this path, so the spinner is stopped here at once, since
                // no loadFinished would come.
                mSwipeRefreshView.setRefreshing(false);
            }
        });

        // Each new checked state is passed to the presenter only while a login is cached.
        mSwitchBusiness.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (UserAuthInfo.getUserAuthInfo() != null) {
                mHomePresenter.switchSellState(isChecked);
            } else {
                mSwipeRefreshView.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.text_store_setting, R.id.text_food_manager, R.id.text_statistic, R.id.text_finance, R.id.text_materiel,
            R.id.text_store_name, R.id.text_history_order, R.id.text_take_money, R.id.text_month_form, R.id.relative_setting,
            R.id.materiel_purchasing})
    public void onViewClick(View view) {
        Intent intent;
        // Every branch except the monthly form checks the login first and sends a logged-out user
        // to LoginActivity.
        switch (view.getId()) {
            case R.id.text_store_setting:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    intent = new Intent(mActivity, EditStoreActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_food_manager:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    intent = new Intent(mActivity, FoodManagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_finance:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    intent = new Intent(mActivity, FinanceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_materiel:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    intent = new Intent(mActivity, MaterielActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_history_order:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    intent = new Intent(mActivity, HistoryActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.text_month_form:
                // Proceeds only when NoFastClickUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (NoFastClickUtils.isFastClick()) {
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        startLoginAc();
                    } else {
                        intent = new Intent(mActivity, MonthFormActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.text_statistic:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    // The school comes from the store info, so before setSellerInfo has run this
                    // tap does nothing.
                    if (mStoreParamsInfo != null) {
                        intent = new Intent(mActivity, FormActivity.class);
                        intent.putExtra("school", mStoreParamsInfo.getSchool());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.text_store_name:
                // When the user is logged in, tapping the name does nothing.
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                }
                break;
            case R.id.text_take_money:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    startActivity(new Intent(mActivity, TakeMoneyBalanceActivity.class));
                }
                break;
            case R.id.relative_setting:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    Intent settingIntent = new Intent(mActivity, SettingActivity.class);
                    // Uses the userId snapshot from the last onResume; storePhone is added only
                    // once the store info has loaded.
                    settingIntent.putExtra("userId", mUserAuthInfo.getXUserId());
                    if (mStoreParamsInfo != null) {
                        settingIntent.putExtra("storePhone", mStoreParamsInfo.getTelephone());
                    }
                    mActivity.startActivity(settingIntent);
                }
                break;
            case R.id.materiel_purchasing:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                } else {
                    startActivity(new Intent(mActivity, MaterielPurchasingActivity.class));
                }
                break;
        }
    }
    /**
     * Last store parameters received from the presenter; null until the first setSellerInfo, and
     * kept on the fragment when the view is recreated.
     */
    private StoreParamsInfo mStoreParamsInfo;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran. Unbinding nulls the bound views, so
        // later presenter callbacks can hit null fields; the callbacks below check for this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setSellerInfo(StoreParamsInfo storeParamsInfo) {
        // An answer that comes after onDestroyView is dropped; the next onResume loads it again.
        if (mTextStoreName == null) {
            return;
        }
        mStoreParamsInfo = storeParamsInfo;
        // The stock check uses the store id, so each store load can end in a warning dialog
        // through setMaterielNotation.
        mHomePresenter.getMaterielStock(storeParamsInfo.getId());
        mTextStoreName.setText(mStoreParamsInfo.getName());
        // The auto-confirm flag here and the phone at the end are written to ApiCache for readers
        // outside this class.
        ApiCache.getInstance().putBoolean("isAutoConfirm", mStoreParamsInfo.isAutoConfirm());
        mSwitchBusiness.setChecked(mStoreParamsInfo.isOpening());
        // Picture loading needs a context, so it is skipped when mActivity is null.
        if (mActivity != null) {
            PicUtil.loadHttpPicNoCorner(mActivity, storeParamsInfo.getHeadBgPic(), mImageBg);
            PicUtil.loadCirclePic(mActivity, storeParamsInfo.getLogo(), mImageLogo);
        }
        ApiCache.getInstance().putString("userTel", storeParamsInfo.getPhone());
    }

    @Override
    public void onLoginTimeOut() {
        // An expired session sends the user to LoginActivity; the next onResume reloads the data
        // once they return.
        startLoginAc();
    }

    @Override
    public void setTodayFormInfo(TodayFormInfo todayFormInfo) {
        if (mTextTodayFee == null) {
            return;
        }
        // The money is formatted by DataUtil.formatPrice; the order count is shown as
        // String.valueOf gives it.
        mTextTodayFee.setText(DataUtil.formatPrice(todayFormInfo.getMoney()));
        mTextTodayOrder.setText(String.valueOf(todayFormInfo.getNum()));
    }

    @Override
    public void loadFinished() {
        // The field is null after onDestroyView, when there is no spinner left to stop.
        if (mSwipeRefreshView != null) {
            mSwipeRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void setMaterielNotation(String notation) {
        // A null notation means no warning; any other value opens a MaterielWarnDialog showing it.
        if (notation != null) {
            new MaterielWarnDialog(mActivity, notation).show();
        }
    }

    private void startLoginAc() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
    }
}
