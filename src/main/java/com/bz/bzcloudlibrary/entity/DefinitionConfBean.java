/*
 * Holds default values for normal and VIP users, a VIP list and two role ints, and can travel both
 * as Serializable and as an Android Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order: normal default, VIP default, custom key role, save role.
 */
package com.bz.bzcloudlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefinitionConfBean implements Serializable,Parcelable {

    private int normal_user_default;
    private int vip_user_default;
    private int custom_key_role;
    private int save_role;
    /**
     * This list is not written to or read from the parcel, so a bean rebuilt via CREATOR reports
     * an empty list.
     */
    private List<Integer> vip_can_use;

    protected DefinitionConfBean(Parcel in) {
        normal_user_default = in.readInt();
        vip_user_default = in.readInt();
        custom_key_role = in.readInt();
        save_role = in.readInt();
    }

    public static final Creator<DefinitionConfBean> CREATOR = new Creator<DefinitionConfBean>() {
        @Override
        public DefinitionConfBean createFromParcel(Parcel in) {
            return new DefinitionConfBean(in);
        }

        @Override
        public DefinitionConfBean[] newArray(int size) {
            return new DefinitionConfBean[size];
        }
    };

    public int getNormalUserDefault() {
        return normal_user_default;
    }

    public int getVipUserDefault() {
        return vip_user_default;
    }

    public int getCustomKeyRole() {
        return custom_key_role;
    }

    public int getSaveRole() {
        return save_role;
    }

    /**
     * Returns a fresh empty list when the field is null, so callers need no null check, but
     * changes made to that empty list are not kept.
     */
    public List<Integer> getVipCanUse() {
        return vip_can_use == null ? new ArrayList<>() : vip_can_use;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(normal_user_default);
        dest.writeInt(vip_user_default);
        dest.writeInt(custom_key_role);
        dest.writeInt(save_role);
    }
}
