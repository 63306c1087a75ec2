/*
 * Shows one selectable standby duration as a radio button labelled in minutes, with a VIP badge
 * for entries of type 2. setData must be called before isVip, which reads the stored WaitTime, and
 * check changes are forwarded through CheckedChangeListener with this view rather than the inner
 * RadioButton.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.WaitTime;

public class StandbyTimeView extends FrameLayout {
    private RadioButton standbyRadio;
    private ImageView vipFlagIcon;
    private WaitTime waitTime;

    public StandbyTimeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.standby_time_layout, this, true);
        standbyRadio = findViewById(R.id.standby_time);
        vipFlagIcon = findViewById(R.id.img_vip_flg);
    }

    /**
     * Type 2 marks a VIP duration, the same test setData uses for the badge; before setData,
     * waitTime is still null.
     */
    public boolean isVip() {
        return waitTime.getType() == 2;
    }

    public void setChecked(boolean checked) {
        standbyRadio.setChecked(checked);
    }

    /**
     * Callers receive the StandbyTimeView instead of the button; a later call replaces the earlier
     * listener because the RadioButton holds only one.
     */
    public void setCheckedChangerListener(final CheckedChangeListener listener) {
        standbyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(StandbyTimeView.this, isChecked);

            }
        });
    }

    public void setData(WaitTime waitTime) {
        this.waitTime = waitTime;
        // The duration is followed by the Chinese word for minutes, e.g. 30 becomes 30分钟.
        standbyRadio.setText(waitTime.getDuration() + "分钟");
        if (waitTime.getType() == 2) {
            vipFlagIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            vipFlagIcon.setVisibility(INVISIBLE);
        }
    }
    public interface CheckedChangeListener {
        void onCheckedChanged(StandbyTimeView buttonView, boolean isChecked);

    }
}
