/*
 * Holds the state behind the manual address screen: it reports whether address
 * internationalization is on, and it reverse-geocodes pin coordinates. Each answer is posted as a
 * one-shot Event in LiveData, so an observer can consume it once. The fragment calls
 * checkShouldDisplayAddressInternationalization first, then onNextTapped, whose result appears on
 * onAddressReceived.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.AutoDispose
import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.IsAddressInternationalizationEnabledUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.GeoCodeByLocationUseCase
import ie.welvitec.welvitec_android.livedata.Event
import ie.welvitec.welvitec_android.livedata.toEvent
import ie.welvitec.welvitec_android.model.AppSettings

class DeliveryAddressManuallyViewModel(
    private val isAddressInternationalizationEnabledUseCase: IsAddressInternationalizationEnabledUseCase,
    private val geoCodeByLocationUseCase: GeoCodeByLocationUseCase,
    private val schedulerProvider: SchedulerProvider,
    appSettings: AppSettings
) : BaseViewModel(appSettings) {

    private val _isAddressInternationalizationEnabled = MutableLiveData<Event<Unit>>()
    private val _isNotAddressInternationalizationEnabled = MutableLiveData<Event<Unit>>()

    private var _geoResponse: MutableLiveData<Event<GeoResponse>> = MutableLiveData()

    val onIsAddressInternationalizationEnabled: LiveData<Event<Unit>> get() = _isAddressInternationalizationEnabled
    val onIsNotAddressInternationalizationEnabled: LiveData<Event<Unit>> get() = _isNotAddressInternationalizationEnabled
    val onAddressReceived: LiveData<Event<GeoResponse>> get() = _geoResponse

    /**
     * Checks the use case synchronously and sets the value, so it must be called on the main
     * thread.
     */
    fun checkShouldDisplayAddressInternationalization() {
        if (isAddressInternationalizationEnabledUseCase())
            _isAddressInternationalizationEnabled.value = Unit.toEvent()
        else
            _isNotAddressInternationalizationEnabled.value = Unit.toEvent()
    }

    fun onNextTapped(latitude: Double, longitude: Double) {
        getAddressFromCoordinate(latitude, longitude)
    }

    private fun getAddressFromCoordinate(latitude: Double, longitude: Double) {
        // Coordinates 53.35 and -6.26 become the query "53.35,-6.26".
        val latlng = "$latitude,$longitude"

        // Work runs on the io scheduler and results arrive on ui, where setting the LiveData value
        // is allowed. The view model itself handles errors, so a failure posts no event.
        // AutoDispose ties the subscription to this view model's scope.
        geoCodeByLocationUseCase(latlng, "street_address")
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ geoResponse ->
                _geoResponse.value = geoResponse.toEvent()
            }, this)
    }
}
