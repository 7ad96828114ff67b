/*
 * Sets RecyclerView item offsets from a fixed space width, with the layout chosen by Sides.
 * HORIZONTAL spaces both sides but leaves out the outer edges of the first and last items.
 * VERTICAL spaces below every item except the last. BOTH pads all four sides.
 */
package pro.maximus.synergyfamily

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DiscountMarginDecorator(private val spaceWidth: Int, private val sides: Sides) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (sides) {
            is Sides.HORIZONTAL -> {
                outRect.left = spaceWidth
                outRect.right = spaceWidth
                // Middle items get spaceWidth on each side, so neighbors end up 2 × spaceWidth
                // apart; for example, 8 gives a 16-pixel gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0
                }
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.right = 0
                }
            }

            is Sides.VERTICAL -> {
                outRect.bottom = spaceWidth
                if (parent.getChildAdapterPosition(view) == 0) {
                    // This branch never sets top to a nonzero value, so this line only keeps the
                    // first item's top at zero.
                    outRect.top = 0
                }
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = 0
                }
            }

            is Sides.BOTH -> {
                outRect.left = spaceWidth
                outRect.right = spaceWidth
                outRect.top = spaceWidth
                outRect.bottom = spaceWidth
            }
        }
    }

    sealed class Sides {
        object VERTICAL : Sides()
        object HORIZONTAL : Sides()
        object BOTH : Sides()
    }
}
