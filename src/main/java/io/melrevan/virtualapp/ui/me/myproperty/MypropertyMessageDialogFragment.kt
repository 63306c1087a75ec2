/*
 * Shows a server-supplied HTML message in a full-width dialog pinned to the bottom of the screen.
 * Inline `rgb(...)` colors are first rewritten to hex so HtmlCompat can style them, and links in
 * the text are made clickable. The message is kept across recreation through the saved-state
 * bundle. Closing the dialog by any route reaches the optional listener.
 */
package io.melrevan.virtualapp.ui.me.myproperty

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.gelaiyun.cloud.R

class MypropertyMessageDialogFragment(
    var mActivity: Activity? = null,
    var message: String = "",
    var listener: DismissListener? = null): DialogFragment() {


    /**解析富文本 */
    fun parseRichText(html: String): Spanned{
        //  正则表达式：匹配 rgb(R, G, B)
        val regex = """color:\s*rgb\((\d+),\s*(\d+),\s*(\d+)\)""".toRegex()

        // 2. 将 rgb(...) 替换为 #RRGGBB
        val processedHtml = html.replace(regex) { matchResult ->
            val r = matchResult.groupValues[1].toInt()
            // Each `rgb(R, G, B)` match is turned into a hex color; for example `color: rgb(255,
            // 0, 16)` becomes `color:#FF0010`, and the text around it stays as it is.
            val g = matchResult.groupValues[2].toInt()
            val b = matchResult.groupValues[3].toInt()
            // 拼接成 #RRGGBB color
            "color:" + String.format("#%02X%02X%02X", r, g, b)
        }

        // 使用 HtmlCompat 解析处理后的 HTML
        val spannable = HtmlCompat.fromHtml(processedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)

        return spannable;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // A fresh dialog has no bundle and keeps its constructor value; on recreation the saved
        // text is used, and if the key is absent the current value stays.
        savedInstanceState?.let { message = it.getString("message", message) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_pop_property_message, container, false)

        // 初始化UI和设置点击事件
        val textView = view.findViewById<TextView>(R.id.tv_message)
        textView.text = parseRichText(message)
        // Without this movement method, link spans from the parsed HTML are drawn but do not
        // respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val imgClose = view.findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener { dismiss() }
        return view
    }

    /**
     * This runs on every dismissal, whether from the close button or from a cancel, so the
     * listener, when one is given, hears about each one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 当弹窗取消时，通过监听器通知调用方
        listener?.onDismissed()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The window is set only in onStart, when it exists and is shown: full width, content
            // height, bottom gravity, and a transparent background so only the inflated layout's
            // own background shows.
            window!!.run {
                // 1. 设置宽度为充满屏幕，高度为内容高度
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 2. 关键：将Dialog的窗口位置设置在底部
                setGravity(Gravity.BOTTOM)
                // 3. (可选) 设置背景，让弹窗看起来更自然
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }


    /** 1. 定义一个回调接口 */
    fun interface DismissListener {
        /**
         * Invoked from onDismiss after the superclass has handled the dismissal.
         */
        fun onDismissed()
    }
}
