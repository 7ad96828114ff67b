/*
 * Holds the fields of a table-reservation form and submits them to DataApi in up to two requests.
 * The screen fills the fields through properties and setters, then calls reserveTableStepOne. If
 * that answer reports that an SMS was sent, the screen receives CodeInput, stores the code with
 * setConfirmationCode and calls reserveTableStepTwo, which resends the same booking with the code
 * added. Each outcome reaches the screen through actions as an Event carrying Successful,
 * CodeInput or ServerError with a message.
 */
package pro.maximus.synergyfamily.table_reserve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import kotlinx.coroutines.launch

import org.json.JSONObject

import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.responses.User

import retrofit2.HttpException

import timber.log.Timber

class TableReserveViewModel(
    userManager: UserManager,
    private val dataApi: DataApi
) : ViewModel() {

    val actions = MutableLiveData<Event<Actions>>()

    /**
     * Read once, when the view model is built, from the flow's value at that moment, so later user
     * changes do not show here.
     */
    val currentUser: User? = userManager.userStateFlow.value

    var userName = ""
    var comment = ""
    /**
     * Kept as text. Both steps send an empty value as "1".
     */
    var personsCnt = "1"
    var smsConfirmationCode = ""
    /**
     * Both requests put "38" in front of this value.
     */
    private var phoneNumber = ""

    private var phoneMaskFilled = false
    /**
     * Stays false until setSelectedDate runs, and step one does nothing while it is false.
     */
    private var userSelectDate = false
    /**
     * Starts at the current moment, but it is sent only once a date has been chosen.
     */
    private val selectedDateCalendar: Calendar = Calendar.getInstance()

    /**
     * Stays -1 until setRestaurantId is called, and is sent as it stands.
     */
    private var restaurantId = -1

    fun setMaskFilled(maskFilled: Boolean) {
        phoneMaskFilled = maskFilled
    }

    fun setPhoneNumber(extractedValue: String) {
        phoneNumber = extractedValue
    }

    fun setSelectedDate(calendar: Calendar) {
        userSelectDate = true
        // Copies the instant instead of keeping the caller's Calendar, so later changes to that
        // object do not move the booked date.
        selectedDateCalendar.time = calendar.time
        Timber.d("Calendar in viewmodel $selectedDateCalendar")
    }

    fun setConfirmationCode(code: String) {
        smsConfirmationCode = code
    }

    /**
     * Posts no action when the date or the name is missing; the call simply does nothing.
     */
    fun reserveTableStepOne() {
        if (userSelectDate && userName.isNotEmpty()) {
            viewModelScope.launch {
                runCatching {
                    dataApi.reserveTableStepOne(
                        restaurantId,
                        userName,
                        "38$phoneNumber",
                        selectedDateCalendar.timeInMillis / 1000,
                        comment,
                        if(personsCnt.isEmpty()) "1" else personsCnt)
                }.apply {
                    // Every failure reaches the UI. An HTTP error's body is read as
                    // {"error":{"message":...}}; without one, and for a failure with no answer,
                    // the exception's own message is shown.
                    exceptionOrNull()?.let {
                        if (it is HttpException) {
                            val message = runCatching {
                                it.response()!!
                                    .errorBody()!!
                                    .string()
                                    .let { JSONObject(it) }
                                    .getJSONObject("error")
                                    .getString("message")
                            }.getOrDefault(it.message.orEmpty())
                            actions.value = Event(Actions.ServerError(message))
                        } else {
                            actions.value = Event(Actions.ServerError(it.message.orEmpty()))
                        }
                    } ?: getOrThrow().let {
                        // A true smsSend means the booking still waits on a code, so the screen is
                        // sent to code entry instead of being told it is done.
                        if (it.smsSend){
                            actions.value = Event(Actions.CodeInput)
                        }else{
                            actions.value = Event(Actions.Successful)
                        }

                    }
                }
            }
        }
    }

    /**
     * Needs a non-empty code. It reuses every field from step one, so editing them in between
     * changes what is confirmed.
     */
    fun reserveTableStepTwo() {
        if (smsConfirmationCode.isNotEmpty()) {
            viewModelScope.launch {
                runCatching {
                    dataApi.reserveTableStepTwo(
                        restaurantId,
                        userName,
                        "38$phoneNumber",
                        selectedDateCalendar.timeInMillis / 1000,
                        comment,
                        if(personsCnt.isEmpty()) "1" else personsCnt,
                        smsConfirmationCode
                        )
                }.apply {
                    // Reports failures the same way as step one.
                    exceptionOrNull()?.let {
                        if (it is HttpException) {
                            val message = runCatching {
                                it.response()!!
                                    .errorBody()!!
                                    .string()
                                    .let { JSONObject(it) }
                                    .getJSONObject("error")
                                    .getString("message")
                            }.getOrDefault(it.message.orEmpty())
                            actions.value = Event(Actions.ServerError(message))
                        } else {
                            actions.value = Event(Actions.ServerError(it.message.orEmpty()))
                        }
                    } ?: getOrThrow().let {
                        // Only a successful call gets here, and it always ends the flow with
                        // Successful, whatever the response holds.
                        actions.value = Event(Actions.Successful)


                    }
                }
            }
        }
    }

    fun setRestaurantId(restaurantId: Int) {
        this.restaurantId = restaurantId
    }

    fun setFormattedPhone(formattedValue: String) {
    }

    sealed class Actions {
        class ServerError(val text: String) : Actions()
        object EmptyField : Actions()
        object Successful: Actions()
        object CodeInput : Actions()

    }
}
