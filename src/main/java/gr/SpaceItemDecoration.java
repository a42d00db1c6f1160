/*
 * Spreads spacing across grid columns so the outer edges and the gaps between RecyclerView items
 * all measure spacing.
 */
package gr;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount, spacing;

    public SpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // For example, with spanCount 3 and spacing 30, column 0 gets left 30 and right 10, and
        // column 1 gets left 20 and right 20, so their gap is 10 + 20 = 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        // Only the first row gets a top offset; each item's bottom offset forms the gap below its
        // row.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
