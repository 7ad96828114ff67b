/*
 * UI tests of the main screen under Robolectric against the replacement server. They cover the
 * home rows and their taps, the user card for a guest, a type-1 client and an employee, and the
 * buttons that lead to other screens. The top-level helpers open MainActivity as the stored user
 * or as a guest, read the current destination and texts, and capture OkHttp's log so tests can
 * check which requests were made. After each action the tests poll with waitUntil, because answers
 * arrive on other threads.
 */
package pro.maximus.synergyfamily.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.guest_qr_code.GuestQrCodeFragment
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.main.startMain
import pro.maximus.synergyfamily.ui.qr_code.QrCodeFragment
import pro.maximus.synergyfamily.waitUntil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The app's start, on to the main screen as the stored user, or as a guest when no one is signed in. */
fun openHome(): MainActivity = startMain(guest = GlobalContext.get().get<UserManager>().userStateFlow.value == null)

/** The screen shown in the selected tab. */
fun MainActivity.shownScreen(): Int =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id

fun MainActivity.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

// Held here: the log manager keeps loggers only weakly, and a new one would lose the handlers.
private val okHttpLog = Logger.getLogger("okhttp3.OkHttpClient")

/** From now on, the requests and answers the app logs (its HTTP log goes to java.util.logging on the JVM). */
fun loggedRequests(): List<String> {
    // The list is thread-safe because the handler is called from OkHttp's threads while the test
    // reads it from its own.
    val lines = CopyOnWriteArrayList<String>()
    // Each call adds one more handler to the shared logger and none is ever removed, so the lists
    // from earlier calls keep filling too.
    okHttpLog.addHandler(object : Handler() {
        override fun publish(record: LogRecord) { lines.add(record.message) }
        override fun flush() {}
        override fun close() {}
    })
    return lines
}

class HomeTest : AppTest() {

    private fun MainActivity.row(id: Int) = findViewById<RecyclerView>(id)

    /** Taps the card as a finger does: its touch listener acts on the lift. */
    private fun MainActivity.tapCard() {
        // Both events carry the same time and the point 10,10 inside the card. DOWN is sent first
        // so the card sees a whole gesture before the UP it acts on.
        val card = findViewById<View>(R.id.card_frame)
        val now = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun `the home rows show the server's items and a tap opens the promotion`() {
        // Signing in first makes openHome start as that user rather than as a guest.
        signIn()
        val main = openHome()
        // The server's first pages hold ten discounts and ten partners, so the wait lasts until
        // both adapters have them.
        waitUntil { main.row(R.id.rv_discounts).adapter!!.itemCount == 10 && main.row(R.id.rv_partners).adapter!!.itemCount == 10 }
        assertEquals(4, main.row(R.id.rv_restaurants).adapter!!.itemCount)
        main.row(R.id.rv_discounts).getChildAt(0).performClick()
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Winter holidays booking", main.textOf(R.id.tv_promotion_title))
        // Back rebuilds the home view, so the wait also needs a laid-out partner row; otherwise
        // getChildAt(0) could be null.
        main.findViewById<View>(R.id.fl_back_button).performClick()
        waitUntil { main.shownScreen() == R.id.homeFragment && main.row(R.id.rv_partners).childCount > 0 }
        main.row(R.id.rv_partners).getChildAt(0).performClick()
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Photo Studio", main.textOf(R.id.tv_promotion_title))
    }

    @Test
    fun `a guest sees the guest card, sends no OneSignal id, the card opens the guest QR, and signing in shows the bonuses`() {
        // Captured before openHome so that the guest's start-up requests are in the list.
        val requests = loggedRequests()
        val main = openHome()
        waitUntil { main.row(R.id.rv_restaurants).adapter!!.itemCount > 0 }
        assertEquals(main.getString(R.string.dear_guest), main.textOf(R.id.tv_name))
        assertEquals(main.getString(R.string.register_enter), main.textOf(R.id.tv_balance_description))
        assertFalse(main.findViewById<View>(R.id.tv_user_balance).isShown)
        assertFalse(main.findViewById<View>(R.id.tv_user_cashback).isShown)
        assertFalse(requests.any { it.contains("user/onesignal") })
        main.tapCard()
        // The card opens a QR fragment under MainActivity.QrCodeTag, and for a guest it is the
        // guest variant.
        waitUntil { main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) is GuestQrCodeFragment }
        // Signing in happens while the screen is open, so the card has to update from the stored
        // user without the activity being reopened.
        val user = signIn()
        waitUntil { main.textOf(R.id.tv_name) == user.firstName }
        assertEquals(main.getString(R.string.bonuses), main.textOf(R.id.tv_balance_description))
    }

