/*
 * Holds one first-level dish category together with its dishes, and parcels the whole group. The
 * dish list nests inside this parcel: writeTypedList writes each FoodListInfo with its own
 * writeToParcel. On reading, createTypedArrayList rebuilds each dish through FoodListInfo.CREATOR.
 * Both sides must keep their field orders in step.
 */
package com.shop.deakea.food.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class FoodsInfo implements Parcelable {

    private String createdDate;
    private String id;
    private String name;
    private int ord;
    private String school;
    private String seller;
    private String store;
    private boolean storeTop;
    private boolean isChecked;
    private List<FoodListInfo> list;
    private int count;		//一级分类流水
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdDate);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.ord);
        dest.writeString(this.school);
        dest.writeString(this.seller);
        dest.writeString(this.store);
        dest.writeByte(this.storeTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // writeTypedList writes -1 for a null list, otherwise the size and then each element.
        // createTypedArrayList then gives back null or a new ArrayList.
        dest.writeTypedList(this.list);
        dest.writeInt(this.count);
    }

    protected FoodsInfo(Parcel in) {
        this.createdDate = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.ord = in.readInt();
        this.school = in.readString();
        this.seller = in.readString();
        this.store = in.readString();
        this.storeTop = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        // The list must be read at the same position it was written, between isChecked and count.
        this.list = in.createTypedArrayList(FoodListInfo.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<FoodsInfo> CREATOR = new Creator<FoodsInfo>() {
        @Override
        public FoodsInfo createFromParcel(Parcel source) {
            return new FoodsInfo(source);
        }

        @Override
        public FoodsInfo[] newArray(int size) {
            return new FoodsInfo[size];
        }
    };
}
