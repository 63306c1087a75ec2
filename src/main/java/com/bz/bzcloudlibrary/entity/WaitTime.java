package com.bz.bzcloudlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One hang-up (standby) choice of a game: its duration in minutes and its type.
 */
public class WaitTime implements Parcelable, Serializable {
    private int duration;
    private int type;

    public WaitTime(int duration, int type) {
        this.duration = duration;
        this.type = type;
    }

    protected WaitTime(Parcel in) {
        duration = in.readInt();
        type = in.readInt();
    }

    public static final Creator<WaitTime> CREATOR = new Creator<WaitTime>() {
        @Override
        public WaitTime createFromParcel(Parcel in) {
            return new WaitTime(in);
        }

        @Override
        public WaitTime[] newArray(int size) {
            return new WaitTime[size];
        }
    };

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeInt(type);
    }
}
