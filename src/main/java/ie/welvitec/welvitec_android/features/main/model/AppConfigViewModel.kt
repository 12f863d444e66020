/*
 * Loads the remote app config and saves it. loadAppConfig subscribes to GetAppConfigUseCase on the
 * io scheduler, observes on the ui scheduler, and hands a successful AppConfig to
 * SaveAppConfigUseCase.
 */
package ie.welvitec.welvitec_android.features.main.model

import com.uber.autodispose.AutoDispose
import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.main.domain.usecases.GetAppConfigUseCase
import ie.welvitec.welvitec_android.features.main.domain.usecases.SaveAppConfigUseCase
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.util.WelvitecTrackerWrapper

class AppConfigViewModel(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val saveAppConfigUseCase: SaveAppConfigUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val welvitecTrackerWrapper: WelvitecTrackerWrapper,
    appSettings: AppSettings
) : BaseViewModel(appSettings) {

    fun loadAppConfig() {
        // AutoDispose ties the subscription to this view model's scope. This view model is also
        // the error consumer, so a failed fetch saves nothing. Each call starts its own request.
        getAppConfigUseCase()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ saveAppConfigUseCase(it) }, this)
    }
}
