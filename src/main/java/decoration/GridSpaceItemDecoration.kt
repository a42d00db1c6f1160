package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cells of a grid of spanCount columns: horizontalSpace px between columns,
 * verticalSpace px between rows, none at the edges; each cell takes an equal share of the column gaps.
 */
class GridSpaceItemDecoration(private val spanCount: Int, private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION is -1 while an item is being removed or not yet bound; no offset is set
        // then.
        if (position < 0) return
        val column = position % spanCount
        // Example: spanCount 3, space 30: columns get left 0, 10, 20 and right 20, 10, 0, so each
        // gap between columns totals 30.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) outRect.top = verticalSpace
    }
}
