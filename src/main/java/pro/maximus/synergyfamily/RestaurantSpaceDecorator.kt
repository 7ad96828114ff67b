/*
 * Offsets depend only on adapter position: even positions are the left column, odd ones the right,
 * and positions 0 and 1 form the top row.
 */
package pro.maximus.synergyfamily

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a two-column grid: small gaps between the cells, large ones at the outer edges.
 */
class RestaurantSpaceDecorator(private val smallSpace: Int, private val largeSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val leftColumn = position % 2 == 0
        // With smallSpace 8 and largeSpace 16, left cells get 16 left and 4 right, right cells get
        // 4 left and 16 right, so the inner halves add up to 8.
        outRect.left = if (leftColumn) largeSpace else smallSpace / 2
        outRect.right = if (leftColumn) smallSpace / 2 else largeSpace
        outRect.top = if (position < 2) smallSpace else 0
        outRect.bottom = smallSpace
    }
}
