package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 把 HTML 文本显示到 TextView, 其中的链接可点击。
 */
public class RichTextUtils {

    public static void setRichText(String html, TextView textView, Context context) {
        if (textView == null) {
            return;
        }
        textView.setText(RichTextUtil.parse(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
