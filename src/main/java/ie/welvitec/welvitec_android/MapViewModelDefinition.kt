/*
 * Builds a MapViewModel from sixteen objects resolved through the Koin scope, plus
 * AppSettings.getInstance(). Besides use cases, the scope must supply the scheduler, two mappers,
 * PrefUtilsWrapper and LocationRepository, so a module missing any of these fails when invoke
 * runs. The injection parameters are not used.
 */
package ie.welvitec.welvitec_android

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
import ie.welvitec.welvitec_android.features.map.view.MapViewModel
import ie.welvitec.welvitec_android.features.profile.domain.GetIsUserLoggedInUseCase
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.model.AppSettings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Holds no state, so one object is reused for every resolution and each invoke builds a new
 * MapViewModel.
 */
object MapViewModelDefinition : (Scope, DefinitionParameters) -> MapViewModel {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): MapViewModel {
		// Named arguments are still evaluated top to bottom, so resolution stops at the first
		// unbound type. The isUserLoggedIn argument receives the GetIsUserLoggedInUseCase object
		// itself, not a login flag. The appSettings argument sits between the scope lookups but
		// never touches the scope.
		return MapViewModel(
			addDeliveryLocationUseCase = scope.get<AddDeliveryLocationUseCase>(),
			geoCodeByLocationUseCase = scope.get<GeoCodeByLocationUseCase>(),
			deliverySelectedUseCase = scope.get<DeliverySelectedUseCase>(),
			collectionSelectedUseCase = scope.get<CollectionSelectedUseCase>(),
			saveIsDeliveryUseCase = scope.get<SaveIsDeliveryUseCase>(),
			getDeliveryAddressUseCase = scope.get<GetDeliveryAddressUseCase>(),
			getSavedDeliveryLocationsUseCase = scope.get<GetSavedDeliveryLocationsUseCase>(),
			isAddressInternationalizationEnabledUseCase = scope.get<IsAddressInternationalizationEnabledUseCase>(),
			schedulerProvider = scope.get<SchedulerProvider>(),
			addressMapper = scope.get<AddressMapper>(),
			deliveryAddressDTOMapper = scope.get<DeliveryAddressDTOMapper>(),
			isUserLoggedIn = scope.get<GetIsUserLoggedInUseCase>(),
			prefUtilsWrapper = scope.get<PrefUtilsWrapper>(),
			updateRestaurantListUseCase = scope.get<UpdateRestaurantListUseCase>(),
			appSettings = AppSettings.getInstance(),
			locationRepository = scope.get<LocationRepository>(),
			getDeliveryLocationUseCase = scope.get<GetDeliveryLocationUseCase>(),
		)
	}
}
