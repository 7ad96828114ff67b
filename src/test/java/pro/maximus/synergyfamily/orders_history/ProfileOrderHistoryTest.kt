/*
 * Checks the bonus history under the profile tab: row contents, paging by offset, the empty state
 * and recovery from a failed page. The expected rows are fetched straight from UserApi and
 * compared with what the screen shows, and page requests are counted in loggedRequests.
 * openHistory goes through openProfile and taps the bonus-history entry. The paging tests scroll
 * to row 9 to make the screen ask for the page at offset 10.
 */
package pro.maximus.synergyfamily.orders_history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.get
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.home.loggedRequests
import pro.maximus.synergyfamily.lists.shownFragment
import pro.maximus.synergyfamily.lists.state
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.profile.ProfileTest.Companion.openProfile
import pro.maximus.synergyfamily.waitUntil
import java.text.SimpleDateFormat

class ProfileOrderHistoryTest : AppTest() {

    @Test
    fun `the bonus history shows the user's purchases and pages on scrolling to the short page's end`() {
        signIn()
        // The two pages fetched directly, at offsets 0 and 10, are the expected rows in order.
        val all = runBlocking { get<UserApi>().getPurchases(0) + get<UserApi>().getPurchases(10) }
        val main = openHistory()
        val list = main.findViewById<RecyclerView>(R.id.rv_history)
        // The first page holds 10 rows.
        waitUntil { list.adapter!!.itemCount == 10 }
        assertTrue(main.findViewById<View>(R.id.header).isShown)
        assertFalse(main.findViewById<View>(R.id.no_history_container).isShown)
        val first = list.getChildAt(0)
        assertEquals(all[0].restoran.name, first.findViewById<TextView>(R.id.tv_bonus_title).text.toString())
        assertEquals(main.getString(R.string.price_holder_letter, all[0].summ), first.findViewById<TextView>(R.id.tv_bill).text.toString())
        assertEquals(all[0].bonuseGot.toString(), first.findViewById<TextView>(R.id.tv_assessed).text.toString())
        // The date is formatted with the JVM default locale as day, full month name and year,
        // followed by the time.
        assertEquals(SimpleDateFormat("dd MMMM yyyy, HH:mm").format(all[0].time), first.findViewById<TextView>(R.id.tv_bonus_date).text.toString())
        // The spent row shows only where bonuses were spent.
        assertEquals(0.0, all[0].bonuseSpent, 0.0)
        assertFalse(first.findViewById<View>(R.id.tv_spend).isShown)

        list.scrollToPosition(9)
        waitUntil { list.adapter!!.itemCount == all.size }
        // The second page has 4 rows, fewer than 10, so the feature reports no more pages.
        assertEquals(14, all.size)
        assertFalse(main.shownFragment().getViewModel<OrdersHistoryViewModel>().purchasesFeature.state().hasMore)
        // Picks the first purchase where bonuses were spent, to check that its spent row is shown
        // with that amount.
        val spent = all.indexOfFirst { it.bonuseSpent != 0.0 }
        list.scrollToPosition(spent)
        waitUntil { list.findViewHolderForAdapterPosition(spent) != null }
        val row = list.findViewHolderForAdapterPosition(spent)!!.itemView
        assertTrue(row.findViewById<View>(R.id.tv_spend).isShown)
        assertEquals(all[spent].bonuseSpent.toString(), row.findViewById<TextView>(R.id.tv_spend).text.toString())

        main.findViewById<View>(R.id.btn_back).performClick()
        // Back leaves the history, and the profile's bonus-history entry is shown again.
        waitUntil { main.findViewById<View>(R.id.tv_bonus_history)?.isShown == true }
    }

    @Test
    fun `a user without purchases sees the empty history`() {
        signIn("380509990001")
        val main = openHistory()
        waitUntil { main.findViewById<View>(R.id.no_history_container).isShown }
        // With no purchases, the header is hidden along with the list.
        assertFalse(main.findViewById<View>(R.id.header).isShown)
    }

    @Test
    fun `a page that failed is loaded on the next request`() {
        signIn()
        val main = openHistory()
        val list = main.findViewById<RecyclerView>(R.id.rv_history)
        waitUntil { list.adapter!!.itemCount == 10 }
        val token = get<TokenManager>().token
        val requests = loggedRequests()
        get<TokenManager>().token = "expired"
        list.scrollToPosition(9)
        // Under the expired token, the page request at offset 10 is refused with 401.
        waitUntil { requests.any { it.startsWith("<-- 401") } }
        get<TokenManager>().token = token
        val history = main.shownFragment().getViewModel<OrdersHistoryViewModel>()
        // NeedMore is sent on every poll, since the failed page is fetched again only on a new
        // request; once the real token is back, the list reaches 14.
        waitUntil {
            history.purchasesFeature.accept(OrdersHistoryViewModel.Msg.NeedMore)
            list.adapter!!.itemCount == 14
        }
    }

    @Test
    fun `back from another tab, the history asks for its next page once`() {
        signIn()
        val main = openHistory()
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_history).adapter!!.itemCount == 10 }
        // Requests logged from here on cover only leaving the tab and coming back.
        val requests = loggedRequests()
        main.findViewById<View>(R.id.nav_home).performClick()
        waitUntil { main.findViewById<View>(R.id.rv_history) == null }
        main.findViewById<View>(R.id.nav_profile).performClick()
        waitUntil { main.findViewById<View>(R.id.rv_history) != null }
        val list = main.findViewById<RecyclerView>(R.id.rv_history)
        list.scrollToPosition(9)
        waitUntil { list.adapter!!.itemCount == 14 }
        // Exactly one request for offset 10 shows that returning to the tab does not fetch the
        // page twice.
        assertEquals(1, requests.count { it.startsWith("--> GET") && it.endsWith("purchases?offset=10") })
    }

    /**
     * Waits for the entry to be shown before tapping it, and returns once the list is in the view
     * tree.
     */
    private fun openHistory(): MainActivity {
        val main = openProfile()
        waitUntil { main.findViewById<View>(R.id.tv_bonus_history).isShown }
        main.findViewById<View>(R.id.tv_bonus_history).performClick()
        waitUntil { main.findViewById<View>(R.id.rv_history) != null }
        return main
    }
}
