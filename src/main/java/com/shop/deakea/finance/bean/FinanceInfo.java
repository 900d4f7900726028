/*
 * Holds one account flow record of amounts, order counts, times and flags, and lets Android pass
 * it between components through a Parcel. Lombok generates getters, setters, equals, hashCode and
 * toString for the fields. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR hands parcels to that constructor, so a
 * field added, removed or moved in one of the two must change at the same place in the other.
 */
package com.shop.deakea.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 账户流水信息
 *
 *
 */
@Data
@ToString
public class FinanceInfo implements Parcelable {


    /**
     * 账单日期
     */
    private String billDate;
    /**
     * 是否有投诉
     */
    private Boolean complaintState;
    /**
     * 投诉时间
     */
    private String complaintTime;
    /**
     * 入账到账时间
     */
    private String createTime;
    /**
     * 领取营收余额
     */
    private int finishedAmount;
    /**
     * 完成订单单数
     */
    private int finishedOrderNum;
    /**
     * id
     */
    private String id;
    /**
     * 是否掉单  true掉单 false正单
     */
    private boolean isDrop;
    /**
     * 账户营收余额 有效订单总金额 未领取营收余额+已领取营收余额
     */
    private int leavedAmount;
    /**
     * 账户营收余额 有效订单总单数 未领取订单单数+完成订单单数
     */
    private int leavedOrderNum;


    /**
     * 订单号
     */
    private String orderNoStr;
    /**
     * 账户营收余额 本次掉单应扣款次 *
     */
    private int orderNum;
    /**
     * 平台服务费
     */
    private int platformServiceFee;
    private int receiptAmount;
    /**
     * 打款时间
     */
    private String reconTime;
    /**
     * 退款金额
     * */
    private int refundAmount;
    /**
     * 退款订单总数
     */
    private int refundOrderNum;
    /**
     * 未领取营收余额
     */
    private int revenueAmount;
    //学校
    private String school;
    //卖家
    @Getter @Setter
    private String seller;

    private String store;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 账户营收余额 有效订单总单数
     */
    private int validOrderNum;
    /**
     * 状态
     */
    private String state;
    /**
     * 昨日单量量
     * */
    private int orderNumOfYesterday;
    /**
     * 昨日相 应的违规金额
     * */
    private int orderAmountOfYesterday;



    /**
     * Returns 0 because no field holds a file descriptor, the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs by position with a read in the Parcel constructor; a Parcel stores no
        // field names, so one mismatch shifts every later value.
        dest.writeString(this.billDate);
        // writeValue is used because complaintState is a Boolean that may be null, and writeValue
        // records a type tag that keeps null.
        dest.writeValue(this.complaintState);
        dest.writeString(this.complaintTime);
        dest.writeString(this.createTime);
        dest.writeInt(this.finishedAmount);
        dest.writeInt(this.finishedOrderNum);
        dest.writeString(this.id);
        // isDrop is stored as one byte, true as 1 and false as 0, to match the byte read in the
        // constructor.
        dest.writeByte(this.isDrop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.leavedAmount);
        dest.writeInt(this.leavedOrderNum);
        dest.writeString(this.orderNoStr);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.platformServiceFee);
        dest.writeInt(this.receiptAmount);
        dest.writeString(this.reconTime);
        dest.writeInt(this.refundAmount);
        dest.writeInt(this.refundOrderNum);
        dest.writeInt(this.revenueAmount);
        dest.writeString(this.school);
        dest.writeString(this.seller);
        dest.writeString(this.store);
        dest.writeString(this.updateTime);
        dest.writeInt(this.validOrderNum);
        dest.writeString(this.state);
        dest.writeInt(this.orderNumOfYesterday);
        dest.writeInt(this.orderAmountOfYesterday);

    }

    /**
     * Gives an empty record: the int fields are 0, isDrop is false, and the String fields and
     * complaintState are null.
     */
    public FinanceInfo() {
    }

    protected FinanceInfo(Parcel in) {
        this.billDate = in.readString();
        // Casts back to Boolean; a null written by writeValue comes back as null, so
        // complaintState must be checked before unboxing.
        this.complaintState = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.complaintTime = in.readString();
        this.createTime = in.readString();
        this.finishedAmount = in.readInt();
        this.finishedOrderNum = in.readInt();
        this.id = in.readString();
        // Any nonzero byte counts as true, so the 1 written for a dropped order reads back as
        // true.
        this.isDrop = in.readByte() != 0;
        this.leavedAmount = in.readInt();
        this.leavedOrderNum = in.readInt();
        this.orderNoStr = in.readString();
        this.orderNum = in.readInt();
        this.platformServiceFee = in.readInt();
        this.receiptAmount = in.readInt();
        this.reconTime = in.readString();
        this.refundAmount = in.readInt();
        this.refundOrderNum = in.readInt();
        this.revenueAmount = in.readInt();
        this.school = in.readString();
        this.seller = in.readString();
        this.store = in.readString();
        this.updateTime = in.readString();
        this.validOrderNum = in.readInt();
        this.state = in.readString();
        this.orderNumOfYesterday = in.readInt();
        this.orderAmountOfYesterday = in.readInt();

    }

    /**
     * Android looks up this static CREATOR field to rebuild FinanceInfo objects from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<FinanceInfo> CREATOR = new Parcelable.Creator<FinanceInfo>() {
        @Override
        public FinanceInfo createFromParcel(Parcel source) {
            return new FinanceInfo(source);
        }

        @Override
        public FinanceInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new FinanceInfo[size];
        }
    };


}
