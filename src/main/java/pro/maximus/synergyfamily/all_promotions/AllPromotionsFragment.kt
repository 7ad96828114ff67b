/*
 * Shows a vertical list of promotions and opens a promotion's page when one is tapped. The list
 * follows the feature in AllPromotionViewModel. Each state it emits is mapped to DiscountFullItem
 * rows and given to the paging adapter. When the adapter nears the end, it sends NeedMore to the
 * feature. The feature answers with a LoadMore effect, which the fragment turns into a
 * loadPromotions call with that offset. Both listeners are tied to the view's lifetime.
 */
package pro.maximus.synergyfamily.all_promotions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.applySystemWindowInsetsToMargin
import io.github.mishkun.puerh.core.Cancelable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pro.maximus.synergyfamily.DiscountMarginDecorator
import pro.maximus.synergyfamily.PagingGroupAdapter
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.all_promotions.models.DiscountFullItem
import pro.maximus.synergyfamily.databinding.FragmentAllPromotionsBinding

class AllPromotionsFragment : Fragment(R.layout.fragment_all_promotions) {

    private val binding: FragmentAllPromotionsBinding by viewBinding(FragmentAllPromotionsBinding::bind)
    /**
     * Lazy without locking, since it is only read from fragment callbacks on the main thread.
     */
    private val viewModel: AllPromotionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * Created with the fragment, not the view, so it outlives onDestroyView (which detaches it from
     * the list). When paging needs more rows, it sends NeedMore to the feature.
     */
    private val discountAdapter: PagingGroupAdapter<GroupieViewHolder> =
        PagingGroupAdapter<GroupieViewHolder>({ viewModel.promotionsFeature.accept(AllPromotionViewModel.Msg.NeedMore) }).apply {
            setOnItemClickListener { item, view ->
                val news = (item as DiscountFullItem).news
                // The tapped News goes to the promotion screen as the "news" argument.
                findNavController().navigate(
                    R.id.promotionFragment,
                    bundleOf("news" to news)
                )
            }
        }


    private var stateListener: Cancelable? = null
    private var effListener: Cancelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.flToolbarContainer.applySystemWindowInsetsToMargin(top = true)
        with(binding.rvDiscounts) {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.VERTICAL
            }
            // Converts 24 dp to pixels, so at a density of 2.0 the margin is 48 px.
            val margin = (24 * requireContext().resources.displayMetrics.density).toInt()
            addItemDecoration(
                DiscountMarginDecorator(
                    margin,
                    DiscountMarginDecorator.Sides.VERTICAL
                )
            )
            adapter = discountAdapter
        }
        // Each state hands the adapter the whole promotion list, not just new rows.
        stateListener = viewModel.promotionsFeature.listenState { state ->
            discountAdapter.update(state.promotions.map { DiscountFullItem(it) })
        }
        // Only LoadMore starts a request, and its offset goes to loadPromotions unchanged. Any
        // other effect is ignored.
        effListener = viewModel.promotionsFeature.listenEffect { eff ->
            when (eff) {
                is AllPromotionViewModel.Eff.LoadMore -> viewModel.loadPromotions(eff.offset)
                else -> {
                }
            }
        }
    }

    /**
     * Listeners are registered per view, so they are cancelled here to stop callbacks reaching a
     * destroyed binding. The adapter is let go of the old list; onViewCreated sets it on the next.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stateListener?.cancel()
        effListener?.cancel()
        binding.rvDiscounts.adapter = null
    }
}
