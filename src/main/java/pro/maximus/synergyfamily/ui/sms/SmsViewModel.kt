/*
 * Requests an SMS code for a phone number and reports the outcome through the actions LiveData.
 * getSmsCode runs the API call in viewModelScope, joins the prefix and digits into one number, and
 * posts OpenSmsConfirm on success or WrongPhoneNumber on an HTTP 422 response.
 */
package pro.maximus.synergyfamily.ui.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.data.datasource.UserApi
import retrofit2.HttpException
import timber.log.Timber

class SmsViewModel(private val userApi: UserApi) : ViewModel() {

    sealed class Actions {
        class OpenSmsConfirm(val phoneNumber: String, val maskedPhoneNumber: String) : Actions()
        object WrongPhoneNumber : Actions()
    }

    /**
     * Assigned with value because viewModelScope runs on the main dispatcher.
     */
    val actions = MutableLiveData<Event<Actions>>()

    fun getSmsCode(countryPrefix: String, phone: String, maskedPhoneNumber: String) {
        viewModelScope.launch {
            val result = runCatching {
                userApi.getSmsCodeForPhone("$countryPrefix$phone")
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                // The joined number sent to the API is forwarded as phoneNumber; the masked text
                // is passed through unchanged.
                actions.value = Event(Actions.OpenSmsConfirm("$countryPrefix$phone", maskedPhoneNumber))
            } else {
                Timber.e("Error $error")
                // Any other failure, including network errors, is only logged and posts no action.
                if (error is HttpException && error.code() == 422) {
                    actions.value = Event(Actions.WrongPhoneNumber)
                }
            }
        }
    }
}
