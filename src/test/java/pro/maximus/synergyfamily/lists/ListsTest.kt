package pro.maximus.synergyfamily.lists

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.Server
import pro.maximus.synergyfamily.home.loggedRequests
import pro.maximus.synergyfamily.home.openHome
import pro.maximus.synergyfamily.home.shownScreen
import pro.maximus.synergyfamily.home.textOf
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.waitUntil
import java.io.File

class ListsTest : AppTest() {

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /** Scrolls to the end of the list until it holds the count (the next page comes on binding the last row). */
    private fun MainActivity.scrollUntil(id: Int, count: Int) = waitUntil {
        list(id).scrollToPosition(list(id).adapter!!.itemCount - 1)
        list(id).adapter!!.itemCount == count
    }

    private fun MainActivity.tapRow(id: Int, position: Int) {
        waitUntil { list(id).findViewHolderForAdapterPosition(position) != null }
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun `the news tab loads its second page when scrolled to the end, and a tap opens the promotion`() {
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_news
        waitUntil { main.shownScreen() == R.id.allPromotionsFragment && main.list(R.id.rv_discounts).adapter!!.itemCount == 10 }
        main.scrollUntil(R.id.rv_discounts, 12)
        main.tapRow(R.id.rv_discounts, 11)
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Summer terrace is open", main.textOf(R.id.tv_promotion_title))
        assertFalse(main.findViewById<View>(R.id.btn_create_profile).isShown)
    }

    @Test
    fun `all partners pages on, and a partner's link button opens its site`() {
        val main = openHome()
        main.findViewById<View>(R.id.tv_show_all_partners).performClick()
        waitUntil { main.shownScreen() == R.id.all_partners_fragment && main.list(R.id.rv_discounts).adapter!!.itemCount == 10 }
        main.scrollUntil(R.id.rv_discounts, 12)
        main.list(R.id.rv_discounts).scrollToPosition(0)
        main.tapRow(R.id.rv_discounts, 0)
        waitUntil { main.shownScreen() == R.id.promotionFragment }
        assertEquals("Photo Studio", main.textOf(R.id.tv_promotion_title))
        main.findViewById<View>(R.id.btn_create_profile).performClick()
        val site = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://partner12.example", site.dataString)
    }

    @Test
    fun `notifications page on, open a message, and the disabled banner leads to the app settings`() {
        val main = openHome()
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
        assertEquals("package:${main.packageName}", settings.dataString)
    }

    @Test
    fun `with no messages the notifications screen shows its empty state`() {
        val seed = JSONObject(File("stubs/backend/seed.json").readText()).put("messages", JSONArray())
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        val server = Server(file.path)
        val shared = System.getProperty("backend.url")
        try {
            System.setProperty("backend.url", server.url)
            val main = openHome()
            val requests = loggedRequests()
            main.findViewById<View>(R.id.btn_notification).performClick()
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
}
