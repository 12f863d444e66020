/*
 * Invoking it asks the api for the app config keyed by buildConfigWrapper.WLID and returns the
 * api's Single unchanged, with no scheduling or caching.
 */
package ie.welvitec.welvitec_android.features.main.domain.usecases

import ie.welvitec.welvitec_android.data.api.WelvitecApi
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.BuildConfigWrapper
import ie.welvitec.welvitec_android.model.AppConfig
import io.reactivex.Single

class GetAppConfigUseCase(private val api: WelvitecApi, private val buildConfigWrapper: BuildConfigWrapper) {
    operator fun invoke(): Single<AppConfig> = api.getAppConfig(buildConfigWrapper.WLID)
}
