/*
 * Creates a DeliveryAddressesViewModel whose only argument is AppSettings.getInstance(). Neither
 * the scope nor the parameters are consulted, so Koin bindings have no influence on the result.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.deliveryaddress.view.DeliveryAddressesViewModel
import ie.welvitec.welvitec_android.model.AppSettings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeliveryAddressesViewModelDefinition : (Scope, DefinitionParameters) -> DeliveryAddressesViewModel {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): DeliveryAddressesViewModel {
		return DeliveryAddressesViewModel(
			AppSettings.getInstance()
		)
	}
}
