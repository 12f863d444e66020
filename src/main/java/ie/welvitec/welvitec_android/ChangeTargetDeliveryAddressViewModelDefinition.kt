/*
 * Creates a ChangeTargetDeliveryAddressViewModel for Koin, ignoring any passed parameters and
 * resolving both constructor arguments from the scope by their declared types.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.manualaddressentry.view.ChangeTargetDeliveryAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeTargetDeliveryAddressViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeTargetDeliveryAddressViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = ChangeTargetDeliveryAddressViewModel(scope.get(), scope.get())
}
