/*
 * Loads and saves a store's profile and uploads its logo and header images, routing every API
 * result through onSuccess and onFail by request code. A logo upload is a two-step chain.
 * uploadLogo stores the local path and a new object key in fields and asks the API for an upload
 * token for that key. When the token arrives, the file is put to Qiniu storage under that key, and
 * the resulting URL goes to the view. The header image goes through a single upload call with its
 * own listener, and loaded store data is parsed off the main thread and delivered on it.
 */
package com.shop.deakea.store.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.example.commonlibrary.util.LogUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.file.IFileUploadListener;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.store.presenter.StorePresenter;
import com.shop.deakea.store.view.IStoreView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class StorePresenterImpl extends BasePresenter<IStoreView> implements StorePresenter {

    /**
     * Created on the first logo upload and reused by every later one.
     */
    private UploadManager uploadManager; // 七牛上传
    private static final int QINIU_TOKEN_REQUEST = 12; //  七牛云token
    private static final int SAVE_REQUEST = 11;
    private static final int STORE_REQUEST = 10;
    /**
     * mImageKey and mLocalImage are written by uploadLogo and read only when the token result
     * arrives, so an upload uses the path and key from the latest uploadLogo call.
     */
    private String mImageKey;
    /**
     * Prefix joined to the key returned by the storage service to form the logo URL given to the
     * view.
     */
    private String mImagePath = "http://image.shop.example/";
    private String mLocalImage = "";

    public StorePresenterImpl(Context context, IStoreView iView) {
        super(context, iView);
    }

    @Override
    public void getStoreInfo(String storeId) {
        ApiDataFactory.getStoreInfo(STORE_REQUEST, storeId, this);
    }

    @Override
    public void saveStoreInfo(StoreParamsInfo paramsInfo) {
        ApiDataFactory.saveStoreInfo(SAVE_REQUEST, paramsInfo, this);
    }

    // 存储数据
    // 生成图片的key
    // 获取token
    // 最后上传
    @Override
    public void uploadLogo(String path) {
        mLocalImage = path;
        // The key is a fixed prefix followed by the current time in milliseconds, so 1000 ms gives
        // android_key_1000. The token is requested for this exact key, and the upload must reuse
        // it.
        mImageKey = "android_key_" + System.currentTimeMillis();
        getQiniuyunToken(mImageKey);
    }

    private void getQiniuyunToken(String key) {
        ApiDataFactory.getQiniuToken(QINIU_TOKEN_REQUEST, key, this);
    }

    @Override
    public void uploadHead(String path) {
        ApiDataFactory.uploadImage(path, new IFileUploadListener() {
            @Override
            public void onFileUploadFinished(String filePath) {
                // An empty path is an upload the server refused; a failure only shows a toast, and
                // the view is not notified.
                if (TextUtils.isEmpty(filePath)) {
                    Toasty.warning(context, "上传失败").show();
                    return;
                }
                Toasty.success(context, "上传成功").show();
                // The path reported by the upload is passed to the view as the header URL.
                view.onHeadUrlResult(filePath);
            }

            @Override
            public void onFileUploadFailed(String errorMessage) {
                // A failed transfer is shown the same way as a refused one, and the view keeps its
                // previous header.
                Toasty.warning(context, "上传失败").show();
            }
        });
    }


    @Override
    public void onSuccess(int requestCode, Object o) {
        super.onSuccess(requestCode, o);
        if (requestCode == SAVE_REQUEST) {
            view.onSaveResult(true);
        } else if (requestCode == STORE_REQUEST) {
            // The untyped result is turned back into JSON so resolveInfo can parse it as
            // StoreParamsInfo.
            String dataStr = ApiCache.gson.toJson(o);
            resolveInfo(dataStr);
        } else if (requestCode == QINIU_TOKEN_REQUEST) {
            // The token result is the token itself; String.valueOf turns a null body into the text
            // null rather than throwing.
            uploadImageToQiniuyun(String.valueOf(o));
        }
    }

    @Override
    public void onFail(int requestCode, int apiCode, String errorMessage) {
        super.onFail(requestCode, apiCode, errorMessage);
        // Store-info failures only run the base handling; a failed save goes to the view, and a
        // failed logo token is shown as the failed upload it ends.
        if (requestCode == SAVE_REQUEST) {
            view.onSaveResult(false);
        } else if (requestCode == QINIU_TOKEN_REQUEST) {
            Toasty.warning(context, "上传失败").show();
        }
    }

    private void uploadImageToQiniuyun(String token) {
        Configuration configuration = new Configuration.Builder()
                .zone(FixedZone.zone2)              // 设置区域
                .connectTimeout(10)                 // 链接超时
                .responseTimeout(60)                // 服务器响应超时
                .build();
        // The manager is built once, with the fixed zone and the connect and response timeouts
        // above, and later uploads reuse it.
        if (uploadManager == null) {
            uploadManager = new UploadManager(configuration, 3);        // 重用uploadManager
        }
        UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, null);
        File localImage = new File(mLocalImage);
        uploadManager.put(localImage, mImageKey, token, (key, info, response) -> {
            // When info.isOK() is false the failure is shown as the header upload shows its own.
            if (info.isOK()) {
                try {
                    LogUtil.d("uploadManager", "--->" + response.toString());
                    // The response JSON carries the stored key; for example, key android_key_1000
                    // yields mImagePath followed by android_key_1000 as the logo URL.
                    String imageKey = response.getString("key");
                    view.onLogoUrlResult(mImagePath + imageKey);
                } catch (Exception e) {
                    // A response without a key is only logged, so the view gets no URL in that
                    // case, though success is still logged below.
                    e.printStackTrace();
                }
                LogUtil.d("uploadManager", "--->上传成功");
            } else {
                LogUtil.d("uploadManager", "--->上传失败");
                Toasty.warning(context, "上传失败").show();
            }
        }, uploadOptions);
    }

    @SuppressLint("CheckResult")
    private void resolveInfo(String jsonStr) {
        Flowable.just(jsonStr).subscribeOn(Schedulers.io()).flatMap((Function<String, Flowable<StoreParamsInfo>>) s -> {
            StoreParamsInfo paramsInfo = ApiCache.gson.fromJson(s, StoreParamsInfo.class);
            if (paramsInfo != null) {
                return Flowable.just(paramsInfo);
            }
            // A null parse result becomes a StoreParamsInfo read from an empty Parcel, so the view
            // always receives a non-null object.
            return Flowable.just(new StoreParamsInfo(Parcel.obtain()));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoreParamsInfo>() {
            @Override
            public void accept(StoreParamsInfo storeParamsInfo) throws Exception {
                view.setStoreInfo(storeParamsInfo);
            }
        });
    }

}
