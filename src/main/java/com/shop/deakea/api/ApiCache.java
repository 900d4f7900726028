/*
 * Process-wide holder of preference keys, server status codes and small lookup helpers, built
 * around one default MMKV instance. getInstance lazily creates the single ApiCache, whose typed
 * put and get methods write keys and read them with fixed defaults, so a missing key reads as "",
 * 0, false or 0F. The mapping methods turn order, refund and delivery codes into Chinese display
 * text, and they return "" for any code they do not match. The static coupon helpers choose a
 * background drawable from type and status, and clear() wipes the store but keeps the first-launch
 * flag at false.
 */
package com.shop.deakea.api;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import com.shop.deakea.R;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 各属性的 key 配置等
 *
 * */
public class ApiCache {

    // First launch flag
    public static String isFirstLaunch = "isNewFirstLaunch";

    // deviceId
    public static final String DEVICE_ID = "deviceId";

    // hms token
    public static final String HMS_TOKEN = "hmsToken";

    // partner id
    public static final String PARTNER_ID = "partnerId";

    // 私人配送
    public static final String SHOP_SELF_DELIVERY = "shop_self_delivery";

    // 用户名
    public static final String USER_NAME = "userName";

    // 用户手机号
    public static final String USER_TEL = "userTel";

    // 用户收货地址
    public static final String USER_ADDRESS = "userAddress";

    // 用户配送手机号
    public static final String DELIVERY_TEL = "deliveryTel";

    // 用户配送姓名
    public static final String DELIVERY_NAME = "deliveryName";

    // 是否同意隐私政策
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";

    // 配送时间范围
    public static final String DELIVERY_TIME_LIMIT = "deliveryTimeLimit";

    // 微信 app id
    public static final String WX_APP_ID = "WXAppId";

    // 订单类型
    // 全部
    public static final String TYPE_ALL = "";
    // 待支付
    public static final String TYPE_CREATED = "CREATED";
    // 已支付
    public static final String TYPE_PAID = "PAID";
    // 配送中
    public static final String TYPE_DELIVERY = "DELIVERY";
    // 配送完成
    public static final String TYPE_DELIVERY_COMPLETE = "DELIVERY_COMPLETE";

    // 店家已接单
    public static final String TYPE_STORE_CONFIRMED = "STORE_CONFIRMED";
    // 骑手已接单
    public static final String TYPE_BEE_CONFIRMED = "BEE_CONFIRMED";
    // 退款申请中
    public static final String TYPE_REFUND_APPLY = "REFUND_APPLY";
    // 退款完成
    public static final String TYPE_REFUNDED = "REFUNDED";
    // 骑手取餐中
    public static final String TYPE_STORE_READIED = "STORE_READIED";
    // 退款中
    public static final String TYPE_REFUND_ING = "REFUND_ING";
    // 支付超时
    public static final String TYPE_ORDER_INVALID = "ORDER_INVALID";

    // 退款申请中的拒绝和同意的状态
    public static final String REFUND_APPLY = "REFUND_APPLY";
    /**
     * REFUND_APPLY and REFUND_ING hold the same text as TYPE_REFUND_APPLY and TYPE_REFUND_ING, so
     * either constant matches the same server codes in the mappers below.
     */
    public static final String REFUND_ING = "REFUND_ING";
    public static final String REFUND_FAIL = "REFUND_FAIL";

    // 订单完成
    public static final String FINISH = "FINISH";
    // 订单关闭
    public static final String CLOSE_END = "CLOSE_END";
    // 已取消
    public static final String STORE_UNCONFIRMED = "STORE_UNCONFIRMED";

    // 支持配送方式：platform 配送，self 自提，canteen 堂食
    public static final String DELIVERY_PLATFORM = "platform";
    public static final String DELIVERY_SELF = "self";
    public static final String DELIVERY_CANTEEN = "canteen";

    /**
     * Coupon status that isCouponEnable reports as disabled.
     */
    public static final String HAVE_EXPIRED = "HAVE_EXPIRED";
    public static final String OFFLINE = "OFFLINE";
    public static final String PLATFORM = "PLATFORM";

