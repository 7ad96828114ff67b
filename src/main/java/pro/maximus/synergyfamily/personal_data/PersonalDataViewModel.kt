/*
 * Backs a personal-data form by seeding a State from the user currently held in UserManager,
 * collecting edits through public properties and setters, and sending them to UserApi as a
 * multipart form in saveData. A successful update is stored back in UserManager and reported
 * through actions as a one-time Event, while a failure becomes a retry message. Dates move between
 * two formats: the view's "d MMMM yyyy" and the server's "yyyy-MM-dd".
 */
package pro.maximus.synergyfamily.personal_data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import pro.maximus.synergyfamily.Event
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.responses.User
import timber.log.Timber

class PersonalDataViewModel(
    private val userApi: UserApi,
    private val userManager: UserManager,
) : ViewModel() {

    /**
     * Set by the caller before saveData, it decides whether success ends the registration flow or
     * just reports Saved.
     */
    var registration: Boolean = false
    val state = MutableLiveData<State>()
    val actions = MutableLiveData<Event<Actions>>()

    var enteredName = ""
    var enteredLastName = ""

    var avatarPath: String = ""

    var userGender: Int = 1

    /**
     * Holds the birthday in server format and is written only by setBirthdayDate; while empty, no
     * birthday part is sent.
     */
    private var selectedBirthday = ""

    val formatterForView = SimpleDateFormat("d MMMM yyyy")
    private val formatterForServer = SimpleDateFormat("yyyy-MM-dd")

    init {
        val user: User? = userManager.userStateFlow.value
        if (user != null) {
            val birthday = if (user.birthday.isNotEmpty()) {
                // Turns the stored server date into display text, e.g. "1990-03-05" becomes "5
                // March 1990" in an English default locale.
                formatterForView.format(formatterForServer.parse(user.birthday))
            } else ""
            state.value = State(
                name = user.firstName,
                secondName = user.lastName,
                gender = user.gender,
                birthday = birthday,
                avatarUrl = user.avatar
            )
        } else {
            // With no stored user, the text fields start empty and gender starts at 3.
            state.value = State("", "", 3, "", "")
        }
    }

    fun saveData() {
        viewModelScope.launch {
            val builder = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                addFormDataPart("first_name", enteredName)
                // Only first_name and gender are always sent; last name, birthday and image are
                // added only when filled in.
                if (enteredLastName.isNotEmpty()) addFormDataPart("last_name", enteredLastName)
                addFormDataPart("gender", userGender.toString())
                if (selectedBirthday.isNotEmpty()) addFormDataPart("birthday", selectedBirthday)
                if (avatarPath.isNotBlank()) {
                    addFormDataPart(
                        "image",
                        "image",
                        File(avatarPath).asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    )
                }
            }
            val requestBody = builder.build()

            // On failure the error is logged and the screen is asked to show a retry message.
            runCatching { userApi.updateUser(requestBody) }
                .onSuccess {
                    userManager.saveUser(it)
                    actions.value = Event(if (registration) Actions.CloseRegistration else Actions.Saved)
                }
                .onFailure {
                    Timber.e("Error $it")
                    actions.value = Event(Actions.ShowMessage(R.string.retry))
                }
        }
    }

    data class State(
        val name: String,
        val secondName: String,
        val gender: Int,
        val birthday: String,
        val avatarUrl: String
    )

    fun setImagePath(currentPhotoPath: String) {
        avatarPath = currentPhotoPath
    }

    sealed class Actions {
        object Saved : Actions()
        class ShowMessage(val textId: Int) : Actions()
        object CloseRegistration : Actions()
    }

    fun setBirthdayDate(birthday: String) {
        // The input must match the view format, so "5 March 1990" is stored as "1990-03-05".
        val date = formatterForView.parse(birthday)
        this.selectedBirthday = formatterForServer.format(date)
    }
}
