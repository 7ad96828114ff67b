/*
 * Checks the restaurants tab: the grid, and the detail with its call, map, menu document and dish
 * sheet. It also covers the detail's lists across view destruction and recreation, and the detail
 * feature's rules without a screen. openRestaurant and gridGone are shared with other files;
 * gridGone advances the main looper so the grid's exit can finish, and find and first search
 * nested fragments and views for a type. The last two tests build RestaurantDetailsViewModel
 * directly and send messages to its feature.
 */
package pro.maximus.synergyfamily.restaurants

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.OpenRestaurantIntent
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.product.ProductBottomSheet
import pro.maximus.synergyfamily.restaurant_menu.RestaurantMenuBottomSheet
import pro.maximus.synergyfamily.single_dot_map.SingleRestaurantMapFragment
import pro.maximus.synergyfamily.ui.restaurant_details.RestaurantDetailsViewModel
import pro.maximus.synergyfamily.ui.restaurant_details.RestaurantDetailsViewModel.Msg
import pro.maximus.synergyfamily.waitUntil
import java.time.Duration
import java.util.Calendar

/** Main screen -> restaurants tab -> the restaurant at this grid position, its detail loaded. */
fun openRestaurant(
    position: Int,
    controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
): MainActivity {
    // The grid is expected to hold four restaurants before a row is tapped by position.
    val activity = controller.get()
    activity.findViewById<View>(R.id.nav_coffee).performClick()
    waitUntil { activity.findViewById<RecyclerView>(R.id.rv_restaurants)?.childCount == 4 }
    activity.findViewById<RecyclerView>(R.id.rv_restaurants).getChildAt(position).performClick()
    waitUntil { gridGone(activity) && activity.findViewById<TextView>(R.id.tv_restaurant_name)?.text?.isNotEmpty() == true }
    return activity
}

// The grid's rows have a tv_restaurant_name too: the detail's is found once the grid's view is gone,
// after the detail has loaded (its postponed enter starts then) and the grid's 300 ms exit animation
// has run on the looper's clock.
fun gridGone(activity: MainActivity): Boolean {
    // Each call advances the looper clock by 100 ms, so inside waitUntil at least three polls
    // cover the 300 ms animation.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return activity.findViewById<View>(R.id.rv_restaurants) == null
}

/**
 * Checks each fragment in order and then that fragment's child fragments, returning the first of
 * the type, or null if none matches.
 */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

/**
 * Depth-first over the view tree, the view itself first, returning null when nothing matches.
 */
fun <T : View> View.first(type: Class<T>): T? =
    if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).first(type) } }

class RestaurantsTest : AppTest() {

