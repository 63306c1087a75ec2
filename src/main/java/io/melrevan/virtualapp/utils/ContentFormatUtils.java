package io.melrevan.virtualapp.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.AppContext2;

/**
 * 评论文本与表情: 表情以其文字 (如 [微笑]) 保存, 输入框中显示为表情图片。
 */
public class ContentFormatUtils {

    /**
     * 表情文字对应的图片 span; faceResId 为 0 时只有文字。
     */
    public static CharSequence formatFace(String face, int faceResId) {
        SpannableString span = new SpannableString(face == null ? "" : face);
        if (faceResId != 0 && span.length() > 0 && AppContext2.getApplication() != null) {
            Drawable drawable = AppContext2.getApplication().getResources().getDrawable(faceResId, null);
            int size = DensityUtils.dp2px(20);
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence getFaceSpan(String face, int faceResId) {
        return formatFace(face, faceResId);
    }

    /**
     * 展示用的评论内容 (表情保留其文字)。
     */
    public static CharSequence formatContent(String content) {
        return new SpannableStringBuilder(content == null ? "" : content);
    }

    /**
     * 草稿内容放回输入框。
     */
    public static CharSequence parseFaceContent(Object content) {
        return formatContent(content == null ? null : String.valueOf(content));
    }
}
