/*
 * Binds a PropertyHeadBean to a data-bound header row in a multitype list: onCreateViewHolder
 * inflates the layout, and onBindViewHolder only hands the bean to the binding, which does all the
 * display work.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ItemMyPropertyHeadBinding

import io.melrevan.virtualapp.bean.PropertyHeadBean

import me.drakeet.multitype.ItemViewBinder

class MyPropertyHeadItemViewDelegate :
    ItemViewBinder<PropertyHeadBean, MyPropertyHeadItemViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PropertyHeadBean) {
        // Safe call: when the holder was built from a plain View, binding is null and the bind is
        // skipped.
        holder.binding?.propertyHead = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMyPropertyHeadBinding>(
            inflater,
            R.layout.item_my_property_head,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * onCreateViewHolder always uses the binding constructor; the View constructor leaves binding
     * null.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        var binding: ItemMyPropertyHeadBinding? = null

        constructor(itemView: View) : super(itemView)

        constructor(binding: ItemMyPropertyHeadBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
