/*
 * Creates a ProfileViewModel for Koin from two dependencies that the scope resolves by their
 * declared types, and ignores passed params.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.profile.view.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = ProfileViewModel(scope.get(), scope.get())
}
