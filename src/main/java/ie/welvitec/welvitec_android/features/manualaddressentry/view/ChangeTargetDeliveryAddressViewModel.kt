/*
 * Holds a GetSavedDeliveryLocationsUseCase as a private field and forwards appSettings to
 * BaseViewModel; it declares no methods of its own.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedDeliveryLocationsUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class ChangeTargetDeliveryAddressViewModel(
    private val getSavedDeliveryLocationsUseCase: GetSavedDeliveryLocationsUseCase,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
