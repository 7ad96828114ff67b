/*
 * Shows one purchase from the order history as a Groupie list row, bound through view binding.
 * Groupie inflates the layout from getLayout, wraps the view with initializeViewBinding, then
 * calls bind to fill it from the PurchasesItem. The caller supplies the date formatter.
 */
package pro.maximus.synergyfamily.orders_history.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem
import java.text.SimpleDateFormat
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.PurchasesItem
import pro.maximus.synergyfamily.databinding.LayoutHistoryItemBinding
import splitties.resources.drawable

class HistoryItem(private val purchaseItem: PurchasesItem,
                  private val formatter: SimpleDateFormat) : BindableItem<LayoutHistoryItemBinding>() {
    /**
     * Writes the bill, bonuses spent, bonuses earned and formatted time into the row. The spend
     * group appears only when bonuseSpent is nonzero. When the restaurant has no image, a bundled
     * drawable replaces the remote logo.
     */
    override fun bind(viewBinding: LayoutHistoryItemBinding, position: Int) {
        with(viewBinding) {
            tvBill.text = root.context.getString(R.string.price_holder_letter, purchaseItem.summ)
            tvSpend.text = purchaseItem.bonuseSpent.toString()
            tvAssessed.text = purchaseItem.bonuseGot.toString()
            tvBonusDate.text = formatter.format(purchaseItem.time)
            // The compare is exact, so 0.0 hides the group and 0.01 shows it.
            if (purchaseItem.bonuseSpent == 0.0) {
                groupSpend.visibility = View.GONE
            } else {
                groupSpend.visibility = View.VISIBLE
            }
            if (purchaseItem.restoran.image.isNotEmpty()) {
                Glide.with(root).load(purchaseItem.logo).into(ivLogo)
            } else {
                ivLogo.setImageDrawable(
                    root.context.drawable(R.drawable.ic_group_1802)
                )
            }
            tvBonusTitle.text = purchaseItem.restoran.name
        }
    }

    override fun initializeViewBinding(view: View): LayoutHistoryItemBinding {
        return LayoutHistoryItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.layout_history_item
    }
}
