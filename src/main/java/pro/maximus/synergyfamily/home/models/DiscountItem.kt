/*
 * Shows one News entry as a Groupie list row that displays only its image. The news id doubles as
 * the item id, so diffing pairs rows by id and rebinds a row only when the image URL differs.
 * Outline clipping is set once per view holder rather than on every bind.
 */
package pro.maximus.synergyfamily.home.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.databinding.LayoutDiscountItemBinding
import timber.log.Timber

class DiscountItem(
    val news: News
) : BindableItem<LayoutDiscountItemBinding>(news.id.toLong()) {

    override fun getLayout() = R.layout.layout_discount_item
    override fun bind(viewBinding: LayoutDiscountItemBinding, position: Int) {
        Timber.e("news bind -> $news")
        // The food placeholder is set only as the error drawable, so it appears when the load
        // fails, not while the image is loading.
        Glide.with(viewBinding.root)
            .load(news.image)
            .error(R.drawable.ic_food_placeholder)
            .into(viewBinding.ivDiscountImage)
    }

    override fun initializeViewBinding(view: View): LayoutDiscountItemBinding {
        return LayoutDiscountItemBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutDiscountItemBinding> {
        itemView.clipToOutline = true
        return super.createViewHolder(itemView)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other.id == this.news.id.toLong()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as DiscountItem).news.image == this.news.image
    }
}
