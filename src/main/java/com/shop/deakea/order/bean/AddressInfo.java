/*
 * Parcelable holder for an order's recipient name, phone and address, so it can be passed in
 * Intents or Bundles; Lombok's @Data supplies the accessors.
 */
package com.shop.deakea.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The customer's delivery address on an order: who, which phone, where.
 */
@Data
public class AddressInfo implements Parcelable {
    private String name;
    private String phone;
    private String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; change both
        // together or the fields swap.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
    }

    protected AddressInfo(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
    }

    /**
     * The framework uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
