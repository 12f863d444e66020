/*
 * Builds an AddressViewModel for Koin by combining values the caller passes with dependencies that
 * the scope resolves by type.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import ie.welvitec.welvitec_android.features.addressinternational.view.AddressViewModel
import ie.welvitec.welvitec_android.model.AppSettings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressViewModelDefinition : Function2<Scope, DefinitionParameters, AddressViewModel> {
    /**
     * Parameters 0 to 4 must be an Int, a String, a GeoResponse, a Double and a Double, in that
     * order. Thirteen arguments come from scope.get(), and the last one comes from
     * AppSettings.getInstance().
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = AddressViewModel(
        params.elementAt<Int>(0, Int::class), params.elementAt<String>(1, String::class), params.elementAt<GeoResponse>(2, GeoResponse::class), params.elementAt<Double>(3, Double::class), params.elementAt<Double>(4, Double::class), scope.get(), scope.get(),
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), AppSettings.getInstance()
    )
}
