package pro.maximus.synergyfamily

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * A GroupAdapter that asks for the next page when its last item is bound. The request is posted:
 * its state may update the adapter, which RecyclerView forbids while it lays out (and binds).
 */
class PagingGroupAdapter<VH : GroupieViewHolder>(private val onLoadMore: () -> Unit) : GroupAdapter<VH>() {
    // The item count it last asked at: an update rebinds the rows, and their last one asks only once.
    private var askedAt = -1

    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (position == itemCount - 1 && itemCount != askedAt) {
            askedAt = itemCount
            holder.itemView.post { onLoadMore() }
        }
    }
}
