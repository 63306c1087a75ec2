/*
 * Binds game rows in a multitype list, turning each game's tag list into a short coloured line and
 * opening the game's detail screen on tap. onBindViewHolder splits tag_list into highlighted and
 * normal names. selectDisplayTags keeps at most three of them, highlighted ones first.
 * buildHighlightedTags joins them with "·" into a SpannableString where each tag, and the dot
 * before it, gets one colour if it is highlighted and another if not. Both helpers work only from
 * their arguments.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gelaiyun.cloud.R
import com.calromex.virtual.databinding.ItemMainGameLibraryBinding

import io.melrevan.virtualapp.AppContext2
import io.melrevan.virtualapp.bean.GameDetailBean
import io.melrevan.virtualapp.ui.detail.GameDetailActivity

import me.drakeet.multitype.ItemViewBinder

class GameLibraryGameItemViewDelegate(var mActivity: Activity) :
    ItemViewBinder<GameDetailBean, GameLibraryGameItemViewDelegate.ViewHolder>() {

    private var index = 0

    override fun onBindViewHolder(holder: ViewHolder, item: GameDetailBean) {
        holder.binding!!.gameDetail = item
        val tagListBeans = item.tag_list
        // When tag_list is null or empty, tvTags is cleared.
        if (tagListBeans != null && tagListBeans.size > 0) {
            // Tags are split by isHightLight, and each group keeps the input order.
            val normalTags = ArrayList<String>()
            val highlightedTags = ArrayList<String>()
            val tagsCount = tagListBeans.size
            for (i in 0 until tagsCount) {
                val tag = tagListBeans[i]
                if (tag.isHightLight) {
                    highlightedTags.add(tag.name)
                } else {
                    normalTags.add(tag.name)
                }
            }
            val displayTags = selectDisplayTags(normalTags, highlightedTags)
            val spannable = buildHighlightedTags(
                displayTags,
                highlightedTags,
                AppContext2.getContext().resources.getColor(R.color.text_dcdcdc),
                AppContext2.getContext().resources.getColor(R.color.color_69FF7D)
            )
            holder.binding!!.tvTags.text = spannable
        } else {
            holder.binding!!.tvTags.text = ""
        }
        holder.itemView.setOnClickListener {
            onGameClick(
                item,
                it
            )
        }
        // Applies the new gameDetail binding at once, so a recycled row does not briefly show the
        // previous game's data.
        holder.binding!!.executePendingBindings()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMainGameLibraryBinding>(
            inflater,
            R.layout.item_main_game_library,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder : RecyclerView.ViewHolder {

        var binding: ItemMainGameLibraryBinding? = null

        constructor(itemView: View) : super(itemView) {}
        constructor(binding: ItemMainGameLibraryBinding) : super(binding.root) {
            this.binding = binding
        }

    }

    private fun onGameClick(item: GameDetailBean, view: View?) {
        // Starts the detail screen from the activity given to the constructor, identified only by
        // the game's gameId.
        GameDetailActivity.startDetail(mActivity, item.gameId)
    }

    /**
     * Fills up to three slots: highlighted names first, in order, then normal names not already
     * among the highlighted ones. For example, highTags [A] with tags [B, C, D] gives [A, B, C];
     * with four highlighted tags, only the first three appear and no normal tag does.
     */
    fun selectDisplayTags(tags: List<String>, highTags: List<String>): List<String> {
        val displayTags = ArrayList<String>()
        var count = 0
        // 优先展示高亮标签
        for (highlightedTag in highTags) {
            if (count >= 3) break
            displayTags.add(highlightedTag)
            count++
        }
        // 填充普通标签（仅限剩余名额）
        for (normalTag in tags) {
            if (count >= 3) break
            // A name that is in both lists is shown once, as highlighted.
            if (normalTag !in highTags) { // 避免重复
                displayTags.add(normalTag)
                count++
            }
        }
        return displayTags
    }

    fun buildHighlightedTags(
        displayTags: List<String>,
        highTags: List<String>,
        normalColor: Int,
        highlightedColor: Int
    ): SpannableString {
        // The text is built first with each tag's range recorded, then each range is coloured by
        // whether its text is in highTags.
        val sb = StringBuilder()
        val tagRanges = ArrayList<Pair<Int, Int>>() // 记录标签的起始结束位置

        // 第一步：构建文本并记录每个标签的范围
        displayTags.forEachIndexed { index, tag ->
            if (index > 0) sb.append("·") // 添加分隔符
            // A separator comes before every tag but the first, so [A, B, C] gives the text
            // "A·B·C" with ranges (0,1), (2,3) and (4,5).
            val start = sb.length
            sb.append(tag)
            tagRanges.add(Pair(start, sb.length))
        }

        val spannable = SpannableString(sb.toString())

        // 第二步：根据标签内容和高亮列表设置颜色
        tagRanges.forEach { (start, end) ->
            val tagText = sb.substring(start, end)
            // The colour follows the tag's text, not which list the tag came from in
            // onBindViewHolder.
            val color = if (tagText in highTags) highlightedColor else normalColor
            spannable.setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 第三步：为分隔符 "·" 单独设置颜色
        var searchStart = 0
        // Each separator takes the colour of the tag right after it: in "A·B" with only B
        // highlighted, the dot at index 1 is highlighted and A is not.
        while (true) {
            val dotIndex = sb.indexOf("·", searchStart)
            if (dotIndex == -1) break
            val dotEnd = dotIndex + 1
            // The tag after a dot ends at the next dot or, for the last tag, at the end of the
            // text.
            val nextTagStart = sb.indexOf("·", dotEnd).let { if (it == -1) sb.length else it }
            val tagText = sb.substring(dotEnd, nextTagStart)
            val dotColor = if (tagText in highTags) highlightedColor else normalColor
            spannable.setSpan(
                ForegroundColorSpan(dotColor),
                dotIndex, dotEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes past this dot, so each dot is coloured once and the loop ends
            // when indexOf returns -1.
            searchStart = dotEnd
        }

        return spannable
    }
}
