/*
 * Holds a geocode-by-location use case, a saved delivery locations use case and a
 * SchedulerProvider, and forwards appSettings to BaseViewModel. The geocode use case returns the
 * geocoding api's Single as is, so threading is left to whoever subscribes.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedDeliveryLocationsUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.GeoCodeByLocationUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class SearchDeliveryAddressViewModel(
    private val geoCodeByLocationUseCase: GeoCodeByLocationUseCase,
    private val getSavedDeliveryLocationsUseCase: GetSavedDeliveryLocationsUseCase,
    private val schedulerProvider: SchedulerProvider,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
