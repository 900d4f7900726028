/*
 * Parcelable order line carrying the goods' id and name, its unit price as an int in fen and the
 * ordered amount; Lombok's @Data supplies the accessors.
 */
package com.shop.deakea.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * One line of an order: the goods, its unit price in fen and how many were ordered.
 */
@Data
public class DetailsInfo implements Parcelable {
    private String goodsId;
    private String goodsName;
    /**
     * A whole count of fen, so a price of 12.50 yuan is stored as 1250.
     */
    private int goodsPrice;
    private int amount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings come before the two ints, and the Parcel constructor reads them back in
        // exactly this order.
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsPrice);
        dest.writeInt(this.amount);
    }

    protected DetailsInfo(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsPrice = in.readInt();
        this.amount = in.readInt();
    }

    public static final Creator<DetailsInfo> CREATOR = new Creator<DetailsInfo>() {
        @Override
        public DetailsInfo createFromParcel(Parcel source) {
            return new DetailsInfo(source);
        }

        @Override
        public DetailsInfo[] newArray(int size) {
            return new DetailsInfo[size];
        }
    };
}
