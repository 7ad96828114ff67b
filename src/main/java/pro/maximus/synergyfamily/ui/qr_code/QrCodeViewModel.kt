/*
 * Asks the backend to send an SMS confirmation to the current user's phone number. The request
 * runs in the view model's coroutine scope, so it is cancelled when the view model is cleared.
 */
package pro.maximus.synergyfamily.ui.qr_code

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi

class QrCodeViewModel(
    private val userManager: UserManager,
    private val userApi: UserApi,
    private val tokenManager: TokenManager
) : ViewModel() {

    fun sendEmployeeSmsVerification() {
        viewModelScope.launch {
            try {
                // Does nothing when no user or no phone number is known, and any failure is only
                // printed, so the caller gets no signal either way.
                val currentUser = userManager.userStateFlow.value ?: return@launch
                userApi.sendEmployeeSmsConfirmation(
                    currentUser.phoneNumber ?: return@launch
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
