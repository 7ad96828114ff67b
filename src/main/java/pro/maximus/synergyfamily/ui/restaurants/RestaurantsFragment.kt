/*
 * Shows restaurants either as a two-column grid or as dots on a Google map, driven by the state of
 * the view model's restaurantsFeature. The fragment sends messages (load, map ready, marker click,
 * card click, close) into the feature and redraws from each state it hears: the List type fills
 * the adapter, the Map type shows the map and re-adds one marker per restaurant tagged with its
 * id, and a non-null restaurantInfo fills the info card and highlights and centers that marker.
 * Effects start loading or open the detail screen with a "restaurant_id" argument. The map
 * reference and marker list are only filled between onMapReady and onDestroyView, where both
 * feature listeners are cancelled.
 */
package pro.maximus.synergyfamily.ui.restaurants

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.tabs.TabLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.github.mishkun.puerh.core.Cancelable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.RestaurantSpaceDecorator
import pro.maximus.synergyfamily.bitmapDescriptorCircle
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.databinding.FragmentRestaurantsBinding
import pro.maximus.synergyfamily.home.models.RestaurantItemFull

class RestaurantsFragment : Fragment(R.layout.fragment_restaurants), OnMapReadyCallback {

    private val viewModel: RestaurantsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    private val binding by viewBinding(FragmentRestaurantsBinding::bind)

    /**
     * Null until onMapReady and again after onDestroyView; every drawing call goes through map?.
     * so it is skipped while this is null.
     */
    private var map: GoogleMap? = null
    /**
     * One marker per drawn restaurant, each tagged with the restaurant id as an Int, used to find
     * the marker to highlight.
     */
    private val markers = mutableListOf<Marker>()
    private var featureListener: Cancelable? = null
    private var featureEffectListener: Cancelable? = null
    /**
     * The highlighted marker, kept so its icon can be reset to the unselected one before another
     * is selected or the card is hidden.
     */
    private var selectedMarker: Marker? = null

