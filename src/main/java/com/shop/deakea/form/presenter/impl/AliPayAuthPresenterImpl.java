/*
 * Binds the store's Alipay account and reads back the bound user. authV2 starts the SDK
 * authorization, and its callback turns the returned auth code into a bind request. A successful
 * bind fetches user info again. The bind, user-info and pay-password requests all report to one
 * onSuccess/onFail pair, told apart by the integer ids given to ApiDataFactory. User info is
 * turned back into JSON and parsed into AlipayUserInfo on an IO thread, then delivered on the main
 * thread.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alipay.sdk.app.OpenAuthTask;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.bean.AlipayUserInfo;
import com.shop.deakea.form.presenter.AliPayAuthPresenter;
import com.shop.deakea.form.view.IAliPayAuthView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AliPayAuthPresenterImpl extends BasePresenter<IAliPayAuthView>
            implements AliPayAuthPresenter {

    /**
     * These ids come back in onSuccess/onFail to say which request finished; they only need to
     * differ from each other within this presenter.
     */
    private static final int BING_ALIPAY_HTTP = 0x65;
    private static final int ALIPAY_USER_INFO_CODE = 0x66;
    private static final int AJUST_PWD_CODE = 0x67;

    /**
     * Runs when the SDK returns. Only an OK result with a non-null auth_code goes on to the bind
     * request. An OK result without a code, and any other result code, only show a warning toast.
     */
    private OpenAuthTask.Callback mOpenAuthCallback = (resultCode, resultStr, result) -> {
        if (resultCode == OpenAuthTask.OK){
            String authCode = result.getString("auth_code");
            if (authCode != null){
                ApiDataFactory.bindAlipay(BING_ALIPAY_HTTP, authCode, AliPayAuthPresenterImpl.this);
            }else {
                Toasty.warning(context, "放弃授权").show();
            }
        }else {
            Toasty.warning(context, context.getResources().getString(R.string.text_auth_faild)).show();
        }
    };

    private static final String AUTH_URL = "https://authweb.alipay.com/auth?" +
            "auth_type=PURE_OAUTH_SDK&app_id=%s&scope=auth_user&state=init";

    public AliPayAuthPresenterImpl(Context context, IAliPayAuthView view) {
        super(context, view);
    }

    @Override
    public void authV2(String pid, OpenAuthTask authTask) {
        // Fills the app_id slot with pid; for example, pid "P" yields a URL ending in
        // app_id=P&scope=auth_user&state=init.
        String authStr = String.format(AUTH_URL, pid);
        Map<String, String> params = new HashMap<>(1);
        params.put("url", authStr);
        authTask.execute("com.shop.deakea",
                            OpenAuthTask.BizType.AccountAuth,
                            params,
                            mOpenAuthCallback,
                            true);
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
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // After a bind succeeds, user info is requested again so the view shows the newly bound
        // account.
        if (requestId == BING_ALIPAY_HTTP){
            view.onBindAlipayResult(true, context.getString(R.string.bind_success));
            getAlipayUserInfo();
        }else if (requestId == ALIPAY_USER_INFO_CODE){
            // A null body reaches the view as null, whereas a body that parses to null becomes an
            // empty AlipayUserInfo in resolveUserInfo.
            if (object == null){
                view.setAlipayUserInfo(null);
            }else {
                String json = ApiCache.gson.toJson(object);
                resolveUserInfo(json);
            }
        }else if (requestId == AJUST_PWD_CODE){
            // A null body casts to a null Boolean and is passed on as it is.
            Boolean hasPayPwd = (Boolean) object;
            view.onAjustPwdResult(hasPayPwd);
        }
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        // Only bind and password-check failures are reported to the user; a failed user-info
        // request changes nothing here.
        if (requestId == BING_ALIPAY_HTTP){
            view.onBindAlipayResult(false, errMsg);
        }else if (requestId == AJUST_PWD_CODE){
            Toasty.warning(context, context.getString(R.string.http_error)).show();
        }
    }

    @SuppressLint("CheckResult")
    private void resolveUserInfo(String json) {
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    AlipayUserInfo info = ApiCache.gson.fromJson(s, AlipayUserInfo.class);
                    if (info == null){
                        return Flowable.just(new AlipayUserInfo());
                    }
                    return Flowable.just(info);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> view.setAlipayUserInfo(info));
    }
}
