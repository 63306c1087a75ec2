/*
 * Loads one tab's property list page by page and reports results through a single LiveData of type
 * Any. That LiveData carries a list on success and a message string otherwise, so observers must
 * check the type. The isLoading and hasMore flags gate loadPage. The callback updates them
 * together with the page counter, and drops any response whose requested type no longer matches
 * the loader's opType. The companion separately fetches the description text and reports it to an
 * ItemProgressListener, with 1 for success and 0 otherwise.
 */
package io.melrevan.virtualapp.ui.me.myproperty

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.gelaiyun.cloud.R
import com.google.gson.reflect.TypeToken
import io.melrevan.virtualapp.ApiClient
import io.melrevan.virtualapp.ServiceInterface
import io.melrevan.virtualapp.bean.MyPropertyMessageBean
import io.melrevan.virtualapp.bean.PropertyBean
import io.melrevan.virtualapp.callback.ItemProgressListener
import io.melrevan.virtualapp.http.SignedCallback
import io.melrevan.virtualapp.manager.UserManager
import java.lang.reflect.Type

/**
 * 加载单个页签的数据
 */
class PropertyLoader(var mActivity: Activity,
                     var source: Int = 1,
                     var opType: MyPropertyItemFragment.Type = MyPropertyItemFragment.Type.ALL) {
    var page = 1
    var pageSize = 20
    var liveData = MutableLiveData<Any>()

    //是否正在请求
    var isLoading: Boolean = false

    //是否还有下一页
    var hasMore :Boolean = true

    fun loadPage(op_type: MyPropertyItemFragment.Type){
        // Prevents overlapping requests and requests past the last page; a call made while one is
        // in flight is ignored, not queued.
        if (!hasMore) return
        if (isLoading) return

        isLoading = true;
        val params: MutableMap<String, Any> = HashMap()
        val uid = UserManager.getInstance().user.glUid
        params["uid"] = uid
        params["page"] = page
        params["list_rows"] = pageSize
        params["source"] = source
        // The request uses the argument, but the callback compares this same argument with
        // loader.opType when the reply arrives, so set opType before calling if the reply is to be
        // kept.
        params["op_type"] = op_type.type

        val mType = object : TypeToken<ArrayList<PropertyBean>>() {}.type;

        ApiClient.upload(mActivity, ServiceInterface.cg_cpd, params, PropertyListCallback(mType, op_type, this, mActivity));
    }

    //我的属性-分页接口
    class PropertyListCallback(type: Type, private val opType: MyPropertyItemFragment.Type,
                               val loader: PropertyLoader, activity: Activity) :
        SignedCallback<ArrayList<PropertyBean>>(activity, type) {
        override fun onFailure(code: Int, msg: String?) {
            // A reply for a tab type that is no longer current is ignored, and none of the
            // loader's state is touched.
            if (opType != loader.opType) {
                return;
            }
            loader.liveData.postValue(msg)
            loader.isLoading = false
        }

        override fun onError(code: Int, msg: String?) {
            if (opType != loader.opType) {
                return;
            }
            // An error stops further paging and posts the no-data string; a failure instead posts
            // its message and leaves hasMore unchanged, so loading can be tried again.
            loader.liveData.postValue(loader.mActivity.resources.getString(R.string.str_no_data))
            loader.isLoading = false
            loader.hasMore = false
        }

        override fun onSuccess(response: ArrayList<PropertyBean>, code: Int) {
            if (opType != loader.opType) {
                return;
            }
            loader.isLoading = false
            // A full page suggests more may follow. With pageSize 20, a reply of 20 items keeps
            // hasMore true and moves page from 1 to 2, while a reply of 7 items sets hasMore
            // false.
            loader.hasMore = response.size >= loader.pageSize
            loader.page ++
            loader.liveData.postValue(response)
        }

    }




    companion object{
        //我的属性-属性说明
        class DescriptionTypeToken: TypeToken<MyPropertyMessageBean>()
        /**
         * The request asks for the `user_property_desc` type, and the result goes only to the
         * given callback, not to any loader's LiveData.
         */
        fun loadDescription(mActivity: Activity, callBack: ItemProgressListener<String>){
            val params: MutableMap<String, Any> = HashMap()
            params["type"] = "user_property_desc"
            val type = DescriptionTypeToken().type

            ApiClient.requestWithoutCache(mActivity, ServiceInterface.sys_p, params, DescriptionCallback(mActivity, type, callBack))
        }
        class DescriptionCallback(activity: Activity, type: Type, private val callback: ItemProgressListener<String>) :
            SignedCallback<MyPropertyMessageBean>(activity, type) {
            override fun onFailure(code: Int, msg: String?) {
                callback.onItemProgress(msg, 0)
            }

            override fun onError(code: Int, msg: String?) {
                callback.onItemProgress(msg, 0)
            }

            override fun onSuccess(response: MyPropertyMessageBean, code: Int) {
                // Success passes the content with progress 1; both failure paths pass the message
                // with 0, so the caller tells the cases apart by that number.
                callback.onItemProgress(response.content, 1)

            }
        }
    }
}
