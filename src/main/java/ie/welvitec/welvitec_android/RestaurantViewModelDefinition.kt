/*
 * Builds a RestaurantViewModel from three scope lookups and an AppSettings value obtained from the
 * di object given to the constructor.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetDeliveryAddressParametersUseCase
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.features.restaurants.view.RestaurantViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RestaurantViewModelDefinition(private val di: DI) : (Scope, DefinitionParameters) -> RestaurantViewModel {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): RestaurantViewModel {
		// Unlike the object definitions, which call AppSettings.getInstance(), this one takes its
		// settings from di.getAppSettings(). The parameters argument stays unused, and a missing
		// scope binding ends the call before di is asked.
		return RestaurantViewModel(
			updateRestaurantListUseCase = scope.get<UpdateRestaurantListUseCase>(),
			getDeliveryAddressParametersUseCase = scope.get<GetDeliveryAddressParametersUseCase>(),
			schedulerProvider = scope.get<SchedulerProvider>(),
			appSettings = di.getAppSettings()
		)
	}

}
