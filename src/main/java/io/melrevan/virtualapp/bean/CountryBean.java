/*
 * Immutable value: the constructor sets all six fields once and only getters follow. getPinyin
 * satisfies Pinyinable, so lists of these can be handled by code written against that interface.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.callback.Pinyinable;

/**
 * One area code entry of the area code picker (assets/code.json); flag 1 marks the hot regions
 * shown on top.
 */
public class CountryBean implements Pinyinable {
    private String code;
    private String name;
    private String translate;
    private String pinyin;
    private String locale;
    private int flag;

    public CountryBean(String code, String name, String translate, String pinyin, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.translate = translate;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTranslate() {
        return translate;
    }

    /**
     * Returns the pinyin exactly as passed to the constructor; nothing here derives it from the
     * name.
     */
    @Override
    public String getPinyin() {
        return pinyin;
    }

    public String getLocale() {
        return locale;
    }

    public int getFlag() {
        return flag;
    }
}
