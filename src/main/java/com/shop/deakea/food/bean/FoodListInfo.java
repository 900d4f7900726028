/*
 * Holds one dish with its prices, store, flags and selection state, and carries it between Android
 * components through a Parcel. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A field added or moved
 * in one place must be matched in the other. Lombok @Data supplies the getters, setters, equals,
 * hashCode and toString.
 */
package com.shop.deakea.food.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class FoodListInfo implements Parcelable {

    private String attr;
    private String attr2;
    private String classify;
    private String createdDate;
    private String description;
    private float discount;
    private String id;
    private String modifiedDate;
    private String name;
    private String picture;
    private int price;
    private String school;
    private boolean schoolTop;
    private int sellPrice;
    private String seller;
    private String store;
    private boolean storeTop;
    private String unit;
    private boolean state;
    private boolean working;
    private boolean opening;
    private int packFee;
    private int monthSale;
    private boolean isShowTabTitle;
    private String subName;
    private int count;         //选择当前规格的菜品数量
    private int storeSellPrice;     //单个菜品流水


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names or type tags, so this order is the format. The constructor
     * below must read the same types in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attr);
        dest.writeString(this.attr2);
        dest.writeString(this.classify);
        dest.writeString(this.createdDate);
        dest.writeString(this.description);
        dest.writeFloat(this.discount);
        dest.writeString(this.id);
        dest.writeString(this.modifiedDate);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeInt(this.price);
        dest.writeString(this.school);
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.schoolTop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sellPrice);
        dest.writeString(this.seller);
        dest.writeString(this.store);
        dest.writeByte(this.storeTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.unit);
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        dest.writeByte(this.working ? (byte) 1 : (byte) 0);
        dest.writeByte(this.opening ? (byte) 1 : (byte) 0);
        dest.writeInt(this.packFee);
        dest.writeInt(this.monthSale);
        dest.writeByte(this.isShowTabTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.subName);
        // count and storeSellPrice are written last. A new field added after them must also be
        // read after them in the constructor.
        dest.writeInt(this.count);
        dest.writeInt(this.storeSellPrice);
    }

    /**
     * Reads the fields in writeToParcel's order. If the order differs, every later value shifts.
     * For example, reading price where discount was written would turn the float's bits into an
     * int.
     */
    protected FoodListInfo(Parcel in) {
        this.attr = in.readString();
        this.attr2 = in.readString();
        this.classify = in.readString();
        this.createdDate = in.readString();
        this.description = in.readString();
        this.discount = in.readFloat();
        this.id = in.readString();
        this.modifiedDate = in.readString();
        this.name = in.readString();
        this.picture = in.readString();
        this.price = in.readInt();
        this.school = in.readString();
        this.schoolTop = in.readByte() != 0;
        this.sellPrice = in.readInt();
        this.seller = in.readString();
        this.store = in.readString();
        this.storeTop = in.readByte() != 0;
        this.unit = in.readString();
        this.state = in.readByte() != 0;
        this.working = in.readByte() != 0;
        this.opening = in.readByte() != 0;
        this.packFee = in.readInt();
        this.monthSale = in.readInt();
        this.isShowTabTitle = in.readByte() != 0;
        this.subName = in.readString();
        this.count = in.readInt();
        this.storeSellPrice = in.readInt();
    }

    /**
     * Android finds this by the exact static field name CREATOR when it rebuilds a FoodListInfo
     * from a parcel.
     */
    public static final Creator<FoodListInfo> CREATOR = new Creator<FoodListInfo>() {
        @Override
        public FoodListInfo createFromParcel(Parcel source) {
            return new FoodListInfo(source);
        }

        @Override
        public FoodListInfo[] newArray(int size) {
            // Returns an array of size nulls, which Android fills when it unparcels arrays of this
            // type.
            return new FoodListInfo[size];
        }
    };
}
