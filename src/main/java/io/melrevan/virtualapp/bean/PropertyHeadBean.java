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
        // 10: the time field id that item_my_property_head's binding listens for
        notifyPropertyChanged(10);
    }
}
