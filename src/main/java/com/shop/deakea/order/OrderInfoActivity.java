/*
 * Shows the full detail of one order, whose number comes from the intent extra "orderNo". onCreate
 * starts the request through OrderInfoPresenterImpl and shows a progress dialog. The result
 * arrives in setOrderInfo, which parses the goods and delivery JSON, works out the shop's income,
 * management fee and discount lines, and fills the bound views, while onLoadFinished hides the
 * dialog. The customer phone taken from the address is kept in mTel for the call button in
 * onViewClick, which also toggles the food list and explains the management fee.
 * initFoodTypeDeliveryView turns order, delivery and discount type codes into a dash-joined label.
 */
package com.shop.deakea.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.example.commonlibrary.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.materiel.SpaceItemDecoration;
import com.shop.deakea.order.adapter.DeliveryBeanAdapter;
import com.shop.deakea.order.adapter.FoodAdapter;
import com.shop.deakea.order.bean.DeliveryBean;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.impl.OrderInfoPresenterImpl;
import com.shop.deakea.order.view.IOrderInfoView;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.Kits;
import com.shop.deakea.util.OrderFormatUtil;
import com.shop.deakea.widget.CallSellerWindow;
import com.shop.deakea.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity implements IOrderInfoView{

    @BindView(R.id.food_list_view)
    NoScrollListView foodListView;

    @BindView(R.id.text_coupon_fee)
    TextView mTextCouponFee;
    @BindView(R.id.text_delivery_fee)
    TextView mTextDeliveryFee;

    @BindView(R.id.relative_coupon_fee)
    RelativeLayout mRelativeCouponFee;


    @BindView(R.id.text_state)
    TextView mTextTitleState;
    @BindView(R.id.text_state_refund_des)
    TextView textStateRefundDes;
    @BindView(R.id.text_state_desc)
    TextView mTextTitleStateDesc;

    @BindView(R.id.text_user)
    TextView mTextUser;
    @BindView(R.id.recycle_delivery_user)
    RecyclerView recycleDeliveryUser;
    @BindView(R.id.text_user_address)
    TextView mTextUserAddress;

    @BindView(R.id.text_packing_fee)
    TextView mTextPackingFee;
    @BindView(R.id.order_info_income)
    TextView orderInfoIncome;
    @BindView(R.id.text_order_type)
    TextView mTextOrderType;
    @BindView(R.id.text_short_no)
    TextView mTextShortNo;

    @BindView(R.id.text_create_time)
    TextView mTextCreateTime;
    @BindView(R.id.text_confirm_time)
    TextView mTextConfirmTime;
    @BindView(R.id.text_refund_time)
    TextView mTextRefundTime;
    @BindView(R.id.text_delivery_time)
    TextView mTextDeliveryTime;
    @BindView(R.id.text_order_no)
    TextView mTextOrderNo;
    @BindView(R.id.text_remark)
    TextView mTextRemark;
    @BindView(R.id.ic_arrow)
    ImageView mImageArrow;

    @BindView(R.id.linear_food_content)
    LinearLayout mLinearFoodsView;
    @BindView(R.id.rl_management_fee)
    RelativeLayout mRlManagementFee;
    @BindView(R.id.text_manager_fee_hint)
    TextView mTextManagerFeeHint;
    @BindView(R.id.tv_management_fee)
    TextView tvManagementFee;

    /**
     * Customer phone taken from the order address in setOrderInfo; it stays null until an order
     * with an address has been shown and is read by the call button.
     */
    private String mTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_info, true);
        ButterKnife.bind(this);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText(getString(R.string.order_info));
        String orderNo = getIntent().getStringExtra("orderNo");

        // The presenter is held only in this local variable; its results come back through this
        // activity's IOrderInfoView methods.
        OrderInfoPresenterImpl orderInfoPresenter = new OrderInfoPresenterImpl(this,this);
        orderInfoPresenter.getOrderInfo(orderNo);
        // The dialog is shown after the request is issued and is dismissed in onLoadFinished, not
        // in setOrderInfo.
        showProgressDialog("正在加载", true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setOrderInfo(OrderListInfoV orderListInfoV) {
        // A null order leaves every view unchanged; closing the progress dialog still depends on
        // onLoadFinished.
        if (orderListInfoV == null){
            return;
        }

        // foods_fee is the list-price total of the goods, used later only to decide whether the
        // coupon amount is displayed.
        int foods_fee = 0;
        String goodsStr = orderListInfoV.getGoods();
        // The goods field is a JSON array string parsed with the shared Gson instance; a null or
        // empty result leaves the food list without an adapter and foods_fee at 0.
        List<FoodListInfoV> goodsBeanList = ApiCache.gson.fromJson(goodsStr, new TypeToken<List<FoodListInfoV>>() {

        }.getType());

        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            foodListView.setAdapter(new FoodAdapter(goodsBeanList, OrderInfoActivity.this));
            for (FoodListInfoV goodsBean : goodsBeanList) {
                // Each item adds storeSellPrice times amount, e.g. items of 1500 x 1 and 800 x 2
                // give foods_fee 3100.
                foods_fee = foods_fee + goodsBean.getStoreSellPrice() * goodsBean.getAmount();
            }
        }
        // The title set here is overwritten further down when the order carries a refund state.
        mTextTitleState.setText(ApiCache.getInstance().getOrderState(orderListInfoV.getState()));
        mTextTitleStateDesc.setText(ApiCache.getInstance().getOrderStateDesc(orderListInfoV.getState()));
        if (orderListInfoV.getRemark() != null) {
            mTextRemark.setText(orderListInfoV.getRemark());
        } else {
            mTextRemark.setText("无");
        }

        int foodFeeTotal = 0;           //菜品总价

        int deliveryIncome = orderListInfoV.getDeliveryIncome();//骑手实际收入
        int delivery_fee_total = orderListInfoV.getDelivery_fee();//订单配送总费用
        int premium_fee = orderListInfoV.getPremium_fee();//附加费
        int goodsAddAmount = orderListInfoV.getGoodsAddAmount();//商品加价
        int building_fee = orderListInfoV.getBuilding_fee();//楼层加价
        try {
            // foodFeeTotal is the shop's income before management fee: store food fee plus packing
            // bonus, e.g. 2500 + 200 = 2700.
            foodFeeTotal = orderListInfoV.getStore_food_fee()
                    + orderListInfoV.getPack_bonus_fee();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String refund_classify = orderListInfoV.getRefund_classify();//退款责任分类

        String delivery_type = orderListInfoV.getDelivery_type();
        // Only shop_self_delivery orders, compared case-insensitively, show their delivery income;
        // every other type shows a delivery fee of 0.
        if (delivery_type != null && TextUtils.equals(delivery_type.toLowerCase(), "shop_self_delivery")) {
            try {

                String delivery_complete_time = orderListInfoV.getDelivery_complete_time();//配送完成后才计入配送收入
                // An empty string or the literal text "null" counts as no completion time. With
                // foodFeeTotal 2700 and delivery income 500, the total is 3200 after completion
                // and stays 2700 before.
                if (delivery_complete_time != null && !delivery_complete_time.equals("") && !"null".equals(delivery_complete_time)) {
                    foodFeeTotal = foodFeeTotal
                            + orderListInfoV.getDeliveryIncome();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTextDeliveryFee.setText("¥ " + DataUtil.formatPrice(orderListInfoV
                    .getDeliveryIncome()));
        } else {
            // For any other delivery type the shop earns no delivery income.
            deliveryIncome = 0;
            mTextDeliveryFee.setText("¥ " + DataUtil.formatPrice(0));
        }

        if (Kits.Empty.check(refund_classify)) {

        } else {
            if (delivery_type != null && TextUtils.equals(delivery_type.toLowerCase(), "shop_self_delivery")) {
                if ("PLATFORM_REASON".equals(refund_classify)) {
                }
            } else {
                if ("STORE_REASON".equals(refund_classify)
                        || "MEMBER_CANCEL".equals(refund_classify)) {      //商家取单，商家原因，用户取单，用户原因不计入
                } else if ("DELIVERY_REASON".equals(refund_classify)) {    //骑手原因
                } else if ("PLATFORM_REASON".equals(refund_classify)) {
                } else if ("TWO_SIDES_REASON".equals(refund_classify)) {   //两方原因
                    int totalPrice = foodFeeTotal / 2;
                }
            }
        }

        int managementFee;
        // Until the order reaches CLOSE_END, the income subtracts the receivable management fee
        // and the hint gets a help icon whose tap explains it; once closed, the actual management
        // fee is shown and the income is foodFeeTotal as is. Example: 3200 with a receivable fee
        // of 300 shows 2900 while open.
        if (!TextUtils.equals(orderListInfoV.getState(), "CLOSE_END")) {
            mTextManagerFeeHint.setText("应收管理费");
            orderInfoIncome.setText("¥ " + DataUtil.formatPrice(foodFeeTotal - orderListInfoV.getReceivableManagementFee()));
            managementFee = orderListInfoV.getReceivableManagementFee();
            mTextManagerFeeHint.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(OrderInfoActivity.this,R.drawable.ic_order_info_helper), null);
        } else {
            mTextManagerFeeHint.setText("管理费");
            orderInfoIncome.setText("¥ " + DataUtil.formatPrice(foodFeeTotal));
            managementFee = orderListInfoV.getManagementFee();
            mTextManagerFeeHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A zero fee is shown without the minus sign.
        if (managementFee == 0) {
            tvManagementFee.setText("¥ " + DataUtil.formatPrice(managementFee));

        } else {
            tvManagementFee.setText("-¥ " + DataUtil.formatPrice(managementFee));
        }
        mTextPackingFee.setText("¥ " + DataUtil.formatPrice(orderListInfoV.getPack_bonus_fee()));

        int foodCouponFee = orderListInfoV.getCoupon_fee();//菜品券金额
        String coupon = orderListInfoV.getCoupon();
        int bigDiscount = orderListInfoV.getBigPromotionMerchantFree();//大促满减费用
        int halfPriceFee = orderListInfoV.getStoreHalfPriceFree();//半价优惠金额
        if (!TextUtils.isEmpty(coupon)) {
            // With a coupon, originalFoodFee reconstructs the undiscounted food price; the coupon
            // amount is shown only if it matches foods_fee, otherwise only promotion and
            // half-price discounts are shown. Example: 1800 paid + 1000 coupon + 500 promo + 500
            // half price = 3800 matches a foods_fee of 3800.
            int originalFoodFee = halfPriceFee + orderListInfoV.getStore_food_fee()
                    + foodCouponFee
                    + bigDiscount;
            // For closed orders the actual management fee joins the sum before the comparison;
            // continuing the example, a fee of 200 makes it 4000, which must then equal foods_fee.
            if (orderListInfoV.getState().equals("CLOSE_END")) {
                originalFoodFee = originalFoodFee + orderListInfoV.getManagementFee();
            }

            if (originalFoodFee == foods_fee) {
                // When the sums match, the shown deduction also includes the half-price amount,
                // but only if paid food fee, coupon and promotion add up to more than zero;
                // otherwise 0 is shown.
                if (orderListInfoV.getStore_food_fee() + foodCouponFee + bigDiscount > 0) {
                    mTextCouponFee.setText("-¥ " + DataUtil.formatPrice(foodCouponFee
                            + bigDiscount + halfPriceFee));
                } else {
                    mTextCouponFee.setText("¥ " + DataUtil.formatPrice(0.0F));
                }
            } else {
                // A coupon that does not reconcile with foods_fee is left out of the display; only
                // promotion and half-price amounts can appear.
                if (bigDiscount > 0 || halfPriceFee > 0) {
                    mTextCouponFee.setText("-¥ " + DataUtil.formatPrice(bigDiscount + halfPriceFee));
                } else {
                    mTextCouponFee.setText("¥ " + DataUtil.formatPrice(0.0F));
                }
            }

        } else {
            if (bigDiscount > 0 || halfPriceFee > 0) {
                mTextCouponFee.setText("-¥ " + DataUtil.formatPrice(bigDiscount + halfPriceFee));
            } else {
                mTextCouponFee.setText("¥ " + DataUtil.formatPrice(0.0F));
            }
        }

        if (orderListInfoV.getDelivery_type() != null) {
            // The delivery type is lowercased here so it can match the lower-case codes in
            // initFoodTypeDeliveryView; with a null delivery type the label keeps its layout text.
            String foodTypeDeliveryView = initFoodTypeDeliveryView(orderListInfoV.getType(), orderListInfoV.getDelivery_type().toLowerCase(), orderListInfoV.getDis_type());
            mTextOrderType.setText(foodTypeDeliveryView);
        }
        String delivery = orderListInfoV.getDelivery();
        ArrayList<DeliveryBean> deliveryBeanList = null;
        try {
            if (!Kits.Empty.check(delivery)) {
                // The delivery field is a JSON array of riders; a parse failure leaves
                // deliveryBeanList null, which hides the rider list below.
                deliveryBeanList = ApiCache.gson.fromJson(delivery, new TypeToken<ArrayList<DeliveryBean>>() {}.getType());
            }
        }catch (Exception e){
            // 解析失败时不显示骑手列表
        }
        // The rider list appears only for orders that are not shop_self_delivery and have a
        // non-empty parsed rider list.
        if (!Kits.Empty.check(deliveryBeanList)) {
            if (delivery_type != null && TextUtils.equals(delivery_type.toLowerCase(), "shop_self_delivery")) {
                recycleDeliveryUser.setVisibility(View.GONE);
            } else {
                recycleDeliveryUser.setVisibility(View.VISIBLE);
                recycleDeliveryUser.setLayoutManager(new LinearLayoutManager(this));

                recycleDeliveryUser.setHasFixedSize(true);
                recycleDeliveryUser.addItemDecoration(new SpaceItemDecoration(48, 8, true));


                DeliveryBeanAdapter deliveryBeanAdapter = new DeliveryBeanAdapter(deliveryBeanList);
                // Nested scrolling is off so the list moves with the surrounding page instead of
                // scrolling on its own.
                recycleDeliveryUser.setNestedScrollingEnabled(false);
                deliveryBeanAdapter.setOnCallClickListener(new DeliveryBeanAdapter.OnCallClickListener() {
                    @Override
                    public void onCallClick(@NotNull DeliveryBean deliveryBean) {
                        // The dial intent is built only after the CallSellerWindow confirm
                        // callback runs; ACTION_DIAL opens the dialer with the number filled in
                        // rather than placing the call.
                        if (!TextUtils.isEmpty(deliveryBean.getDeliveryPhone())) {
                            CallSellerWindow callSellerWindow = new CallSellerWindow(OrderInfoActivity.this, () -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + deliveryBean.getDeliveryPhone());
                                intent.setData(data);
                                startActivity(intent);
                            });
                            callSellerWindow.initStore(deliveryBean.getDeliveryPhone(), "骑手电话");
                            callSellerWindow.show();
                        } else {
                            showWarning("没有获取到骑手电话");
                        }

                    }
                });
                recycleDeliveryUser.setAdapter(deliveryBeanAdapter);
            }
        } else {
            recycleDeliveryUser.setVisibility(View.GONE);
        }

        String refundState = orderListInfoV.getRefund_state();
        String address = orderListInfoV.getAddress();
        if (address != null && !TextUtils.isEmpty(address)) {
            // OrderFormatUtil splits the address string into the keys userTel, userName and
            // userAddress; with no address the name, address text and mTel keep their earlier
            // values.
            Map<String, String> userTelAndName = OrderFormatUtil.getUserTelAndName(address);
            mTel = userTelAndName.get("userTel");
            mTextUser.setText(userTelAndName.get("userName"));
            mTextUserAddress.setText(userTelAndName.get("userAddress"));
        }

        // Any refund state other than REFUND_FAIL replaces the title with the refund state text
        // and, when a responsibility class is present, shows its matching reason; an unlisted
        // class leaves the description visible with its layout text.
        if (refundState == null || TextUtils.equals(refundState, "REFUND_FAIL")) {
            textStateRefundDes.setVisibility(View.GONE);
            mTextTitleState.setText(ApiCache.getInstance().getOrderState(orderListInfoV.getState()));
        } else {
            mTextTitleState.setText(ApiCache.getInstance().getRefundOrderStateStr(refundState));
            if (Kits.Empty.check(refund_classify)) {
                textStateRefundDes.setVisibility(View.GONE);
            } else {
                textStateRefundDes.setVisibility(View.VISIBLE);
                if ("STORE_REASON".equals(refund_classify)) {
                    textStateRefundDes.setText("退款原因:商家原因");
                } else if ("MEMBER_CANCEL".equals(refund_classify)) {
                    textStateRefundDes.setText("退款原因:用户取消");
                } else if ("DELIVERY_REASON".equals(refund_classify)) {
                    textStateRefundDes.setText("退款原因:骑手原因");
                } else if ("PLATFORM_REASON".equals(refund_classify)) {
                    textStateRefundDes.setText("退款原因:平台原因");
                } else if ("TWO_SIDES_REASON".equals(refund_classify)) {
                    textStateRefundDes.setText("退款原因:骑手和商家原因");
                }
            }
        }

        mTextShortNo.setText(String.valueOf(orderListInfoV.getShort_no()));
        if (orderListInfoV.getCreated_time() != null) {
            mTextCreateTime.setText("下单时间"+"    " + orderListInfoV.getCreated_time());
        }
        // A missing confirm time hides its row, while a missing refund time leaves that row at its
        // layout visibility.
        if (orderListInfoV.getStore_confirm_time() != null) {
            mTextConfirmTime.setText("接单时间"+"    " + orderListInfoV.getStore_confirm_time());
        } else {
            mTextConfirmTime.setVisibility(View.GONE);
        }

        if (orderListInfoV.getRefund_complete_time() != null) {
            mTextRefundTime.setVisibility(View.VISIBLE);
            mTextRefundTime.setText("退款时间"+"    " + orderListInfoV.getRefund_complete_time());
        }

        if (orderListInfoV.getDelivery_time() != null) {
            mTextDeliveryTime.setText("送达时间"+"    " + orderListInfoV.getDelivery_time());
        } else {
            // Without a delivery time, non-platform orders fall back to showing the pickup
            // (complete) time.
            if (delivery_type == null || !TextUtils.equals(delivery_type.toLowerCase(), "platform")) {
                if (orderListInfoV.getComplete_time() != null) {
                    mTextDeliveryTime.setText("取餐时间"+"    " + orderListInfoV.getComplete_time());
                } else {
                    mTextDeliveryTime.setVisibility(View.GONE);
                }
            } else {
                mTextDeliveryTime.setVisibility(View.GONE);
            }
        }
        mTextOrderNo.setText("订单编号"+"    " + orderListInfoV.getOrder_no());
    }

    /**
     * Handles three views; the customer call and the fee hint act only when
     * NoFastClickUtils.isFastClick() returns true.
     */
    @OnClick({R.id.image_call_user, R.id.ic_arrow,R.id.text_manager_fee_hint})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_call_user:
                if (NoFastClickUtils.isFastClick()) {
                    CallSellerWindow callSellerWindow = new CallSellerWindow(this, ()->{
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // mTel is read at tap time, so the number comes from the latest
                        // setOrderInfo call.
                        Uri data = Uri.parse("tel:" + mTel);
                        intent.setData(data);
                        startActivity(intent);
                    });
                    callSellerWindow.initStore(mTel, "顾客电话");
                    callSellerWindow.show();
                }
                break;
            case R.id.ic_arrow:     //菜品详情
                // Toggles the food list, then reads the new state so the arrow points down while
                // the list is shown and right while it is hidden.
                mLinearFoodsView.setVisibility(mLinearFoodsView.isShown() ? View.GONE : View.VISIBLE);
                mImageArrow.setImageResource(mLinearFoodsView.isShown() ?
                        R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
                break;
            case R.id.text_manager_fee_hint:

                if (NoFastClickUtils.isFastClick()) {
                    MsgDialog msgDialog = new MsgDialog(this, null);
                    // Tells the user the receivable fee is an estimate and the fee on the closed
                    // order is the one that counts.
                    msgDialog.initViews("温馨提示", "应收管理费为预计费用，实际发生请以关闭订单的管理费为准。");
                    msgDialog.show();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Removes the progress dialog shown in onCreate.
     */
    @Override
    public void onLoadFinished() {
        dismissProgressDialog();
    }

    /**
     * Builds a label from up to three parts, each but the discount part followed by a dash, and
     * unknown codes add nothing. Examples: FOOD, platform, GROUP gives 外卖-配送-拼团; SHOP, self, null
     * gives 商超-自提 once the trailing dash is cut; all unknown codes give an empty string.
     */
    private String initFoodTypeDeliveryView(String orderType, String deliveryType, String discountType) {
        StringBuilder builder = new StringBuilder();
        String typeStr = "";
        String deliveryStr = "";
        String disTypeStr = "";
        if (TextUtils.equals(orderType, "SHOP")) {
            typeStr = "商超";
        } else if (TextUtils.equals(orderType, "FOOD")) {
            typeStr = "外卖";
        }
        // Compared with lower-case codes because the caller lowercases the delivery type;
        // shop_self_delivery matches none of them and adds no delivery part.
        if (TextUtils.equals(deliveryType, "platform")) {
            deliveryStr = "配送";
        } else if (TextUtils.equals(deliveryType, "self")) {
            deliveryStr = "自提";
        } else if (TextUtils.equals(deliveryType, "canteen")) {
            deliveryStr = "堂食";
        }

        if (TextUtils.equals(discountType, "GROUP")) {
            disTypeStr = "拼团";
        } else if (TextUtils.equals(discountType, "KILL")) {
            disTypeStr = "秒杀";
        } else if (TextUtils.equals(discountType, "HAGGLE")) {
            disTypeStr = "砍价";
        }
        if (!TextUtils.isEmpty(typeStr)) {
            builder.append(typeStr).append("-");
        }
        if (!TextUtils.isEmpty(deliveryStr)) {
            builder.append(deliveryStr).append("-");
        }
        // A discount part ends the label with no dash after it, so trimming is needed only in the
        // other case, and only when something was appended.
        if (!TextUtils.isEmpty(disTypeStr)) {
            builder.append(disTypeStr);
        } else if (builder.length() > 0) {
            // 去掉末尾的分隔符
            builder = builder.replace(builder.length() - 1, builder.length(), "");
        }
        return builder.toString();
    }

}
