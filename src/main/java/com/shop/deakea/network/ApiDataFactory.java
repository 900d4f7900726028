/*
 * Wraps the app's HTTP API. Each public endpoint method builds a Retrofit service over a newly
 * configured OkHttpClient, enqueues one call and reports the outcome to an IPresenter tagged with
 * the caller's type code. Image uploads report to an IFileUploadListener instead. Every endpoint
 * method except the upload goes through getEncryptionService, whose interceptor sends a bearer
 * token when UserAuthInfo holds a logged-in user and a Basic client header otherwise.
 * subscribeCommon unwraps the ResponseModel envelope and routes success, server-reported failure,
 * HTTP error and transport failure to onSuccess or onFail, while subscribeCommonAuth hands back
 * the raw body. Image upload may compress the file with Tiny first and then streams it as
 * multipart form data, with write progress fed back through FileRequestBody.
 */
package com.shop.deakea.network;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.shop.deakea.MyApplication;
import com.shop.deakea.advice.bean.AdviceParams;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.common.ResponseModel;
import com.shop.deakea.file.FileRequestBody;
import com.shop.deakea.file.IFileUploadListener;
import com.shop.deakea.file.RetrofitCallback;
import com.shop.deakea.food.bean.params.FoodsLowerParams;
import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.materiel.OrderConfirmBean;
import com.shop.deakea.materiel.PurchasingSubmitBean;
import com.shop.deakea.order.bean.params.OrderCancelReasonParams;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.printer.bean.PrinterParamsInfo;
import com.shop.deakea.receiver.bean.HmsNotifyParams;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.util.NetworkUtils;
import com.zxy.tiny.Tiny;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Declared abstract and holds only static members. Every service getter builds a new Retrofit and
 * OkHttpClient on each call, so nothing is cached between requests and each request gets its own
 * connection pool and dispatcher.
 */
public abstract class ApiDataFactory {

    private static final String TAG = "ApiDataFactory";
    public static final String TOKEN_TIME_OUT = "SYS.0006";
    /**
     * Same number as the HTTP status for an unauthorized request.
     */
    public static final int AUTH_TIME_OUT = 401;
    /**
     * The status value in a ResponseModel envelope that marks success. subscribeCommon and the
     * upload callback compare against it with equals called on this constant, so a null status
     * counts as failure.
     */
    public static final String HTTP_RESPONSE_SUCCESS = "SUCCEED";
    /**
     * Code that subscribeCommon hands to onFail when the call fails without any HTTP response,
     * such as a timeout or a refused connection.
     */
    public static final int HTTP_ERROR_REQUEST = 500;
    public static final String HTTP_WAITING_REQUEST = "502";

