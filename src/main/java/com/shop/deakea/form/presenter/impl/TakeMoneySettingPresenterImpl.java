/*
 * Backs the withdrawal settings screen: it reads the bound Alipay user info, checks whether a pay
 * password exists, and binds the store to Alipay through the SDK's authorization flow. The auth
 * callback turns a returned auth code into a bind request, and a successful bind fetches user info
 * again so the view refreshes. All three requests share onSuccess/onFail and are told apart by
 * their ids. User info is re-serialized to JSON, parsed into AlipayUserInfo on an IO thread, then
 * delivered on the main thread.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alipay.sdk.app.OpenAuthTask;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.bean.AlipayUserInfo;
import com.shop.deakea.form.presenter.TakeMoneySettingPresenter;
import com.shop.deakea.form.view.ITakeMoneySettingView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TakeMoneySettingPresenterImpl extends BasePresenter<ITakeMoneySettingView>
        implements TakeMoneySettingPresenter {

    /**
     * These ids identify each request in the shared callbacks; they only need to be distinct
     * within this presenter.
     */
    private static final int ALIPAY_USER_INFO_CODE = 0x65;
    private static final int AJUST_PWD_CODE = 0x66;
    private static final int BING_ALIPAY_HTTP = 0x67;

    private static final String AUTH_URL = "https://authweb.alipay.com/auth?" +
            "auth_type=PURE_OAUTH_SDK&app_id=%s&scope=auth_user&state=init";

    public TakeMoneySettingPresenterImpl(Context context, ITakeMoneySettingView view) {
        super(context, view);
    }

    @Override
    public void getAlipayUserInfo() {
        ApiDataFactory.getAlipayUserInfo(ALIPAY_USER_INFO_CODE, this);
    }

    @Override
    public void ajustPayPwd() {
        ApiDataFactory.ajustPayPwd(AJUST_PWD_CODE, this);
    }

    @Override
    public void authV2(String pid, OpenAuthTask authTask) {
        // The pid fills app_id in the auth URL, and the map carries that URL under the key url for
        // the AccountAuth call.
        String authStr = String.format(AUTH_URL, pid);
        Map<String, String> params = new HashMap<>(1);
        params.put("url", authStr);
        authTask.execute("com.shop.deakea",
                            OpenAuthTask.BizType.AccountAuth,
                            params,
                            mOpenAuthCallback,
                            true);
    }

    /**
     * As a field initializer it is set when the instance is built, so it exists before any authV2
     * call even though it is declared below. Only an OK result carrying an auth_code triggers the
     * bind; a missing code or any other result code shows a warning toast.
     */
    private OpenAuthTask.Callback mOpenAuthCallback = (resultCode, resultStr, result) -> {
        if (resultCode == OpenAuthTask.OK){
            String authCode = result.getString("auth_code");
            if (authCode != null){
                ApiDataFactory.bindAlipay(BING_ALIPAY_HTTP, authCode, TakeMoneySettingPresenterImpl.this);
            }else {
                Toasty.warning(context, "放弃授权").show();
            }
        }else {
            Toasty.warning(context, context.getString(R.string.text_auth_faild)).show();
        }
    };

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        if (requestId == ALIPAY_USER_INFO_CODE){
            // Null is passed through as null, while a body that parses to null becomes an empty
            // AlipayUserInfo.
            if (object == null){
                view.setAlipayUserInfo(null);
            }else {
                String json = ApiCache.gson.toJson(object);
                resolveUserInfo(json);
            }
        }else if (requestId == AJUST_PWD_CODE){
            // A null body casts to a null Boolean for the view.
            Boolean isHasPwd = (Boolean) object;
            view.onAjustPwdResult(isHasPwd);
        }else if (requestId == BING_ALIPAY_HTTP){
            view.onBindAlipayResult(true, context.getString(R.string.bind_success));
            getAlipayUserInfo();
        }
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        // A failed user-info request clears the view's info the same way a null body does.
        if (requestId == ALIPAY_USER_INFO_CODE){
            view.setAlipayUserInfo(null);
        }else if (requestId == AJUST_PWD_CODE){
            Toasty.warning(context, context.getString(R.string.http_error)).show();
        }else if (requestId == BING_ALIPAY_HTTP){
            view.onBindAlipayResult(false, errMsg);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveUserInfo(String json) {
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    AlipayUserInfo userInfo = ApiCache.gson.fromJson(s, AlipayUserInfo.class);
                    if (userInfo == null){
                        return Flowable.just(new AlipayUserInfo());
                    }
                    return Flowable.just(userInfo);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> view.setAlipayUserInfo(info));
    }
}
