/*
 * Creates a LoginViewModel for Koin from two dependencies resolved from the scope by type, and
 * ignores passed parameters.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.profile.view.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = LoginViewModel(scope.get(), scope.get())
}
