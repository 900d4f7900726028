/*
 * Checks the server for a newer app version and, when one exists, opens an UpdateDialog and
 * reports the result to the view. checkVersion sends the request with this object as callback.
 * onSuccess turns the response back into JSON, and resolveVersion parses it off the main thread
 * into a VersionInfo. The parsed info is kept in mVersionInfo so that confirming the dialog can
 * hand its download URL to the view.
 */
package com.shop.deakea.version.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.version.bean.VersionInfo;
import com.shop.deakea.version.presenter.UpdatePresenter;
import com.shop.deakea.version.view.IUpdateResult;
import com.shop.deakea.version.view.UpdateDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePresenterImpl extends BasePresenter<IUpdateResult> implements UpdatePresenter, UpdateDialog.UpdateVersionListener {

    /** 更新版本 */
    private static final int CHECK_VERSION_REQUEST = 0x0A;

    /**
     * Latest parsed result; it is set on the main thread before the dialog is shown, which
     * updateConfirm relies on to read the URL.
     */
    private VersionInfo mVersionInfo;

    public UpdatePresenterImpl(Context context, IUpdateResult view) {
        super(context, view);
    }

    @Override
    public void checkVersion(String appType, String deviceType, String appVersion) {
        ApiDataFactory.checkVersion(CHECK_VERSION_REQUEST, appType, deviceType, appVersion, this);
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        // A null response ends here, so the view gets no isLastVersion call.
        if (null != response) {
            // Round-trips through Gson so whatever object type the network layer returned can be
            // mapped onto VersionInfo.
            String result = ApiCache.gson.toJson(response);
            resolveVersion(result);
        }
    }

    @Override
    public void onFail(int requestCode, int responseCode, String responseMessage) {
        super.onFail(requestCode, responseCode, responseMessage);
    }

    public void showVersionDialog(VersionInfo info) {
        UpdateDialog updateDialog = new UpdateDialog(context, info);
        updateDialog.initViews("检测到新版本", info.getUpContent());
        updateDialog.setUpdateVersionListener(this);
        updateDialog.show();
    }

    /**
     * Called by the dialog's confirm button; passes the stored update URL to the view to start the
     * download.
     */
    @Override
    public void updateConfirm() {
        // 更新版本？ 下载 apk
        view.initProgressDialog(mVersionInfo.getUpUrl());
    }

    /**
     * 解析版本信息
     *
     * @param result json
     */
    @SuppressLint("CheckResult")
    private void resolveVersion(String result) {
        Flowable.just(result).subscribeOn(Schedulers.io())
            .flatMap(response -> {
                // Parsing runs on the io scheduler; a null parse falls back to an empty
                // VersionInfo, whose newVersion is false, and a parse error goes to onFail.
                VersionInfo entity = ApiCache.gson.fromJson(response, VersionInfo.class);
                if (entity != null) {
                    return Flowable.just(entity);
                } else {
                    return Flowable.just(new VersionInfo());
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((versionInfo) -> {
                UpdatePresenterImpl.this.mVersionInfo = versionInfo;
                // Only newVersion decides whether to prompt; forceUpdate is read later by the
                // dialog to block cancelling.
                if (versionInfo.isNewVersion()) { // 显示更新
                    showVersionDialog(versionInfo);
                    view.isLastVersion(false);
                } else {
                    view.isLastVersion(true);
                }
            }, throwable -> onFail(CHECK_VERSION_REQUEST, ApiDataFactory.HTTP_ERROR_REQUEST, throwable.toString()));
    }

}
