/*
 * Binds SignBean entries of the sign-in dialog list, giving a selected entry a rounded background
 * with a distinct middle colour and other entries a plain one. The drawables are loaded through
 * mActivity's resources on each bind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ItemDialogNormalSignBinding

import io.melrevan.virtualapp.bean.SignBean
import io.melrevan.virtualapp.callback.ItemProgressListener

import me.drakeet.multitype.ItemViewBinder

/**
 * 签到弹窗
 */
class SignDialogNoramalItemViewDelegate(
    var mActivity: Activity,
    var callBack: ItemProgressListener<String>
) : ItemViewBinder<SignBean, SignDialogNoramalItemViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SignBean) {
        holder.binding!!.sign = item
        if (item.isSelect) {
            // Both branches assign a background, so a recycled row that last showed a selected
            // entry loses that look when it is bound to an unselected one.
            holder.binding!!.viewInfo.background =
                mActivity.resources.getDrawable(R.drawable.shape_19dp_top_4a2d2d2d_m_34db9755_end_4a2d2d2d)
        } else {
            holder.binding!!.viewInfo.background =
                mActivity.resources.getDrawable(R.drawable.shape_19dp_2d2d2d)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching to parent; RecyclerView attaches the row itself.
        val binding =
            DataBindingUtil.inflate<ItemDialogNormalSignBinding>(
                inflater,
                R.layout.item_dialog_normal_sign,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Non-null whenever the holder comes from onCreateViewHolder, which onBindViewHolder
         * relies on through !!.
         */
        var binding: ItemDialogNormalSignBinding? = null

        constructor(itemView: View) : super(itemView)
        constructor(binding: ItemDialogNormalSignBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
