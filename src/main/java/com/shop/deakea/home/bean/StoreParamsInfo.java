/*
 * Holds a store's profile fields and lets Android pass them between components by flattening them
 * into a Parcel. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook the framework uses to call that
 * constructor. Booleans travel as single bytes, and Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.shop.deakea.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class StoreParamsInfo implements Parcelable {

    public String address;
    public int audit;
    public boolean autoConfirm;
    public String auditFeedback;
    public String businessHours1;
    public String businessHours2;
    public String businessHours3;
    public String canteen;
    public String createdDate;
    public int deliveryFee;
    public String headBgPic;
    public String bgImage;
    public String id;
    public String location;
    public String logo;
    public int minFee;
    public String modifiedDate;
    public String name;
    public String phone;
    public String school;
    public String seller;
    public String telephone;
    public String type;
    public boolean opening;
    public boolean working;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a field in only one of the two methods shifts every later
     * read onto the wrong value.
     */
    public StoreParamsInfo(Parcel in) {
        address = in.readString();
        audit = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        autoConfirm = in.readByte() != 0;
        auditFeedback = in.readString();
        businessHours1 = in.readString();
        businessHours2 = in.readString();
        businessHours3 = in.readString();
        canteen = in.readString();
        createdDate = in.readString();
        deliveryFee = in.readInt();
        headBgPic = in.readString();
        bgImage = in.readString();
        id = in.readString();
        location = in.readString();
        logo = in.readString();
        minFee = in.readInt();
        modifiedDate = in.readString();
        name = in.readString();
        phone = in.readString();
        school = in.readString();
        seller = in.readString();
        telephone = in.readString();
        type = in.readString();
        opening = in.readByte() != 0;
        working = in.readByte() != 0;
    }

    /**
     * Android locates this static field by the name CREATOR when rebuilding instances from a
     * Parcel; newArray lets it allocate typed arrays.
     */
    public static final Creator<StoreParamsInfo> CREATOR = new Creator<StoreParamsInfo>() {
        @Override
        public StoreParamsInfo createFromParcel(Parcel in) {
            return new StoreParamsInfo(in);
        }

        @Override
        public StoreParamsInfo[] newArray(int size) {
            return new StoreParamsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(audit);
        // Parcel has no boolean write used here, so true becomes 1 and false becomes 0, matching
        // the != 0 test in the constructor.
        dest.writeByte((byte) (autoConfirm ? 1 : 0));
        dest.writeString(auditFeedback);
        dest.writeString(businessHours1);
        dest.writeString(businessHours2);
        dest.writeString(businessHours3);
        dest.writeString(canteen);
        dest.writeString(createdDate);
        dest.writeInt(deliveryFee);
        dest.writeString(headBgPic);
        dest.writeString(bgImage);
        dest.writeString(id);
        dest.writeString(location);
        dest.writeString(logo);
        dest.writeInt(minFee);
        dest.writeString(modifiedDate);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(school);
        dest.writeString(seller);
        dest.writeString(telephone);
        dest.writeString(type);
        dest.writeByte((byte) (opening ? 1 : 0));
        dest.writeByte((byte) (working ? 1 : 0));
    }
}
