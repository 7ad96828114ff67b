/*
 * Robolectric tests of the paged lists: news, all partners and notifications. They cover loading
 * more pages on scroll, stopping at a short page, opening a row, the notification banner and empty
 * state, and asking again for a page that failed. Some tests start their own Server, on a seed
 * file or the default one, and point backend.url at it for the test, restoring the shared url
 * afterwards. shownFragment and state reach into the shown fragment's view model to read a
 * SyncFeature's state directly.
 */
package pro.maximus.synergyfamily.lists

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.github.mishkun.puerh.core.SyncFeature
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.Server
import pro.maximus.synergyfamily.all_promotions.AllPromotionViewModel
import pro.maximus.synergyfamily.home.loggedRequests
import pro.maximus.synergyfamily.home.openHome
import pro.maximus.synergyfamily.home.shownScreen
import pro.maximus.synergyfamily.home.textOf
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.notifications.NotificationFragment
import pro.maximus.synergyfamily.notifications.NotificationsViewModel
import pro.maximus.synergyfamily.ui.all_partners.AllPartnersViewModel
import pro.maximus.synergyfamily.waitUntil
import java.io.File

/** The fragment shown in the selected tab. */
fun MainActivity.shownFragment(): Fragment =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** The feature's current state (a state listener gets it at once). */
fun <S : Any> SyncFeature<*, S, *>.state(): S {
    // The subscription is cancelled at once, so only the state delivered during listenState is
    // kept. The !! fails if the listener was not called synchronously.
    var state: S? = null
    listenState { state = it }.cancel()
    return state!!
}

class ListsTest : AppTest() {

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /** Scrolls to the end of the list until it holds the count (the next page comes on binding the last row). */
    private fun MainActivity.scrollUntil(id: Int, count: Int) = waitUntil {
        // Each poll scrolls to the last row again, so when a page arrives its new last row is
        // bound and asks for the next page.
        list(id).scrollToPosition(list(id).adapter!!.itemCount - 1)
        // Waits for exactly this count; waitUntil fails after its timeout if the list never
        // reaches it.
        list(id).adapter!!.itemCount == count
    }

