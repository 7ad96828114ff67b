/*
 * Checks the profile tab: the server's name and bonus count for a signed-in user, logging out with
 * and without the server's consent, and the guest state's login button. openProfile sits in the
 * companion so that other test files can import it. It starts from IntroActivity, enters as a
 * guest only when no user is stored, and opens the profile tab of the MainActivity that the intro
 * started. status turns an API call into its HTTP error code.
 */
package pro.maximus.synergyfamily.profile

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.home.loggedRequests
import pro.maximus.synergyfamily.intro.IntroActivity
import pro.maximus.synergyfamily.login_flow.LoginFlowNav
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.waitUntil
import retrofit2.HttpException

class ProfileTest : AppTest() {

    @Test
    fun `a user's profile shows the server's name and bonuses`() {
        signIn()
        // The bonus count is read straight from the API, so the expected text matches the server.
        val loyalty = runBlocking { get<UserApi>().getLoyalty() }
        val main = openProfile()
        val name = main.findViewById<TextView>(R.id.tv_name)
        waitUntil { name.isShown }
        assertEquals("Olena", name.text.toString())
        assertEquals(main.getString(R.string.bonuses_holder, loyalty.bonuses), main.findViewById<TextView>(R.id.tv_bonuses_count).text.toString())
        assertFalse(main.findViewById<View>(R.id.btn_login).isShown)
    }

    @Test
    fun `log out returns the profile to the guest state and the server drops the token`() {
        signIn()
        val requests = loggedRequests()
        val main = openProfile()
        waitUntil { main.findViewById<View>(R.id.tv_exit).isShown }
        main.findViewById<View>(R.id.tv_exit).performClick()
        waitUntil { main.findViewById<View>(R.id.btn_login).isShown }
        // The guest state hides the name and the bonus history.
        assertFalse(main.findViewById<View>(R.id.tv_name).isShown)
        assertFalse(main.findViewById<View>(R.id.tv_bonus_history).isShown)
        assertNull(get<UserManager>().userStateFlow.value)
        // The app drops its token too: its next request goes without one, and the server refuses it.
        waitUntil { status { get<UserApi>().getUser() } == 401 && requests.last { it.startsWith("Authorization:") } == "Authorization: Bearer" }

        main.findViewById<View>(R.id.btn_login).performClick()
        // The login button opens the login flow inside the main screen.
        waitUntil { main.supportFragmentManager.fragments.any { it is LoginFlowNav } }
    }

    @Test
    fun `a refused log out still clears the local user`() {
        signIn()
        val main = openProfile()
        waitUntil { main.findViewById<View>(R.id.tv_exit).isShown }
        // With the expired token the server refuses the log out, and the local user must be
        // cleared anyway.
        get<TokenManager>().token = "expired"
        main.findViewById<View>(R.id.tv_exit).performClick()
        waitUntil { main.findViewById<View>(R.id.btn_login).isShown }
        assertNull(get<UserManager>().userStateFlow.value)
    }

    /**
     * Returns the HTTP status of a failed call, such as 401 for a refused token, or null when the
     * call succeeds or fails without an HttpException.
     */
    private fun status(call: suspend () -> Unit): Int? =
        runBlocking { (runCatching { call() }.exceptionOrNull() as? HttpException)?.code() }

    companion object {
        /** From the app's start (IntroActivity, as user or guest) to MainActivity's profile tab. */
        fun AppTest.openProfile(): MainActivity {
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            // With a stored user the intro moves on to the main screen by itself, so only a guest
            // needs the button.
            if (get<UserManager>().userStateFlow.value == null) {
                waitUntil { intro.findViewById<View>(R.id.btn_login_as_guest)?.isShown == true }
                intro.findViewById<View>(R.id.btn_login_as_guest).performClick()
            }
            waitUntil { shadowOf(intro).peekNextStartedActivity() != null }
            val intent = shadowOf(intro).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            main.findViewById<View>(R.id.nav_profile).performClick()
            // The language row marks the profile tab as loaded, for guests and users alike.
            waitUntil { main.findViewById<View>(R.id.tv_language_select_container) != null }
            return main
        }
    }
}
