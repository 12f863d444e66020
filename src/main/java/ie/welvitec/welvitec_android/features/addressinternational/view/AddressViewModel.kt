/*
 * View model for address entry. A delivery location id, an address string, a geocoding response
 * and a coordinate pair are fixed at construction, next to use cases for the saved form,
 * validation, submitting and updating the address and instructions, user details, delivery
 * locations and the delivery choice. Through BaseViewModel it serves as an AutoDispose scope that
 * completes when the view model is cleared, and any Throwable handed to it as an RxJava error
 * consumer is logged and posted to error.
 */
package ie.welvitec.welvitec_android.features.addressinternational.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import ie.welvitec.welvitec_android.features.addressinternational.domain.mappers.DeliveryAddressDTOMapper
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetIsFormValidUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedFormUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.SubmitDeliveryAddressFormUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.UpdateDeliveryAddressFormUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.UpdateDeliveryInstructionsUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper
import ie.welvitec.welvitec_android.features.main.domain.usecases.GetUserDetailsExistsUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.AddDeliveryLocationUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.SaveIsDeliveryUseCase
import ie.welvitec.welvitec_android.model.AppSettings

/**
 * appSettings goes only to BaseViewModel and is not kept here; every other constructor parameter
 * becomes a private property.
 */
class AddressViewModel(
    private val deliveryLocationId: Int,
    private val address: String,
    private val geoResponse: GeoResponse,
    private val latitude: Double,
    private val longitude: Double,
    private val getSavedFormUseCase: GetSavedFormUseCase,
    private val getIsFormValidUseCase: GetIsFormValidUseCase,
    private val submitDeliveryAddressFormUseCase: SubmitDeliveryAddressFormUseCase,
    private val updateDeliveryAddressFormUseCase: UpdateDeliveryAddressFormUseCase,
    private val updateDeliveryInstructionsUseCase: UpdateDeliveryInstructionsUseCase,
    private val getUserDetailsExistsUseCase: GetUserDetailsExistsUseCase,
    private val addDeliveryLocationUseCase: AddDeliveryLocationUseCase,
    private val deliveryAddressDTOMapper: DeliveryAddressDTOMapper,
    private val saveIsDeliveryUseCase: SaveIsDeliveryUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val prefUtilsWrapper: PrefUtilsWrapper,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