    private fun MainActivity.tapRow(id: Int, position: Int) {
        // A row can only be clicked once it is bound, which after a scroll can take a layout pass.
        waitUntil { list(id).findViewHolderForAdapterPosition(position) != null }
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun `the news tab loads its second page when scrolled to the end, the short page ends paging, and a tap opens the promotion`() {
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_news
        // The first page holds ten items and the full list has twelve, so the second page is short
        // and hasMore must turn false.
        waitUntil { main.shownScreen() == R.id.allPromotionsFragment && main.list(R.id.rv_discounts).adapter!!.itemCount == 10 }
        main.scrollUntil(R.id.rv_discounts, 12)
        assertFalse(main.shownFragment().getViewModel<AllPromotionViewModel>().promotionsFeature.state().hasMore)
        main.tapRow(R.id.rv_discounts, 11)
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Summer terrace is open", main.textOf(R.id.tv_promotion_title))
        // btn_create_profile is the promotion's link button, which opens a partner's site in the
        // next test; a news item shows none.
        assertFalse(main.findViewById<View>(R.id.btn_create_profile).isShown)
    }

    @Test
    fun `all partners pages on to the short page's end, a partner's link button opens its site, and a link no app opens is let be`() {
        val main = openHome()
        main.findViewById<View>(R.id.tv_show_all_partners).performClick()
        waitUntil { main.shownScreen() == R.id.all_partners_fragment && main.list(R.id.rv_discounts).adapter!!.itemCount == 10 }
        main.scrollUntil(R.id.rv_discounts, 12)
        assertFalse(main.shownFragment().getViewModel<AllPartnersViewModel>().partnersFeature.state().hasMore)
        // Scrolls back to the top so that row 0 is bound before it is tapped.
        main.list(R.id.rv_discounts).scrollToPosition(0)
        main.tapRow(R.id.rv_discounts, 0)
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Photo Studio", main.textOf(R.id.tv_promotion_title))
        main.findViewById<View>(R.id.btn_create_profile).performClick()
        val site = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://partner12.example", site.dataString)
        // Without an app for the link (none is installed here once activities are checked).
        shadowOf(main.application).checkActivities(true)
        main.findViewById<View>(R.id.btn_create_profile).performClick()
        // With no app for the link, the tap neither fails nor leaves the promotion screen.
        assertEquals(R.id.promotionFragment, main.shownScreen())
    }

    @Test
    fun `notifications page on, open a message, and the disabled banner leads to the app settings`() {
        val main = openHome()
        // Notifications are disabled before the screen opens, so it shows the disabled banner.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        main.findViewById<View>(R.id.btn_notification).performClick()
        waitUntil { main.shownScreen() == R.id.notificationFragment && main.list(R.id.rv_notifications).adapter!!.itemCount == 10 }
        assertTrue(main.findViewById<View>(R.id.notifications_disabled_banner).isShown)
        assertFalse(main.findViewById<View>(R.id.no_notifications_header).isShown)
        main.scrollUntil(R.id.rv_notifications, 12)
        main.tapRow(R.id.rv_notifications, 11)
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Welcome to Synergy Family", main.textOf(R.id.tv_promotion_title))
        main.onBackPressed()
        waitUntil { main.shownScreen() == R.id.notificationFragment }
        main.findViewById<View>(R.id.settings_btn).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app with a package: uri built from its own package
        // name.
        assertEquals("package:${main.packageName}", settings.dataString)
    }

    @Test
    fun `with no messages the notifications screen shows its empty state`() {
        // Uses the same seed as the shared server but with an empty messages array, written to a
        // temp file that is deleted when the JVM exits.
        val seed = JSONObject(File("stubs/backend/seed.json").readText()).put("messages", JSONArray())
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        val server = Server(file.path)
        // The app is pointed at this server through backend.url before openHome. The finally block
        // restores the shared url and stops the server even if an assertion fails.
        val shared = System.getProperty("backend.url")
        try {
            System.setProperty("backend.url", server.url)
            val main = openHome()
            val requests = loggedRequests()
            main.findViewById<View>(R.id.btn_notification).performClick()
            // Waits for the messages answer itself, so the empty state is checked after the data
            // has arrived rather than before the first load.
            waitUntil { requests.any { it.startsWith("<-- 200") && it.contains("api/v1/messages") } }
            waitUntil { main.shownScreen() == R.id.notificationFragment }
            assertTrue(main.findViewById<View>(R.id.no_notifications_header).isShown)
            assertFalse(main.findViewById<View>(R.id.rv_notifications).isShown)
            assertFalse(main.findViewById<View>(R.id.header).isShown)
        } finally {
            System.setProperty("backend.url", shared)
            server.process.destroy()
        }
    }

    /** A page that fails (its server stopped) clears loading: the next NeedMore asks for it again. */
    private fun <M, S : Any> failedPageAskedAgain(
        page: String, id: Int, open: MainActivity.() -> Unit,
        feature: Fragment.() -> SyncFeature<M, S, *>, needMore: M, loading: (S) -> Boolean
    ) {
        // A separate server on the default seed, so stopping it leaves the shared one running.
        val server = Server()
        val shared = System.getProperty("backend.url")
        try {
            System.setProperty("backend.url", server.url)
            val main = openHome()
            val requests = loggedRequests()
            main.open()
            waitUntil { main.list(id)?.adapter?.itemCount == 10 }
            // waitFor makes sure the process has exited before the scroll asks for the next page,
            // so that request fails.
            server.process.destroy()
            server.process.waitFor()
            // Binding row 9, the last of the first page, asks for the page at offset 10.
            main.list(id).scrollToPosition(9)
            waitUntil { requests.any { it.startsWith("<-- HTTP FAILED") } }
            val paging = main.shownFragment().feature()
            // Waits for the failed load to clear the loading flag before sending NeedMore.
            waitUntil { !loading(paging.state()) }
            paging.accept(needMore)
            // Expects two GETs for offset=10: the failed one from scrolling and the one sent again
            // after NeedMore.
            waitUntil { requests.count { it.startsWith("--> GET") && it.endsWith("$page?offset=10") } == 2 }
        } finally {
            System.setProperty("backend.url", shared)
            server.process.destroy()
        }
    }

    /**
     * For news the paged path is "news", and its feature lives in AllPromotionViewModel.
     */
    @Test
    fun `news ask again for a page that failed`() = failedPageAskedAgain("news", R.id.rv_discounts,
        { findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_news },
        { getViewModel<AllPromotionViewModel>().promotionsFeature }, AllPromotionViewModel.Msg.NeedMore) { it.loading }

    @Test
    fun `partners ask again for a page that failed`() = failedPageAskedAgain("partner", R.id.rv_discounts,
        { findViewById<View>(R.id.tv_show_all_partners).performClick() },
        { getViewModel<AllPartnersViewModel>().partnersFeature }, AllPartnersViewModel.Msg.NeedMore) { it.loading }

    @Test
    fun `notifications ask again for a page that failed`() = failedPageAskedAgain("messages", R.id.rv_notifications,
        { findViewById<View>(R.id.btn_notification).performClick() },
        { (this as NotificationFragment).feature }, NotificationsViewModel.Msg.NeedMore) { it.loading }
}
