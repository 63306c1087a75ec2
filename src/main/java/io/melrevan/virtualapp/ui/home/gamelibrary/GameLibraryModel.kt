/*
 * Sends the game-library list and category requests and turns each response into
 * ItemProgressListener calls, where action 0 carries an error message and action 1 carries the
 * result. loadGameList picks the endpoint and parameters from the category id. Each request gets a
 * typed callback built with a TypeToken subclass, so the JSON can be parsed as a generic list.
 */
package io.melrevan.virtualapp.ui.home.gamelibrary

import android.app.Activity
import com.google.gson.reflect.TypeToken
import io.melrevan.virtualapp.ApiClient
import io.melrevan.virtualapp.ServiceInterface
import io.melrevan.virtualapp.bean.CategoryTabBean
import io.melrevan.virtualapp.bean.GameDetailBean
import io.melrevan.virtualapp.callback.ItemProgressListener
import io.melrevan.virtualapp.http.SignedCallback
import java.lang.reflect.Type

/**
 * 游戏库页面数据模型，负责加载游戏列表和分类列表的网络请求。
 */
class GameLibraryModel(mActivity: Activity) {

    var activity: Activity = mActivity

    /**
     * Subclassing TypeToken keeps the generic ArrayList<GameDetailBean> type available at runtime
     * for parsing.
     */
    class GameListTypeToken : TypeToken<ArrayList<GameDetailBean>>()
    class GameListCallback(
        type: Type,
        private val callBack: ItemProgressListener<Any>,
        activity: Activity
    ) : SignedCallback<ArrayList<GameDetailBean>>(activity, type) {
        override fun onError(code: Int, msg: String?) {
            callBack.onItemProgress(msg, 0)
        }

        /**
         * An empty response is reported as action 1 with a new empty list rather than the message,
         * so list code can treat it as a zero-length page.
         */
        override fun onEmpty(code: Int, msg: String?) {
            callBack.onItemProgress(ArrayList<GameDetailBean>(), 1)
        }

        override fun onSuccess(response: ArrayList<GameDetailBean>, code: Int) {
            callBack.onItemProgress(response, 1)
        }
    }

    /**
     * @param categoryId 分类 ID：-1 时以 type=0 请求 game_ggl，
     *                   0 时以 type=1 请求 game_ggl，>0 时带 tag 请求 game_ggtl。
     */
    fun loadGameList(page: Int, pageSize: Int, categoryId: Int, callBack: ItemProgressListener<Any>) {
        val params = HashMap<String, Any>()
        params["page"] = page
        params["list_rows"] = pageSize
        val url: ServiceInterface
        // Any id below -1 also lands here and, failing the -1 check, is sent with type 1; for
        // example -3 behaves like 0.
        if (categoryId <= 0) {
            url = ServiceInterface.game_ggl
            if (categoryId == -1) {
                params["type"] = 0
            } else {
                params["type"] = 1
            }
        } else {
            url = ServiceInterface.game_ggtl
            params["tag"] = categoryId
        }
        ApiClient.requestWithoutCache(activity, url, params, GameListCallback(GameListTypeToken().type, callBack, activity))
    }

    class CategoryTypeToken : TypeToken<ArrayList<CategoryTabBean>>()
    class CategoryCallback(
        type: Type,
        private val callBack: ItemProgressListener<Any>,
        activity: Activity
    ) : SignedCallback<ArrayList<CategoryTabBean>>(activity, type) {
        override fun onError(code: Int, msg: String?) {
            callBack.onItemProgress(msg, 0)
        }

        /**
         * Unlike the game list, an empty category response passes the message with action 1, so a
         * listener may get a String where it expects a list.
         */
        override fun onEmpty(code: Int, msg: String?) {
            callBack.onItemProgress(msg, 1)
        }

        override fun onSuccess(response: ArrayList<CategoryTabBean>, code: Int) {
            callBack.onItemProgress(response, 1)
        }
    }

    fun loadCategories(callBack: ItemProgressListener<Any>) {
        val params = HashMap<String, Any>()
        ApiClient.requestWithoutCache(activity, ServiceInterface.game_gtl, params, CategoryCallback(CategoryTypeToken().type, callBack, activity))
    }
}
