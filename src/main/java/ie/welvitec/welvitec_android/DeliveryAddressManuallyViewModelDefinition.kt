/*
 * Creates a DeliveryAddressManuallyViewModel for Koin, ignoring params. The four constructor
 * arguments are resolved from the scope by type, so each of those types must be registered.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.manualaddressentry.view.DeliveryAddressManuallyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeliveryAddressManuallyViewModelDefinition : Function2<Scope, DefinitionParameters, DeliveryAddressManuallyViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = DeliveryAddressManuallyViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
