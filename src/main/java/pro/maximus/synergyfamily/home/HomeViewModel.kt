/*
 * Drives the home screen through a message loop. A SyncFeature holds an immutable Model, and each
 * change arrives as a Msg that updater turns into a new Model plus a set of Eff for the screen to
 * carry out. On creation the view model loads the main screen once and subscribes to the user
 * flow, and both feed the feature as messages. Click handlers write the openOnMap flag on the
 * shared OpenRestaurantIntent before sending their message, so the flag is already set when
 * ShowRestaurants is emitted.
 */
package pro.maximus.synergyfamily.home

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.onesignal.OneSignal

import io.github.mishkun.puerh.core.SyncFeature

import kotlinx.coroutines.launch

import pro.maximus.synergyfamily.RevealSettings
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.OpenRestaurantIntent
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.data.models.responses.Partner
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.data.models.responses.User

import timber.log.Timber

class HomeViewModel(
        private val openRestaurantIntent: OpenRestaurantIntent,
        private val userManager: UserManager,
        private val dataApi: DataApi,
        private val userApi: UserApi
) : ViewModel() {

    /**
     * Starts from an empty Model with no user, and every message passes through updater.
     */
    val homeFeature = SyncFeature<Msg, Model, Eff>(Model(), ::updater)

    /**
     * One-shot actions returned by updater alongside the new Model, for the screen to perform.
     */
    sealed class Eff {
        object ShowRestaurants : Eff()
        class OpenCardWithReveal(
                val revealSettings: RevealSettings,
                val name: String,
                val avatarUrl: String,
                val cardCode: Long,
                val premiumUser: Boolean,
        ) : Eff()
        class OpenGuestQrCard(val revealSettings: RevealSettings) : Eff()

        object CheckUserLoyalty : Eff()
    }

    sealed class Msg {
        class MainScreenLoaded(val restaurants: List<RestaurantShort>, val news: List<News>, val partners: List<Partner>) : Msg()
        class UserLogged(val user: User) : Msg()
        object UserLogout : Msg()
        object OnShowRestaurantsClick : Msg()
        class OnCardClick(val revealSettings: RevealSettings) : Msg()
    }

    data class Model(
        val news: List<News> = emptyList(),
        val restaurants: List<RestaurantShort> = emptyList(),
        val partners: List<Partner> = emptyList(),
        val user: User? = null
    )

    init {
        viewModelScope.launch {
            runCatching {
                dataApi.getMainScreen()
            }.onFailure {
                // The model keeps its empty lists, and nothing retries.
                Timber.e(it)
            }.onSuccess {
                homeFeature.accept(Msg.MainScreenLoaded(it.restaurants, it.news, it.partners))
            }
        }
        /**
         * Every user emission becomes a message: a non-null user maps to UserLogged and null maps
         * to UserLogout, so the Model follows the user manager's state.
         */
        viewModelScope.launch {
            userManager.userStateFlow.collect { user ->
                if (user != null) {
                    homeFeature.accept(
                        Msg.UserLogged(user)
                    )
                } else {
                    homeFeature.accept(Msg.UserLogout)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Fire-and-forget: the send runs in viewModelScope, and a failure is only logged, with no
     * retry.
     */
    private fun updateOneSignalId() {
        viewModelScope.launch {
            runCatching {
                userApi.sendOneSignalId(getOneSignalId())
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    private fun updater(msg: Msg, model: Model): Pair<Model, Set<Eff>> = when (msg) {
        is Msg.MainScreenLoaded -> {
            val newModel = model.copy(news = msg.news, restaurants = msg.restaurants, partners = msg.partners)
            newModel to emptySet()
        }
        is Msg.UserLogged -> {
            // Runs on every UserLogged, even when bonuses are unchanged, so each user emission
            // sends the OneSignal id again.
            updateOneSignalId()
            // With no user held yet this compares against null, so the first login always emits
            // CheckUserLoyalty. Afterwards it fires only when bonuses changed.
            val effs = when (model.user?.bonuses == msg.user.bonuses) {
                true -> emptySet()
                false -> setOf(Eff.CheckUserLoyalty)
            }
            model.copy(user = msg.user) to effs
        }
        Msg.UserLogout -> {
            model.copy(user = null) to emptySet()
        }
        Msg.OnShowRestaurantsClick -> {
            model to setOf(Eff.ShowRestaurants)
        }
        is Msg.OnCardClick -> {
            // Chooses by login state. With no user the guest QR card opens. Otherwise the card is
            // built from the held user, with employee passed as premiumUser.
            val effs = when (val user = model.user) {
                null -> setOf(Eff.OpenGuestQrCard(msg.revealSettings))
                else -> setOf(Eff.OpenCardWithReveal(
                        revealSettings = msg.revealSettings,
                        name = user.firstName,
                        avatarUrl = user.avatar,
                        cardCode = user.cardCode,
                        premiumUser = user.employee
                ))
            }
            // A card click only emits an effect and leaves the Model as it was.
            model to effs
        }
    }

    /**
     * Reads the user manager directly rather than the feature's Model, so it may see a user before
     * UserLogged has been processed.
     */
    fun getUserName() = userManager.userStateFlow.value?.firstName

    /**
     * Both restaurant clicks send the same message and differ only in the openOnMap flag: true
     * here, false below.
     */
    fun onRestaurantMapClick() {
        openRestaurantIntent.openOnMap = true
        homeFeature.accept(Msg.OnShowRestaurantsClick)
    }

    fun onShowAllRestaurantsClick() {
        openRestaurantIntent.openOnMap = false
        homeFeature.accept(Msg.OnShowRestaurantsClick)
    }

    /**
     * Logs the push token when a OneSignal user id exists, and returns that id, or an empty string
     * when it is null.
     */
    private fun getOneSignalId(): String {
        val deviceState = OneSignal.getDeviceState()
        if (deviceState?.userId == null) {
            Log.d("PUSH", "token is null")
        } else {
            Log.d("PUSH", "token is " + deviceState.pushToken)
        }
        return deviceState!!.userId ?: ""
    }

}
