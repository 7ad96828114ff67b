/*
 * Holds the current user as a StateFlow and saves it as JSON in shared preferences under
 * "user_data". The constructor restores the saved user. saveUser merges an incoming user with the
 * cached one and writes the result back. setNewBonuses changes only the in-memory copy, and
 * removeUser clears both the flow and the preferences.
 */
package pro.maximus.synergyfamily.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.maximus.synergyfamily.data.models.responses.User

class UserManager(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) {

    private val _userStateFlow: MutableStateFlow<User?> = MutableStateFlow(null)

    val userStateFlow: StateFlow<User?> = _userStateFlow.asStateFlow()

    init {
        loadUser()
    }

    fun saveUser(user: User) {
        val currentBonuses = _userStateFlow.value?.bonuses ?: 0
        val currentDiscountRate = _userStateFlow.value?.discountRate ?: 0
        val currentBaseRate = _userStateFlow.value?.baseRate ?: 0

        // A zero in the incoming user means the cached value is kept. With cached bonuses of 150,
        // an incoming 0 keeps 150 and an incoming 40 replaces it. clientType always comes from the
        // incoming user.
        val newBonuses = if (user.bonuses == 0) currentBonuses else user.bonuses
        val newDiscountRate = if (user.discountRate == 0) currentDiscountRate else user.discountRate
        val newBaseRate = if (user.baseRate == 0) currentBaseRate else user.baseRate
        val newClientType = user.clientType

        _userStateFlow.value = user.copy(
            bonuses = newBonuses,
            discountRate = newDiscountRate,
            baseRate = newBaseRate,
            clientType = newClientType
        )

        // The merged value is serialized, not the argument.
        val json = moshi.adapter(User::class.java).toJson(_userStateFlow.value)

        sharedPreferences.edit(commit = true) {
            putString("user_data", json)
        }
    }

    /**
     * This only acts when a user is loaded, and it writes nothing to preferences, so a restart
     * brings back the last saved bonuses.
     */
    fun setNewBonuses(bonuses: Int) {
        _userStateFlow.value?.let {
            _userStateFlow.value = it.copy(bonuses = bonuses)
        }
    }

    private fun loadUser() {
        val userString = sharedPreferences.getString("user_data", null)
        if (userString == null){
            _userStateFlow.value = null
        }else{
            val user = moshi.adapter(User::class.java).fromJson(userString)
            _userStateFlow.value = user
        }

    }

    fun removeUser() {

        _userStateFlow.value = null

        sharedPreferences.edit(commit = true) {
            // clear() removes every key in this preferences file, not only "user_data".
            clear()
        }
    }

}
