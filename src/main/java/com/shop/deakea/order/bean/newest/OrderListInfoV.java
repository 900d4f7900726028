/*
 * Holds one order record as a flat set of strings, ints, floats, two booleans and one nested
 * refund record, and lets Android pass it between components as a Parcel. writeToParcel flattens
 * every field in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence, so the two methods form a matched pair. CREATOR is the entry point the platform uses
 * to rebuild instances and arrays from a Parcel. Lombok's @Data supplies the accessors, equals,
 * hashCode and toString, so the fields carry no hand-written logic.
 */
package com.shop.deakea.order.bean.newest;

import android.os.Parcel;
import android.os.Parcelable;

import com.shop.deakea.order.bean.RefundRecordInfo;

import lombok.Data;

/**
 * Lombok generates getters and setters for every field, including the public id. It also builds
 * equals, hashCode and toString from every field. Because an explicit constructor is declared
 * below, Lombok adds no constructor of its own, so the Parcel constructor is the only constructor
 * this class has.
 */
@Data
public class OrderListInfoV implements Parcelable{

    private String abnormal_time;
    private String abnormal_type;
    private String abnormal_user;
    private String address;
    private String app_id;
    private String appoint_time;
    /**
     * This is one of two boolean fields. Parcel has no boolean primitive here, so both are carried
     * as a single byte.
     */
    private boolean appointed;
    private String bill_date;
    private String bill_state;
    private String bill_time;
    private String building;
    private String canteen;
    private String close_time;
    private String complete_time;
    private String coupon;
    private int coupon_fee;
    private String created_time;
    private String delivery;
    private String delivery_complete_time;
    private String delivery_confirm_time;
    private int delivery_fee;
    /**
     * This is one of two float fields. Each is written with writeFloat and must be read with
     * readFloat at the same position, or every later value is misread.
     */
    private float delivery_fee_rate;
    private String delivery_msg;
    private String delivery_time;
    private String errands_type;
    private String delivery_type;
    private int estimate_fee;
    private int food_fee;
    private String goods;
    private boolean has_refund;
    /**
     * Unlike its siblings, this field is public, so callers can read or assign it directly as well
     * as through the generated accessors.
     */
    public String id;
    private String mer_split_msg;
    private String modified_time;
    private String order_no;
    private int pack_fee;
    private int pay_fee;
    private String pay_time;
    private String pay_type;
    private String place;
    private String place_id;
    private String platform;
    private String prepay_id;
    private String refund_complete_time;
    private String refund_start_time;
    private String refund_state;
    private String remark;
    private String school;
    private int short_no;
    private String state;
    private String store;
    private String seller;
    private String store_confirm_time;
    private String storeMealCompletedTime;
    private String store_logo;
    private String store_msg;
    private String store_refuse;
    private String store_refuse_reason;
    private int tip_fee;
    private float tip_fee_rate;
    private int total_fee;
    private String type;
    private String union_order_no;
    private String user;
    private int weight;
    private int realPayFee;
    private int premium_fee;
    private int goodsAddAmount;
    private int building_fee;
    private int receivableManagementFee;
    private int managementFee;
    private int pack_bonus_fee;
    private int deliveryIncome;
    private int storeHalfPriceFree;
    private int refund_expire_time;
    /**
     * This is the only non-primitive, non-string field. It travels as a nested Parcelable, so
     * RefundRecordInfo must itself implement the same write and read contract.
     */
    private RefundRecordInfo refund_record;
    private String dis_type;
    private String refund_classify;
    private int store_food_fee;
    private int bigPromotionMerchantFree;

    /**
     * Fields are read positionally, so this sequence must mirror writeToParcel line for line.
     * Inserting, removing or swapping one entry shifts every value after it. For example, reading
     * coupon_fee before coupon would take the string's bytes as an int.
     */
    protected OrderListInfoV(Parcel in) {
        abnormal_time = in.readString();
        abnormal_type = in.readString();
        abnormal_user = in.readString();
        address = in.readString();
        app_id = in.readString();
        appoint_time = in.readString();
        // Any nonzero byte reads as true. A writer byte of 1 gives true, and 0 gives false.
        appointed = in.readByte() != 0;
        bill_date = in.readString();
        bill_state = in.readString();
        bill_time = in.readString();
        building = in.readString();
        canteen = in.readString();
        close_time = in.readString();
        complete_time = in.readString();
        coupon = in.readString();
        coupon_fee = in.readInt();
        created_time = in.readString();
        delivery = in.readString();
        delivery_complete_time = in.readString();
        delivery_confirm_time = in.readString();
        delivery_fee = in.readInt();
        // readFloat must sit exactly where writeFloat wrote delivery_fee_rate, between
        // delivery_fee and delivery_msg.
        delivery_fee_rate = in.readFloat();
        delivery_msg = in.readString();
        delivery_time = in.readString();
        errands_type = in.readString();
        delivery_type = in.readString();
        estimate_fee = in.readInt();
        food_fee = in.readInt();
        goods = in.readString();
        has_refund = in.readByte() != 0;
        id = in.readString();
        mer_split_msg = in.readString();
        modified_time = in.readString();
        order_no = in.readString();
        pack_fee = in.readInt();
        pay_fee = in.readInt();
        pay_time = in.readString();
        pay_type = in.readString();
        place = in.readString();
        place_id = in.readString();
        platform = in.readString();
        prepay_id = in.readString();
        refund_complete_time = in.readString();
        refund_start_time = in.readString();
        refund_state = in.readString();
        remark = in.readString();
        school = in.readString();
        short_no = in.readInt();
        state = in.readString();
        store = in.readString();
        seller = in.readString();
        store_confirm_time = in.readString();
        storeMealCompletedTime = in.readString();
        store_logo = in.readString();
        store_msg = in.readString();
        store_refuse = in.readString();
        store_refuse_reason = in.readString();
        tip_fee = in.readInt();
        tip_fee_rate = in.readFloat();
        total_fee = in.readInt();
        type = in.readString();
        union_order_no = in.readString();
        user = in.readString();
        weight = in.readInt();
        realPayFee = in.readInt();
        premium_fee = in.readInt();
        goodsAddAmount = in.readInt();
        building_fee = in.readInt();
        receivableManagementFee = in.readInt();
        managementFee = in.readInt();
        pack_bonus_fee = in.readInt();
        deliveryIncome = in.readInt();
        storeHalfPriceFree = in.readInt();
        refund_expire_time = in.readInt();
        // The class loader is passed so the Parcel can locate RefundRecordInfo's CREATOR when
        // unmarshalling. If null was written for this field, null is read back.
        refund_record = in.readParcelable(RefundRecordInfo.class.getClassLoader());
        dis_type = in.readString();
        refund_classify = in.readString();
        store_food_fee = in.readInt();
        // This is the last value written, so it is also the last read. New fields must be appended
        // to both methods at the same point to keep them aligned.
        bigPromotionMerchantFree = in.readInt();
    }

