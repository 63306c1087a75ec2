package io.melrevan.virtualapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One tab of a home rank module: its name, the module id the rank page loads and the games shown
 * in the module. Only name and id are parcelled: the rank page opened with them loads its games
 * itself.
 */
public class MainHomeRankBean implements Parcelable {
    private String name;
    private String id;
    private List<HomeGameCardBean> list;

    public MainHomeRankBean(String name, String id, List<HomeGameCardBean> list) {
        this.name = name;
        this.id = id;
        this.list = list;
    }

    protected MainHomeRankBean(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    public static final Creator<MainHomeRankBean> CREATOR = new Creator<MainHomeRankBean>() {
        @Override
        public MainHomeRankBean createFromParcel(Parcel in) {
            return new MainHomeRankBean(in);
        }

        @Override
        public MainHomeRankBean[] newArray(int size) {
            return new MainHomeRankBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<HomeGameCardBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
    }
}
