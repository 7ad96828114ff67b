/*
 * Renders one menu document as a Groupie row showing its icon and name; on list updates the id
 * check decides which old row matches and the content check decides whether bind runs again.
 */
package pro.maximus.synergyfamily.ui.restaurant_details.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.databinding.LayoutMenuItemBinding

class MenuItem(val menu: RestaurantFull.Document) : BindableItem<LayoutMenuItemBinding>(menu.id.toLong()) {

    override fun bind(viewBinding: LayoutMenuItemBinding, position: Int) {
        Glide.with(viewBinding.root).load(menu.icon).into(viewBinding.ivMenuIcon)
        viewBinding.tvCategory.text = menu.name
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as MenuItem).menu.id == menu.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Only fileUrl is compared, so a document whose name or icon changes but keeps the same
        // fileUrl counts as unchanged and is not rebound.
        return (other as MenuItem).menu.fileUrl == menu.fileUrl
    }

    override fun getLayout(): Int {
        return R.layout.layout_menu_item
    }

    override fun initializeViewBinding(view: View): LayoutMenuItemBinding {
        return LayoutMenuItemBinding.bind(view)
    }

}
