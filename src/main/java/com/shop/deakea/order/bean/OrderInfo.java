/*
 * Holds one order's fields, with Lombok generating accessors and toString, and lets Android pass
 * the order between components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence. CREATOR is the entry
 * point the platform calls to run that constructor. The nested address, refund record, delivery
 * man and detail list travel as their own Parcelables.
 */
package com.shop.deakea.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderInfo implements Parcelable {
    private String id;

    private int money;

    private String state;

    private int packing_fee;

    private int totalGoodsFee;

    private long closeEndDate;

    private int delivery_fee;

    private String delivery_type;

    private int pay_money;

    private String order_no;

    private String pay_time;

    private int short_no;

    private String create_time;

    private AddressInfo address;

    private String unconfirmReason;

    private String store_confirm_time;

    private List<DetailsInfo> details;

    private RefundRecordInfo refundRecord;

    private Long finishDate;

    private DeliveryMan deliveryMan;

    private String delivery_time;

    private String refund_complete_time;

    private String store_ready_time;

    private String refundState;

    private String arrivetTime;

    // 应收管理费
    private int receivableManagementFee;

    // 管理费
    private int managementFee;

    // 包装费抵扣
    private int packBonusFee;

    // 配送费抵扣
    private int deliveryIncome;

    /**
     * The platform finds this public static field by name when unparcelling, so renaming or
     * removing it breaks restoring an OrderInfo from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(money);
        dest.writeString(state);
        dest.writeInt(packing_fee);
        dest.writeInt(totalGoodsFee);
        dest.writeLong(closeEndDate);
        dest.writeInt(delivery_fee);
        dest.writeString(delivery_type);
        dest.writeInt(pay_money);
        dest.writeString(order_no);
        dest.writeString(pay_time);
        dest.writeInt(short_no);
        dest.writeString(create_time);
        // writeParcelable stores the class name with the object, so a null address round-trips as
        // null.
        dest.writeParcelable(address, flags);
        dest.writeString(unconfirmReason);
        dest.writeString(store_confirm_time);
        // writeTypedList writes the size and then each item; a null list is written as -1 and
        // comes back as null from createTypedArrayList.
        dest.writeTypedList(details);
        dest.writeParcelable(refundRecord, flags);
        // finishDate is a boxed Long, so writeValue is used because it tags the type and allows
        // null, unlike the writeLong used for closeEndDate.
        dest.writeValue(finishDate);
        dest.writeParcelable(deliveryMan, flags);
        dest.writeString(delivery_time);
        dest.writeString(refund_complete_time);
        dest.writeString(store_ready_time);
        dest.writeString(refundState);
        dest.writeString(arrivetTime);
        dest.writeInt(receivableManagementFee);
        dest.writeInt(managementFee);
        dest.writeInt(packBonusFee);
        dest.writeInt(deliveryIncome);
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it.
     */
    protected OrderInfo(Parcel in) {
        id = in.readString();
        money = in.readInt();
        state = in.readString();
        packing_fee = in.readInt();
        totalGoodsFee = in.readInt();
        closeEndDate = in.readLong();
        delivery_fee = in.readInt();
        delivery_type = in.readString();
        pay_money = in.readInt();
        order_no = in.readString();
        pay_time = in.readString();
        short_no = in.readInt();
        create_time = in.readString();
        address = in.readParcelable(AddressInfo.class.getClassLoader());
        unconfirmReason = in.readString();
        store_confirm_time = in.readString();
        details = in.createTypedArrayList(DetailsInfo.CREATOR);
        refundRecord = in.readParcelable(RefundRecordInfo.class.getClassLoader());
        // readValue returns Object, hence the cast; a null that was written comes back as null.
        finishDate = (Long) in.readValue(Long.class.getClassLoader());
        deliveryMan = in.readParcelable(DeliveryMan.class.getClassLoader());
        delivery_time = in.readString();
        refund_complete_time = in.readString();
        store_ready_time = in.readString();
        refundState = in.readString();
        arrivetTime = in.readString();
        receivableManagementFee = in.readInt();
        managementFee = in.readInt();
        packBonusFee = in.readInt();
        deliveryIncome = in.readInt();
    }
}