    private val restaurantsAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setOnItemClickListener { item, view ->
            val id = (item as RestaurantItemFull).restaurantShort.id
            findNavController().navigate(R.id.restaurantDetailFragment, bundleOf("restaurant_id" to id))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.flTop)
        Insetter.builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.llContentContainer)
        binding.rlRestaurantInfo.clipToOutline = true

        viewModel.checkOpenIntent()
        featureListener = viewModel.restaurantsFeature.listenState {
            when (it.type) {
                RestaurantsViewModel.Model.ViewType.List -> {
                    setRecyclerRestaurants(it.restaurants)
                }
                RestaurantsViewModel.Model.ViewType.Map -> {
                    // Markers are redrawn when the map exists, no restaurant is selected and no
                    // markers are drawn yet, or whenever the map frame is currently hidden, as
                    // when coming back from the list.
                    if(map != null && (it.restaurantInfo == null && markers.isEmpty()) || binding.mapFrame.visibility == View.GONE){
                        setMapRestaurants()
                        // isFirstTime is read before drawRestaurantDots clears the list, so the
                        // camera is fitted to all restaurants only on the first draw.
                        drawRestaurantDots(it.restaurants, markers.isEmpty())
                    }
                }
            }
            it.restaurantInfo?.let {restaurant ->
                showRestaurantInfo(restaurant)
                selectRestaurantMarker(restaurant)
            } ?: run { hideRestaurantInfo() }

            // An empty restaurant list is treated as still loading and keeps the loader shown.
            if(it.restaurants.isEmpty()){
                binding.lottieLoader.visibility = View.VISIBLE
            }
            else{
                binding.lottieLoader.visibility = View.GONE
            }
        }

        featureEffectListener = viewModel.restaurantsFeature.listenEffect { effect ->
            when (effect) {
                is RestaurantsViewModel.Effects.LoadRestaurants -> {
                    viewModel.loadRestaurants()
                }
                is RestaurantsViewModel.Effects.OpenRestaurantScreen -> {
                    findNavController().navigate(R.id.restaurantDetailFragment, bundleOf("restaurant_id" to effect.restaurantId))
                }
            }
        }
        // Sent after both listeners are attached, so the state and effects it causes reach this
        // fragment.
        viewModel.restaurantsFeature.accept(RestaurantsViewModel.Msg.LoadRestaurants)

        binding.rvRestaurants.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = restaurantsAdapter
            // Converts dp to pixels, e.g. at density 2.75, 32dp gives 88 and 11dp gives 30 after
            // truncation.
            val largePadding = (32 * requireContext().resources.displayMetrics.density).toInt()
            val smallPadding = (11 * requireContext().resources.displayMetrics.density).toInt()
            addItemDecoration(RestaurantSpaceDecorator(smallPadding, largePadding))
        }

        binding.rlRestaurantInfo.setOnClickListener {
            viewModel.restaurantsFeature.accept(RestaurantsViewModel.Msg.OnRestaurantClick)
        }

        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // Fires onMapReady later; until then map-type states draw no markers.
        mapFragment.getMapAsync(this)
    }

    private fun showRestaurantInfo(restaurant : RestaurantShort){
        Glide.with(this)
            .load(restaurant.image)
            .into(binding.ivImage)
        binding.tvTitle.text = restaurant.name
        binding.tvWorkingTime.text = restaurant.worktime
        binding.tvDescription.text = restaurant.preview
        binding.rlRestaurantInfo.isVisible = true
    }

    private fun selectRestaurantMarker(restaurant : RestaurantShort){
        // Resets the previous highlight first so only one marker shows the selected icon.
        selectedMarker?.setIcon(getIcon(false))

        // first throws if no marker carries this id, so markers must already hold the selected
        // restaurant; the camera pans to it over 500 ms and keeps the current zoom.
        markers.first{(it.tag as Int) == restaurant.id}.apply {
            selectedMarker = this
            setIcon(getIcon(true))
            map?.let {
                val mapcords = LatLng(
                    restaurant.coords.lat,
                    restaurant.coords.lng
                )
                it.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        mapcords,
                        it.cameraPosition.zoom
                    ),
                    500, null
                )
            }
        }
    }

    private fun hideRestaurantInfo(){
        selectedMarker?.setIcon(getIcon(false))
        selectedMarker = null
        binding.rlRestaurantInfo.isVisible = false
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // Tells the feature the map can now be drawn on, so a later state can add markers.
        viewModel.restaurantsFeature.accept(RestaurantsViewModel.Msg.MapReady)

        map.setOnMarkerClickListener {
            val id = it.tag as Int
            viewModel.restaurantsFeature.accept(RestaurantsViewModel.Msg.OnMarkerClick(id))
            // Returning true consumes the click, so the map's own marker handling is skipped and
            // selection goes only through the feature.
            return@setOnMarkerClickListener true
        }
    }

    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onPause, so tab changes are only reported while the
        // fragment is resumed.
        binding.tlRestaurantOptions.addOnTabSelectedListener(tabSelectedListener)
    }

    private val tabSelectedListener = object: TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab) {
            when(tab.position){
                // Tab 0 is the list and tab 1 the map, matching the tabs chosen in
                // setRecyclerRestaurants and setMapRestaurants.
                0 -> {viewModel.changeViewState(true)}
                1 -> {viewModel.changeViewState(false)}
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {

        }
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    override fun onPause() {
        super.onPause()
        binding.tlRestaurantOptions.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Asks the feature to close the info card, since the markers it would highlight are
        // cleared below along with the map.
        viewModel.restaurantsFeature.accept(RestaurantsViewModel.Msg.CloseInfo)
        map = null
        markers.clear()

        featureListener?.cancel()
        featureEffectListener?.cancel()
    }

    private fun setRecyclerRestaurants(restaurants: List<RestaurantShort>){
        // Selecting the already active tab triggers onTabReselected, which does nothing.
        binding.tlRestaurantOptions.selectTab(binding.tlRestaurantOptions.getTabAt(0))
        binding.flTop.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        binding.rvRestaurants.isVisible = true
        binding.mapFrame.isVisible = false
        restaurantsAdapter.update(restaurants.map { RestaurantItemFull(it) })
    }

    private fun drawRestaurantDots(restaurants: List<RestaurantShort>, isFirstTime: Boolean){
        // Removes every old marker from the map as well as from the list before redrawing, so no
        // stale dots remain.
        map?.clear()
        markers.clear()
        val builder = LatLngBounds.builder()

        for(restaurant in restaurants){
            drawDot(restaurant)
            builder.include(LatLng(restaurant.coords.lat, restaurant.coords.lng))
        }

        if(restaurants.isNotEmpty()  && isFirstTime){
            val bounds = builder.build()

            map?.let {
                val width = requireView().width
                val height = requireView().height
                // Fits all restaurants into the fragment's view size with a 50dp margin, e.g. 100
                // px at density 2.
                val padding = (50 * requireContext().resources.displayMetrics.density).toInt()
                it.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
            }
        }
    }

    private fun setMapRestaurants(){
        binding.tlRestaurantOptions.selectTab(binding.tlRestaurantOptions.getTabAt(1))
        // A transparent top bar lets the map show beneath it, while the list view keeps it white.
        binding.flTop.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        binding.rvRestaurants.isVisible = false
        binding.mapFrame.isVisible = true

    }

    /**
     * The selected icon has a border and a different colour; a fresh descriptor is built on every
     * call.
     */
    private fun getIcon(isSelected: Boolean): BitmapDescriptor{
        if(isSelected){
            return bitmapDescriptorCircle(
                0xFFFF924A.toInt(),
                requireContext(),
                6,
                drawBorder = true,
                selected = true
            )
        }
        else{
            return bitmapDescriptorCircle(
                0xFFFF7147.toInt(),
                requireContext(),
                6,
                drawBorder = false
            )
        }
    }

    private fun drawDot(restaurantShort: RestaurantShort){
        val latlng = LatLng(
            restaurantShort.coords.lat,
            restaurantShort.coords.lng
        )

        val markerOptions = MarkerOptions()
            .position(latlng)
            .icon(getIcon(false))
            .flat(true)


        map?.let {
            val marker = it.addMarker(markerOptions)
            // The tag is read back as an Int by the click listener and selectRestaurantMarker.
            marker.tag = restaurantShort.id
            markers.add(marker)
        }
    }

    private fun checkLocationPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            false
        }
    }

    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> }
}