    /**
     * This method defines the wire layout that the constructor depends on. String fields may be
     * null, because Parcel records a null marker and readString returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abnormal_time);
        dest.writeString(abnormal_type);
        dest.writeString(abnormal_user);
        dest.writeString(address);
        dest.writeString(app_id);
        dest.writeString(appoint_time);
        // The boolean becomes byte 1 or 0. The constructor turns it back with a nonzero test.
        dest.writeByte((byte) (appointed ? 1 : 0));
        dest.writeString(bill_date);
        dest.writeString(bill_state);
        dest.writeString(bill_time);
        dest.writeString(building);
        dest.writeString(canteen);
        dest.writeString(close_time);
        dest.writeString(complete_time);
        dest.writeString(coupon);
        dest.writeInt(coupon_fee);
        dest.writeString(created_time);
        dest.writeString(delivery);
        dest.writeString(delivery_complete_time);
        dest.writeString(delivery_confirm_time);
        dest.writeInt(delivery_fee);
        dest.writeFloat(delivery_fee_rate);
        dest.writeString(delivery_msg);
        dest.writeString(delivery_time);
        dest.writeString(errands_type);
        dest.writeString(delivery_type);
        dest.writeInt(estimate_fee);
        dest.writeInt(food_fee);
        dest.writeString(goods);
        dest.writeByte((byte) (has_refund ? 1 : 0));
        dest.writeString(id);
        dest.writeString(mer_split_msg);
        dest.writeString(modified_time);
        dest.writeString(order_no);
        dest.writeInt(pack_fee);
        dest.writeInt(pay_fee);
        dest.writeString(pay_time);
        dest.writeString(pay_type);
        dest.writeString(place);
        dest.writeString(place_id);
        dest.writeString(platform);
        dest.writeString(prepay_id);
        dest.writeString(refund_complete_time);
        dest.writeString(refund_start_time);
        dest.writeString(refund_state);
        dest.writeString(remark);
        dest.writeString(school);
        dest.writeInt(short_no);
        dest.writeString(state);
        dest.writeString(store);
        dest.writeString(seller);
        dest.writeString(store_confirm_time);
        dest.writeString(storeMealCompletedTime);
        dest.writeString(store_logo);
        dest.writeString(store_msg);
        dest.writeString(store_refuse);
        dest.writeString(store_refuse_reason);
        dest.writeInt(tip_fee);
        dest.writeFloat(tip_fee_rate);
        dest.writeInt(total_fee);
        dest.writeString(type);
        dest.writeString(union_order_no);
        dest.writeString(user);
        dest.writeInt(weight);
        dest.writeInt(realPayFee);
        dest.writeInt(premium_fee);
        dest.writeInt(goodsAddAmount);
        dest.writeInt(building_fee);
        dest.writeInt(receivableManagementFee);
        dest.writeInt(managementFee);
        dest.writeInt(pack_bonus_fee);
        dest.writeInt(deliveryIncome);
        dest.writeInt(storeHalfPriceFree);
        dest.writeInt(refund_expire_time);
        // The flags argument is forwarded unchanged, so the nested refund record is written under
        // the same conditions as its parent.
        dest.writeParcelable(refund_record, flags);
        dest.writeString(dis_type);
        dest.writeString(refund_classify);
        dest.writeInt(store_food_fee);
        // The value written here must match the constructor's final read.
        dest.writeInt(bigPromotionMerchantFree);
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors or other special objects
     * needing extra handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field by name to recreate instances. Renaming it or making
     * it non-static stops unmarshalling from finding it.
     */
    public static final Creator<OrderListInfoV> CREATOR = new Creator<OrderListInfoV>() {
        @Override
        public OrderListInfoV createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the fields in write order.
            return new OrderListInfoV(in);
        }

        @Override
        public OrderListInfoV[] newArray(int size) {
            // The array's slots start as null. The platform fills them when it unmarshals a list
            // or array of orders.
            return new OrderListInfoV[size];
        }
    };
}
