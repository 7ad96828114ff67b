package pro.maximus.synergyfamily.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.mishkun.puerh.core.SyncFeature
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.responses.News
import timber.log.Timber

/**
 * Holds the paged message list and turns scroll requests into page loads.
 */
class NotificationsViewModel(private val dataApi: DataApi) : ViewModel() {
    sealed class Msg {
        object NeedMore : Msg()
        class MessagesLoaded(val messages: List<News>) : Msg()
        object LoadFailed : Msg()
    }

    sealed class Eff {
        class LoadMessage(val offset: Int) : Eff()
    }

    data class State(
        val messages: List<News> = listOf(),
        val hasMore: Boolean = true,
        val loading: Boolean = false
    )

    /**
     * The first page is requested on creation without going through NeedMore.
     */
    init {
        loadMessages(0)
    }

    /**
     * Failures are logged and only clear loading, so the next NeedMore asks for the page again.
     */
    fun loadMessages(offset: Int) {
        viewModelScope.launch {
            runCatching {
                dataApi.getMessages(offset)
            }.onSuccess {
                notificationFeature.accept(Msg.MessagesLoaded(it))
            }.onFailure {
                Timber.d("Error $it")
                notificationFeature.accept(Msg.LoadFailed)
            }
        }
    }

    /**
     * Initialisers and init run in textual order, so this is assigned after loadMessages(0) has
     * started. It is first read in onSuccess or onFailure, once getMessages returns.
     */
    val notificationFeature =
        SyncFeature<Msg, State, Eff>(
            initialState = State()
        ) { msg, state ->
            when (msg) {
                is Msg.MessagesLoaded -> {

                    // Pages are appended as they arrive, with no deduplication. A page of exactly
                    // 10 means more may follow; a page of 7 ends paging.
                    state.copy(
                        messages = state.messages + msg.messages,
                        hasMore = msg.messages.size == 10,
                        loading = false
                    ) to setOf()
                }

                is Msg.LoadFailed -> state.copy(loading = false) to setOf()

                is Msg.NeedMore -> {
                    // After two full pages, the next request uses offset 20.
                    val loadMore = state.hasMore && !state.loading

                    state.copy(
                        // we set loading to true, if we need to make a request
                        loading = loadMore
                    ) to setOf(
                        // we make request only if we need to load more
                        if (loadMore) Eff.LoadMessage(offset = state.messages.size) else null
                    ).filterNotNull().toSet()
                }
            }
        }
}
