/*
 * Creates a PickRestaurantTypeViewModel for Koin, ignoring params, and resolves each of its three
 * constructor arguments from the scope by declared type.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.manualaddressentry.view.PickRestaurantTypeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickRestaurantTypeViewModelDefinition : Function2<Scope, DefinitionParameters, PickRestaurantTypeViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = PickRestaurantTypeViewModel(scope.get(), scope.get(), scope.get())
}
