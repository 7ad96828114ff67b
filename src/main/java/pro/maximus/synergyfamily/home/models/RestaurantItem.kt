/*
 * Renders a RestaurantShort as a list row with its image, name, working hours and preview text.
 * The restaurant id is passed to the base item, so isSameAs compares the stored ids.
 * hasSameContentAs defers to RestaurantShort's equals, so any difference that equals detects makes
 * the adapter rebind the row. Clipping is applied only to the image view, once when the view
 * holder is created.
 */
package pro.maximus.synergyfamily.home.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.databinding.LayoutRestauranItemBinding

class RestaurantItem(
    val restaurantShort: RestaurantShort
) : BindableItem<LayoutRestauranItemBinding>(restaurantShort.id.toLong()) {

    override fun getLayout() = R.layout.layout_restauran_item
    override fun bind(viewBinding: LayoutRestauranItemBinding, position: Int) {
        Glide.with(viewBinding.root)
            .load(restaurantShort.image)
            .placeholder(R.drawable.ic_rest_placeholder)
            .into(viewBinding.ivRestaurantImage)
        viewBinding.tvWorkingTime.text = restaurantShort.worktime
        viewBinding.tvRestaurantName.text = restaurantShort.name
        viewBinding.tvRestaurantDescription.text = restaurantShort.preview
    }

    override fun initializeViewBinding(view: View): LayoutRestauranItemBinding {
        return LayoutRestauranItemBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutRestauranItemBinding> {
        return super.createViewHolder(itemView).apply {
            binding.ivRestaurantImage.clipToOutline = true
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return this.id == other.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return this.restaurantShort == (other as RestaurantItem).restaurantShort
    }
}
