/*
 * Row model for a balance-record list bound through Android data binding: it stores a title, type,
 * balance type, signed amount and time, and turns them into display values. beanType switches the
 * meaning of amount: when it is 1, the amount is a count of seconds shown as minutes and seconds
 * with a visible icon; otherwise it is shown as coins. type picks the icon background and the sign
 * of amount picks the amount color, both read from the application's resources.
 */
package io.melrevan.virtualapp.bean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.AppContext2;

public class PropertyBean extends BaseObservable {
    private int beanType; // 1代表时间
    private String name;//：流水标题
    private int type;//：类型
    private int balance_type;//：余额类型
    private String amount;//：流水金额
    private String create_time;//：时间

    public PropertyBean() {
    }

    /**
     * Maps title to name, tag to type, state to balance_type, content to amount and date to
     * create_time; beanType is left at 0, so the amount reads as coins unless setBeanType(1)
     * follows.
     */
    public PropertyBean(String title, int tag, int state, String content, String date) {
        this.name = title;
        this.type = tag;
        this.balance_type = state;
        this.amount = content;
        this.create_time = date;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public int getBeanType() {
        return beanType;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns a View visibility constant: VISIBLE only for beanType 1, and GONE for every other
     * value, including the default 0.
     */
    public int getIconVis() {
        if (beanType == 1) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * type 1 picks img_property_item_free; any other type, including 0, picks
     * img_property_item_vip.
     */
    public Drawable getIconBg() {
        if (type == 1) {
            return AppContext2.getApplication().getResources().getDrawable(R.drawable.img_property_item_free);
        } else {
            return AppContext2.getApplication().getResources().getDrawable(R.drawable.img_property_item_vip);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBalance_type() {
        return balance_type;
    }

    public void setBalance_type(int balance_type) {
        this.balance_type = balance_type;
    }

    public String getAmount() {
        // A null or empty amount returns an empty string before any branch, so the later
        // startsWith calls never see null.
        if (TextUtils.isEmpty(amount)) {
            return "";
        } else if (beanType == 1) {
            try {
                // Every '-' and '+' is stripped before parsing, and the sign comes from the first
                // character: "-125" gives num 125 and flag "-". A non-integer such as "1.5"
                // throws, and the raw amount is returned.
                int num = Integer.parseInt(amount.replace("-", "").replace("+", ""));
                String flag = amount.startsWith("-") ? "-" : "+";
                if (num < 60) {
                    return String.format("%s%s秒", flag, num);
                } else {
                    // Splits the seconds into minutes and remainder: "-125" becomes "-2分5秒", while
                    // "120" has remainder 0 and becomes "+2分钟" with no seconds part.
                    int min = num / 60;
                    int last;
                    last = num % 60;
                    String re;
                    if (last == 0) {
                        re = String.format("%s分钟", min);
                    } else {
                        re = String.format("%s分%s秒", min, last);
                    }
                    return String.format("%s%s", flag, re);
                }
            } catch (Exception e) {
                return amount;
            }
        }
        // Coin branch: "-3" stays "-3云币", and any amount not starting with '-' gets a '+' prefix,
        // so "3" becomes "+3云币".
        if (amount.startsWith("-")) {
            return String.format("%s云币", amount);
        } else {
            return String.format("+%s云币", amount);
        }
    }

    public int getAmoutBg() {
        // The null check lets this run before amount is set: null or non-negative amounts get
        // color_69FF7D, and a leading '-' gets color_FFFC5E.
        if (amount != null && amount.startsWith("-")) {
            return AppContext2.getApplication().getResources().getColor(R.color.color_FFFC5E);
        } else {
            return AppContext2.getApplication().getResources().getColor(R.color.color_69FF7D);
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


}
