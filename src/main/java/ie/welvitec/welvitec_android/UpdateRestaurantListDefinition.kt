/*
 * Registers a Koin factory that builds a new UpdateRestaurantListUseCase per request from three
 * resolved dependencies.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import org.koin.core.module.Module

val UpdateRestaurantListDefinition: Module.() -> Unit = {
    factory { UpdateRestaurantListUseCase(get(), get(), get()) }
}
