/*
 * Parcelable holder for the rider's id, name and phone, so it can travel in Intents or Bundles;
 * Lombok's @Data supplies the accessors.
 */
package com.shop.deakea.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The rider who took an order.
 */
@Data
public class DeliveryMan implements Parcelable {
    private String id;
    private String name;
    private String phone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as id, name, phone, and the Parcel constructor must read them back in that
        // same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
    }

    protected DeliveryMan(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
    }

    /**
     * Required by Parcelable; each instance it creates is read field by field from the Parcel.
     */
    public static final Creator<DeliveryMan> CREATOR = new Creator<DeliveryMan>() {
        @Override
        public DeliveryMan createFromParcel(Parcel source) {
            return new DeliveryMan(source);
        }

        @Override
        public DeliveryMan[] newArray(int size) {
            return new DeliveryMan[size];
        }
    };
}
