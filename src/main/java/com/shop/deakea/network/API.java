package com.shop.deakea.network;

import com.shop.deakea.advice.bean.AdviceParams;
import com.shop.deakea.common.ResponseModel;
import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.materiel.OrderConfirmBean;
import com.shop.deakea.materiel.PurchasingSubmitBean;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.printer.bean.PrinterParamsInfo;
import com.shop.deakea.receiver.bean.HmsNotifyParams;
import com.shop.deakea.store.bean.BusinessTimeInfo;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {
    /**
     * 获取系统版本信息
     *
     * @param appType    应用类型
     * @param deviceType 机型
     * @param appVersion 版本
     * @return
     */
    @GET("/apiAdmin/app/version")
    Call<ResponseModel> checkVersion(@Query("appType") String appType,
                                     @Query("deviceType") String deviceType,
                                     @Query("appVersion") String appVersion);

    /**
     * 获取七牛的token
     *
     * @return
     */
    @GET("/apiAdmin/qiniu/token")
    Call<ResponseModel> getQiniuToken(@Query("id") String id);

    /**
     * 门店授权登录
     *
     * @param mobile 手机
     * @param code   验证码
     * @return
     */
    @POST("/auth/oauth/store/mobile")
    Call<Object> authLogin(@Query("mobile") String mobile,
                           @Query("code") String code);

    /**
     * 门店商品上下架
     *
     * @param food
     * @return
     */
    @PUT("/data/store/goods/online")
    Call<ResponseModel> lowerFoods(@Query("food") String food, @Query("online") boolean online);

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/zuul/o2o/upload/image")
    Call<ResponseModel> uploadImage(@Part MultipartBody.Part file);

    /**
     * 查询当前门店分类下商品数据
     *
     * @param storeId 门店id
     * @return
     */
    @GET("/data/shop/goods/list")
    Call<ResponseModel> getFoodByClassify(@Query("shop") String storeId,
                                          @Query("classify") String classifyId);

    /**
     * 查询当前门店下所有商品分类
     *
     * @param storeId 门店id
     * @return
     */
    @GET("/data/shop/goods/classifies")
    Call<ResponseModel> getAllClassifies(@Query("store") String storeId);

    /**
     * 查询当前门店下所有商品
     *
     * @param storeId 门店id
     * @return
     */
    @GET("/data/store/classify/goods")
    Call<ResponseModel> getStoreFoodList(@Query("store") String storeId);

    /**
     * 切换门店营业状态
     *
     * @param openState 是否营业
     * @return
     */
    @GET("/data/store/openSwitch")
    Call<ResponseModel> switchSellState(@Query("opening") boolean openState);

    /**
     * 拣单完成
     *
     * @return
     */
    @PUT("/order/store/deliveryComplete")
    Call<ResponseModel> deliveryComplete(@Query("orderNo") String orderNo);

    /**
     * 门店接客
     *
     * @return
     */
    @PUT("/order/store/deliveryTakeOrder")
    Call<ResponseModel> deliveryTakeOrder(@Query("orderNo") String orderNo);

    /**
     * 门店确认订单
     *
     * @param orderNo 订单编号
     * @return
     */
    @PUT("/order/store/confirm/{orderNo}")
    Call<ResponseModel> confirmOrderNew(@Path("orderNo") String orderNo);

    /**
     * 门店取消退款
     *
     * @param params 服务异常原因等信息参数
     * @return
     */
    @PUT("/order/store/order/refund")
    Call<ResponseModel> refundAction(@Body RefundReasonParams params);

    /**
     * 门店可退款的订单列表
     *
     * @param page  当前页码
     * @param limit 每页数量
     * @return
     */
    @GET("/order/store/no_delivery/list")
    Call<ResponseModel> getToConfirmOrderList(@Query("page") int page,
                                              @Query("limit") int limit);

    /**
     * 已确认的餐厅订单
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/order/store/confirmed/canteen/list")
    Call<ResponseModel> getCanteenOrderList(@Query("page") int page,
                                            @Query("limit") int limit);

    /**
     * 点餐完成（餐厅）
     *
     * @param orderNo
     * @return
     */
    @PUT("/order/store/mealPreparationCompleted/{orderNo}")
    Call<ResponseModel> confirmCookingFinish(@Path("orderNo") String orderNo);

    /**
     * 门店物料订单列表
     *
     * @param store    门店编号
     * @param pageNum  页码
     * @param pageSize 条数
     * @return
     */
    @GET("/order/materiel/order/list")
    Call<ResponseModel> getMaterielOrderList(@Query("store") String store,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /**
     * 门店已完成订单
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/order/store/completed/list")
    Call<ResponseModel> completedOrderList(@Query("page") int page,
                                           @Query("limit") int limit);

    /**
     * 门店确认自助完成订单
     *
     * @return
     */
    @PUT("/order/store/finish/self_order")
    Call<ResponseModel> confirmSelfOrderFinish(@Body Map<String, String> params);

    /**
     * 商店待退款订单列表
     *
     * @param page  页码
     * @param limit 单位条数
     * @return
     */
    @GET("/order/store/wait/refund/page")
    Call<ResponseModel> refuseOrderList(@Query("page") int page,
                                        @Query("limit") int limit);

    /**
     * 门店服务异常订单
     *
     * @param page  当前页码
     * @param limit 最大限制数量
     * @return
     */
    @GET("/order/store/cancel/refund/page")
    Call<ResponseModel> cancelOrderList(@Query("page") int page,
                                        @Query("limit") int limit);

    /**
     * 门店已经退款的订单列表
     *
     * @param page  当前页码
     * @param limit 每页显示条数
     * @return
     */
    @GET("/order/store/refunded/list")
    Call<ResponseModel> getRefundedListOrder(@Query("page") int page,
                                             @Query("limit") int limit);

    /**
     * 门店待接订单列表
     *
     * @param page  当前页码
     * @param limit 每页显示数量
     * @return
     */
    @GET("/o2o/store/order/wait/list")
    Call<ResponseModel> getToReadyOrderList(@Query("page") int page,
                                            @Query("limit") int limit,
                                            @Query("store") String store);

    /**
     * 门店信息获取
     *
     * @param storeCode 当前门店code
     * @return
     */
    @GET("/data/store/info")
    Call<ResponseModel> getStoreInfo(@Query("store") String storeCode);

    /**
     * 订单详情获取
     *
     * @param orderNo
     * @return
     */
    @GET("/order/item")
    Call<ResponseModel> getOrderInfo(@Query("orderNo") String orderNo);

    /**
     * 退款原因信息列表
     *
     * @return
     */
    @GET("/data/store/refund/reason/list")
    Call<ResponseModel> getCancelOrderReasons();

    /**
     * 请求登录验证码
     *
     * @param mobile 手机号码
     * @return
     */
    @FormUrlEncoded
    @POST("/admin/new/sms/store")
    Call<ResponseModel> getSmsCode(@Field("mobile") String mobile);

    /**
     * 门店已确认的订单
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/order/store/confirmedOrderList")
    Call<ResponseModel> getConfirmedOrderList(@Query("page") int page,
                                              @Query("limit") int limit);

    /**
     * 打印机厂家列表
     *
     * @return
     */
    @GET("/data/printer/list")
    Call<ResponseModel> getPrinterBrandList();

    /**
     * 门店下的打印机列表
     *
     * @return
     */
    @GET("/data/printer/store/list")
    Call<ResponseModel> getPrinterList(@Query("store") String storeCode);

    /**
     * 门店配送中订单列表
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/order/store/delivering/list")
    Call<ResponseModel> getDeliveryOrderList(@Query("page") int page,
                                             @Query("limit") int limit);

    /**
     * 门店待拣货的订单列表
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/order/store/confirmed/delivery/list")
    Call<ResponseModel> getProcessOrderList(@Query("page") int page,
                                            @Query("limit") int limit);

    /**
     * 门店待取货的订单列表
     *
     * @param page  页码
     * @param limit 页面
     * @return
     */
    @GET("/order/store/wait_delivery/list")
    Call<ResponseModel> getTakingOrderList(@Query("page") int page,
                                           @Query("limit") int limit);

    /**
     * 门店批量拒绝外卖订单
     *
     * @param orderNo
     * @return
     */
    @PUT("/order/store/refuse/{orderNo}")
    Call<ResponseModel> refuseOrder(@Path("orderNo") String orderNo,
                                    @Query("refuseReason") String refuseReason);

    /**
     * 门店物料备货清单
     *
     * @return
     */
    @GET("/order/stock/list")
    Call<ResponseModel> getMaterielStockList(@Query("store") String store);

    /**
     * 门店添加打印机
     *
     * @return
     */
    @POST("/data/printer/store/binding")
    Call<ResponseModel> bindPrinterDevice(@Body PrinterParamsInfo paramsInfo);

    /**
     * 门店历史流水
     *
     * @param inOrOut 流入流出标识
     * @param page    页码
     * @param limit   条数
     * @return
     */
    @GET("/data/store/trading_flow")
    Call<ResponseModel> getStoreTradingFlow(@Query("inOut") String inOrOut,
                                            @Query("page") int page,
                                            @Query("limit") int limit);

    /**
     * 自提核销
     *
     * @param orderNo
     * @return
     */
    @PUT("/order/shopPeriphery/used")
    Call<ResponseModel> shopPeripheryUsed(@Query("orderNo") String orderNo);

    /**
     * 周边商户订单列表
     *
     * @param state
     * @param page
     * @param limit
     * @return
     */
    @GET("/order/shopPeriphery/list")
    Call<ResponseModel> getShopPeripheryList(@Query("state") String state,
                                              @Query("page") int page,
                                              @Query("limit") int limit);

    /**
     * 订单详情
     *
     * @param orderNo
     * @return
     */
    @GET("/order/shopPeriphery/details")
    Call<ResponseModel> getShopPeripheryDetail(@Query("orderNo") String orderNo);

    /**
     * 财务结算流水列表 支付宝来源
     *
     * @return
     */
    @GET("/data/financial/bill/day7/list")
    Call<ResponseModel> financialBillList();

    /**
     * 门店确认财务结算明细
     *
     * @param params billDate
     * @return
     */
    @POST("/data/financial/bill/accounts")
    Call<ResponseModel> financialConfirm(@Body Map<String, String> params);

    /**
     * 结算异常申诉
     *
     * @return
     */
    @POST("/data/financial/bill/abnormal")
    Call<ResponseModel> financialComplaint(@Body Map<String, String> params);

    /**
     * 获取异常订单列表
     *
     * @param page  页码
     * @param limit 条数
     * @return
     */
    @GET("/data/financial/bill/abnormal/page")
    Call<ResponseModel> getErrorOrderList(@Query("page") int page,
                                          @Query("limit") int limit);

    /**
     * 统计异常订单结算
     *
     * @return
     */
    @GET("/data/financial/bill/abnormal/statistics")
    Call<ResponseModel> statisticsErrorBill();

    /**
     * 获取门店盈收表单信息,总盈收，退款，窗口时间
     *
     * @return
     */
    @GET("/data/report/revenue")
    Call<ResponseModel> getStoreForm();

    /**
     * 财务结算汇总信息
     *
     * @return
     */
    @GET("/data/financial/bill/month/report")
    Call<ResponseModel> getMonthFormData(@Query("year") String year);

    /**
     * 获取门店信息,提现余额开关状态
     *
     * @return
     */
    @POST("/data/store/getWagesById")
    Call<ResponseModel> getWagesById();

    /**
     * 提现保存支付宝信息
     *
     * @param map
     * @return
     */
    @POST("/data/store/alipay")
    Call<ResponseModel> bindAlipay(@Body Map<String,String> map);

    /**
     * 验证提现密码
     *
     * @return
     */
    @POST("/data/store/payPwd/isExist")
    Call<ResponseModel> ajustPayPwd();

    /**
     * 保存商户提现密码
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     * @return
     */
    @POST("/data/store/setWithdrawPassword")
    Call<ResponseModel> setPayPassword(@Query("mobile") String mobile,
                                       @Query("code") String code,
                                       @Query("password") String password);

    /**
     * 获取/data/delivery/config(配送配置信息)
     *
     * @return
     */
    @GET("/data/delivery/config")
    Call<ResponseModel> getDeliveryConfig();

    /**
     * 查询财务结算完成信息
     *
     * @return
     */
    @GET("/data/financial/bill/finish")
    Call<ResponseModel> findFinancial();

    /**
     * 获取门店财务结算流水信息
     *
     * @return
     */
    @GET("/data/financial/bill/day/list")
    Call<ResponseModel> financialBillAllOrder(@Query("store") String store,
                                              @Query("billDate") String billDate,
                                              @Query("page") int page,
                                              @Query("limit") int limit);

    /**
     * 查询门店物料库存信息
     *
     * @param store
     * @return
     */
    @GET("/data/materiel/stock")
    Call<ResponseModel> getMaterielStock(@Query("store") String store);

    /**
     * 保存门店信息
     *
     * @return
     */
    @POST("/data/store/info")
    Call<ResponseModel> saveStoreInfo(@Body StoreParamsInfo paramsInfo);

    /**
     * 门店营业时间编辑
     *
     * @return
     */
    @POST("/data/business")
    Call<ResponseModel> editStoreBusinessTime(@Body BusinessTimeInfo paramsInfo);

    /**
     * 删除门店营业时间
     *
     * @return
     */
    @DELETE("/data/business")
    Call<ResponseModel> deleteStoreBusinessTime(@Query("id") String id);

    /**
     * 查询门店营业时间
     *
     * @return
     */
    @GET("/data/business")
    Call<ResponseModel> getBusinessTime();

    /**
     * 采购单提交
     *
     * @param materielOrder
     * @return
     */
    @POST("/order/materiel/order/submit")
    Call<ResponseModel> materielOrderSubmit(@Body PurchasingSubmitBean materielOrder);


    /**
     * 提交推送和附表信息
     *
     * @return
     */
    @POST("/data/huawei/token")
    Call<ResponseModel> configHmsNotifyParams(@Body HmsNotifyParams params);


    /**
     * 删除推送和附表信息
     *
     * @return
     */
    @PUT("/data/huawei/token")
    Call<ResponseModel> deleteHmsNotifyParams(@Body HmsNotifyParams params);

    /**
     * 门店是否可提现
     *
     * @return
     */
    @GET("/data/store/canCashOut")
    Call<ResponseModel> isStoreWallet();

    /**
     * 支付宝提现
     *
     * @param paramsInfo
     * @return
     */
    @POST("/data/store/alipay/out")
    Call<ResponseModel> alipayTakeOut(@Body AlipayTakeParams paramsInfo);

    /**
     * 查询支付宝用户信息
     */
    @GET("/data/store/alipay")
    Call<ResponseModel> getAlipayUserInfo();

    /**
     * 获取设置提现密码的短信验证码
     */
    @POST("/data/store/setWPasswordSms")
    Call<ResponseModel> getPasswordSms(@Query("mobile") String number);

    /**
     * 删除支付宝
     */
    @DELETE("/data/store/alipay/{id}")
    Call<ResponseModel> deleteAlipay(@Path("id") String id);

    /**
     * 云打印
     */
    @POST("/data/printer/order")
    Call<ResponseModel> printerOrder(@Query("orderNo") String orderNo);

    /**
     * 厨房打单
     */

    @GET("/data/printer/store/print/{id}")
    Call<ResponseModel> printer(@Path("id") String id);

    /**
     * 删除打印机
     */

    @DELETE("/data/printer/store/remove/{id}")
    Call<ResponseModel> removePrinter(@Path("id") String id);

    /**
     * 提交意见反馈
     */

    @POST("/data/user/opinion")
    Call<ResponseModel> submitAdvice(@Body AdviceParams adviceParams);

    /**
     * 每日账单首页
     *
     * @return
     */

    @GET("/data/financial/bill/today/statistics")
    Call<ResponseModel> statisticHome();

    /**
     * 废单聚合
     */
    @GET("/data/financial/bill/day/refunded/list")
    Call<ResponseModel> leavedOrders(@Query("billDate") String billDate);

    /**
     * 已确认的自助订单列表
     * @return
     */
    @GET("/order/store/confirmed/self/list")
    Call<ResponseModel> getSelfOrderList(@Query("page") int page,
                                         @Query("limit") int limit);
    /**
     * There are no page or limit parameters, so the whole list comes back in one response.
     */
    @GET("/o2o/store/order/confirmed/list")
    Call<ResponseModel> getConfirmOrderList(@Query("store") String storeId);

    /**
     * A PUT with the order id in the path and no request body. Whatever the id contains is
     * URL-encoded into the path segment.
     */
    @PUT("/order/materiel/order/cancel/{orderId}")
    Call<ResponseModel> materielOrderCancel(@Path("orderId") String orderId);

    /**
     * 物料订单确认
     * @return
     */
    @POST("/order/materiel/order/confirmed")
    Call<ResponseModel> materielOrderConfirmed(@Body OrderConfirmBean bean);

}
