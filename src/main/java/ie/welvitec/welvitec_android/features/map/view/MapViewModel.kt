/*
 * Holds sixteen collaborators as private read-only fields and forwards appSettings to
 * BaseViewModel without keeping it; the class declares no methods of its own. The login flag can
 * be reached in two ways. One is isUserLoggedIn, which calls getIsUserLoggedIn on a
 * PrefUtilsWrapper; the other is the prefUtilsWrapper field itself. When
 * updateRestaurantListUseCase is invoked, it reads the delivery flag from its PrefUtilsWrapper and
 * the location from LocationSingleton, so both must be set before that call.
 */
package ie.welvitec.welvitec_android.features.map.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.repository.LocationRepository
import ie.welvitec.welvitec_android.features.addressinternational.domain.mappers.DeliveryAddressDTOMapper
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedDeliveryLocationsUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.IsAddressInternationalizationEnabledUseCase
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper
import ie.welvitec.welvitec_android.features.map.domain.mapper.AddressMapper
import ie.welvitec.welvitec_android.features.map.domain.usecases.AddDeliveryLocationUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.CollectionSelectedUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.DeliverySelectedUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.GeoCodeByLocationUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.GetDeliveryAddressUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.GetDeliveryLocationUseCase
import ie.welvitec.welvitec_android.features.map.domain.usecases.SaveIsDeliveryUseCase
import ie.welvitec.welvitec_android.features.profile.domain.GetIsUserLoggedInUseCase
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.model.AppSettings

/**
 * The argument order is fixed and not grouped by kind. appSettings is fifteenth and is followed by
 * locationRepository and getDeliveryLocationUseCase, so positional callers must not treat
 * appSettings as the last argument. The field holding GetIsUserLoggedInUseCase is named
 * isUserLoggedIn.
 */
class MapViewModel(
    private val addDeliveryLocationUseCase: AddDeliveryLocationUseCase,
    private val geoCodeByLocationUseCase: GeoCodeByLocationUseCase,
    private val deliverySelectedUseCase: DeliverySelectedUseCase,
    private val collectionSelectedUseCase: CollectionSelectedUseCase,
    private val saveIsDeliveryUseCase: SaveIsDeliveryUseCase,
    private val getDeliveryAddressUseCase: GetDeliveryAddressUseCase,
    private val getSavedDeliveryLocationsUseCase: GetSavedDeliveryLocationsUseCase,
    private val isAddressInternationalizationEnabledUseCase: IsAddressInternationalizationEnabledUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val addressMapper: AddressMapper,
    private val deliveryAddressDTOMapper: DeliveryAddressDTOMapper,
    private val isUserLoggedIn: GetIsUserLoggedInUseCase,
    private val prefUtilsWrapper: PrefUtilsWrapper,
    private val updateRestaurantListUseCase: UpdateRestaurantListUseCase,
    appSettings: AppSettings,
    private val locationRepository: LocationRepository,
    private val getDeliveryLocationUseCase: GetDeliveryLocationUseCase
) : BaseViewModel(appSettings)
