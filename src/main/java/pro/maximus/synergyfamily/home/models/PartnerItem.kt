/*
 * Shows one Partner as a Groupie list row, reusing the discount layout and displaying only the
 * partner image. The partner id becomes the item id, which isSameAs compares. hasSameContentAs
 * looks only at the image URL, so other partner changes do not rebind the row.
 */
package pro.maximus.synergyfamily.home.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.Partner
import pro.maximus.synergyfamily.databinding.LayoutDiscountItemBinding
import timber.log.Timber

class PartnerItem(
    val partner: Partner
) : BindableItem<LayoutDiscountItemBinding>(partner.id.toLong()) {

    override fun getLayout() = R.layout.layout_discount_item
    override fun bind(viewBinding: LayoutDiscountItemBinding, position: Int) {
        Timber.e("partner bind -> $partner")
        // A failed load falls back to the restaurant placeholder. No placeholder is set for the
        // loading phase, so the image view keeps whatever it showed until the load ends.
        Glide.with(viewBinding.root)
            .load(partner.image)
            .error(R.drawable.ic_rest_placeholder)
            .into(viewBinding.ivDiscountImage)
    }

    override fun initializeViewBinding(view: View): LayoutDiscountItemBinding {
        return LayoutDiscountItemBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutDiscountItemBinding> {
        // This runs once per created view holder, so every recycled row keeps the clip without
        // resetting it in bind.
        itemView.clipToOutline = true
        return super.createViewHolder(itemView)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other.id == this.partner.id.toLong()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as PartnerItem).partner.image == this.partner.image
    }
}
