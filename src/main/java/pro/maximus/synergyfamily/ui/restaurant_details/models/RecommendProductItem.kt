/*
 * Shows one recommended product as a Groupie row with its price, name and image; rows are matched
 * across list updates by product id and rebound when the product value differs.
 */
package pro.maximus.synergyfamily.ui.restaurant_details.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.databinding.LayoutRecommendedItemBinding

/**
 * The product id becomes the row's stable id, which is also what isSameAs compares.
 */
class RecommendProductItem(
    val product: RestaurantFull.Good
) :
    BindableItem<LayoutRecommendedItemBinding>(
        product.id.toLong()
    ) {
    override fun bind(viewBinding: LayoutRecommendedItemBinding, position: Int) {
        // The price is put into the price_holder string resource through the row's context, so its
        // format comes from that resource.
        viewBinding.tvProductPrice.text =
            viewBinding.root.context.getString(R.string.price_holder, product.price)
        viewBinding.tvProductName.text = product.name
        Glide.with(viewBinding.root).load(product.image).into(viewBinding.ivProductImage)
    }

    override fun getLayout(): Int {
        return R.layout.layout_recommended_item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as RecommendProductItem).product.id == product.id
    }

    /**
     * A product that keeps its id but changes price, name or image is rebound by the diff.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as RecommendProductItem).product == product
    }

    override fun initializeViewBinding(view: View): LayoutRecommendedItemBinding {
        return LayoutRecommendedItemBinding.bind(view)
    }
}
