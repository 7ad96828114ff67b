/*
 * Loads and exposes the signed-in user for the main screen, and sends one-shot UI commands. It
 * fetches profile and loyalty data in parallel, merges them and saves the result through
 * UserManager. Results reach the UI through three LiveData streams, with commands wrapped in
 * Event. The QR click opens either a user QR or a guest QR, depending on whether a user is stored.
 */
package pro.maximus.synergyfamily.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.responses.User

class MainActivityViewModel(
    private val userManager: UserManager,
    private val userApi: UserApi
) : ViewModel() {

    val actions = MutableLiveData<Event<Actions>>()
    val userLiveData = MutableLiveData<User>()
    val userFetchError = MutableLiveData<Boolean>()

    init {
        // A refresh runs at creation only when a user is already stored; otherwise nothing is
        // fetched until getUser is called.
        if (userManager.userStateFlow.value != null) getUser()
    }

    fun getUser() {
        viewModelScope.launch {
            actions.value = Event(Actions.Loading(true))
            runCatching {
                // If either request fails, coroutineScope cancels the other and rethrows, so any
                // failure ends in onFailure.
                coroutineScope {
                    val loyaltyDeferred = async { userApi.getLoyalty() }
                    val userDeferred = async { userApi.getUser() }

                    userDeferred.await() to loyaltyDeferred.await()
                }
            }.onSuccess { (user, userLoyalty) ->
                actions.value = Event(Actions.Loading(false))
                // Loyalty values replace the matching fields of the user response before saving.
                userManager.saveUser(
                    user.copy(
                        bonuses = userLoyalty.bonuses,
                        bonusesKids = userLoyalty.bonusesKids,
                        discountRate = userLoyalty.discountRate,
                        baseRate = userLoyalty.baseRate,
                    )
                )
                // Posts whatever userStateFlow holds after saving, not the merged copy itself.
                userLiveData.postValue(userManager.userStateFlow.value)
            }.onFailure {
                actions.value = Event(Actions.Loading(false))
                userFetchError.postValue(true)
            }
        }
    }

    fun onQrClick() {
        userManager.userStateFlow.value?.let {
            // The stored user's employee flag is passed as premium; with no stored user, the guest
            // QR action is sent instead.
            actions.value = Event(
                Actions.OpenUserQr(
                    it.firstName,
                    it.avatar,
                    it.cardCode,
                    it.employee
                )
            )
        }
            ?: actions.run { value = Event(Actions.OpenGuestQr) }
    }

    sealed class Actions {
        class Loading(val isLoading: Boolean) : Actions()
        class OpenUserQr(
            val userName: String,
            val userAvatar: String,
            val cardCode: Long,
            val premium: Boolean
        ) : Actions()

        object OpenGuestQr : Actions()
    }
}
