package io.melrevan.virtualapp.bean;

import java.util.Objects;

import io.melrevan.virtualapp.callback.Pinyinable;

/**
 * Index letter header of the area code picker. Two headers with the same letter are equal, so a
 * set keeps one per letter and indexOf finds the header of a letter.
 */
public class LetterBean implements Pinyinable {
    private String pinyin;

    public LetterBean(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(pinyin, ((LetterBean) o).pinyin);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(pinyin);
    }
}
