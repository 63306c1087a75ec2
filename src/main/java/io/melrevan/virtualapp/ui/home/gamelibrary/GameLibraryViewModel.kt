/*
 * Drives paging of the game list for one category at a time. refresh resets the counters and
 * starts at page 1. loadNextPage asks the model for the current page and filters the result, then
 * either posts it to listLiveData or fetches the next page when filtering removed everything from
 * a full page. initialize must run after activity is set and before any load, since it creates the
 * lateinit model.
 */
package io.melrevan.virtualapp.ui.home.gamelibrary

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.ui.toast.ToastUtils
import io.melrevan.virtualapp.callback.ItemProgressListener
import io.melrevan.virtualapp.manager.GameFilterManager

/**
 * 游戏库页面 ViewModel，管理分类和游戏列表的加载与分页状态。
 */
class GameLibraryViewModel : ViewModel() {

    lateinit var model: GameLibraryModel
    var activity: Activity? = null
    var loading = false
    var categoryLiveData = MutableLiveData<Any?>()
    var listLiveData = MutableLiveData<Any?>()
    var page = 1
    var pageSize = 20
    var hasMore = true
    var currentTag = -1

    fun refresh(tag: Int) {
        loading = false
        hasMore = true
        page = 1
        currentTag = tag
        loadNextPage()
    }

    fun loadNextPage() {
        if (loading) return
        loading = true
        if (!hasMore) return
        // Captured so that a reply for a category replaced by refresh in the meantime is ignored;
        // refresh has already cleared loading for the new request.
        val requestedTag = currentTag
        model.loadGameList(page, pageSize, requestedTag,
            ItemProgressListener { item, action ->
                // 分类已切换时丢弃旧请求的结果
                if (requestedTag != currentTag) return@ItemProgressListener
                loading = false
                if (action == 0) {
                    ToastUtils.show(item.toString())
                    // 0 instead of a list, as loadCategories posts: the fragment ends the refresh
                    listLiveData.postValue(0)
                    return@ItemProgressListener
                }
                val list = item as ArrayList<Any>
                if (list.size < pageSize) hasMore = false
                val before = list.size
                GameFilterManager.getInstance().removeFilteredItems(list)
                // 过滤后为空但原始数据满页时，继续加载下一页
                if (list.size == 0 && page == 1) {
                    if (before == 0 || before < pageSize) {
                        listLiveData.postValue(item)
                        return@ItemProgressListener
                    } else {
                        page++
                        loadNextPage()
                        return@ItemProgressListener
                    }
                } else {
                    page++
                }
                if (list.size != 0 || before < pageSize) {
                    listLiveData.postValue(item)
                } else {
                    loadNextPage()
                }
            })
    }

    fun initialize() {
        model = GameLibraryModel(activity!!)
        loadCategories()
    }

    fun loadCategories() {
        model.loadCategories { result, action ->
            if (action == 0) {
                categoryLiveData.postValue(0)
            } else {
                categoryLiveData.postValue(result)
            }
        }
    }
}