    public static final String SELF = "SELF";
    public static final String SHOP = "SHOP";
    public static final String HAGGLE = "HAGGLE";
    public static final String FOOD = "FOOD";

    // 提交团购订单：参团，拼团，秒杀
    public static final String ORDER_SUBMIT_JOIN = "JOIN";
    public static final String ORDER_SUBMIT_GROUP = "GROUP";
    public static final String ORDER_SUBMIT_SECKILL = "KILL";

    // 外围优惠券类型：满减券，折扣券，代金券
    public static final String PERIPHERY_COUPON_FULL = "FULL";
    public static final String PERIPHERY_COUPON_DISCOUNT = "DISCOUNT";
    public static final String PERIPHERY_COUPON_VOUCHER = "VOUCHER";

    // 财务订单状态
    public static final String FINANCE_UNCONFIRMED = "UNCONFIRMED";
    public static final String FINANCE_CONFIRMED = "CONFIRMED";
    public static final String FINANCE_PART_CONFIRMED = "PART_CONFIRMED";
    public static final String FINANCE_BILL_EXCEPTION = "BILL_EXCEPTION";

    // 我的接单
    public static final String ORDER_BEE_TO_CONFIRM = "ORDER_BEE_TO_CONFIRM";
    public static final String ORDER_BEE_TO_TAKE = "ORDER_BEE_TO_TAKE";
    public static final String ORDER_BEE_TO_DELIVERY = "ORDER_BEE_TO_DELIVERY";
    public static final String ORDER_BEE_SELF_DELIVERY = "ORDER_BEE_SELF_DELIVERY";

    public static final String CANTEEN = "CANTEEN";

    /**
     * Created on the first getInstance call and guarded by that method's class-level lock.
     */
    private static ApiCache mInstance;

    private MMKV mKV;

    /**
     * One shared Gson, built once in the static initializer when the class loads.
     */
    public static Gson gson;

    static {
        gson = new Gson();
    }

