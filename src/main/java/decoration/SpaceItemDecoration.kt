package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of space px between neighbouring items of a list laid out in orientation (0 horizontal, 1 vertical). */
class SpaceItemDecoration(private val orientation: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item and views with no adapter position get no gap, so gaps lie only between
        // items.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Any orientation other than HORIZONTAL gets a top gap.
        if (orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
    }
}
