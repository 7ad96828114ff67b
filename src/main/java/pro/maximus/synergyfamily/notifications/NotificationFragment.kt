/*
 * Shows the paged list of news messages held by the view model's SyncFeature, with a banner when
 * the app's notifications are off. feature, renderState and handleEffect override BaseMVUFragment.
 * renderState switches between the empty header and the list, and handleEffect turns each
 * LoadMessage effect into a viewModel.loadMessages call. The adapter's load-more lambda sends
 * NeedMore, and the reducer decides whether a LoadMessage follows. Tapping an item opens
 * promotionFragment with that item's message under "news".
 */
package pro.maximus.synergyfamily.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.github.mishkun.puerh.core.SyncFeature
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.BaseMVUFragment
import pro.maximus.synergyfamily.PagingGroupAdapter
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentNotificationBinding
import pro.maximus.synergyfamily.notifications.models.NotificationItem

class NotificationFragment : BaseMVUFragment<
        NotificationsViewModel.Msg,
        NotificationsViewModel.State,
        NotificationsViewModel.Eff
        >(R.layout.fragment_notification) {

    private val binding by viewBinding(FragmentNotificationBinding::bind)

    private val viewModel: NotificationsViewModel by viewModel()

    override val feature: SyncFeature<
            NotificationsViewModel.Msg,
            NotificationsViewModel.State,
            NotificationsViewModel.Eff
            >
        get() = viewModel.notificationFeature


    // Only sends NeedMore. The reducer drops it while a load is running or once a page came back
    // with fewer than 10 items, so repeated calls do not start parallel requests.
    private val notificationsAdapter = PagingGroupAdapter<GroupieViewHolder> {
        viewModel.notificationFeature.accept(
            NotificationsViewModel.Msg.NeedMore
        )
    }

    init {
        // Set once at construction, but findNavController runs only on a click, when a view
        // exists. The cast holds because renderState adds only NotificationItem instances.
        notificationsAdapter.setOnItemClickListener { item, _ ->
            findNavController()
                .navigate(
                    R.id.promotionFragment,
                    bundleOf("news" to (item as NotificationItem).message)
                )
        }
    }

    override fun beforeStartObserve(view: View, savedInstanceState: Bundle?) {
        Insetter
            .builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.flTop)
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvNotifications.adapter = notificationsAdapter

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun renderState(
        state: NotificationsViewModel.State
    ) {
        // The banner's button is in every state (a view made anew after a detail gets it here too).
        binding.settingsBtn.setOnClickListener { openAppSettings() }
        // Empty before the first page arrives or when that page has nothing. Messages only grow by
        // appending, so a filled list is not cleared here.
        if (state.messages.isEmpty()) {
            showNoNotifications(true)
        } else {
            showNoNotifications(false)
            // The whole accumulated list is passed on each render, e.g. 20 items after two full
            // pages.
            notificationsAdapter.update(state.messages.map { NotificationItem(it) })
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on resume, so the banner hides after the user turns notifications on in the
        // settings page that settingsBtn opens.
        binding.notificationsDisabledBanner.visibility = if (areNotificationsEnabled()) View.GONE else View.VISIBLE
    }

    private fun showNoNotifications(show: Boolean) {
        with(binding) {
            header.visibility = if (show) View.GONE else View.VISIBLE
            notificationsDisabledBanner.visibility = if (areNotificationsEnabled()) View.GONE else View.VISIBLE
            noNotificationsHeader.visibility = if (show) View.VISIBLE else View.GONE
            rvNotifications.visibility = if (!show) View.VISIBLE else View.GONE
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    private fun openAppSettings() {
        // The package: URI with this app's name selects its own system details page, and NEW_TASK
        // starts that page in a new task.
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(settingsIntent)
    }

    override fun handleEffect(eff: NotificationsViewModel.Eff) {
        // The offset is the count of messages already held, e.g. 20 after two full pages, so the
        // request asks for the next page.
        when (eff) {
            is NotificationsViewModel.Eff.LoadMessage -> viewModel.loadMessages(eff.offset)
        }
    }
}