    private ApiCache() {
        // MMKV must already be initialised when getInstance is first called, because the
        // constructor asks it for the default instance.
        mKV = MMKV.defaultMMKV();
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each build their own
     * instance.
     */
    public synchronized static ApiCache getInstance() {
        if (mInstance == null) {
            mInstance = new ApiCache();
        }
        return mInstance;
    }

    public void putString(String key, String value) {
        mKV.putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key reads as "", so a caller cannot tell an unset key from a stored empty
        // string.
        return mKV.getString(key, "");
    }

    public void putInt(String key, int value) {
        mKV.putInt(key, value).commit();
    }

    public int getInt(String key) {
        return mKV.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        mKV.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mKV.getBoolean(key, false);
    }

    public boolean getIsFirstLaunch() {
        // Reads true on a fresh store until putIsFirstLaunch writes false; no method here sets the
        // flag back to true.
        return mKV.getBoolean(isFirstLaunch, true);
    }

    public void putIsFirstLaunch() {
        mKV.putBoolean(isFirstLaunch, false).commit();
    }

    public void putFloat(String key, float value) {
        mKV.putFloat(key, value);
    }

    public float getFloat(String key) {
        return mKV.getFloat(key, 0F);
    }

    public void removeString(String key) {
        mKV.remove(key).commit();
    }

    /**
     * Compares with TextUtils.equals, so a null state falls through to "". For example, "PAID"
     * gives "等待商家接单", while BEE_CONFIRMED and STORE_READIED both give "骑手取餐中".
     */
    public String getOrderState(String state){
        if(TextUtils.equals(state, TYPE_CREATED)){
            return "待支付";
        }else if(TextUtils.equals(state, TYPE_PAID)){
            return "等待商家接单";
        }else if(TextUtils.equals(state, TYPE_DELIVERY)){
            return "骑手配送中";
        }else if(TextUtils.equals(state, TYPE_DELIVERY_COMPLETE)){
            return "配送完成";
        }else if(TextUtils.equals(state, TYPE_STORE_CONFIRMED)){
            return "等待骑手接单";
        }else if(TextUtils.equals(state, TYPE_BEE_CONFIRMED)){
            return "骑手取餐中";
        }else if(TextUtils.equals(state, TYPE_REFUND_APPLY)){
            return "退款申请中";
        }else if(TextUtils.equals(state, TYPE_REFUNDED)){
            return "退款完成";
        }else if(TextUtils.equals(state, TYPE_STORE_READIED)){
            return "骑手取餐中";
        }else if(TextUtils.equals(state, TYPE_REFUND_ING)){
            return "退款申请中";
        }else if(TextUtils.equals(state, TYPE_ORDER_INVALID)){
            return "支付超时，订单取消";
        } else if (TextUtils.equals(state, TYPE_REFUND_APPLY)){
            return "退款申请中";
        } else if (TextUtils.equals(state, REFUND_FAIL)){
            return "退款失败";
        } else if (TextUtils.equals(state, FINISH)){
            return "订单已完成";
        }else if (TextUtils.equals(state, CLOSE_END)){
            return "订单已关闭";
        }else if (TextUtils.equals(state, STORE_UNCONFIRMED)){
            return "已取消";
        }else {
            return "";
        }
    }

    /**
     * Only the lowercase codes match, so the uppercase SELF or PLATFORM constants give "".
     */
    public String getDeliveryTypeName(String deliveryType) {
        if (TextUtils.equals(deliveryType, DELIVERY_PLATFORM)){
            return "配送";
        } else if (TextUtils.equals(deliveryType, DELIVERY_SELF)){
            return "自提";
        } else if (TextUtils.equals(deliveryType, DELIVERY_CANTEEN)){
            return "堂食";
        }else {
            return "";
        }
    }

    /**
     * For platform delivery, a ticket prints only when the status is BEE_CONFIRMED or
     * STORE_READIED. Every other delivery type, including null, returns true. For example,
     * ("platform", "PAID") gives false and ("self", "PAID") gives true.
     */
    public boolean needPrint(String deliveryType, String status) {
        if (TextUtils.equals(deliveryType, DELIVERY_PLATFORM)) {
            if (TextUtils.equals(status, TYPE_BEE_CONFIRMED) || TextUtils.equals(status, TYPE_STORE_READIED)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Longer status text for the order detail. It has no PAID branch, so "PAID" gives "" here
     * while getOrderState gives a label.
     */
    public String getOrderStateDesc(String state){
        if(TextUtils.equals(state, TYPE_CREATED)){
            return "尽快完成支付，超时订单将自动取消";
        }else if(TextUtils.equals(state, TYPE_DELIVERY)){
            return "骑手正拼命赶路中，请您耐心等待...";
        }else if(TextUtils.equals(state, TYPE_DELIVERY_COMPLETE)){
            return "订单已准时送达，感谢您使用小橙帮，期待您再次光临。";
        }else if(TextUtils.equals(state, TYPE_STORE_CONFIRMED)){
            return "正在接单，请耐心等待...";
        }else if(TextUtils.equals(state, TYPE_BEE_CONFIRMED)){
            return "骑手正拼命赶路中，请您耐心等待...";
        }else if(TextUtils.equals(state, TYPE_REFUND_APPLY)){
            return "退款申请中，请耐心等待...";
        }else if(TextUtils.equals(state, TYPE_REFUNDED)){
            return "退款已完成，请记得查看退款金额是否到账";
        }else if(TextUtils.equals(state, TYPE_STORE_READIED)){
            return "骑手正赶往商家，请耐心等待...";
        }else if(TextUtils.equals(state, TYPE_REFUND_ING)){
            return "退款中，请耐心等待...";
        }else if(TextUtils.equals(state, TYPE_ORDER_INVALID)){
            return "该订单已经过期了，请重新购买";
        }else if(TextUtils.equals(state, REFUND_APPLY)){
            return "退款申请中，请耐心等待...";
        }else if(TextUtils.equals(state, REFUND_FAIL)){
            return "退款被拒绝，请及时联系商家沟通";
        }else if (TextUtils.equals(state, FINISH)){
            return "订单已准时送达，感谢您使用小橙帮，期待您再次光临。";
        }else if (TextUtils.equals(state, CLOSE_END)){
            return "亲，可以再来一单哦";
        }else if (TextUtils.equals(state, STORE_UNCONFIRMED)){
            return "已取消";
        } else {
            return "";
        }
    }

    /**
     * Labels for the refund sub-status. The success case matches TYPE_REFUNDED, so "REFUNDED"
     * gives "退款成功" and "REFUND_FAIL" gives "已驳回".
     */
    public String getRefundOrderStateStr(String refundOrderState) {
        if (TextUtils.equals(refundOrderState, REFUND_APPLY)){
            return "退款审核中";
        } else if (TextUtils.equals(refundOrderState, REFUND_ING)){
            return "退款中";
        } else if (TextUtils.equals(refundOrderState, TYPE_REFUNDED)){
            return "退款成功";
        } else if (TextUtils.equals(refundOrderState, REFUND_FAIL)){
            return "已驳回";
        } else {
            return "";
        }
    }

    /**
     * Pulls the errorMessage field out of a JSON error body, so '{"errorMessage":"timeout"}' gives
     * "timeout". Text that is not JSON, or a body without that key, throws inside the try. The
     * stack trace is printed and "" is returned.
     */
    public String fomartErrorMsg(String error) {
        String msg = "";
        try {
            JSONObject object = new JSONObject(error);
            msg = object.getString("errorMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public String getNotNullString(String partnerName) {
        // When StringUtil.isBlank reports the name blank, this returns ""; otherwise it returns
        // the argument unchanged.
        if (StringUtil.isBlank(partnerName)){
            return "";
        } else {
            return partnerName;
        }
    }

    public static void setCouponBg(View itemView, String type, String status) {
        // This default stays when the type is none of FULL, DISCOUNT or VOUCHER, whatever the
        // status, so ("GIFT", "HAVE_EXPIRED") still gets ic_coupon_discount.
        int resId = R.drawable.ic_coupon_discount;
        if (TextUtils.equals(type, PERIPHERY_COUPON_FULL)) {
            // Each known type picks its normal or disabled drawable from isCouponEnable, so
            // ("FULL", "PAID") gives ic_coupon_full and ("FULL", "CLOSE_END") gives
            // ic_coupon_full_disabled.
            if (isCouponEnable(status)) {
                resId = R.drawable.ic_coupon_full;
            } else {
                resId = R.drawable.ic_coupon_full_disabled;
            }
        } else if (TextUtils.equals(type, PERIPHERY_COUPON_DISCOUNT)) {
            if (isCouponEnable(status)) {
                resId = R.drawable.ic_coupon_discount;
            } else {
                resId = R.drawable.ic_coupon_discount_disabled;
            }
        } else if (TextUtils.equals(type, PERIPHERY_COUPON_VOUCHER)) {
            if (isCouponEnable(status)) {
                resId = R.drawable.ic_coupon_voucher;
            } else {
                resId = R.drawable.ic_coupon_voucher_disabled;
            }
        }
        itemView.setBackgroundResource(resId);
    }

    /**
     * Only the status "PAID" counts as usable. HAVE_EXPIRED, CLOSE_END, null and any other status
     * return false.
     */
    public static boolean isCouponEnable(String status) {
        if (TextUtils.equals(status, HAVE_EXPIRED)) {
            // 过期
            return false;
        } else if (TextUtils.equals(status, CLOSE_END)) {
            // 已关闭
            return false;
        } else if (TextUtils.equals(status, TYPE_PAID)) {
            // 正常
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        // Removes every key in the default MMKV instance, including the device id, tokens and user
        // details stored under the keys above.
        mKV.clear();
        // Writing the flag again after the wipe keeps getIsFirstLaunch false; without it, the read
        // would fall back to its default of true.
        putIsFirstLaunch();
    }

}
