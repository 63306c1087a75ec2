/*
 * Shows one paged list of property records for a source number. The records are loaded through
 * PropertyLoader and collected in MyPropertyFragmentViewModel. onLazyLoad requests the first page,
 * and a downward scroll that reaches the bottom requests the next one. Each List result from the
 * loader is appended to the ViewModel's list, whose observer redraws the adapter. A non-list
 * result is shown as text only while nothing is listed. source is saved in the instance state so
 * it survives recreation.
 */
package io.melrevan.virtualapp.ui.me.myproperty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calromex.virtual.databinding.FragmentMyPropertyBinding
import com.gelaiyun.cloud.R
import io.melrevan.virtualapp.ui.BaseLogicFragment
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyPropertyHeadItemViewDelegate
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyPropertyItemViewDelegate
import io.melrevan.virtualapp.bean.PropertyBean
import io.melrevan.virtualapp.bean.PropertyHeadBean
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 我的资产的一个页签：source 1 是时长流水，2 是云币流水。滑到底部时加载下一页。
 */
class MyPropertyItemFragment(var source: Int = 1) : BaseLogicFragment() {

    /**
     * 流水类型，type 是请求参数 op_type 的值。
     */
    enum class Type(val type: Int) {
        ALL(0),
        INCOME(1),
        EXPEND(2)
    }

    lateinit var binding: FragmentMyPropertyBinding
    lateinit var viewModel: MyPropertyFragmentViewModel
    lateinit var loader: PropertyLoader
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreation goes through the no-argument constructor, which resets source to 1. Reading
        // the saved value here restores, for example, 2 before initViews builds the loader and the
        // item delegate with it.
        savedInstanceState?.let { source = it.getInt("source", source) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("source", source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_property, container, false)
        return binding.root
    }

    override fun initViews() {
        // ViewModelProvider(this) keeps the collected list for as long as this fragment lives.
        viewModel = ViewModelProvider(this).get(MyPropertyFragmentViewModel::class.java)
        loader = PropertyLoader(requireActivity(), source)
        adapter.register(PropertyHeadBean::class.java, MyPropertyHeadItemViewDelegate())
        adapter.register(PropertyBean::class.java, MyPropertyItemViewDelegate(source))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list is at its bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loader.loadPage(loader.opType)
                }
            }
        })
        binding.tvPop.visibility = View.GONE

        viewModel.propertyLiveData.observe(viewLifecycleOwner) { list ->
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        loader.liveData.observe(viewLifecycleOwner) { result ->
            binding.loadingView.visibility = View.GONE
            if (result is List<*>) {
                // 新的一页接在已有的流水后面
                val merged = ArrayList<PropertyBean>(viewModel.propertyLiveData.value ?: emptyList())
                // Example: 20 records shown plus a page of 10 gives 30. Any element that is not a
                // PropertyBean is dropped.
                result.filterIsInstance<PropertyBean>().forEach { merged.add(it) }
                // Assigning a new list, rather than changing the old one, is what makes the
                // LiveData notify its observer.
                viewModel.propertyLiveData.value = merged
                // The no-data text shows only when the earlier list and the new page are both
                // empty.
                binding.tvPop.visibility = if (merged.isEmpty()) View.VISIBLE else View.GONE
                if (merged.isEmpty()) {
                    binding.tvPop.text = resources.getString(R.string.str_no_data)
                }
            } else if ((viewModel.propertyLiveData.value ?: emptyList()).isEmpty()) {
                // 失败或错误时显示提示文字
                binding.tvPop.visibility = View.VISIBLE
                // Shows the loader's non-list result as text; a null result leaves the text empty.
                binding.tvPop.text = result?.toString()
            }
        }
    }

    override fun onLazyLoad() {
        binding.loadingView.showLoading()
        // The first page uses the loader's current opType, as later pages do.
        loader.loadPage(loader.opType)
    }
}