    @Test
    fun `the grid shows the server's restaurants and a tap opens the detail`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_coffee).performClick()
        val grid = { activity.findViewById<RecyclerView>(R.id.rv_restaurants) }
        waitUntil { grid()?.childCount == 4 }
        val names = (0 until 4).map { grid().getChildAt(it).findViewById<TextView>(R.id.tv_restaurant_name).text.toString() }
        // The names and their order come from the test backend's restaurant list.
        assertEquals(listOf("Synergy Grill", "Pasta Famiglia", "Koi Sushi Bar", "Family Bakery"), names)

        grid().getChildAt(1).performClick()
        // The detail counts as loaded once it shows the second restaurant's address, since the
        // name alone could still be the grid row's.
        waitUntil { gridGone(activity) && activity.findViewById<TextView>(R.id.tv_address)?.text == "5 Saksahanskoho St, Kyiv" }
        assertEquals("Pasta Famiglia", activity.findViewById<TextView>(R.id.tv_restaurant_name).text)
        assertEquals("Daily 09:00-22:00", activity.findViewById<TextView>(R.id.tv_open_time).text)
        assertEquals("pasta-famiglia.example", activity.findViewById<TextView>(R.id.tv_site).text)
        assertFalse(activity.findViewById<View>(R.id.iv_facebook).isVisible)

        activity.findViewById<View>(R.id.fl_call_button).performClick()
        // The call button opens the dialer instead of placing a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.tv_address).performClick()
        // Tapping the address opens a map of this one restaurant.
        waitUntil { activity.supportFragmentManager.find(SingleRestaurantMapFragment::class.java)?.view != null }
        val map = activity.supportFragmentManager.find(SingleRestaurantMapFragment::class.java)!!
        assertEquals("Pasta Famiglia", map.requireView().findViewById<TextView>(R.id.tv_name).text)
    }

    @Test
    fun `the map button's intent opens the restaurants on the map`() {
        // The flag is set before the activity exists, so the tab opens on its map instead of the
        // grid.
        get<OpenRestaurantIntent>().openOnMap = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_coffee).performClick()
        waitUntil { activity.findViewById<View>(R.id.map_frame)?.isShown == true }
        assertFalse(activity.findViewById<View>(R.id.rv_restaurants).isShown)
    }

    @Test
    fun `a menu tile opens its document and a recommended dish its product sheet`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = openRestaurant(0, controller)
        val menus = activity.findViewById<RecyclerView>(R.id.rv_menu_categories)
        // The first restaurant has two menu tiles.
        waitUntil { menus.childCount == 2 }
        menus.getChildAt(0).performClick()
        waitUntil { activity.supportFragmentManager.find(RestaurantMenuBottomSheet::class.java)?.view != null }
        val menu = activity.supportFragmentManager.find(RestaurantMenuBottomSheet::class.java)!!
        val document = menu.requireView().first(WebView::class.java)!!
        val progress = menu.requireView().findViewById<View>(R.id.pb_progress)
        // The menu document loads in a WebView, and the progress bar stays until the page
        // finishes.
        assertTrue(shadowOf(document).lastLoadedUrl.endsWith("/media/grill-menu.pdf"))
        assertTrue(progress.isVisible)
        // Robolectric does not finish page loads by itself, so the client's onPageFinished is
        // called directly.
        shadowOf(document).webViewClient.onPageFinished(document, shadowOf(document).lastLoadedUrl)
        assertFalse(progress.isVisible)
        menu.dismiss()

        activity.findViewById<RecyclerView>(R.id.rv_recommended).getChildAt(0).performClick()
        waitUntil { activity.supportFragmentManager.find(ProductBottomSheet::class.java)?.view != null }
        val product = activity.supportFragmentManager.find(ProductBottomSheet::class.java)!!.requireView()
        assertEquals("Ribeye steak", product.findViewById<TextView>(R.id.tv_product_name).text)
        assertEquals("890 ₴", product.findViewById<TextView>(R.id.tv_product_price).text)

        // The system recreates the screen (a rotation, say): the sheet shows the same dish.
        controller.recreate()
        // Reads through controller.get() each time, since recreate replaces the activity instance.
        val sheet = { controller.get().supportFragmentManager.find(ProductBottomSheet::class.java)?.view }
        waitUntil { sheet() != null }
        assertEquals("Ribeye steak", sheet()!!.findViewById<TextView>(R.id.tv_product_name).text)
    }

    @Test
    fun `the detail lets go of its lists with its view and attaches them again on return`() {
        val activity = openRestaurant(0)
        val menus = activity.findViewById<RecyclerView>(R.id.rv_menu_categories).adapter!!
        activity.findViewById<View>(R.id.nav_home).performClick()
        waitUntil { activity.findViewById<View>(R.id.rv_menu_categories) == null }
        // No observers left means no RecyclerView holds the adapter after the view was destroyed.
        assertFalse(menus.hasObservers())
        activity.findViewById<View>(R.id.nav_coffee).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_menu_categories)?.childCount == 2 }
    }

    @Test
    fun `the detail's buttons do nothing before its restaurant has loaded`() {
        // A fresh feature has received no RestaurantLoaded, so these clicks have no restaurant to
        // act on and must emit no effect.
        val feature = RestaurantDetailsViewModel(get()).restaurantDetailFeature
        val effects = mutableListOf<RestaurantDetailsViewModel.Eff>()
        feature.listenEffect { effects += it }
        listOf(Msg.OnCallClick, Msg.OnUberClick, Msg.OnFacebookClick, Msg.OnInstagramClick).forEach(feature::accept)
        assertEquals(emptyList<RestaurantDetailsViewModel.Eff>(), effects)
    }

    @Test
    fun `the open status follows the schedule in minutes from Monday`() {
        val now = Calendar.getInstance()
        // Minutes since Monday 00:00: DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, and (day
        // + 5) % 7 maps Monday to 0 and Sunday to 6; Tuesday 10:30 gives 1 * 1440 + 630 = 2070.
        val minute = (now[Calendar.DAY_OF_WEEK] + 5) % 7 * 1440 + now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
        fun openWith(start: Int, end: Int): Boolean {
            val feature = RestaurantDetailsViewModel(get()).restaurantDetailFeature
            feature.accept(RestaurantDetailsViewModel.Msg.RestaurantLoaded(
                RestaurantFull(schedule = listOf(RestaurantFull.RestaurantSchedule(start, end)))))
            var open = false
            // Relies on the current state arriving at subscription; the listener is cancelled
            // right after.
            feature.listenState { open = it.open }.cancel()
            return open
        }
        // A four-minute window around now counts as open.
        assertTrue(openWith(minute - 2, minute + 2))
        // The same window a day later, 1440 minutes on, must not count as open.
        assertFalse(openWith(minute + 1438, minute + 1442))
    }
}
