/*
 * Hosts the app's main screen: a bottom navigation bar that switches between four navigation
 * graphs, a QR button whose clicks go through the view model, and overlays added on top of the
 * whole content view. setupBottomNavigationBar binds the bar to the graphs and moves one
 * destination listener onto whichever NavController is currently selected, and that listener
 * slides the bar and QR button out or back in. The view model's actions stream opens the user or
 * guest QR fragment, or toggles the loading animation. After setup, launch extras can jump
 * straight to a birthday screen or a visit rating screen.
 */
package pro.maximus.synergyfamily.main

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.onesignal.OneSignal
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.NavHomeDirections
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.RevealSettings
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.databinding.ActivityMainBinding
import pro.maximus.synergyfamily.guest_qr_code.GuestQrCodeFragment
import pro.maximus.synergyfamily.login_flow.LoginFlowNav
import pro.maximus.synergyfamily.notifications.NotificationOpenHandler
import pro.maximus.synergyfamily.product.ProductBottomSheet
import pro.maximus.synergyfamily.setupWithNavController
import pro.maximus.synergyfamily.ui.qr_code.QrCodeFragment
import timber.log.Timber

class MainActivity : AppCompatActivity(R.layout.activity_main) {

    private val viewModel by viewModel<MainActivityViewModel>()
    private val binding by viewBinding(ActivityMainBinding::bind, R.id.root)
    /**
     * Makes hide and show idempotent, because the animations use relative translationYBy and
     * running one twice would shift the views twice.
     */
    private var bottomNavVisible = true
    private var currentNavController: LiveData<NavController>? = null
    /**
     * The controller that currently holds destinationChangeListener, kept so the listener can be
     * detached before it moves to another tab's controller.
     */
    private var currentController: NavController? = null

    private val destinationChangeListener =
        NavController.OnDestinationChangedListener { _, destination, arguments ->
            when (destination.id) {
                R.id.restaurantDetailFragment,
                R.id.restaurantMenuBottomSheet -> {
                    // Only these destinations with a "fromHome" argument of true hide the bar; a
                    // missing or false argument leaves the bar as it is.
                    if (arguments?.getBoolean("fromHome") == true) {
                        // The toggle is posted with a 100 ms delay on the bar's view rather than
                        // run during the destination change.
                        binding.bottomNav.postDelayed({
                            hideBottomNav()
                        }, 100)
                    }
                }
                else -> binding.bottomNav.postDelayed({
                    showBottomNav()
                }, 100)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh start the bar is set up here; after recreation onRestoreInstanceState does it
        // instead, so setup runs once per creation.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        binding.btnQrCode.setOnClickListener {
            viewModel.onQrClick()
        }

        // The reveal origin is the button's current centre, recomputed for each action; for
        // example x=500f and width=101 give 500 + 50 = 550.
        viewModel.actions.observe(this, EventObserver { action ->
            val revealSettings = RevealSettings(
                (binding.btnQrCode.x + binding.btnQrCode.width / 2).toInt(),
                (binding.btnQrCode.y + binding.btnQrCode.height / 2).toInt(),
                binding.root.width,
                binding.root.height
            )
            when (action) {
                is MainActivityViewModel.Actions.OpenUserQr -> {
                    openQrCodeFragment(
                        revealSettings,
                        action.userName,
                        action.userAvatar,
                        action.cardCode,
                        action.premium
                    )
                }
                MainActivityViewModel.Actions.OpenGuestQr -> {
                    openGuestQrCodeFragment(revealSettings)
                }
                is MainActivityViewModel.Actions.Loading -> {
                    binding.lottie.isVisible = action.isLoading
                }
            }
        })

        OneSignal.setNotificationOpenedHandler(NotificationOpenHandler(applicationContext))
    }

    /**
     * Toggles the same loading view as the Loading action, for callers outside the view model.
     */
    fun showLoader(show: Boolean) {
        binding.lottie.isVisible = show
    }

    fun openGuestQrCodeFragment(revealSettings: RevealSettings) {
        val fragment = GuestQrCodeFragment().apply {
            arguments = bundleOf("reveal_settings" to revealSettings)
        }
        // The QR overlay goes over android.R.id.content and onto the back stack, so Back removes
        // it; commitAllowingStateLoss lets it commit even after state has been saved.
        supportFragmentManager.beginTransaction().also {
            it.add(android.R.id.content, fragment, QrCodeTag)
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        }
    }

