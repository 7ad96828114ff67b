/*
 * Holds the paged purchase history in a SyncFeature whose reducer turns each message into a new
 * state plus effects. NeedMore becomes a LoadMore effect, which a listener must pass back to
 * loadPurchases. That call fetches a page and feeds PurchasesLoaded or LoadFailed back into the
 * same feature. The first page is requested as soon as the view model is built.
 */
package pro.maximus.synergyfamily.orders_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.mishkun.puerh.core.SyncFeature
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.responses.PurchasesItem
import timber.log.Timber

class OrdersHistoryViewModel(private val userApi: UserApi) : ViewModel() {

    sealed class Msg {
        class PurchasesLoaded(val purchases: List<PurchasesItem>) : Msg()
        object NoMorePurchases : Msg()
        object NeedMore : Msg()
        object LoadFailed : Msg()
    }

    data class State(
        val purchases: List<PurchasesItem> = emptyList(),
        val hasMore: Boolean = true,
        val loading: Boolean = false
    )

    sealed class Eff {
        class LoadMore(val offset: Int) : Eff()
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A failure is
     * logged and only clears loading, so the next NeedMore asks for the page again.
     */
    fun loadPurchases(offset: Long) {
        viewModelScope.launch {
            runCatching { userApi.getPurchases(offset) }
                .onSuccess {
                    Timber.d("Loading purchases... okey $it")
                    purchasesFeature.accept(Msg.PurchasesLoaded(it))
                }.onFailure {
                    it.printStackTrace()
                    Timber.d("Loading purchases...error ${it.printStackTrace()}")
                    purchasesFeature.accept(Msg.LoadFailed)
                }
        }
    }

    val purchasesFeature = SyncFeature<Msg, State, Eff>(initialState = State()) { msg, state ->
        when (msg) {
            is Msg.PurchasesLoaded -> state.copy(
                loading = false,
                purchases = state.purchases + msg.purchases,
                hasMore = msg.purchases.size == 10
            ) to setOf()
            Msg.NoMorePurchases -> state.copy(hasMore = false) to setOf()
            Msg.LoadFailed -> state.copy(loading = false) to setOf()
            Msg.NeedMore -> if(state.hasMore && !state.loading){
                // The offset is the number of purchases held so far, so after two full pages the
                // next request starts at 20.
                state.copy(loading = true) to setOf(Eff.LoadMore(state.purchases.size))
            }else {
                state to setOf()
            }
        }
    }

    init {
        Timber.d("Loading purchases...")
        // This first page is fetched directly rather than through a LoadMore effect.
        loadPurchases(0)
    }
}
