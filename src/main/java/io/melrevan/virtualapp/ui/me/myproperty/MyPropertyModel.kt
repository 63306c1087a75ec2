package io.melrevan.virtualapp.ui.me.myproperty

import android.app.Activity
import io.melrevan.virtualapp.callback.ItemProgressListener

/**
 * 我的资产页面的数据入口：说明文字。
 */
object MyPropertyModel {

    /**
     * 加载资产说明，成功时 action 为 1、item 为说明内容；失败时 action 为 0、item 为提示信息。
     */
    fun showMessage(activity: Activity, callBack: ItemProgressListener<String>) {
        PropertyLoader.loadDescription(activity, callBack)
    }
}
