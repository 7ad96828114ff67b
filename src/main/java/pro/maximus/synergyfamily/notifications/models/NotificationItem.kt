/*
 * Shows one News entry as a Groupie list row, binding its image through Glide, its title, its text
 * and its formatted publish date into the row layout.
 */
package pro.maximus.synergyfamily.notifications.models

import android.view.View
import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem
import java.text.SimpleDateFormat
import java.util.Locale
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.databinding.LayoutNotificationItemBinding

class NotificationItem(
    val message: News
) : BindableItem<LayoutNotificationItemBinding>(message.id.toLong()) {
    override fun bind(viewBinding: LayoutNotificationItemBinding, position: Int) {
        Glide.with(viewBinding.root)
            .load(message.image)
            .into(viewBinding.ivImage)
        viewBinding.tvTitle.text = message.name
        viewBinding.tvDescription.text = message.text
        // The full month name is lowercased, so an English locale shows "march", not "March".
        viewBinding.tvDate.text =
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(message.publishedAt).lowercase(
                Locale.getDefault()
            )
    }

    override fun initializeViewBinding(view: View) = LayoutNotificationItemBinding.bind(view)

    override fun getLayout() = R.layout.layout_notification_item
}
