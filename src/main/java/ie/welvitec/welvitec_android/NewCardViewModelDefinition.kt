/*
 * Creates a NewCardViewModel for Koin, ignoring params. Three arguments are resolved from the
 * scope by type, and the fourth is AppSettings.getInstance() rather than a scope lookup.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.wallet.view.NewCardViewModel
import ie.welvitec.welvitec_android.model.AppSettings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewCardViewModelDefinition : Function2<Scope, DefinitionParameters, NewCardViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = NewCardViewModel(scope.get(), scope.get(), scope.get(), AppSettings.getInstance())
}
