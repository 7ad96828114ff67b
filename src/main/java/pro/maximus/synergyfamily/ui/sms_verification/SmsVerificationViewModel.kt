/*
 * Runs the SMS code screen and reports each outcome to the UI as Actions wrapped in Event through
 * the actions LiveData. getToken exchanges the phone and code for a token and stores it in
 * TokenManager, then loads the user and loyalty data in parallel. sendAgain asks for a new code
 * for the number set earlier by setPhoneNumber, so setPhoneNumber must be called first. A 60 to 0
 * countdown then keeps resendLocked set until it ends.
 */
package pro.maximus.synergyfamily.ui.sms_verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import timber.log.Timber

class SmsVerificationViewModel(
    private val userManager: UserManager,
    internal val userApi: UserApi,
    private val tokenManager: TokenManager
) : ViewModel() {


    val actions: MutableLiveData<Event<Actions>> = MutableLiveData()
    private var phoneNumber: String = ""
    private var resendLocked = false

    /**
     * The token is stored before the parallel requests start. Any failure in the chain emits
     * CodeError and clears the stored token.
     */
    fun getToken(phoneNumber: String, otp: String) {
        viewModelScope.launch {
            actions.value = Event(Actions.ShowLoading)
            runCatching {
                val token = userApi.getUserToken(phoneNumber, otp)["token"]
                // A missing or null "token" entry becomes an exception, so it takes the same
                // CodeError path as a network failure.
                token ?: throw UnsupportedOperationException()
                tokenManager.token = token
                // Failures of the parallel requests are rethrown here and handled below
                coroutineScope {
                    val loyalty = async { userApi.getLoyalty() }
                    val user = async { userApi.getUser() }
                    val userValue = user.await()
                    val loyaltyValue = loyalty.await()
                    return@coroutineScope Pair(userValue, loyaltyValue)
                }
            }.onSuccess { value ->
                actions.value = Event(Actions.CloseLoading)
                val (user, loyalty) = value
                // An empty first name counts as an unfinished profile: nothing is saved and the UI
                // opens the data-filling step.
                if (user.firstName.isEmpty()) {
                    actions.value = Event(Actions.OpenFillData)
                } else {
                    // The saved user is the profile with the loyalty bonus and rate fields copied
                    // over it.
                    userManager.saveUser(
                        user.copy(
                            bonuses = loyalty.bonuses,
                            bonusesKids = loyalty.bonusesKids,
                            discountRate = loyalty.discountRate,
                            baseRate = loyalty.baseRate
                        )
                    )
                    actions.value = Event(Actions.Logged)
                }
            }.onFailure {
                actions.value = Event(Actions.CodeError)
                Timber.e(it)
                tokenManager.token = ""
            }
        }
    }

    fun sendAgain() {
        if (resendLocked) return
        // Set before the request, so a second tap while it runs is ignored too.
        resendLocked = true
        viewModelScope.launch {
            runCatching {
                userApi.getSmsCodeForPhone(phoneNumber)
            }.onSuccess {
                actions.value = Event(Actions.SmsSendAgain)
                startResendCountdown()
            }.onFailure {
                // On failure the lock is released at once so the user can retry. On success it
                // stays set for the whole countdown.
                resendLocked = false
            }
        }
    }

    fun setPhoneNumber(phone: String) {
        phoneNumber = phone
    }

    private suspend fun startResendCountdown() {
        resendLocked = true

        // Emits 61 ticks, from 60 down to 0, one second apart, so a resend stays blocked for about
        // 61 seconds.
        for (i in 60 downTo 0) {
            actions.value = Event(Actions.TimeToSendAgain(i))
            delay(1000)
        }
        resendLocked = false
    }

    sealed class Actions {
        /**
         * time is the number of seconds left before a resend is allowed.
         */
        class TimeToSendAgain(val time: Int) : Actions()
        object OpenFillData : Actions()
        object Logged : Actions()
        object ShowLoading : Actions()
        object CloseLoading : Actions()
        object SmsSendAgain : Actions()
        object CodeError : Actions()
    }
}
