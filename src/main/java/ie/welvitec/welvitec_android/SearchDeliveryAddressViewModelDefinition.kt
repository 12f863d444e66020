/*
 * Creates a SearchDeliveryAddressViewModel for Koin, ignoring params. Its four constructor
 * arguments are each resolved from the scope by type, so all four must be registered.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.manualaddressentry.view.SearchDeliveryAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchDeliveryAddressViewModelDefinition : Function2<Scope, DefinitionParameters, SearchDeliveryAddressViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = SearchDeliveryAddressViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
