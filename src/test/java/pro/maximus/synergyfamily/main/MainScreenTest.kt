/*
 * Checks the main screen reached through the intro: the QR card for users, employees and guests,
 * recovery from failed fetches, and each tab's own back stack. startMain and click are top-level
 * so other test files can reuse them. startMain builds the intro with a launch intent, taps the
 * guest button when asked to, and then builds MainActivity from the intent the intro started. The
 * card tests find the card fragment by MainActivity.QrCodeTag and read its views, while
 * tabDestination reads the current destination of the primary NavHostFragment.
 */
package pro.maximus.synergyfamily.main

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.Backend
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.guest_qr_code.GuestQrCodeFragment
import pro.maximus.synergyfamily.intro.IntroActivity
import pro.maximus.synergyfamily.login_flow.LoginFlowNav
import pro.maximus.synergyfamily.ui.qr_code.QrCodeFragment
import pro.maximus.synergyfamily.waitUntil

/**
 * Starts the app at its launcher (or with the given intent) and follows it on to the main screen:
 * as the stored user if there is one, else as a guest.
 */
fun startMain(
    guest: Boolean = false,
    launch: Intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java)
): MainActivity {
    // Without guest, the intro is expected to move on to the main screen by itself for a stored
    // user.
    val intro = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
    if (guest) {
        waitUntil { intro.findViewById<View>(R.id.loading_logo).visibility == View.GONE }
        intro.findViewById<View>(R.id.btn_login_as_guest).performClick()
    }
    waitUntil { shadowOf(intro).peekNextStartedActivity() != null }
    // The main screen is built from the intro's own started intent, so whatever the intro put in
    // it reaches MainActivity.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
    waitUntil { main.findViewById<View>(R.id.lottie).visibility == View.GONE }
    return main
}

/**
 * performClick returns true only when a click listener ran, so this also fails on a view that
 * ignores taps.
 */
fun MainActivity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

class MainScreenTest : AppTest() {

    // The primary navigation fragment is the selected tab's host, so the id is the destination
    // inside that tab.
    private fun MainActivity.tabDestination() =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id

    private fun MainActivity.openCard(): QrCodeFragment {
        click(R.id.btn_qr_code)
        // The card is a fragment under this tag, and its view exists only once the transaction has
        // run.
        waitUntil { supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag)?.view != null }
        return supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) as QrCodeFragment
    }

    private fun decodeQr(view: ImageView): String {
        // Copies the drawable's pixels as ARGB ints and feeds them through ZXing's luminance
        // source, binarizer and QR reader; if no code is found, decode throws and the test fails.
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun `a user's card shows the QR of the card code and the name`() {
        val user = signIn()
        val main = startMain()
        val card = main.openCard().requireView()
        waitUntil { card.findViewById<ImageView>(R.id.qr_code).drawable != null }
        assertEquals(user.cardCode.toString(), decodeQr(card.findViewById(R.id.qr_code)))
        assertEquals(user.firstName, card.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // The clock shows hours, minutes and seconds, as in "09:05:41".
        assertTrue(card.findViewById<TextView>(R.id.tv_current_time).text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        // The SMS check is only for employees, so an ordinary user does not see it.
        assertFalse(card.findViewById<View>(R.id.tv_sms_check).isShown)
        card.findViewById<View>(R.id.btn_close).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) == null }
        // Back pressed twice during the exit animation closes the card once.
        main.openCard()
        // The second back arrives while the card is still animating out, and the tab must stay on
        // homeFragment instead of popping past it.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        waitUntil { main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) == null }
        assertEquals(R.id.homeFragment, main.tabDestination())
    }

    @Test
    fun `a failed user fetch at the start hides the loader and does not crash`() {
        signIn()
        // With this token the user fetch at start fails, while the discount list is still expected
        // to fill.
        get<TokenManager>().token = "expired"
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // Exceptions thrown on this thread are collected instead of ending the test; the handler
        // is removed in finally.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil { main.findViewById<View>(R.id.lottie).visibility == View.GONE && main.findViewById<RecyclerView>(R.id.rv_discounts).adapter!!.itemCount > 0 }
        } finally {
            thread.uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun `a failed fetch on the card offers a retry that brings the card back`() {
        signIn()
        val main = startMain()
        val token = get<TokenManager>().token
        get<TokenManager>().token = "expired"
        val card = main.openCard().requireView()
        // With the expired token the card fetch fails and shows the no-card placeholder with its
        // retry button.
        waitUntil { card.findViewById<View>(R.id.no_card_holder).isShown }
        get<TokenManager>().token = token
        card.findViewById<View>(R.id.retry_btn).performClick()
        waitUntil { !card.findViewById<View>(R.id.no_card_holder).isShown }
    }

    @Test
    fun `the employee's SMS check makes the server send a code`() {
        signIn(EMPLOYEE_PHONE)
        val card = startMain().openCard().requireView()
        // Marks the backend output before the tap, so only a code sent by this tap is found; the
        // returned code is not used.
        val after = Backend.outputSize()
        assertTrue(card.findViewById<View>(R.id.tv_sms_check).isShown)
        card.findViewById<View>(R.id.tv_sms_check).performClick()
        Backend.smsCode(EMPLOYEE_PHONE, after)
    }

    @Test
    fun `a guest's card leads to the login flow`() {
        val main = startMain(guest = true)
        main.click(R.id.btn_qr_code)
        waitUntil { main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag)?.view != null }
        val card = main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) as GuestQrCodeFragment
        // The guest card has a create-profile button in place of a QR code.
        card.requireView().findViewById<View>(R.id.btn_create_profile).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is LoginFlowNav && it.view != null } }
        waitUntil { main.findViewById<View>(R.id.et_phone_number)?.isShown == true }
    }

    @Test
    fun `each tab keeps its own back stack`() {
        val main = startMain(guest = true)
        assertEquals(R.id.homeFragment, main.tabDestination())
        // The notification screen is pushed onto the home tab; switching to news and back must
        // restore it instead of the tab's start.
        main.click(R.id.btn_notification)
        waitUntil { main.tabDestination() == R.id.notificationFragment }
        main.click(R.id.nav_news)
        waitUntil { main.tabDestination() == R.id.allPromotionsFragment }
        main.click(R.id.nav_home)
        waitUntil { main.tabDestination() == R.id.notificationFragment }
        main.click(R.id.nav_profile)
        waitUntil { main.tabDestination() == R.id.profileFragment }
        // Back from the profile tab returns to the previous tab with its stack intact and
        // reselects nav_home in the bottom bar.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.tabDestination() == R.id.notificationFragment }
        assertEquals(R.id.nav_home, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        // A second back pops the home tab's own stack.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.tabDestination() == R.id.homeFragment }
    }
}
