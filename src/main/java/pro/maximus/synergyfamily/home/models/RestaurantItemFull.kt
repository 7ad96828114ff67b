/*
 * Renders a RestaurantShort into the grid layout, binding the same image, working hours, name and
 * preview fields as the list row. Its id comes from the restaurant id, so rows are matched by that
 * id. Content equality relies on RestaurantShort's equals, so only a change that equals detects
 * causes a rebind. The image view's outline clipping is set once per view holder, while bind
 * rewrites the text and reloads the image on every reuse.
 */
package pro.maximus.synergyfamily.home.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.databinding.LayoutRestaurantGridItemBinding

class RestaurantItemFull(
    val restaurantShort: RestaurantShort
) : BindableItem<LayoutRestaurantGridItemBinding>(restaurantShort.id.toLong()) {

    override fun getLayout() = R.layout.layout_restaurant_grid_item
    override fun bind(viewBinding: LayoutRestaurantGridItemBinding, position: Int) {
        Glide.with(viewBinding.root)
            .load(restaurantShort.image)
            .placeholder(R.drawable.ic_rest_placeholder)
            .into(viewBinding.ivRestaurantImage)
        viewBinding.tvWorkingTime.text = restaurantShort.worktime
        viewBinding.tvRestaurantName.text = restaurantShort.name
        viewBinding.tvRestaurantDescription.text = restaurantShort.preview
    }

    override fun initializeViewBinding(view: View): LayoutRestaurantGridItemBinding {
        return LayoutRestaurantGridItemBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutRestaurantGridItemBinding> {
        // The holder from the base class already holds the created binding, so the image view can
        // be reached and clipped before the holder is returned.
        return super.createViewHolder(itemView).apply {
            binding.ivRestaurantImage.clipToOutline = true
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return this.id == other.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return this.restaurantShort == (other as RestaurantItemFull).restaurantShort
    }
}
