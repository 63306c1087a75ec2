/*
 * Shows two pager tabs, built from two MyPropertyItemFragment instances, under a tab bar whose
 * selected title grows and turns bold, and opens an explanation dialog from the title bar's right
 * text. The pager adapter and the tab bar are set up separately and linked by ViewPagerHelper, so
 * their counts must stay equal: the pager counts mFragmentLists and the tab bar counts tabTitles.
 * The dialog path lays maskView over the window's decor view and removes it again when the dialog
 * reports dismissal.
 */
package io.melrevan.virtualapp.ui.me.myproperty

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ActivityMyPropertyBinding
import com.melrevan.base.utils.DensityUtils
import com.melrevan.base.view.AbsFragment
import common.ui.toast.ToastUtils
import io.melrevan.virtualapp.callback.ItemProgressListener
import io.melrevan.virtualapp.ui.BaseLogicActivity
import io.melrevan.virtualapp.utils.CustomImgPagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 我的资产页面，使用两个 Tab 分别展示时间和云币，右上角可查看说明弹窗。
 *
 * 数据流：
 *   进入页面 → 创建两个 MyPropertyItemFragment（Tab0=时间, Tab1=云币）
 *   → FragmentStatePagerAdapter 管理 → MagicIndicator + ViewPager 绑定
 *   右上角点击 → 显示蒙层 → 弹出说明弹窗 → 关闭后移除蒙层。
 */
class MyPropertyActivity : BaseLogicActivity() {

    /**
     * String resource ids in tab order; index i here must describe fragment i in mFragmentLists.
     */
    val tabTitles = arrayOf(R.string.my_property_time, R.string.my_property_yunbi)

    var mFragmentLists: ArrayList<AbsFragment>? = null
    lateinit var dataBinding: ActivityMyPropertyBinding
    /**
     * Set only inside the showMessageDialog callback and replaced on each successful call; the
     * dismiss listener removes whichever mask the field holds at that moment.
     */
    lateinit var maskView: View

    override fun getLayoutId(): Int {
        return R.layout.activity_my_property
    }

    override fun initLayout() {
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    /**
     * 显示说明弹窗。
     * 弹窗关闭时从 decorView 上移除 maskView。
     */
    private fun showMessageDialog() {
        // On action 0 the text is shown as a toast and no mask or dialog is created; otherwise
        // title must be non-null, since it is asserted with !! below.
        MyPropertyModel.showMessage(this@MyPropertyActivity, ItemProgressListener { title, action ->
            if (action == 0) {
                ToastUtils.show(title)
                return@ItemProgressListener
            }
            // 在 decorView 上叠加蒙层，点击蒙层即关闭弹窗
            maskView = LayoutInflater.from(this@MyPropertyActivity).inflate(R.layout.layout_mask, null)
            (window.decorView as ViewGroup).addView(maskView)
            val dialogFragment = MypropertyMessageDialogFragment(this@MyPropertyActivity, title!!,
                MypropertyMessageDialogFragment.DismissListener {
                    (window.decorView as ViewGroup).removeView(maskView)
                })
            dialogFragment.show(supportFragmentManager, "MyDialogFragment")
            // Tapping the mask dismisses the dialog; the mask itself is removed only through the
            // DismissListener passed above.
            maskView.setOnClickListener {
                dialogFragment.dismiss()
            }
        })
    }

    override fun initData() {
        mFragmentLists = ArrayList()
        // Only the value 1 opens the second tab at start; a missing extra or any other value
        // leaves the first tab selected.
        val tabId = intent.getIntExtra("tabId", 0)
        mFragmentLists?.add(MyPropertyItemFragment())
        mFragmentLists?.add(MyPropertyItemFragment(2))

        // 顶部标题栏
        dataBinding.titleBar.setCenterTitle(resources.getString(R.string.me_property))
        dataBinding.titleBar.setRightTitle(resources.getString(R.string.my_property_right_title)) {
            showMessageDialog()
        }
        dataBinding.titleBar.setFinishAtivity(this@MyPropertyActivity)

        // FragmentStatePagerAdapter 管理两个 Tab
        dataBinding.viewPager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return mFragmentLists!!.size
                }

                override fun getItem(position: Int): Fragment {
                    // Returns the instances created above instead of building new ones.
                    return mFragmentLists!![position]
                }
            }

        // MagicIndicator 标签栏：自定义图片指示器 + 自定义样式标签
        val navigator = CommonNavigator(activity)
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                return CustomImgPagerIndicator(context)
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = object : SimplePagerTitleView(activity) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        textSize = 15f
                        paint.isFakeBoldText = false
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        textSize = 17f
                        paint.isFakeBoldText = true
                    }
                }
                // A thin stroke with FILL_AND_STROKE slightly thickens the glyphs; the 15f size
                // matches the deselected state.
                simplePagerTitleView.paint.strokeWidth = 0.5f
                simplePagerTitleView.paint.style = Paint.Style.FILL_AND_STROKE
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_888888)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_69FF7D)
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.setPadding(0, 0, 0, DensityUtils.dpToPx(3.0f))
                simplePagerTitleView.setText(tabTitles[index])
                // Clicking a title moves the pager; the indicator follows through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener {
                    dataBinding.viewPager?.setCurrentItem(index)
                }
                return simplePagerTitleView
            }
        }

        dataBinding.indicator.navigator = navigator
        ViewPagerHelper.bind(dataBinding.indicator, dataBinding.viewPager)
        // A limit equal to the tab count keeps both pages in memory when switching.
        dataBinding.viewPager.offscreenPageLimit = tabTitles.size
        // Runs after the binding so the tab bar also shows the chosen tab.
        if (tabId == 1) {
            dataBinding.viewPager.currentItem = 1
        }
    }
}
