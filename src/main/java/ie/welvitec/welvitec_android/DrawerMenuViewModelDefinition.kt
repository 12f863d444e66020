/*
 * Creates a DrawerMenuViewModel from AppSettings.getInstance() alone, passed by position. The Koin
 * scope and parameters are ignored, so no bindings need to exist for it.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.drawermenu.view.DrawerMenuViewModel
import ie.welvitec.welvitec_android.model.AppSettings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrawerMenuViewModelDefinition : (Scope, DefinitionParameters) -> DrawerMenuViewModel {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): DrawerMenuViewModel {
		return DrawerMenuViewModel(
			AppSettings.getInstance()
		)
	}
}
