package io.melrevan.virtualapp.bean;

import androidx.databinding.Bindable;

public class PropertyHeadBean extends PropertyBean {

    private long time;

    
    @Bindable
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
