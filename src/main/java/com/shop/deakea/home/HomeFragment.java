/*
 * Home screen for a store account, showing the store's name, logo, background picture, today's
 * takings and order count, plus switches for the open state and auto-confirm. onCreateView binds
 * the views and creates the presenter; onResume then asks the presenter for store info and
 * statistics when a saved login exists, or resets the screen to a logged-out state. The presenter
 * answers through the IHomeView callbacks, and setSellerInfo keeps the StoreParamsInfo that the
 * switches later edit and send back. Most entries require a login and otherwise open the login
 * screen.
 */
package com.shop.deakea.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.MyApplication;
import com.shop.deakea.R;
import com.shop.deakea.advice.AdviceActivity;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.food.FoodManagerActivity;
import com.shop.deakea.form.FormActivity;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.home.bean.TodayFormInfo;
import com.shop.deakea.home.presenter.HomePresenter;
import com.shop.deakea.home.presenter.impl.HomePresenterImpl;
import com.shop.deakea.home.view.IHomeView;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.materiel.MaterielActivity;
import com.shop.deakea.materiel.MaterielWarnDialog;
import com.shop.deakea.printer.PrinterListActivity;
import com.shop.deakea.privacy.AgreementActivity;
import com.shop.deakea.privacy.PrivacyActivity;
import com.shop.deakea.store.EditStoreActivity;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PicUtil;
import com.shop.deakea.widget.CallSellerWindow;
import com.shop.deakea.widget.NotationDialog;
import com.shop.deakea.widget.SwitchButton;

