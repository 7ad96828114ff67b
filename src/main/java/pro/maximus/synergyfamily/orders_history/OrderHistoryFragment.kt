/*
 * Lists the user's past purchases as a paged, vertical list. Paging runs in a loop with the view
 * model's feature. The adapter's callback sends NeedMore, and the feature answers with a LoadMore
 * effect carrying an offset. The effect listener here turns that effect into a request, and each
 * new state redraws the whole list or shows the empty placeholder. Both listeners are tied to the
 * current view and are cancelled in onDestroyView.
 */
package pro.maximus.synergyfamily.orders_history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.github.mishkun.puerh.core.Cancelable
import java.text.SimpleDateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.PagingGroupAdapter
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentOrderHistoryBinding
import pro.maximus.synergyfamily.orders_history.models.HistoryItem

class OrderHistoryFragment : Fragment(R.layout.fragment_order_history){

    private var effListener: Cancelable? = null
    private var stateListener: Cancelable? = null

    /**
     * This callback may fire more than once, but the feature ignores NeedMore while a page is
     * loading or after the last page.
     */
    private val historyAdapter = PagingGroupAdapter<GroupieViewHolder> {
        viewModel.purchasesFeature.accept(OrdersHistoryViewModel.Msg.NeedMore)
    }

    private val binding: FragmentOrderHistoryBinding by viewBinding(FragmentOrderHistoryBinding::bind)

    private val viewModel: OrdersHistoryViewModel by viewModel()

    /**
     * A single formatter, built with the default locale, is shared by every HistoryItem.
     */
    private val formatter = SimpleDateFormat("dd MMMM yyyy, HH:mm")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the top bar below the status bar by adding the top system inset to its margin.
        Insetter.builder().applySystemWindowInsetsToMargin(Side.TOP).applyToView(binding.flTop)
        binding.rvHistory.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binding.rvHistory.adapter = historyAdapter

        stateListener = viewModel.purchasesFeature.listenState {
            if (it.purchases.isEmpty()){
                binding.noHistoryContainer.visibility = View.VISIBLE
                binding.header.visibility = View.GONE
            }else {
                binding.noHistoryContainer.visibility = View.GONE
                binding.header.visibility = View.VISIBLE
                // update gets the full accumulated list each time, not only the newest page.
                historyAdapter.update(it.purchases.map {
                    HistoryItem(it, formatter)
                })
            }
        }
        effListener = viewModel.purchasesFeature.listenEffect {
            when (it) {
                is OrdersHistoryViewModel.Eff.LoadMore -> viewModel.loadPurchases(it.offset.toLong())
            }
        }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
    }

    // The listeners belong to this view; onViewCreated registers new ones for the next.
    override fun onDestroyView() {
        super.onDestroyView()
        stateListener?.cancel()
        effListener?.cancel()
    }
}
