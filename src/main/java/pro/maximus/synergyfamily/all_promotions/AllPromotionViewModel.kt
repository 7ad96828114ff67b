/*
 * Shows a paged promotion list through a puerh SyncFeature, whose reducer returns the next State
 * and a set of effects for each message. loadPromotions calls DataApi.getNews in viewModelScope
 * and turns success or failure into PromotionsLoaded or LoadFailed. The first page is requested
 * from init. NeedMore asks for the next page through Eff.LoadMore, using the number of promotions
 * already loaded as the offset.
 */
package pro.maximus.synergyfamily.all_promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.github.mishkun.puerh.core.SyncFeature

import kotlinx.coroutines.launch

import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.responses.News

class AllPromotionViewModel(
    private val dataApi: DataApi
) : ViewModel() {
    val promotionsFeature = SyncFeature(State()) { msg: Msg, state: State ->
        when (msg) {
            is Msg.PromotionsLoaded -> {
                // Each page is appended, and only a full page of 10 keeps hasMore true: 10 items
                // leave it true, while 7 set it false.
                state.copy(
                    promotions = state.promotions + msg.promotions,
                    hasMore = msg.promotions.size == 10,
                    loading = false
                ) to emptySet()
            }

            Msg.NoMorePromotions -> state.copy(hasMore = false) to emptySet()
            // A failed page clears loading, so the next NeedMore asks for it again.
            Msg.LoadFailed -> state.copy(loading = false) to emptySet()
            Msg.NeedMore -> {
                // This guard blocks a second request while one is in flight and stops requests
                // after the last page. With 20 promotions loaded, the effect carries offset 20.
                if (state.hasMore && !state.loading) {
                    state.copy(loading = true) to setOf(Eff.LoadMore(state.promotions.size))
                } else {
                    state to emptySet()
                }
            }
        }
    }

    init {
        loadPromotions(0)
    }

    fun loadPromotions(offset: Int) {
        viewModelScope.launch {
            runCatching {
                dataApi.getNews(offset)
            }.onSuccess {
                promotionsFeature.accept(Msg.PromotionsLoaded(it))
            }.onFailure {
                promotionsFeature.accept(Msg.LoadFailed)
            }
        }
    }

    sealed class Msg {
        class PromotionsLoaded(val promotions: List<News>): Msg()
        object NoMorePromotions: Msg()
        object NeedMore: Msg()
        object LoadFailed: Msg()
    }

    data class State(
        val promotions: List<News> = listOf(),
        val hasMore: Boolean = true,
        val loading: Boolean = false
    )

    sealed class Eff {
        class LoadMore(val offset: Int): Eff()
    }
}
