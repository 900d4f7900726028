/*
 * Holds one refund record and lets it move between Android components as a Parcelable, with
 * Lombok's @Data supplying accessors, equals, hashCode and toString. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.shop.deakea.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class RefundRecordInfo implements Parcelable {
    private long applyTime;
    private String describe;
    private boolean finish;
    private String imgUrlArr;
    private String reason;
    private int refundFee;
    private String refundType;
    private String state;
    private String storeHandleReason;
    /**
     * Boxed so it can be null, which is why it goes through writeValue and readValue rather than
     * writeLong.
     */
    private Long storeHandleTime;
    private long refundTime;
    private boolean storeHandleResult;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.applyTime);
        dest.writeString(this.describe);
        // Booleans travel as a byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrlArr);
        dest.writeString(this.reason);
        dest.writeInt(this.refundFee);
        dest.writeString(this.refundType);
        dest.writeString(this.state);
        dest.writeString(this.storeHandleReason);
        dest.writeValue(this.storeHandleTime);
        dest.writeLong(this.refundTime);
        dest.writeByte(this.storeHandleResult ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel field for field, so changing the order on either side alone
     * shifts every later read onto the wrong field.
     */
    protected RefundRecordInfo(Parcel in) {
        this.applyTime = in.readLong();
        this.describe = in.readString();
        this.finish = in.readByte() != 0;
        this.imgUrlArr = in.readString();
        this.reason = in.readString();
        this.refundFee = in.readInt();
        this.refundType = in.readString();
        this.state = in.readString();
        this.storeHandleReason = in.readString();
        // A null written by writeValue comes back as null here.
        this.storeHandleTime = (Long) in.readValue(Long.class.getClassLoader());
        this.refundTime = in.readLong();
        this.storeHandleResult = in.readByte() != 0;
    }

    public static final Creator<RefundRecordInfo> CREATOR = new Creator<RefundRecordInfo>() {
        @Override
        public RefundRecordInfo createFromParcel(Parcel source) {
            return new RefundRecordInfo(source);
        }

        @Override
        public RefundRecordInfo[] newArray(int size) {
            return new RefundRecordInfo[size];
        }
    };
}
