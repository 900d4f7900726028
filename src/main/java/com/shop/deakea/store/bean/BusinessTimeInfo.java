/*
 * Carries one business-time record, with three hour strings, day key and value texts, an ID and a
 * store, and lets it travel through a Parcel; getters and setters come from @Data.
 */
package com.shop.deakea.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * @Description：营业时间模型
 */
@Data
public class BusinessTimeInfo implements Parcelable {

    private String businessHours1;
    private String businessHours2;
    private String businessHours3;
    private String daysK;
    private String daysV;
    private String id;
    private String store;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in a fixed order; the Parcel constructor must read them back in
     * that same order or fields shift into each other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessHours1);
        dest.writeString(this.businessHours2);
        dest.writeString(this.businessHours3);
        dest.writeString(this.daysK);
        dest.writeString(this.daysV);
        dest.writeString(this.id);
        dest.writeString(this.store);
    }

    public BusinessTimeInfo(Parcel in) {
        this.businessHours1 = in.readString();
        this.businessHours2 = in.readString();
        this.businessHours3 = in.readString();
        this.daysK = in.readString();
        this.daysV = in.readString();
        this.id = in.readString();
        this.store = in.readString();
    }

    /**
     * Used by Android to rebuild records from a Parcel, one at a time or as arrays.
     */
    public static final Creator<BusinessTimeInfo> CREATOR = new Creator<BusinessTimeInfo>() {
        @Override
        public BusinessTimeInfo createFromParcel(Parcel source) {
            return new BusinessTimeInfo(source);
        }

        @Override
        public BusinessTimeInfo[] newArray(int size) {
            return new BusinessTimeInfo[size];
        }
    };
}
