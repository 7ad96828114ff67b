package pro.maximus.synergyfamily

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a two-column grid of menu tiles: space between the columns and below each row.
 */
class MenuCategoriesItemDecorator(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position % 2 == 0) outRect.right = space / 2 else outRect.left = space / 2
        outRect.bottom = space
    }
}
