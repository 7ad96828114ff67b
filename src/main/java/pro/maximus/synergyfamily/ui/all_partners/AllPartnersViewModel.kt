/*
 * Keeps a growing, paged partner list in a SyncFeature reducer and fetches pages through DataApi.
 * A NeedMore message sets loading and emits LoadMore carrying the current list size; the fragment
 * answers by calling loadPartners, whose outcome returns as PartnersLoaded or LoadFailed. The
 * first page is requested from init.
 */
package pro.maximus.synergyfamily.ui.all_partners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.mishkun.puerh.core.SyncFeature
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.responses.Partner

class AllPartnersViewModel(
    private val dataApi: DataApi
) : ViewModel() {

    /**
     * hasMore stays true only while a page has exactly 10 partners; e.g. pages of 10 then 7 leave
     * 17 partners and hasMore false.
     */
    val partnersFeature = SyncFeature<Msg, State, Eff>(State()) { msg, state ->
        when (msg) {
            is Msg.PartnersLoaded -> state.copy(
                partners = state.partners + msg.partners,
                hasMore = msg.partners.size == 10,
                loading = false
            ) to emptySet()
            Msg.NoMorePartners -> state.copy(
                hasMore = false
            ) to emptySet()
            // A failed page clears loading, so the next NeedMore asks for it again.
            Msg.LoadFailed -> state.copy(
                loading = false
            ) to emptySet()
            Msg.NeedMore -> {
                // With 20 partners held this sets loading and emits LoadMore(20); otherwise the
                // state is returned unchanged with no effect.
                if (state.hasMore && !state.loading) {
                    state.copy(
                        loading = true
                    ) to setOf(Eff.LoadMore(
                        state.partners.size
                    ))
                } else {
                    state to emptySet()
                }
            }
        }
    }

    init {
        loadPartners(0)
    }

    /**
     * offset is the number of partners already held; the coroutine is cancelled with
     * viewModelScope.
     */
    fun loadPartners(offset: Int) {
        viewModelScope.launch {
            // A failed request is caught here and only clears loading.
            runCatching { dataApi.getPartners(offset) }
                .onSuccess {
                    partnersFeature.accept(Msg.PartnersLoaded(it))
                }.onFailure {
                    partnersFeature.accept(Msg.LoadFailed)
                }
        }
    }

    /**
     * Defaults start with no partners, hasMore true so the first NeedMore can request, and loading
     * false.
     */
    data class State(
        val partners: List<Partner> = emptyList(),
        val hasMore: Boolean = true,
        val loading: Boolean = false
    )

    sealed class Msg {
        class PartnersLoaded(val partners: List<Partner>): Msg()
        object NoMorePartners: Msg()
        object NeedMore: Msg()
        object LoadFailed: Msg()
    }

    sealed class Eff {
        class LoadMore(val offset: Int): Eff()
    }

}
