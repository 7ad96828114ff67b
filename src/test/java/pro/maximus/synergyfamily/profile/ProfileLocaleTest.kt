/*
 * Checks the language choice in the profile. Picking Ukrainian restarts the app through
 * IntroActivity with translated text and the matching Accept-Language header, while only opening
 * the sheet changes nothing. The default Locale is captured when the test instance is built and
 * restored after each test.
 */
package pro.maximus.synergyfamily.profile

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.Backend
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.intro.IntroActivity
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.profile.ProfileTest.Companion.openProfile
import pro.maximus.synergyfamily.waitUntil
import retrofit2.Retrofit
import java.util.Locale

class ProfileLocaleTest : AppTest() {
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun `choosing a language restarts the app in it`() {
        val main = openLanguages()
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.lang_uk).performClick()
        // Picking a language starts IntroActivity again and finishes the main screen.
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, restart.component!!.className)
        assertTrue(main.isFinishing)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, restart).setup().get()
        waitUntil { intro.findViewById<View>(R.id.btn_create_profile)?.isShown == true }
        assertEquals("Створити профіль", intro.findViewById<TextView>(R.id.btn_create_profile).text.toString())
        // The app's own HTTP client names the language to the server.
        val client = get<Retrofit>().callFactory() as OkHttpClient
        // Reads the request from the response, as the client sent it after its interceptors,
        // rather than the request built here.
        val sent = client.newCall(Request.Builder().url(Backend.url + "api/v1/restorans").build()).execute().use { it.request }
        // Ukrainian is expected to be sent as "ua".
        assertEquals("ua", sent.header("Accept-Language"))
    }

    @Test
    fun `the language sheet opens on the current language without restarting`() {
        val main = openLanguages()
        // The test runs in English, so the sheet opens with English checked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.lang_en).isChecked)
        assertEquals("English", main.findViewById<TextView>(R.id.tv_language_select).text.toString())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    private fun openLanguages(): MainActivity {
        val main = openProfile()
        main.findViewById<View>(R.id.tv_language_select_container).performClick()
        // Waits until the latest dialog, the language sheet, shows its radio group.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.lang_select_radio_group)?.isShown == true }
        return main
    }
}
