/*
 * A view model with no members that only forwards appSettings to BaseViewModel.
 */
package ie.welvitec.welvitec_android.features.deliveryaddress.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.model.AppSettings

class DeliveryAddressesViewModel(appSettings: AppSettings) : BaseViewModel(appSettings)
