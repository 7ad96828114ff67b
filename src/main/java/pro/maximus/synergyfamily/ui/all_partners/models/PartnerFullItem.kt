/*
 * Builds one row of the partner list for a Groupie adapter. The partner id becomes the item id,
 * and bind() fills the row from the partner. The two comparison methods let the adapter's diffing
 * decide whether a row is the same item and whether its content changed.
 */
package pro.maximus.synergyfamily.ui.all_partners.models

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.Partner
import pro.maximus.synergyfamily.databinding.LayoutDiscountFullItemBinding

/**
 * The partner id is widened to Long and passed to BindableItem as the item id.
 */
class PartnerFullItem(
    val partner: Partner
) : BindableItem<LayoutDiscountFullItemBinding>(partner.id.toLong()) {
    /**
     * The cast throws ClassCastException if other is not a PartnerFullItem.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        (other as PartnerFullItem).partner.id == partner.id

    /**
     * Only the image is compared, so a partner whose name changed but whose image did not counts
     * as having the same content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other as PartnerFullItem).partner.image == partner.image

    override fun bind(binding: LayoutDiscountFullItemBinding, position: Int) {
        binding.ivDiscountImage.apply {
            clipToOutline = true
        }
        // If the image fails to load, Glide shows the placeholder drawable instead. CenterCrop
        // fills the view and crops any overflow.
        Glide.with(binding.ivDiscountImage)
            .load(partner.image)
            .transform(CenterCrop())
            .error(R.drawable.ic_food_placeholder)
            .into(binding.ivDiscountImage)

        binding.tvText.apply {
            text = partner.name
        }
    }

    override fun initializeViewBinding(view: View) = LayoutDiscountFullItemBinding.bind(view)

    /**
     * Outline clipping is set on the row root once, when its view holder is created. bind() sets
     * it separately on the image view on every bind.
     */
    override fun createViewHolder(itemView: View): GroupieViewHolder<LayoutDiscountFullItemBinding> {
        itemView.apply {
            clipToOutline = true
        }
        return super.createViewHolder(itemView)
    }

    override fun getLayout(): Int = R.layout.layout_discount_full_item
}
