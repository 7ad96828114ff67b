/*
 * Shows one photo URL as a Groupie row, loading the image with Glide; the URL string is both the
 * row's identity and the only data it shows.
 */
package pro.maximus.synergyfamily.ui.restaurant_details.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.LayoutRestaurantPhotoBinding

class PhotoItem(val image: String) : BindableItem<LayoutRestaurantPhotoBinding>(image.hashCode().toLong()) {
    override fun bind(viewBinding: LayoutRestaurantPhotoBinding, position: Int) {
        Glide.with(viewBinding.root).load(image).into(viewBinding.ivPhoto)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as PhotoItem).image == image
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Returning true is enough here because bind reads only image, and isSameAs has already
        // matched rows by that same string.
        return true
    }

    override fun getLayout(): Int {
        return R.layout.layout_restaurant_photo
    }

    override fun initializeViewBinding(view: View): LayoutRestaurantPhotoBinding {
        return LayoutRestaurantPhotoBinding.bind(view)
    }

}