    @Test
    fun `a client of type 1 sees bonuses, kids' bonuses and cashback, and the app sends the OneSignal id`() {
        val requests = loggedRequests()
        val user = signIn()
        val main = openHome()
        // "<-- 200" marks a logged answer, so this waits until the user/onesignal request has
        // succeeded, not just until it was sent.
        waitUntil { requests.any { it.startsWith("<-- 200") && it.contains("user/onesignal") } }
        assertEquals(user.firstName, main.textOf(R.id.tv_name))
        assertEquals(user.bonuses.toString(), main.textOf(R.id.tv_user_balance))
        assertEquals(user.bonusesKids.toString(), main.textOf(R.id.tv_user_kids_balance))
        // Cashback shows the base rate followed by a percent sign; for example, 5 gives "5%".
        assertEquals("${user.baseRate}%", main.textOf(R.id.tv_user_cashback))
        assertTrue(main.findViewById<View>(R.id.tv_user_cashback).isShown)
        main.tapCard()
        waitUntil { main.supportFragmentManager.findFragmentByTag(MainActivity.QrCodeTag) is QrCodeFragment }
    }

    @Test
    fun `an employee (type 2) sees the premium discount only`() {
        signIn(EMPLOYEE_PHONE)
        val main = openHome()
        waitUntil { main.textOf(R.id.tv_name) == "Andrii" }
        assertEquals(main.getString(R.string.employee_bonuses), main.textOf(R.id.tv_balance_description))
        // For an employee the balance field shows a percentage, here "20%", instead of a bonus
        // count.
        assertEquals("20%", main.textOf(R.id.tv_user_balance))
        assertFalse(main.findViewById<View>(R.id.tv_user_cashback).isShown)
        assertFalse(main.findViewById<View>(R.id.tv_user_kids_balance).isShown)
    }

    @Test
    fun `the home buttons open their screens`() {
        val main = openHome()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        val rows = listOf(R.id.rv_discounts, R.id.rv_restaurants, R.id.rv_partners).map { main.row(it) }
        // Taps a view, waits for its destination, then goes back and waits for home, so every tap
        // starts from the home screen.
        fun tap(id: Int, destination: Int) {
            main.findViewById<View>(id).performClick()
            waitUntil { main.shownScreen() == destination }
            main.onBackPressed()
            waitUntil { main.shownScreen() == R.id.homeFragment }
        }
        tap(R.id.fl_bonus_container, R.id.bonusesFragment)
        // The rows of the view left behind let go of the adapters, which the new view holds.
        assertTrue(rows.all { it.adapter == null } && main.row(R.id.rv_partners).adapter != null)
        tap(R.id.btn_notification, R.id.notificationFragment)
        tap(R.id.tv_show_all_partners, R.id.all_partners_fragment)
        // The home view was rebuilt after the last back, so the wait is for its restaurant row to
        // be laid out again.
        waitUntil { main.row(R.id.rv_restaurants).childCount > 0 }
        main.row(R.id.rv_restaurants).getChildAt(0).performClick()
        waitUntil { main.shownScreen() == R.id.restaurantDetailFragment }
        main.onBackPressed()
        waitUntil { main.shownScreen() == R.id.homeFragment }
        // The show-all link for restaurants switches the bottom tab rather than opening a
        // destination, so the check is on the selected tab.
        main.findViewById<View>(R.id.tv_show_all_restoraunts).performClick()
        waitUntil { tabs.selectedItemId == R.id.nav_coffee }
    }
}
