/*
 * Binds category tab rows in a multitype list and tracks one selected tab by adapter position. In
 * onTabClick, a tap on another tab moves the selection, reports the tapped item to the listener
 * and redraws only the old and new rows. selectPosition sets the selection from code and redraws
 * every row. onBindViewHolder derives each row's selected look only from selectedPosition, so that
 * field is what both paths share.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ItemGameLibraryCategoryTabBinding
import com.melrevan.base.listener.OnItemClickListener

import io.melrevan.virtualapp.bean.CategoryTabBean

import me.drakeet.multitype.ItemViewBinder

class GameLibraryCategoryTabViewDelegate(var mOnItemClickListener: OnItemClickListener<CategoryTabBean>) :
    ItemViewBinder<CategoryTabBean, GameLibraryCategoryTabViewDelegate.ViewHolder>() {

    /**
     * Starts at 0, so the first tab shows as selected before any tap; only onTabClick and
     * selectPosition change it.
     */
    var selectedPosition = 0
        private set

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryTabBean) {
        holder.binding!!.categoryTab = item
        holder.binding!!.tvTab.isSelected = holder.adapterPosition  == selectedPosition

        // Row 0 gets its own background selector and all others share one; both branches set it,
        // so a recycled view never keeps the wrong one.
        if(holder.adapterPosition  == 0){
            holder.binding!!.llLayout.setBackgroundResource(R.drawable.selector_game_library_category_first_tab_background)
        }else{
            holder.binding!!.llLayout.setBackgroundResource(R.drawable.selector_game_library_category_tab_background)
        }

        // The container and the check icon follow the text's selected state; INVISIBLE keeps the
        // icon's space, so the row layout stays the same when the selection moves.
        holder.binding!!.llLayout.isSelected = holder.binding!!.tvTab.isSelected
        holder.binding!!.ivSelect.visibility =
            if (holder.binding!!.tvTab.isSelected) View.VISIBLE else View.INVISIBLE

        holder.binding!!.root.setOnClickListener { view: View -> onTabClick(holder, item, view) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameLibraryCategoryTabBinding>(
            inflater,
            R.layout.item_game_library_category_tab,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    private fun onTabClick(holder: ViewHolder, item: CategoryTabBean, view: View?) {
        // Tapping the tab that is already selected does nothing, so the listener fires only on a
        // change.
        if (selectedPosition == holder.adapterPosition) return
        val lastPosition = selectedPosition
        selectedPosition = holder.adapterPosition
        mOnItemClickListener.onItemClick(item,holder.adapterPosition )
        // Both rows are refreshed: moving from 2 to 5 rebinds row 2 to clear its highlight and row
        // 5 to show it.
        adapter.notifyItemChanged(lastPosition)
        adapter.notifyItemChanged(selectedPosition)
    }

    /**
     * Unlike onTabClick, there is no same-position check, so the listener fires even when the
     * position is unchanged; position must index adapter.items, whose entry is cast to
     * CategoryTabBean.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        mOnItemClickListener.onItemClick(adapter.items[position] as CategoryTabBean, position)
        adapter.notifyDataSetChanged()
    }

    class ViewHolder : RecyclerView.ViewHolder {

        /**
         * Null only when the holder is built from a plain View; onCreateViewHolder always uses the
         * binding constructor, which onBindViewHolder relies on through !!.
         */
        var binding: ItemGameLibraryCategoryTabBinding? = null

        constructor(itemView: View) : super(itemView) {}
        constructor(binding: ItemGameLibraryCategoryTabBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
