/*
 * Sends login and SMS-code requests through ApiDataFactory with this presenter as the callback,
 * then routes each reply back by its request id. A successful login map is turned into a
 * UserAuthInfo on an io thread, serialized with ApiCache.gson and cached under "userAuthInfo"
 * before the view is told the login succeeded. After that, if an "hmsToken" string is cached and
 * UserAuthInfo.getUserAuthInfo() is non-null, the token and user id are sent to the server and the
 * reply is ignored. Login failures reach the view through onAuthLogin(false, ...), while SMS-code
 * failures are shown as warning toasts.
 */
package com.shop.deakea.login.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.example.commonlibrary.util.LogUtil;
import com.shop.deakea.MyApplication;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.login.presenter.LoginPresenter;
import com.shop.deakea.login.view.ILoginView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.receiver.bean.HmsNotifyParams;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.Map;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements LoginPresenter {

    /**
     * Request ids handed to ApiDataFactory and echoed back in onSuccess and onFail; they only need
     * to differ from each other.
     */
    private static final int LOGIN_REQUEST = 1;
    private static final int SMS_CODE_REQUEST = 2;
    private static final int HMS_NOTIFY_CONFIG_CODE = 3;

    public LoginPresenterImpl(Context context, ILoginView iLoginView) {
        super(context, iLoginView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void authLogin(String mobile, String smsCode) {
        // The reply comes back through this presenter's onSuccess or onFail carrying LOGIN_REQUEST
        // as its id.
        ApiDataFactory.authLogin(LOGIN_REQUEST, mobile, smsCode, this);
    }

    @Override
    public void getSmsCode(String mobile) {
        ApiDataFactory.getSmsCode(SMS_CODE_REQUEST, mobile, this);
    }

    @Override
    public void onSuccess(int id, Object object) {
        // The base handling runs first; a null payload is then ignored for every id, so the view
        // gets no callback at all.
        super.onSuccess(id, object);
        if (object != null) {
            switch (id) {
                case LOGIN_REQUEST:
                    // Unchecked cast: a login payload must be a map holding the token fields that
                    // resolveUserAuthData reads.
                    Map<String, Object> userAuthData = (Map<String, Object>) object;
                    resolveUserAuthData(userAuthData);
                    break;
                case SMS_CODE_REQUEST:
                    // String.valueOf turns any payload type into the text passed to the view.
                    view.onSmsCode(String.valueOf(object));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int id, String result) {
        super.onSuccess(id, result);
        // A login reply that arrives as a plain string counts as success, and no auth data is
        // cached for it.
        if (id == LOGIN_REQUEST) view.onAuthLogin(true, "");
    }

    @Override
    public void onFail(int id, int code, String msg) {
        super.onFail(id, code, msg);
        if (id == LOGIN_REQUEST) {
            // Codes other than AUTH_TIME_OUT and HTTP_ERROR_REQUEST get the fixed fallback text;
            // for those two, the message goes through fomartErrorMsg, and the same fallback is
            // used when that returns empty.
            if (code != ApiDataFactory.AUTH_TIME_OUT && code != ApiDataFactory.HTTP_ERROR_REQUEST) {
                view.onAuthLogin(false, "网络异常");
            } else {
                String formatMsg = ApiCache.getInstance().fomartErrorMsg(msg);
                if (TextUtils.isEmpty(formatMsg)) formatMsg = "网络异常";
                view.onAuthLogin(false, formatMsg);
            }
        } else if (id == SMS_CODE_REQUEST) {
            if (code != ApiDataFactory.AUTH_TIME_OUT && code != ApiDataFactory.HTTP_ERROR_REQUEST) {
                // For SMS failures outside those two codes, a message containing
                // HTTP_WAITING_REQUEST gets a fixed warning, and any other message is shown as it
                // is.
                if (msg.contains(ApiDataFactory.HTTP_WAITING_REQUEST)) {
                    Toasty.warning(context, "服务重启中").show();
                } else {
                    Toasty.warning(context, msg).show();
                }
            } else {
                String formatMsg = ApiCache.getInstance().fomartErrorMsg(msg);
                if (TextUtils.isEmpty(formatMsg)) formatMsg = "网络异常";
                Toasty.warning(context, formatMsg).show();
            }
        }
    }

    /**
     * Each of the keys from access_token to store_type must be present, because a null from get()
     * throws in toString(); the chain then ends in the error handler, which reports a failed
     * login. The "x-" keys are optional and are only copied when present.
     */
    @SuppressLint("CheckResult")
    private void resolveUserAuthData(Map<String, Object> userAuthData) {
        Flowable.just(userAuthData)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Map<String, Object>, Publisher<UserAuthInfo>>) data -> {
                    UserAuthInfo userAuthInfo = new UserAuthInfo();
                    userAuthInfo.setAccess_token(data.get("access_token").toString());
                    userAuthInfo.setJti(data.get("jti").toString());
                    userAuthInfo.setLicense(data.get("license").toString());
                    userAuthInfo.setRefresh_token(data.get("refresh_token").toString());
                    userAuthInfo.setScope(data.get("scope").toString());
                    userAuthInfo.setToken_type(data.get("token_type").toString());
                    userAuthInfo.setStoreType(data.get("store_type").toString());
                    if (data.get("x-label") != null) userAuthInfo.setXLable(data.get("x-label").toString());
                    if (data.get("x-user-id") != null) {
                        userAuthInfo.setXUserId(data.get("x-user-id").toString());
                        // When a user id exists and the push service is available, the device is
                        // bound to that id as its push account.
                        CloudPushService pushService = MyApplication.getApplication().getPushService();
                        if (pushService != null) {
                            LogUtil.d("userAuthInfo", "--user----->" + userAuthInfo.getXUserId());
                            pushService.bindAccount(userAuthInfo.getXUserId(), null);
                        }
                    }
                    if (data.get("x-user-name") != null) userAuthInfo.setXUserName(data.get("x-user-name").toString());
                    if (data.get("x-user-permission") != null) userAuthInfo.setXUserPermission(data.get("x-user-permission").toString());
                    if (data.get("x-user-role") != null) userAuthInfo.setXUserRole(data.get("x-user-role").toString());
                    return Flowable.just(userAuthInfo);
                })
                .flatMap((Function<UserAuthInfo, Publisher<String>>) userAuthInfo -> {
                    // Serialized to JSON so the whole object fits in one cached string.
                    return Flowable.just(ApiCache.gson.toJson(userAuthInfo));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAuthDataStr -> {
                    //覆盖缓存的登录信息
                    ApiCache.getInstance().removeString("userAuthInfo");
                    // The new session is cached before the view is notified.
                    ApiCache.getInstance().putString("userAuthInfo", userAuthDataStr);
                    view.onAuthLogin(true, "");
                    String token = ApiCache.getInstance().getString("hmsToken");
                    // The push-parameter registration is skipped when no hmsToken is cached or no
                    // user info is available.
                    if (TextUtils.isEmpty(token)) return;
                    if (UserAuthInfo.getUserAuthInfo() == null) return;
                    configHmsNotifyParams(token, UserAuthInfo.getUserAuthInfo().getXUserId());
                }, throwable -> view.onAuthLogin(false, "网络异常"));
    }

    /**
     * Sends the token with user type STORE; every method of the anonymous callback is empty, so
     * neither success nor failure reaches the view.
     */
    private void configHmsNotifyParams(String token, String userId) {
        //配置华为推送参数
        HmsNotifyParams params = new HmsNotifyParams();
        params.setUser(userId);
        params.setUserType("STORE");
        params.setToken(token);
        ApiDataFactory.configHmsNotifyParams(HMS_NOTIFY_CONFIG_CODE, params, new IPresenter() {
            @Override
            public void onSuccess(int id, Object object) {

            }

            @Override
            public void onSuccess(int id, String result) {

            }

            @Override
            public void onFail(int id, int code, String msg) {

            }
        });
    }
}
