/*
 * Creates a MenuViewModel from two scope-resolved dependencies and di.getAppSettings(), where the
 * DI instance is supplied when this definition is constructed.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.menu.view.MenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MenuViewModelDefinition(private val di: DI) : Function2<Scope, DefinitionParameters, MenuViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        MenuViewModel(scope.get(), scope.get(), di.getAppSettings())
}
