/*
 * Loads one restaurant and drives its details screen through a single synchronous feature.
 * getRestaurantDetails fetches the restaurant and feeds it to the feature as a RestaurantLoaded
 * message. The reducer stores the restaurant in the Model, together with an open flag worked out
 * from the device's current local time. It turns each click message into one effect that carries
 * the restaurant fields that effect needs. Clicks produce effects only after a restaurant has
 * loaded.
 */
package pro.maximus.synergyfamily.ui.restaurant_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.mishkun.puerh.core.SyncFeature
import java.util.Calendar
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull

class RestaurantDetailsViewModel(
    private val dataApi: DataApi
) : ViewModel() {

    /**
     * A failed fetch is dropped without a message, so the model keeps its earlier restaurant, or
     * none at all, and clicks stay inert.
     */
    fun getRestaurantDetails(id: Int) {
        viewModelScope.launch {
            val currentRestaurant = try {
                dataApi.getRestaurantById(id)
            } catch (e: Throwable) {
                return@launch
            }
            restaurantDetailFeature.accept(Msg.RestaurantLoaded(currentRestaurant))
        }
    }

    /**
     * Starts from an empty Model, and for each message the reducer returns the new model paired
     * with the set of effects to run.
     */
    val restaurantDetailFeature = SyncFeature<Msg, Model, Eff>(Model(),
        { msg: Msg, model: Model ->
            when (msg) {
                is Msg.RestaurantLoaded -> {
                    val calendar = Calendar.getInstance()
                    // Monday is 1, Sunday 7: the schedule counts minutes from Monday 00:00
                    val weekDay = if (calendar.get(Calendar.DAY_OF_WEEK) - 1 != 0)
                        calendar.get(Calendar.DAY_OF_WEEK) - 1 else 7
                    // Minutes since Monday 00:00, ranging from 0 to 10079. For example, Wednesday
                    // at 14:30 gives weekDay 3, so the value is 2*1440 + 14*60 + 30 = 3750.
                    val currentTimeMin = (weekDay - 1) * 24 * 60 + calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                            calendar.get(Calendar.MINUTE)
                    // Open only if some interval strictly contains the current minute. The exact
                    // start or end minute counts as closed, and an empty schedule means closed.
                    val restIsOpen = msg.restaurant.schedule.any {
                        it.startTime < currentTimeMin && it.endTime > currentTimeMin
                    }
                    // The open flag is computed only when a restaurant loads and is not refreshed
                    // as time passes.
                    model.copy(restaurant = msg.restaurant, open = restIsOpen) to emptySet()
                }
                // Clicks yield no effect until a restaurant has loaded.
                Msg.OnAddressClick -> model.restaurant?.let {
                    model to setOf(Eff.OpenRestaurantOnMap(
                        it.coords.lat,
                        it.coords.lng,
                        it.name
                    ))
                } ?: model to emptySet()

                Msg.OnFacebookClick -> model.restaurant?.let {
                    model to setOf(Eff.OpenFacebook(it.facebook))
                } ?: model to emptySet()

                Msg.OnInstagramClick -> model.restaurant?.let {
                    model to setOf(Eff.OpenInstagram(it.instagram))
                } ?: model to emptySet()

                Msg.OnUberClick -> model.restaurant?.let {
                    model to setOf(Eff.OpenUber(
                        it.coords.lat,
                        it.coords.lng,
                        it.address,
                        it.name
                    ))
                } ?: model to emptySet()

                Msg.OnCallClick -> model.restaurant?.let {
                    model to setOf(Eff.CallToRest(it.phone))
                } ?: model to emptySet()

                Msg.OnSiteClick -> model.restaurant?.let {
                    model to setOf(Eff.OpenSite(it.webSite))
                } ?: model to emptySet()

                Msg.ReserveTable -> model.restaurant?.let {
                    model to setOf(Eff.ShowReserveScreen(it.id))
                } ?: model to emptySet()
            }
        }
    )

    sealed class Msg {
        object OnAddressClick : Msg()
        object OnFacebookClick : Msg()
        object OnInstagramClick : Msg()
        object OnUberClick : Msg()
        object OnCallClick : Msg()
        object OnSiteClick : Msg()
        object ReserveTable : Msg()
        class RestaurantLoaded(val restaurant: RestaurantFull) : Msg()
    }

    /**
     * Each effect holds plain values copied from the loaded restaurant, so whoever handles it does
     * not need to read the model.
     */
    sealed class Eff {
        class OpenRestaurantOnMap(val lat: Double, val lon: Double, val name: String) : Eff()
        class OpenFacebook(val facebookUrl: String) : Eff()
        class OpenInstagram(val instagramUrl: String) : Eff()
        class OpenUber(val lat: Double, val lon: Double, val street: String, val restName: String) :
            Eff()

        class CallToRest(val phoneNumber: String) : Eff()
        class OpenSite(val siteUrl: String) : Eff()
        class ShowReserveScreen(val restaurantId: Int) : Eff()
    }

    /**
     * restaurant stays null until the first successful load, and open stays false until then.
     */
    data class Model(
        val restaurant: RestaurantFull? = null,
        val open: Boolean = false
    )
}