    /**
     * Each call returns a new client whose interceptor always sends the fixed Basic Authorization
     * header. Connect and read time out after 30 seconds, write after 60.
     */
    public static OkHttpClient authClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The base URL comes from the system property deakea.api.url and falls back to the default
     * host when the property is unset. A new Retrofit and client are built on every call.
     */
    private static API getAuthService() {
        return new Retrofit.Builder().baseUrl(System.getProperty("deakea.api.url", "https://api.shop.example")).client(authClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(API.class);
    }

    /**
     * Adds the same two headers to every request, whether or not a user is logged in.
     */
    private static class AuthInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // addHeader appends rather than replaces, so a request that already carried an
            // Authorization header would go out with both values.
            Request authorised = chain.request()
                    .newBuilder()
                    .addHeader("Connection", "close")
                    .addHeader("Authorization", "Basic CLIENT_CREDENTIALS")
                    .build();
            // Hands the rebuilt request to the rest of the chain; the incoming request is left as
            // it was, because OkHttp requests are immutable.
            return chain.proceed(authorised);
        }
    }

    /**
     * Despite its name, this interceptor only sets headers; the URL and body pass through
     * unchanged. RequiresApi is a lint hint and does not stop the interceptor from running on
     * older devices.
     */
    public static class EncryptionInterceptor implements Interceptor {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @NotNull
        @Override
        public okhttp3.Response intercept(@NotNull Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Connection", "close");
            // A logged-in user's access token is sent as a bearer token. A request made while
            // UserAuthInfo is still empty, such as a login request, falls back to the Basic client
            // header.
            if (UserAuthInfo.getUserAuthInfo() != null)
                builder.addHeader("Authorization", "Bearer " + UserAuthInfo.getUserAuthInfo().getAccess_token());
            else
                builder.addHeader("Authorization", "Basic CLIENT_CREDENTIALS");
            return chain.proceed(builder.build());
        }
    }

    /**
     * Backs getEncryptionService, which every endpoint method below except the image upload uses.
     * Its timeouts match authClient.
     */
    public static OkHttpClient encryptionClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new EncryptionInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Called anew by each endpoint method. The interceptor reads the token on every request, so a
     * token saved after login applies to the next call without any rebuilding by hand.
     */
    private static API getEncryptionService() {
        return new Retrofit.Builder().baseUrl(System.getProperty("deakea.api.url", "https://api.shop.example")).client(encryptionClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(API.class);
    }

    /**
     * Works like EncryptionInterceptor but without the fallback: a request made while nobody is
     * logged in goes out with no Authorization header at all.
     */
    private static class MyInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Connection", "close");
            if (UserAuthInfo.getUserAuthInfo() != null)
                builder.addHeader("Authorization", "Bearer " + UserAuthInfo.getUserAuthInfo().getAccess_token());
            return chain.proceed(builder.build());
        }
    }

    /**
     * Uses the same interceptor as client() but with 60-second connect and read timeouts.
     */
    public static OkHttpClient fileUploadClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Backs both getService overloads and, through them, the upload in uploadToHttp.
     */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Sends no Authorization header, only Connection: close.
     */
    public static OkHttpClient commonClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Asks the server to close the connection after each response, so OkHttp does not keep it for
     * reuse by later requests.
     */
    private static class CommonInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().addHeader("Connection", "close").build());
        }
    }

    /**
     * Builds a service over commonClient, so its requests carry no credentials.
     */
    private static API getCommonService() {
        return new Retrofit.Builder().baseUrl(System.getProperty("deakea.api.url", "https://api.shop.example")).client(commonClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(API.class);
    }

    /**
     * Uses the same base URL rule as the other getters but over client(). Requests therefore carry
     * a bearer token only when a user is logged in.
     */
    private static API getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("deakea.api.url", "https://api.shop.example"))
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit.create(API.class);
    }

    public static API getService(String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(API.class);
    }

    /**
     * 上传文件监听器: one for each upload, so each answer reaches the listener and path of its own
     * upload.
     */
    private static RetrofitCallback<ResponseModel> retrofitCallback(IFileUploadListener fileUploadListener, String originFilePath) {
        // The listener and path are captured from the enclosing call, so each upload's callback
        // holds its own pair.
        return new RetrofitCallback<ResponseModel>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(Call<ResponseModel> call, Response<ResponseModel> response) {
                // A non-2xx response is reported as a failure of the original path.
                if (response.isSuccessful()) {
                    ResponseModel responseModel = response.body();
                    // A 2xx reply still has to carry the success status. Comparing via the
                    // constant lets a null status fall through to the else branch.
                    if (HTTP_RESPONSE_SUCCESS.equals(responseModel.getStatus())) {
                        // The envelope's result, turned into text with toString, is handed over as
                        // the finished upload's result.
                        fileUploadListener.onFileUploadFinished(responseModel.getResult().toString());
                    } else {
                        // A server-reported failure ends in onFileUploadFinished with an empty
                        // string, not in onFileUploadFailed, so listeners must treat "" as no
                        // result.
                        fileUploadListener.onFileUploadFinished("");
                    }
                } else {
                    fileUploadListener.onFileUploadFailed(originFilePath);
                }
            }

            @Override
            public void onLoading(long total, long progress) {
                // Progress reports arrive here from FileRequestBody while the body is written.
                // This override only passes them to the base class.
                super.onLoading(total, progress);
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // Transport failures, such as a dropped connection or a timeout, report the
                // original path rather than the compressed copy. The caller can then match the
                // failure to the file it asked to upload.
                fileUploadListener.onFileUploadFailed(originFilePath);
            }
        };
    }

    /**
     * 上传文件
     *
     * @param filePath 古图片路径
     */
    public static void uploadImage(String filePath, IFileUploadListener fileUploadListener) {
        // When offline, the method returns at once without calling the listener, so a caller
        // waiting for a result hears nothing.
        if (NetworkUtils.isNetworkAvailable()) {
            // On API level 18 and below the file is uploaded as it is, with no compression step.
            if (Build.VERSION.SDK_INT <= 18) {
                uploadToHttp(filePath, filePath, fileUploadListener);
            } else {
                // The extension test is case-sensitive: "a.png" and "b.jpg" are compressed, while
                // "c.JPG" takes the else branch and is uploaded unchanged.
                if (filePath.endsWith(".jpg") || filePath.endsWith("jpeg") || filePath.endsWith(".png")) {
                    // Default options are used; no size or quality limits are set here.
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    // Compression runs asynchronously; uploadImage returns before the upload
                    // starts. If compression fails, no upload happens and the listener hears the
                    // failure.
                    Tiny.getInstance().source(filePath).asFile().withOptions(options).compress((isSuccess, outfile, t) -> {
                        if (isSuccess) {
                            // The compressed output is what gets sent, while the original path is
                            // kept for failure reports.
                            uploadToHttp(filePath, outfile, fileUploadListener);
                        } else {
                            fileUploadListener.onFileUploadFailed(filePath);
                        }
                    });
                } else {
                    // Files with other extensions, such as ".gif", are uploaded without
                    // compression.
                    uploadToHttp(filePath, filePath, fileUploadListener);
                }
            }
        }
    }

    /**
     * originPath is used only in failure reports; filePath is the file actually read and sent. The
     * two differ only when uploadImage compressed the image first.
     */
    private static void uploadToHttp(String originPath, String filePath, IFileUploadListener fileUploadListener) {
        // The listener and origin path go with this upload's own callback, so uploads under way
        // at once each report to their own caller.
        RetrofitCallback<ResponseModel> retrofitCallback = retrofitCallback(fileUploadListener, originPath);
        File file = new File(filePath);
        // A RequestBody made from a File reads the file when the request is written. The file must
        // therefore still exist when OkHttp sends it, not only when this method runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Wrapping the body lets FileRequestBody report write progress to the same callback that
        // later receives the response.
        FileRequestBody fileRequestBody = new FileRequestBody(requestFile, retrofitCallback);
        // The part is sent under the form field "file" with the name of the file actually sent, so
        // for a compressed image the server sees the compressed file's name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // The upload goes through getService() and thus client(): a bearer token only when logged
        // in, 30-second connect and read timeouts.
        Call<ResponseModel> call = getService().uploadImage(body);
        // The call runs asynchronously; on Android, Retrofit delivers the callbacks on the main
        // thread by default.
        call.enqueue(retrofitCallback);
    }

    /**
     * type is only echoed back, so one presenter can tell its concurrent requests apart. A success
     * status leads to onSuccess with the result. Any other status in a 2xx reply, and any non-2xx
     * reply, leads to onFail with the HTTP code. A call with no response at all leads to onFail
     * with HTTP_ERROR_REQUEST.
     */
    private static void subscribeCommon(int type, Call<ResponseModel> repos, final IPresenter iPresenter) {
        repos.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // With no presenter the response is dropped, although the request has already run
                // on the server.
                if (iPresenter == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResponseModel model = response.body();
                    // Success is decided by the envelope status, not by the HTTP code alone.
                    if (HTTP_RESPONSE_SUCCESS.equals(model.getStatus())) {
                        iPresenter.onSuccess(type, model.getResult());
                    } else {
                        // The code passed is the HTTP status. A 200 reply whose status is not the
                        // success value therefore arrives as onFail(type, 200, message), so
                        // presenters cannot treat every 2xx code in onFail as success.
                        iPresenter.onFail(type, response.code(), model.getErrorMessage());
                    }
                } else {
                    ResponseBody responseBody = response.errorBody();
                    // With no error body, neither onSuccess nor onFail is called for this
                    // response.
                    if (responseBody == null) {
                        return;
                    }
                    String errStr = "";
                    String message;
                    try {
                        // string() reads the whole body and closes it, so the body can be consumed
                        // only once.
                        errStr = responseBody.string();
                        // Error bodies are parsed as the same envelope so the server's message can
                        // be shown. A body that is empty or does not parse goes to onFail as raw
                        // text.
                        message = ApiCache.gson.fromJson(errStr, ResponseModel.class).getErrorMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If parsing fails, the raw text already read becomes the message. If
                        // reading itself threw, the message stays the empty string set above.
                        message = errStr;
                    }
                    // For example, a 401 whose body parses as an envelope reaches onFail with 401
                    // and the server's error message.
                    iPresenter.onFail(type, response.code(), message);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                if (null != iPresenter) {
                    // No HTTP response exists here, so the HTTP_ERROR_REQUEST constant is passed
                    // as the code. The text is the exception's toString, its class name followed
                    // by its message.
                    iPresenter.onFail(type, ApiDataFactory.HTTP_ERROR_REQUEST, t.toString());
                }
            }
        });
    }

    /**
     * Unlike subscribeCommon there is no envelope check. Any 2xx body goes straight to onSuccess,
     * decoded by Gson into generic maps, lists, strings or numbers, and error replies come back as
     * raw body text.
     */
    private static void subscribeCommonAuth(int type, Call<Object> repos, final IPresenter iPresenter) {
        repos.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (iPresenter == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Object model = response.body();
                    try {
                        // Exceptions thrown by the presenter's own onSuccess are caught and
                        // printed here, so a failure in that handler does not propagate into
                        // Retrofit's callback.
                        iPresenter.onSuccess(type, model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ResponseBody responseBody = response.errorBody();
                    try {
                        String json = responseBody.string();
                        // The error body is passed unparsed, so the presenter receives the
                        // server's JSON as a string and must decode it itself.
                        iPresenter.onFail(type, response.code(), json);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (null != iPresenter) {
                    // Transport failures here use code 0, where subscribeCommon uses
                    // HTTP_ERROR_REQUEST. A presenter fed by both paths sees different codes for
                    // the same kind of failure.
                    iPresenter.onFail(type, 0, t.toString());
                }
            }
        });
    }

    /**
     * Login goes through subscribeCommonAuth, so the presenter gets the whole decoded body instead
     * of an envelope result. While no user is stored, the request carries the Basic client header.
     */
    public static void authLogin(int type, String phone, String code, final IPresenter iPresenter) {

        subscribeCommonAuth(type, getEncryptionService().authLogin(phone, code), iPresenter);
    }

    public static void getSmsCode(int type, final String phone, IPresenter iPresenter) {
        // The phone number is passed through as given.
        subscribeCommon(type, getEncryptionService().getSmsCode(phone), iPresenter);
    }

    public static void getStoreInfo(int type, final String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getStoreInfo(storeId), iPresenter);
    }

    public static void getPrinterList(int type, final String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getPrinterList(storeId), iPresenter);
    }

    /**
     * The third value is the stored user's XUserId, or null when nobody is logged in. It calls the
     * same service method as getToReadyOrderList below, which passes a store id in that position.
     */
    public static void getUnConfirmOrderList(int type, final int page, int size, IPresenter iPresenter) {
        UserAuthInfo authInfo = UserAuthInfo.getUserAuthInfo();
        subscribeCommon(type, getEncryptionService().getToReadyOrderList(page, size, authInfo == null ? null : authInfo.getXUserId()), iPresenter);
    }

    public static void confirmOrder(int type, final String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().confirmOrderNew(orderNo), iPresenter);
    }

    public static void printerOrder(int type, final String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().printerOrder(orderNo), iPresenter);
    }

    public static void getConfirmOrderList(int type, final String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getConfirmOrderList(storeId), iPresenter);
    }

    /**
     * Calls the same confirmCookingFinish service method as confirmCookingFinish below.
     */
    public static void readyOrder(int type, final String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().confirmCookingFinish(orderNo), iPresenter);
    }

    public static void saveStoreInfo(int type, StoreParamsInfo storeParamsInfo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().saveStoreInfo(storeParamsInfo), iPresenter);
    }

    public static void bindPrinterDevice(int type, PrinterParamsInfo printerParamsInfo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().bindPrinterDevice(printerParamsInfo), iPresenter);
    }

    /**
     * The three strings are passed in the order app type, device type, app version.
     */
    public static void checkVersion(int type, String appType, String deviceType, String appVersion, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().checkVersion(appType, deviceType, appVersion), iPresenter);
    }

    public static void getCancelOrderReasons(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getCancelOrderReasons(), iPresenter);
    }

    public static void refuseOrder(int type, OrderCancelReasonParams orderCancelReasonParams, IPresenter iPresenter) {
        // Only the order number and the unconfirm reason are read from the params object, which
        // must not be null.
        subscribeCommon(type, getEncryptionService().refuseOrder(orderCancelReasonParams.getOrderNo(), orderCancelReasonParams.getUnconfirmReason()), iPresenter);
    }

    public static void refundOrder(int type, RefundReasonParams params, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().refundAction(params), iPresenter);
    }

    public static void getRefundIngListOrder(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().refuseOrderList(page, size), iPresenter);
    }

    public static void getProcessOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getProcessOrderList(page, size), iPresenter);
    }

    public static void getTakingOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getTakingOrderList(page, size), iPresenter);
    }

    public static void getToConfirmOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getToConfirmOrderList(page, size), iPresenter);
    }

    public static void getDeliveryOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getDeliveryOrderList(page, size), iPresenter);
    }

    public static void getMonthFormData(int type, String year, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getMonthFormData(year), iPresenter);
    }

    public static void getConfirmedOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getConfirmedOrderList(page, size), iPresenter);
    }

    public static void getToReadyOrderList(int type, int page, int size, String storeId, IPresenter iPresenter) {
        // The store id is passed in the same position where getUnConfirmOrderList passes the user
        // id.
        subscribeCommon(type, getEncryptionService().getToReadyOrderList(page, size, storeId), iPresenter);
    }

    public static void submitAdvice(int type, AdviceParams params, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().submitAdvice(params), iPresenter);
    }

    public static void lowerFoods(int type, FoodsLowerParams params, IPresenter iPresenter) {
        // Sends the food id and its online flag, both read from params, which must not be null.
        subscribeCommon(type, getEncryptionService().lowerFoods(params.getId(), params.isOnline()), iPresenter);
    }

    public static void getOrderDetail(int type, String orderNo, IPresenter iPresenter) {
        // When offline, no request is made and the presenter is never called.
        if (NetworkUtils.isNetworkAvailable())
            subscribeCommon(type, getEncryptionService().getOrderInfo(orderNo), iPresenter);
    }

    public static void switchSellState(int type, boolean isSetOn, IPresenter iPresenter) {
        // Same offline rule as getOrderDetail: no request and no callback.
        if (NetworkUtils.isNetworkAvailable())
            subscribeCommon(type, getEncryptionService().switchSellState(isSetOn), iPresenter);
    }

    public static void getCancelOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().cancelOrderList(page, size), iPresenter);
    }

    public static void getFinishOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().completedOrderList(page, size), iPresenter);
    }

    public static void getStoreFoodList(int type, String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getStoreFoodList(storeId), iPresenter);
    }

    /**
     * The storeId argument is not sent; the service call takes no arguments.
     */
    public static void financialBillList(int type, String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().financialBillList(), iPresenter);
    }

    /**
     * As with financialBillList, storeId is not sent.
     */
    public static void statisticsErrorBill(int type, String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().statisticsErrorBill(), iPresenter);
    }

    /***
     * 获取异常订单列表
     * @param page
     * @param size
     * @param iPresenter
     */
    public static void getErrorOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getErrorOrderList(page, size), iPresenter);
    }

    public static void financialBillAllOrder(int type, String storeId, String billDate, int page, int size, IPresenter iPresenter) {
        // Store id, bill date, page and size are passed in that order.
        subscribeCommon(type, getEncryptionService().financialBillAllOrder(storeId, billDate, page, size), iPresenter);
    }

    public static void leavedOrders(int type, String storeId, String billDate, IPresenter iPresenter) {
        // Only billDate is sent; storeId is ignored.
        subscribeCommon(type, getEncryptionService().leavedOrders(billDate), iPresenter);
    }

    public static void financialConfirm(int type, String billDate, IPresenter iPresenter) {
        // The bill date is sent under the key "billDate", the name the endpoint expects.
        Map<String, String> params = new ArrayMap<>();
        params.put("billDate", billDate);
        subscribeCommon(type, getEncryptionService().financialConfirm(params), iPresenter);
    }

    public static void getAlipayUserInfo(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getAlipayUserInfo(), iPresenter);
    }

    public static void alipayTakeOut(int type, AlipayTakeParams params, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().alipayTakeOut(params), iPresenter);
    }

    /***
     * 设置或修改支付宝支付密码
     * @param type
     * @param iPresenter
     */
    public static void ajustPayPwd(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().ajustPayPwd(), iPresenter);
    }

    public static void bindAlipay(int type, String code, IPresenter iPresenter) {
        // A one-entry map carries the code under the key "code".
        Map<String, String> params = new HashMap<>(1);
        params.put("code", code);
        subscribeCommon(type, getEncryptionService().bindAlipay(params), iPresenter);
    }

    public static void deleteAlipay(int type, String alipayId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().deleteAlipay(alipayId), iPresenter);
    }

    public static void setPayPassword(int type, String mobile, String code, String password, IPresenter iPresenter) {
        // Mobile number, SMS code and new password are passed in that order.
        subscribeCommon(type, getEncryptionService().setPayPassword(mobile, code, password), iPresenter);
    }

    public static void getPasswordSms(int type, String phone, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getPasswordSms(phone), iPresenter);
    }

    public static void isStoreWallet(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().isStoreWallet(), iPresenter);
    }

    public static void getWagesById(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getWagesById(), iPresenter);
    }
    /***
     * 配置鸿蒙消息推送参数
     * @param type
     * @param params
     * @param iPresenter
     */
    public static void configHmsNotifyParams(int type, HmsNotifyParams params,IPresenter iPresenter) {
        // The params object is passed to the request as given.
        subscribeCommon(type, getEncryptionService().configHmsNotifyParams(params), iPresenter);
    }
    /***
     * 删除鸿蒙消息推送参数
     * @param type
     * @param params
     * @param iPresenter
     */
    public static void deleteHmsNotifyParams(int type, HmsNotifyParams params,IPresenter iPresenter) {
        // Uses the same params type as configHmsNotifyParams, passed unchanged.
        subscribeCommon(type, getEncryptionService().deleteHmsNotifyParams(params), iPresenter);
    }

    public static void financialComplaint(int type, String billId, IPresenter iPresenter) {
        Map<String, String> params = new ArrayMap<>();
        // The bill id is sent under the key "id".
        params.put("id", billId);

        subscribeCommon(type, getEncryptionService().financialComplaint(params), iPresenter);
    }

    /***
     * 首页统计
     * @param type
     * @param iPresenter
     */
    public static void statisticHome(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().statisticHome(), iPresenter);
    }

    public static void getTakeSelfOrder(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getSelfOrderList(page, size), iPresenter);
    }

    public static void getCanteenOrderList(int type, int page, int size, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getCanteenOrderList(page, size), iPresenter);
    }

    public static void removePrinter(int type, String printId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().removePrinter(printId), iPresenter);
    }

    public static void printer(int type, String printerId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().printer(printerId), iPresenter);
    }

    /***
     * 获取财务信息
     * @param type
     * @param iPresenter
     */
    public static void findFinancial(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().findFinancial(), iPresenter);
    }

    /***
     * 自取订单确认完成
     * @param orderNo
     * @param iPresenter
     */
    public static void confirmSelfFinish(int type, String orderNo, IPresenter iPresenter) {
        // The order number is sent in a map under the key "orderNo".
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        subscribeCommon(type, getEncryptionService().confirmSelfOrderFinish(params), iPresenter);
    }

    /***
     * 制作完成
     * @param orderNo
     * @param iPresenter
     */
    public static void confirmCookingFinish(int type, String orderNo, IPresenter iPresenter) {
        // readyOrder above sends this same request.
        subscribeCommon(type, getEncryptionService().confirmCookingFinish(orderNo), iPresenter);
    }
    /***
     * 配送抢单
     * @param orderNo
     * @param iPresenter
     */
    public static void deliveryTakeOrder(int type, String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().deliveryTakeOrder(orderNo), iPresenter);
    }
    /***
     * 送达订单
     * @param orderNo
     * @param iPresenter
     */
    public static void deliveryComplete(int type, String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().deliveryComplete(orderNo), iPresenter);
    }
    /***
     * 获取七牛云token
     * @param type
     * @param iPresenter
     */
    public static void getQiniuToken(int type, String key, IPresenter iPresenter) {
        // The key argument is passed through unchanged.
        subscribeCommon(type, getEncryptionService().getQiniuToken(key), iPresenter);
    }
    /***
     * 获取分类
     * @param type
     * @param storeId
     * @param iPresenter
     */
    public static void getAllClassifies(int type, String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getAllClassifies(storeId), iPresenter);
    }
    /***
     * 根据分类获取商品
     * @param type
     * @param storeId
     * @param classifyId
     * @param iPresenter
     */
    public static void getFoodByClassify(int type, String storeId, String classifyId, IPresenter iPresenter) {
        // Both the store id and the classify id are sent.
        subscribeCommon(type, getEncryptionService().getFoodByClassify(storeId, classifyId), iPresenter);
    }


    public static void getStoreForm(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getStoreForm(), iPresenter);
    }

    /***
     * 商家交易流水
     * @param type
     * @param inOut
     * @param pageNo
     * @param pageSize
     * @param iPresenter
     */
    public static void getStoreTradingFlow(int type, String inOut, int pageNo, int pageSize, IPresenter iPresenter) {
        // inOut is passed through as given, together with the page number and page size.
        subscribeCommon(type, getEncryptionService().getStoreTradingFlow(inOut, pageNo, pageSize), iPresenter);
    }

    /***
     * 已退款订单列表
     * @param iPresenter
     */
    public static void getRefundedListOrder(int type, int pageNo, int pageSize, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getRefundedListOrder(pageNo, pageSize), iPresenter);
    }

    /***
     * 获取营业
     * @param type
     * @param iPresenter
     */
    public static void getBusinessTime(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getBusinessTime(), iPresenter);
    }

    /***
     * 编辑或添加营业信息
     * @param iPresenter
     */
    public static void editStoreBusinessTime(int type, BusinessTimeInfo info, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().editStoreBusinessTime(info), iPresenter);
    }

    public static void deleteStoreBusinessTime(int type, String id, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().deleteStoreBusinessTime(id), iPresenter);
    }

    public static void getPrinterBrandList(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getPrinterBrandList(), iPresenter);
    }

    public static void getMaterielStock(int type, String id, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getMaterielStock(id), iPresenter);
    }

    public static void getMaterielStockList(int type, String storeId, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getMaterielStockList(storeId), iPresenter);
    }

    public static void materielOrderSubmit(int type, PurchasingSubmitBean bean, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().materielOrderSubmit(bean), iPresenter);
    }

    public static void materielOrderConfirmed(int type, OrderConfirmBean bean, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().materielOrderConfirmed(bean), iPresenter);
    }

    public static void getMaterielOrderList(int type, String store, int pageNo, int pageSize, IPresenter iPresenter) {
        // Arguments are passed as given: store, then pageNo, then pageSize.
        subscribeCommon(type, getEncryptionService().getMaterielOrderList(store, pageNo, pageSize), iPresenter);
    }

    public static void getDeliveryConfig(int type, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getDeliveryConfig(), iPresenter);
    }

    public static void materielOrderCancel(int type, String orderNo, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().materielOrderCancel(orderNo), iPresenter);
    }

    public static void getShopPeripheryList(int type, String state, int pageNo, int pageSize, IPresenter iPresenter) {
        // State, page number and page size are passed in that order.
        subscribeCommon(type, getEncryptionService().getShopPeripheryList(state,pageNo,pageSize), iPresenter);
    }

    public static void getShopPeripheryDetail(int type, String id, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().getShopPeripheryDetail(id), iPresenter);
    }

    public static void shopPeripheryUsed(int type, String id, IPresenter iPresenter) {
        subscribeCommon(type, getEncryptionService().shopPeripheryUsed(id), iPresenter);
    }

    /**
     * Reads a text asset and returns its lines joined without separators, or null if the asset
     * cannot be opened or read. It needs MyApplication to be initialised, since the AssetManager
     * comes from it.
     */
    public static String readFromAssets(String filename) {
        AssetManager assetManager = MyApplication.getApplication().getAssets();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            // open throws an IOException for a missing asset, and the catch below turns that into
            // a null return.
            inputStream = assetManager.open(filename);
            // With no charset given, the reader uses the platform default, which is UTF-8 on
            // Android.
            inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // readLine strips line terminators and nothing adds them back, so an asset holding
            // "a", a newline, then "b" comes back as "ab".
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            // The finally block still runs after this return and closes the reader and the stream.
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream it wraps, so the second close below has
            // nothing left to do.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an exception was caught while opening or reading.
        return null;
    }
}
