/*
 * Runs a restaurants screen as a SyncFeature state machine: each Msg goes to the reducer, which
 * returns a new Model and a set of Effects. Model holds the list or map view type, the loaded
 * restaurants and the restaurant whose info is shown. Fetching happens outside the reducer, in
 * loadRestaurants, which posts the result back as a message. The chosen view lives in the shared
 * OpenRestaurantIntent, so changeViewState writes it before checkOpenIntent reads it.
 */
package pro.maximus.synergyfamily.ui.restaurants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.mishkun.puerh.core.SyncFeature
import kotlinx.coroutines.launch
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.models.OpenRestaurantIntent
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort

class RestaurantsViewModel(
    private val openRestaurantIntent: OpenRestaurantIntent,
    private val dataApi: DataApi,
) : ViewModel() {

    data class Model(
        val type: ViewType,
        val restaurants: List<RestaurantShort> = emptyList(),
        val restaurantInfo: RestaurantShort? = null
    ) {
        sealed class ViewType {
            object List : ViewType()
            object Map : ViewType()
        }
    }

    sealed class Effects {
        object LoadRestaurants : Effects()
        class OpenRestaurantScreen(val restaurantId: Int) : Effects()
    }

    sealed class Msg {
        object ToListClicked : Msg()
        object ToMapClicked : Msg()
        class RestaurantsLoaded(val restaurants: List<RestaurantShort>) : Msg()
        class OnMarkerClick(val id: Int) : Msg()
        object CloseInfo : Msg()
        object LoadRestaurants : Msg()
        object MapReady : Msg()
        object OnRestaurantClick : Msg()
    }

    val restaurantsFeature = SyncFeature<Msg, Model, Effects>(
        Model(Model.ViewType.List)
    ) { msg, model ->
        when (msg) {
            // Returning to the list also clears the shown info, while switching to the map keeps
            // it.
            Msg.ToListClicked -> model.copy(type = Model.ViewType.List, restaurantInfo = null) to setOf()
            Msg.ToMapClicked -> model.copy(type = Model.ViewType.Map) to setOf()
            is Msg.RestaurantsLoaded -> model.copy(restaurants = msg.restaurants) to setOf()
            // The load effect is emitted only while no restaurants are held, so an empty result
            // leaves later requests still asking for a load.
            Msg.LoadRestaurants -> model to
                    if (model.restaurants.isEmpty()) setOf(Effects.LoadRestaurants)
                    else setOf()
            Msg.MapReady -> model to
                    setOf<Effects>()
            is Msg.OnMarkerClick -> {
                // Clicking the marker of the restaurant already shown hides its info
                val rs = if (model.restaurantInfo?.id == msg.id) {
                    null
                } else {
                    // first throws NoSuchElementException when no loaded restaurant has the
                    // marker's id.
                    model.restaurants.first { it.id == msg.id }
                }
                model.copy(restaurantInfo = rs) to setOf()
            }
            Msg.CloseInfo -> {
                if (model.restaurantInfo != null) {
                    model.copy(restaurantInfo = null) to setOf()
                } else {
                    model to setOf()
                }
            }
            // The id is read from the old model before the copy clears restaurantInfo, and the !!
            // throws if no info is shown.
            Msg.OnRestaurantClick -> model.copy(restaurantInfo = null) to setOf(
                Effects.OpenRestaurantScreen(model.restaurantInfo!!.id)
            )
        }
    }

    fun loadRestaurants() {
        viewModelScope.launch {
            // Load failures are ignored
            runCatching {
                dataApi.getRestaurants()
            }.onSuccess {
                // The result goes in as a message, so only the reducer changes the model.
                restaurantsFeature.accept(Msg.RestaurantsLoaded(it))
            }
        }
    }

    fun checkOpenIntent() {
        if (openRestaurantIntent.openOnMap) {
            restaurantsFeature.accept(Msg.ToMapClicked)
        } else {
            restaurantsFeature.accept(Msg.ToListClicked)
        }
    }

    /**
     * grid true means the list view, so grid = false sets openOnMap to true and sends
     * ToMapClicked.
     */
    fun changeViewState(grid: Boolean) {
        openRestaurantIntent.openOnMap = !grid
        checkOpenIntent()

    }

}
