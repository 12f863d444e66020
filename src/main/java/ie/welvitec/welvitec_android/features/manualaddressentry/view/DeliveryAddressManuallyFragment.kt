/*
 * Shows a Google map whose camera centre acts as the delivery pin, and picks what the Next button
 * does from a view model event. The view model emits one of two one-shot events after initActions
 * asks it; each event installs one click listener, so btnNext has no listener until that event
 * arrives. On the international path the pin's coordinates are stored and sent to the view model
 * for geocoding, and the geocode result then opens the address form with those coordinates. On the
 * legacy path a DeliveryAddressDto with the coordinates goes straight to the details workflow.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import ie.welvitec.welvitec_android.databinding.FragmentDeliveryAddressManuallyBinding
import ie.welvitec.welvitec_android.features.addressinternational.view.DeliveryAddressFormFragment
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.Workflows
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.util.PreferencesUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryAddressManuallyFragment : BaseFragment(), OnMapReadyCallback {

    private var _binding: FragmentDeliveryAddressManuallyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val deliveryAddressManuallyViewModel by viewModel<DeliveryAddressManuallyViewModel>()

    private var googleMap: GoogleMap? = null
    /**
     * Lives on the fragment instance, not the view, so a recreated map view does not re-centre on
     * the user.
     */
    private var firstOpen = true
    /**
     * The pin's coordinates when Next was tapped, the ones being geocoded.
     */
    private var nextTappedLatLng: LatLng? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDeliveryAddressManuallyBinding.inflate(inflater, container, false)
        attachToActivity()
        return binding.root
    }

    /**
     * The layout comes from view binding in onCreateView, not from this id.
     */
    override fun getLayoutResourceId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    private fun bindViewModel() {

        with(deliveryAddressManuallyViewModel) {
            // setOnClickListener replaces any earlier listener, so whichever event arrives last
            // decides what Next does.
            onIsAddressInternationalizationEnabled.observe(viewLifecycleOwner) {
                enableOnNextClickListener()
            }
            onIsNotAddressInternationalizationEnabled.observe(viewLifecycleOwner) {
                enableLegacyOnNextClickListener()
            }
            // A LiveData value is re-delivered to a new observer, for example after the view is
            // recreated; the consumed check stops that from navigating a second time.
            onAddressReceived.observe(viewLifecycleOwner) { event ->
                if (event.consumed) return@observe

                event.consume()
                navigateToDeliveryAddressFormFragment(event.peek())
            }
        }
    }

    override fun initActions(savedInstanceState: Bundle?) {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // googleMap stays null until onMapReady runs, so Next taps before then are ignored.
        mapFragment.getMapAsync(this)

        // The answer comes back through the LiveData observed in bindViewModel.
        deliveryAddressManuallyViewModel.checkShouldDisplayAddressInternationalization()
    }

    private fun enableOnNextClickListener() {
        binding.btnNext.setOnClickListener {
            onNextClicked()
        }
    }

    private fun enableLegacyOnNextClickListener() {
        binding.btnNext.setOnClickListener {
            onLegacyNextClicked()
        }
    }

    private fun onNextClicked() {
        // With no map yet or no camera target, the tap does nothing and no request is made.
        val cameraPosition = googleMap?.cameraPosition ?: return
        val latLng = cameraPosition.target ?: return
        nextTappedLatLng = latLng
        deliveryAddressManuallyViewModel.onNextTapped(latLng.latitude, latLng.longitude)
    }

    private fun navigateToDeliveryAddressFormFragment(geoResponse: GeoResponse) {
        // Uses the coordinates that were geocoded, even if the map moved while the request ran.
        val latLng = nextTappedLatLng ?: return


        val args = Bundle()
        args.putDouble("ARG_LATITUDE", latLng.latitude)
        args.putDouble("ARG_LONGITUDE", latLng.longitude)
        // The geocode response goes along as a Serializable, next to the raw coordinates.
        args.putSerializable("ARG_DELIVERY_ADDRESS_OBJECT", geoResponse)

        mNavigationHandler.openFragment(DeliveryAddressFormFragment::class.java, args)

        // Runs after the form is opened and records that the user is on the delivery flow.
        PreferencesUtils.saveIsDelivery(requireActivity(), true)
    }

    private fun onLegacyNextClicked() {
        val cameraPosition = googleMap?.cameraPosition ?: return
        val latLng = cameraPosition.target ?: return

        // The legacy path skips geocoding and passes only coordinates onward.
        val deliveryAddressDto = DeliveryAddressDto()
        deliveryAddressDto.setCoordinates(latLng.latitude, latLng.longitude)

        Workflows.openDeliveryAddressDetails(mNavigationHandler, deliveryAddressDto)
    }

    override fun onMapReady(map: GoogleMap) {
        with(map) {
            uiSettings.isCompassEnabled = false
            uiSettings.isRotateGesturesEnabled = false

        }

        googleMap = map

        // Only center on the user's location the first time the map is shown
        if (firstOpen) {
            // Zoom level 18 is used, which is close enough for a pin to land on a single building.
            zoomToUserLocation(map)
            firstOpen = false
        }
    }

    private fun zoomToUserLocation(map: GoogleMap) {
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(LocationSingleton.getInstance().locationInLatLng).zoom(18f).build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }


    override fun onResume() {
        super.onResume()
        setTitle(R.string.Address)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    companion object {
        fun newInstance() = DeliveryAddressManuallyFragment()
    }
}
