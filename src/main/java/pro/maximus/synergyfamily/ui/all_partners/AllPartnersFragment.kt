/*
 * Shows a vertical list of partners fed by the view model's SyncFeature, and opens the promotion
 * screen with the tapped partner. Each state rebuilds the adapter items, and the adapter's
 * callback sends NeedMore, whose LoadMore effect becomes a loadPartners call. Listeners live from
 * onViewCreated until onDestroyView cancels them.
 */
package pro.maximus.synergyfamily.ui.all_partners

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import dev.chrisbanes.insetter.applySystemWindowInsetsToMargin
import io.github.mishkun.puerh.core.Cancelable
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.DiscountMarginDecorator
import pro.maximus.synergyfamily.PagingGroupAdapter
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentAllPartnersBinding
import pro.maximus.synergyfamily.ui.all_partners.models.PartnerFullItem

class AllPartnersFragment : Fragment(R.layout.fragment_all_partners) {

    private val binding by viewBinding(FragmentAllPartnersBinding::bind)

    private val viewModel by viewModel<AllPartnersViewModel>()

    /**
     * Handles from listenState and listenEffect, kept so onDestroyView can cancel them.
     */
    private var stateListener: Cancelable? = null
    private var effListener: Cancelable? = null

    /**
     * NeedMore is ignored by the reducer unless more pages may exist and no page is loading.
     */
    private val discountAdapter = PagingGroupAdapter<GroupieViewHolder> {
        viewModel.partnersFeature.accept(AllPartnersViewModel.Msg.NeedMore)
    }.apply {
        setOnItemClickListener { item: Item<*>, view ->
            val partner = (item as PartnerFullItem).partner
            findNavController().navigate(
                R.id.promotionFragment,
                bundleOf("partner" to partner)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.flToolbarContainer.applySystemWindowInsetsToMargin(top = true)
        binding.flBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.rvDiscounts.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // 24 dp in pixels, e.g. density 2.0 gives 48.
        binding.rvDiscounts.addItemDecoration(
            DiscountMarginDecorator(
                (requireContext().resources.displayMetrics.density * 24).toInt(),
                DiscountMarginDecorator.Sides.VERTICAL
            )
        )
        binding.rvDiscounts.adapter = discountAdapter
        // Replaces the items with all partners loaded so far, not just the newest page.
        stateListener = viewModel.partnersFeature.listenState {
            discountAdapter.update(it.partners.map { partner -> PartnerFullItem(partner) })
        }

        // The offset equals the number of partners already held.
        effListener = viewModel.partnersFeature.listenEffect { eff ->
            when (eff) {
                is AllPartnersViewModel.Eff.LoadMore -> viewModel.loadPartners(eff.offset)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        stateListener?.cancel()
        effListener?.cancel()
    }

}
