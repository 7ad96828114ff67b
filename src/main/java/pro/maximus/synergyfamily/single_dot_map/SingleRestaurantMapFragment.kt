/*
 * Shows one restaurant in a bottom sheet that holds a map and the restaurant's name, all read from
 * the fragment arguments under the lat, lon and name keys. onCreateView inflates the layout.
 * onViewCreated sets the name and asks the child SupportMapFragment for its map. Later, onMapReady
 * places a single marker and moves the camera. onCreateDialog fixes the sheet's height and locks
 * it each time the dialog is shown. Each step calls requireArguments, so the fragment must be
 * opened with arguments.
 */
package pro.maximus.synergyfamily.single_dot_map

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.bitmapDescriptorCircle

class SingleRestaurantMapFragment : BottomSheetDialogFragment(), OnMapReadyCallback {

    /**
     * Callers put the latitude and longitude in the arguments as doubles under these keys; a
     * missing double reads as 0.0.
     */
    companion object {
        const val Lat = "lat"
        const val Lon = "lon"
        const val Name = "name"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_single_restaurant_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the map view in the layout is not a SupportMapFragment; getMapAsync
        // calls onMapReady later, not during this call.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        view.findViewById<TextView>(R.id.tv_name)
            .text = requireArguments().getString(Name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)

        // Collapse the sheet, lock dragging and set a fixed peek height once shown
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheetInternal =
                (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )!!

            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            // With the sheet collapsed and dragging turned off, it stays at the peek height set
            // below.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.isDraggable = false
            // Converts 500 dp to pixels; at density 2.0 the peek height is 1000 px.
            behavior.peekHeight = (500 * requireContext().resources.displayMetrics.density).toInt()
        }

        return bottomSheetDialog
    }

    override fun onMapReady(map: GoogleMap) {
        val restaurantLocation =
            LatLng(requireArguments().getDouble(Lat), requireArguments().getDouble(Lon))
        map.addMarker(MarkerOptions()
            .position(restaurantLocation)
            .icon(
                bitmapDescriptorCircle(
                    0xFFFF924A.toInt(),
                    requireContext(),
                    selected = true
                )
            )
            .flat(true)
        )

        // Centres the camera 0.005 degrees south of the marker at zoom 15, so the pin sits above
        // the middle of the map; at latitude 55.0 the centre is 54.995.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    restaurantLocation.latitude - 0.005,
                    restaurantLocation.longitude
                ), 15f
            )
        )
    }

    /**
     * onCreateDialog builds its dialog with theme, so the custom style set here also applies to
     * that dialog.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }
}
