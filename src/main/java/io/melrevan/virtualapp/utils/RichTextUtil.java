package io.melrevan.virtualapp.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;

/**
 * 评论内容 (HTML 片段) 转为带样式的文本。
 */
public class RichTextUtil {

    /**
     * 返回 SpannableStringBuilder, 调用方可在其前面插入文字而保留样式; null 得到空文本。
     */
    public static CharSequence parse(Object content) {
        if (content == null) {
            return new SpannableStringBuilder();
        }
        return new SpannableStringBuilder(Html.fromHtml(String.valueOf(content), Html.FROM_HTML_MODE_LEGACY));
    }
}
