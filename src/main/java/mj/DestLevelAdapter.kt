/*
 * Renders destination-level choices in a RecyclerView and lets the user pick one. onBindViewHolder
 * fills the title and description, then paints a selected row with a rounded gradient built from
 * two BusinessApi color strings and white text, and any other row with a drawable background and
 * black and grey text. A tap on an unselected row saves its title through DestLevelSelection,
 * clears the flag on every item in the shared list, marks the tapped item and redraws all rows.
 * The adapter holds the caller's list by reference, so both see the same selection flags.
 */
package mj

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.modesettings.DestLevelSelection
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

class DestLevelAdapter(
    val context: Context,
    val list: ArrayList<RealItems.IsDirect>,
) : RecyclerView.Adapter<DestLevelAdapter.LevelViewHolder>() {

    companion object {
        private const val cornerRadiusDp = 10F

        private fun onItemClick(
            sure: RealItems.IsDirect,
            self: DestLevelAdapter,
            vv: View
        ) {
            // Only an unselected item reacts, so tapping the row that is already selected neither
            // saves its title again nor redraws.
            if (sure.selected.toInt() == 0) {
                val t = sure.title
                DestLevelSelection.saveTitle(t)
                // Clearing every flag before setting the tapped one leaves that item as the only
                // one with selected equal to 1.
                for (item in self.list) {
                    item.selected = 0
                }
                sure.selected = 1
                // A full refresh is needed because the previously selected row, at a position not
                // tracked here, must also be rebound to its unselected look.
                self.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    /**
     * Returns defaultColor both for null and for a string Color.parseColor rejects, so a malformed
     * value such as "#12" gives transparent instead of throwing.
     */
    fun parseColorOrDefault(colorStr: String?, @ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
        return colorStr
            ?.let { runCatching { Color.parseColor(it) }.getOrDefault(defaultColor) }
            ?: defaultColor
    }
    /**
     * Uses the system display metrics rather than the context's, so at density 3.0 the 10dp corner
     * radius becomes 30px.
     */
    fun Float.dpToPx() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LevelViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return LevelViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: LevelViewHolder,
        position: Int
    ) {
        val data = list[position]
        holder.levelTitleTV.text = data.title
        holder.levelDescTV.text = data.desc

        // Any selected value other than 1 falls to the unselected branch.
        if (data.selected.toInt() == 1) {
            val colorStrsStr = arrayOf(
                BusinessApi.get()
                    .gradientStartColor(),
                BusinessApi.get()
                    .gradientEndColor()
            )
            // The default RIGHT_LEFT orientation is kept, so the start color appears at the right
            // edge and the end color at the left.
            holder.itemView.background = buildGradient(
                drawable = GradientDrawable(),
                colorStrList = colorStrsStr.toList(),
                topLeftRadius = cornerRadiusDp.dpToPx(),
                topRightRadius = cornerRadiusDp.dpToPx(),
                bottomRightRadius = cornerRadiusDp.dpToPx(),
                bottomLeftRadius = cornerRadiusDp.dpToPx()
            )

            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            // 如果未选中，设置默认背景和文本颜色
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg) // 设置默认背景
            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_black
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_969699
                )
            )
        }

        // The listener captures the bound item rather than its position, so a click acts on the
        // item bound when the row was last bound.
        holder.itemView.setOnClickListener { v ->
            onItemClick(data, this, v)
        }
    }

    /**
     * Configures the drawable passed in and returns that same instance.
     */
    fun buildGradient(
        drawable: GradientDrawable,
        colorStrList: List<String>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
    ): GradientDrawable {
        // With fewer than two strings a solid color is used instead of a gradient; a null or empty
        // list gives transparent.
        if (colorStrList == null || colorStrList.size < 2) {
            drawable.setColor(parseColorOrDefault(colorStrList?.getOrNull(0)))
        } else {
            drawable.colors = colorStrList.map { parseColorOrDefault(it) }.toIntArray()
        }
        drawable.orientation = gradientOrientation
        // cornerRadii expects an x and y radius for each corner, clockwise from top-left, so each
        // radius appears twice.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
        return drawable
    }
}
