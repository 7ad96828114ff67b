/*
 * Binds one promotion's image and name into a list row for Groupie. Rows are matched by news id,
 * and a row is only redrawn when its image changes.
 */
package pro.maximus.synergyfamily.all_promotions.models

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.databinding.LayoutDiscountFullItemBinding

/**
 * The news id is also the item's Long id, which the adapter uses to keep rows apart.
 */
class DiscountFullItem(val news: News) : BindableItem<LayoutDiscountFullItemBinding>(news.id.toLong()) {

    override fun bind(viewBinding: LayoutDiscountFullItemBinding, position: Int) {
        // Clips the image to its view's outline, so the picture takes on the outline's shape.
        viewBinding.ivDiscountImage.clipToOutline = true
        // Loads the image center-cropped, and shows the food placeholder if loading fails.
        Glide.with(viewBinding.ivDiscountImage)
            .load(news.image)
            .transform(CenterCrop())
            .error(R.drawable.ic_food_placeholder)
            .into(viewBinding.ivDiscountImage)
        viewBinding.tvText.text = news.name
    }

    override fun getLayout(): Int = R.layout.layout_discount_full_item

    override fun initializeViewBinding(view: View): LayoutDiscountFullItemBinding = LayoutDiscountFullItemBinding.bind(view)

    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutDiscountFullItemBinding> {
        itemView.clipToOutline = true
        return super.createViewHolder(itemView)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Assumes the other item is also a DiscountFullItem. Rows count as the same entry when
        // their news ids are equal.
        return (other as DiscountFullItem).news.id == news.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Only the image is compared, so two versions of a row with equal images count as having
        // the same content.
        return (other as DiscountFullItem).news.image == news.image
    }
}
