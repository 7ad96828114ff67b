package pro.maximus.synergyfamily.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.responses.User
import timber.log.Timber

/**
 * Mirrors userManager.userStateFlow into state for as long as the ViewModel lives.
 */
class ProfileViewModel(
    private val userManager: UserManager,
    private val userApi: UserApi,
    private val tokenManager: TokenManager
) : ViewModel() {
    /**
     * Seeded from the flow's current value so state.value is never null, which the !! in the
     * collector relies on.
     */
    val state: MutableLiveData<State> = MutableLiveData(State(userManager.userStateFlow.value))

    init {
        viewModelScope.launch {
            userManager.userStateFlow.collect {
                state.value = state.value!!.copy(user = it)
            }
        }
    }

    data class State(
        val user: User?
    )

    /**
     * The local user is cleared at once, before the server call finishes and whatever it returns.
     * A failed call is only logged. The token is dropped once the call, which still sends it, ends.
     */
    fun logOut() {
        viewModelScope.launch {
            runCatching { userApi.logOut() }
                .onSuccess {
                    userManager.removeUser()
                }
                .onFailure {
                    Timber.e(it)
                }
            tokenManager.logOut()
        }
        userManager.removeUser()
    }
}
