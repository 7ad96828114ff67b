/*
 * Keeps the auth token in memory, backed by shared preferences: reads fall back to the stored
 * value while the cached one is blank, and writes commit synchronously before the cache is
 * updated.
 */
package pro.maximus.synergyfamily.data

import android.content.SharedPreferences
import androidx.core.content.edit

class TokenManager(private val sharedPreferences: SharedPreferences) {

    companion object {
        const val Token = "token"
    }

    var token: String = ""
        get() {
            // A blank cache forces a preferences read on every access, so an empty stored token is
            // re-read each time.
            if (field.isBlank()) {
                field = sharedPreferences.getString(Token, "")!!
                return field
            }
            return field
        }
        set(value) {
            sharedPreferences.edit(commit = true) {
                putString(Token, value)
            }
            field = value
        }

    fun logOut() {
        // Clears the cached copy too, so later reads find no token.
        token = ""
        sharedPreferences.edit()
            .remove(Token).commit()
    }
}
