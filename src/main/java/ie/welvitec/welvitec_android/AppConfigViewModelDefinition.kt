/*
 * Builds an AppConfigViewModel for Koin by mixing scope lookups with calls on the di object passed
 * to the constructor. The get-config use case and the scheduler come from the scope. The save use
 * case, tracker wrapper, tracker and app settings come from di calls, fed partly by scope values
 * such as AppRepository and the Android context.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.repository.AppRepository
import ie.welvitec.welvitec_android.features.main.domain.usecases.GetAppConfigUseCase
import ie.welvitec.welvitec_android.features.main.domain.usecases.SaveAppConfigUseCase
import ie.welvitec.welvitec_android.features.main.model.AppConfigViewModel
import ie.welvitec.welvitec_android.util.WelvitecTrackerWrapper

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AppConfigViewModelDefinition(private val di: DI) : (Scope, DefinitionParameters) -> AppConfigViewModel {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): AppConfigViewModel {
		// Arguments are evaluated top to bottom, so a missing scope binding or a missing Android
		// context stops the call before the later di calls run.
		return di.provideAppConfigServerModel(
			getAppConfigUseCase = scope.get<GetAppConfigUseCase>(),
			saveAppConfigUseCase = di.provideSaveAppConfigUseCase(
				appRepository = scope.get<AppRepository>(),
			),
			schedulerProvider = scope.get<SchedulerProvider>(),
			welvitecTrackerWrapper = di.provideWelvitecTrackerWrapper(
				context = scope.androidContext(),
				tracker = di.provideTracker()
			),
			appSettings = di.getAppSettings()
		)
	}

}
