/*
 * Holds a DeliverySelectedUseCase and a CollectionSelectedUseCase as private fields and forwards
 * appSettings, which it does not keep, to BaseViewModel.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.features.map.domain.usecases.CollectionSelectedUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.DeliverySelectedUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class PickRestaurantTypeViewModel(
    private val deliverySelectedUseCase: DeliverySelectedUseCase,
    private val collectionSelectedUseCase: CollectionSelectedUseCase,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
