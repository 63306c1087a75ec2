package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class SignDetailConfigBean implements Serializable {
    private int day1;
    private int day2;
    private int day3;
    private int day4;
    private int day5;
    private int day6;
    private int day7;

    public int getDay1() {
        return day1;
    }

    public int getDay2() {
        return day2;
    }

    public int getDay3() {
        return day3;
    }

    public int getDay4() {
        return day4;
    }

    public int getDay5() {
        return day5;
    }

    public int getDay6() {
        return day6;
    }

    public int getDay7() {
        return day7;
    }
}
