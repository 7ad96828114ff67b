/*
 * Tests the choice IntroActivity makes at start-up. With no stored session it shows its buttons,
 * and the guest button starts MainActivity. With a stored session it goes straight on to
 * MainActivity. With a token the server rejects, it clears the stored user and stays on the intro
 * screen. Started activities are read from the Robolectric shadow and are not actually launched.
 */
package pro.maximus.synergyfamily.intro

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.waitUntil

class IntroActivityTest : AppTest() {

    @Test
    fun `without a session the intro screen shows its two buttons`() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The buttons are checked only after the loading logo is gone.
        waitUntil { activity.findViewById<View>(R.id.loading_logo).visibility == View.GONE }
        assertEquals(activity.getString(R.string.create_profile), activity.findViewById<TextView>(R.id.btn_create_profile).text)
        assertTrue(activity.findViewById<View>(R.id.btn_login_as_guest).isShown)
        activity.findViewById<View>(R.id.btn_login_as_guest).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a stored session goes on to the main screen`() {
        signIn()
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a token the server refuses clears the stored user`() {
        signIn()
        // Replaces the stored token with one the server does not know and leaves the stored user
        // in place.
        get<TokenManager>().token = "expired"
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        waitUntil { get<UserManager>().userStateFlow.value == null }
        waitUntil { activity.findViewById<View>(R.id.loading_logo).visibility == View.GONE }
        // No activity was started, so the intro screen stays.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