public class HomeFragment extends Fragment implements IHomeView {

    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.text_store_name)
    TextView mTextStoreName;

    @BindView(R.id.text_today_fee)
    TextView mTextTodayFee;
    @BindView(R.id.text_today_order)
    TextView mTextTodayOrder;

    @BindView(R.id.swipe_view)
    SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.switch_business)
    SwitchButton mSwitchBusiness;
    @BindView(R.id.switch_auto)
    SwitchButton mSwitchAuto;

    @BindView(R.id.image_bg)
    ImageView mImageBg;
    @BindView(R.id.relative_image_default)
    RelativeLayout mRelativeBgDefault;
    @BindView(R.id.view_float)
    View mViewFloat;
    @BindView(R.id.relative_parent)
    PercentRelativeLayout mRelativeParent;
    @BindView(R.id.btn_log_out)
    Button mBtnLogOut;

    /**
     * Refreshed on each onResume; the pull-to-refresh handler reads this copy, while the switches
     * and click handlers query UserAuthInfo again.
     */
    private UserAuthInfo mUserAuthInfo;
    private HomePresenter mHomePresenter;
    private Unbinder unbinder;
    /**
     * Null until the presenter delivers store info; the switches, the advice entry and the
     * statistics entry do nothing while it is null.
     */
    private StoreParamsInfo mStoreParamsInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        // Created before initViews, whose listeners call it.
        mHomePresenter = new HomePresenterImpl(getActivity(), this);

        initViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserAuthInfo = UserAuthInfo.getUserAuthInfo();
        // Both requests run on every resume, so coming back from another screen reloads store info
        // and today's figures.
        if (mUserAuthInfo != null) {
            if (mHomePresenter != null) {
                String xUserId = mUserAuthInfo.getXUserId();
                mHomePresenter.getStoreInfo(xUserId);
                mHomePresenter.statisticHome(xUserId);
            }
            mBtnLogOut.setVisibility(View.VISIBLE);
            mRelativeBgDefault.setVisibility(View.GONE);
        } else {
            // Logged-out state: switches off, zero figures, the default background overlay and the
            // default user icon.
            mSwitchBusiness.setChecked(false);
            mSwitchAuto.setChecked(false);
            mBtnLogOut.setVisibility(View.GONE);
            mTextStoreName.setText("注册/登录");
            mTextTodayFee.setText("0.00");
            mTextTodayOrder.setText("0");
            mRelativeBgDefault.setVisibility(View.VISIBLE);
            mImageLogo.setImageResource(R.drawable.ic_default_user);
        }
    }

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        // Pull-to-refresh reloads only today's statistics; without a login it stops the spinner at
        // once, since no loadFinished callback would come.
        mSwipeRefreshView.setOnRefreshListener(() -> {
            if (mHomePresenter != null) {
                if (mUserAuthInfo != null) {
                    String xUserId = mUserAuthInfo.getXUserId();
                    mHomePresenter.statisticHome(xUserId);
                    return;
                }
            }
            mSwipeRefreshView.setRefreshing(false);
        });

        // Writes the new open state into the shared StoreParamsInfo and saves the whole object, so
        // a later save from the other switch also carries this value.
        mSwitchBusiness.setOnCheckedChangeListener((button, isChecked) -> {
            if (mStoreParamsInfo != null) {
                mStoreParamsInfo.setOpening(isChecked);
                UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
                if (userAuthInfo != null) {
                    mHomePresenter.saveStoreInfo(mStoreParamsInfo);
                } else {
                    // Without a login only the refresh spinner is stopped; the local object keeps
                    // the new value.
                    mSwipeRefreshView.setRefreshing(false);
                }
            }
        });

        // Same flow as the business switch for the auto-confirm flag, but nothing else happens
        // when logged out.
        mSwitchAuto.setOnCheckedChangeListener((button, isChecked) -> {
            if (mStoreParamsInfo != null) {
                mStoreParamsInfo.setAutoConfirm(isChecked);
                UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
                if (userAuthInfo != null) {
                    mHomePresenter.saveStoreInfo(mStoreParamsInfo);
                }
            }
        });
    }

    /**
     * Every listed entry except log-out and linear_business first checks for a saved login and
     * opens the login screen if there is none; linear_business falls to default and does nothing
     * here.
     */
    @OnClick({R.id.text_store_name, R.id.relative_info_manager, R.id.text_statistic, R.id.text_food_manager
            , R.id.relative_advice, R.id.relative_printer_manager, R.id.relative_materiel
            , R.id.text_finance, R.id.relative_privacy, R.id.relative_agreement
            , R.id.relative_contact_us, R.id.btn_log_out, R.id.linear_business})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.relative_agreement:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(agreementIntent);
                break;
            case R.id.text_finance:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent financeIntent = new Intent(getActivity(), FinanceActivity.class);
                startActivity(financeIntent);
                break;
            case R.id.relative_contact_us:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                // Returns early when isFastClick reports false, so the window opens only when that
                // utility allows it.
                if (!NoFastClickUtils.isFastClick()) {
                    return;
                }

                // mViewFloat is shown by getCallSellerWindow and hidden again either by this
                // dismiss listener or by the window's dial action.
                CallSellerWindow callSellerWindow = getCallSellerWindow();
                callSellerWindow.initStore("000-00000000", "平台电话");
                callSellerWindow.show();
                callSellerWindow.setOnDismissListener(dialog -> mViewFloat.setVisibility(View.GONE));
                break;
            case R.id.relative_printer_manager:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent intent = new Intent(getActivity(), PrinterListActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_materiel:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent materielIntent = new Intent(getActivity(), MaterielActivity.class);
                startActivity(materielIntent);
                break;
            case R.id.relative_privacy:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent privacyIntent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(privacyIntent);
                break;
            case R.id.relative_advice:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                // The advice screen needs the store's telephone, so the tap is ignored until store
                // info has loaded.
                if (mStoreParamsInfo != null) {
                    Intent adviceIntent = new Intent(getActivity(), AdviceActivity.class);
                    adviceIntent.putExtra("telephone", mStoreParamsInfo.getTelephone());
                    startActivity(adviceIntent);
                }
                break;
            case R.id.relative_info_manager:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent editStoreIntent = new Intent(getActivity(), EditStoreActivity.class);
                startActivity(editStoreIntent);
                break;
            case R.id.text_food_manager:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                Intent foodIntent = new Intent(getActivity(), FoodManagerActivity.class);
                startActivity(foodIntent);
                break;
            case R.id.text_statistic:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                // Passes the store's school to the statistics screen; ignored until store info has
                // loaded.
                if (mStoreParamsInfo != null) {
                    Intent formIntent = new Intent(getActivity(), FormActivity.class);
                    formIntent.putExtra("school", mStoreParamsInfo.getSchool());
                    startActivity(formIntent);
                }
                break;
            // When logged in, tapping the store name does nothing further.
            case R.id.text_store_name:
                if (UserAuthInfo.getUserAuthInfo() == null) {
                    startLoginAc();
                    return;
                }
                break;
            case R.id.btn_log_out:
                // The callback handed to the dialog clears the cached login entry, unbinds the
                // push account if the service exists, then opens the login screen.
                NotationDialog notationDialog = new NotationDialog(getActivity(), () -> {
                    ApiCache.getInstance().removeString("userAuthInfo");
                    MyApplication application = MyApplication.getApplication();
                    CloudPushService pushService = application.getPushService();
                    if (pushService != null){
                        // Both callbacks are empty and the login screen opens without waiting, so
                        // an unbind failure does not block logout.
                        pushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                    }
                    startLoginAc();
                });
                notationDialog.initViews("提示", "确认是否要退出登录？", "是", "否");
                notationDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings for the view being destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called by the presenter with loaded store info; it keeps the object for the switches and
     * click handlers and caches the auto-confirm flag under "isAutoConfirm".
     */
    @Override
    public void setSellerInfo(StoreParamsInfo info) {
        mStoreParamsInfo = info;
        mTextStoreName.setText(mStoreParamsInfo.getName());
        ApiCache.getInstance().putBoolean("isAutoConfirm", mStoreParamsInfo.isAutoConfirm());

        mSwitchBusiness.setChecked(mStoreParamsInfo.isOpening());
        mSwitchAuto.setChecked(mStoreParamsInfo.isAutoConfirm());

        // Picture loading needs the activity, so it is skipped once the fragment is detached.
        if (getActivity() != null) {
            PicUtil.loadHttpPicNoCorner(getActivity(), info.getHeadBgPic(), mImageBg);
            PicUtil.loadCirclePic(getActivity(), info.getLogo(), mImageLogo);
        }
    }

    @Override
    public void onLoginTimeOut() {
        startLoginAc();
    }

    @Override
    public void setTodayFormInfo(TodayFormInfo info) {
        // Takings are formatted by DataUtil.formatPrice; the order count is shown as plain integer
        // text.
        mTextTodayFee.setText(DataUtil.formatPrice(info.getMoney()));
        mTextTodayOrder.setText(String.valueOf(info.getNum()));
    }

    @Override
    public void loadFinished() {
        // Called when a request completes, to stop the pull-to-refresh spinner.
        mSwipeRefreshView.setRefreshing(false);
    }

    @Override
    public void setMaterielNotation(String notation) {
        // As in StoreFragment: a null notation means no stock warning.
        if (notation != null && getActivity() != null) {
            new MaterielWarnDialog(getActivity(), notation).show();
        }
    }

    /**
     * Opens login without finishing the host screen, so going back returns here and onResume
     * checks the login again.
     */
    private void startLoginAc() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Shows mViewFloat and builds the call window; its action hides the view again and opens the
     * dialer with the platform number prefilled, which does not place the call.
     */
    @NonNull
    private CallSellerWindow getCallSellerWindow() {
        mViewFloat.setVisibility(View.VISIBLE);
        return new CallSellerWindow(getActivity(), () -> {
            mViewFloat.setVisibility(View.GONE);

            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "000-00000000");
            intent.setData(data);
            startActivity(intent);
        });
    }
}
