/*
 * Holds the asset list for a property tab in LiveData so the fragment can observe it across
 * configuration changes.
 */
package io.melrevan.virtualapp.ui.me.myproperty

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.melrevan.virtualapp.bean.PropertyBean

/**
 * 我的资产 Tab Fragment 的 ViewModel，管理资产列表数据。
 */
class MyPropertyFragmentViewModel : ViewModel() {

    var propertyLiveData = MutableLiveData<List<PropertyBean>>()
}
