/*
 * Binds PropertyBean rows in a multitype list, stamping each bean with the delegate's source
 * before giving it to the data-bound layout.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ItemMyPropertyBinding

import io.melrevan.virtualapp.bean.PropertyBean

import me.drakeet.multitype.ItemViewBinder

class MyPropertyItemViewDelegate(var source: Int) :
    ItemViewBinder<PropertyBean, MyPropertyItemViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PropertyBean) {
        // Written onto the bean itself before binding, so the layout can read it, and the value
        // stays on the item after this row is bound.
        item.beanType = source
        holder.binding?.property = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMyPropertyBinding>(
            inflater,
            R.layout.item_my_property,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Null only for the View constructor; onBindViewHolder's safe call then skips the bind.
         */
        var binding: ItemMyPropertyBinding? = null

        constructor(itemView: View) : super(itemView)

        constructor(binding: ItemMyPropertyBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
