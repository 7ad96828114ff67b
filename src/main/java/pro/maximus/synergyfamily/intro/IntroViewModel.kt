/*
 * Checks at creation whether the stored session is still valid and reports the result through
 * actions. init posts the loading state and starts getUser on the IO dispatcher. On success it
 * posts UserLogged only if UserManager already holds a user. Any failure posts UserNotLogged, and
 * the user is cleared first on HTTP 401.
 */
package pro.maximus.synergyfamily.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import retrofit2.HttpException
import timber.log.Timber

class IntroViewModel(
    private val userManager: UserManager,
    private val tokenManager: TokenManager,
    private val userApi: UserApi
) : ViewModel() {

    val actions = MutableLiveData<Event<Actions>>()
    var is_birthday: Boolean = false
    var restoran: String? = null
    var visitId: Int = 0

    init {
        // postValue is needed because getUser also posts from a background thread. If both posts
        // land before the main thread runs, observers see only the later one.
        actions.postValue(Event(Actions.UserLogStatusLoading))
        getUser()
    }

    fun userLogged() = userManager.userStateFlow.value != null

    fun getUser(): Job = viewModelScope.launch(Dispatchers.IO) {
        runCatching {
            userApi.getUser()
        }.onSuccess {
            // The API result itself is not used; only the existing user state decides, and if it
            // is null nothing is posted.
            if (userManager.userStateFlow.value != null)
                actions.postValue(Event(Actions.UserLogged))
        }.onFailure {
            if (it is HttpException) {
                if (it.code() == 401) {
                    userManager.removeUser()
                    Timber.e("not authorized...")
                }
            }
            actions.postValue(Event(Actions.UserNotLogged))
        }
    }

    sealed class Actions {
        object UserLogStatusLoading: Actions()
        object UserLogged: Actions()
        object UserNotLogged: Actions()
    }
}