    fun openQrCodeFragment(
        revealSettings: RevealSettings,
        name: String,
        avatarUrl: String,
        cardCode: Long,
        premiumUser: Boolean
    ) {
        Timber.d("Open qr fragment")
        val fragment = QrCodeFragment().apply {
            arguments = bundleOf(
                "reveal_settings" to revealSettings,
                "user_name" to name,
                "user_avatar" to avatarUrl,
                "card_code" to cardCode,
                "is_premium" to premiumUser
            )
        }
        // Uses the same tag as the guest fragment, so startLoginFlow detects either QR overlay.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(android.R.id.content, fragment, QrCodeTag)
            .setPrimaryNavigationFragment(fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {

        val navGraphIds = listOf(
            R.navigation.nav_home,
            R.navigation.nav_coffee,
            R.navigation.nav_news,
            R.navigation.nav_profile
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = binding.bottomNav.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )

        // Whenever the selected controller changes, move the destination listener to it.
        controller.observe(this) {
            // Detaching from the previous controller first ensures that only the selected tab's
            // controller drives the bar's visibility.
            currentController?.removeOnDestinationChangedListener(destinationChangeListener)
            it.addOnDestinationChangedListener(destinationChangeListener)
            currentController = it
        }
        currentNavController = controller

        var isBirthday: Boolean = false
        var visitId: Int = 0
        var restaurant: String = ""

        // With no extras, isBirthday stays false, visitId stays 0 and restaurant stays empty, so
        // neither jump below happens.
        val extras: Bundle? = intent.extras

        if (extras != null) {
            isBirthday = extras.getBoolean("is_birthday", false)
            visitId = extras.getInt("visit_id", 0)
            // When the key is absent, the default "none" counts as non-blank and passes the check
            // below if visitId is positive.
            restaurant = extras.getString("restoran", "none")
        }

        if (isBirthday) {
            Log.d("INTRO", "is birthday: $isBirthday from controller")
            // If the LiveData has no value yet, the safe calls skip the navigation; when both
            // extras are set, the rating navigation runs after the birthday one.
            currentNavController?.value?.navigate(R.id.birthday_fragment)
        }

        if (visitId > 0 && restaurant.isNullOrBlank() == false) {
            currentNavController?.value?.navigate(
                NavHomeDirections.globalToRateVisitFragment(
                    visitId,
                    restaurant
                )
            )
        }
    }

    private fun hideBottomNav() {
        if (!bottomNavVisible) return
        // Moves the bar 150 and the button 200 down over 300 ms; showBottomNav applies the exact
        // negatives so both return to their start.
        binding.bottomNav.animate().withLayer().translationYBy(150f).setDuration(300).start()
        binding.btnQrCode.animate().withLayer().translationYBy(200f).setDuration(300).start()
        bottomNavVisible = false
    }

    private fun showBottomNav() {
        if (bottomNavVisible) return
        binding.bottomNav.animate().translationYBy(-150f).setDuration(300).start()
        binding.btnQrCode.animate().translationYBy(-200f).setDuration(300).start()
        bottomNavVisible = true
    }

    fun showRestaurants() {
        // Setting the selected item triggers the bar's own selection handling, which switches to
        // that tab's graph.
        binding.bottomNav.selectedItemId = R.id.nav_coffee
    }

    /**
     * Up is delegated to the selected tab's controller; it returns false when no controller is
     * set.
     */
    override fun onSupportNavigateUp(): Boolean = currentNavController?.value?.navigateUp() ?: false

    fun selectPromotions() {
        binding.bottomNav.selectedItemId = R.id.nav_news
    }

    fun showProductSheet(product: RestaurantFull.Good) {
        val productSheet = ProductBottomSheet()
        // The product is set before show, so the sheet already has its data when it is displayed.
        productSheet.setProduct(product)
        productSheet.show(supportFragmentManager, "product")
    }

    fun startLoginFlow() {
        val loginFlowNav = LoginFlowNav()
        val tran = supportFragmentManager.beginTransaction()

        // When a QR overlay exists, the most recent back stack entry is popped before the login
        // flow is added; unlike the QR transactions, this one uses plain commit.
        if (supportFragmentManager.findFragmentByTag(QrCodeTag) != null) {
            supportFragmentManager.popBackStack()
        }
        tran.add(android.R.id.content, loginFlowNav)
            .addToBackStack(null)
            .setReorderingAllowed(true)
            .commit()
    }

    companion object {
        /**
         * Tag shared by both QR overlays and used by startLoginFlow to find them.
         */
        const val QrCodeTag = "qr_code"
    }

    fun selectProfile() {
        binding.bottomNav.selectedItemId = R.id.nav_profile
    }

}
