/*
 * Builds the Koin dependency graph and starts it. One module registers settings, schedulers, two
 * Retrofit API clients, repositories, mappers, use cases and view models. A single definition is
 * created once and reused, a factory definition builds a new object on every lookup, and get()
 * inside a definition resolves a constructor argument by type from the same graph. A few
 * view-model definitions receive this DI instance. start must run before anything asks Koin for an
 * object.
 */
package ie.welvitec.welvitec_android

import android.app.Application
import android.content.Context
import ie.welvitec.analytics.Tracker
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.api.GeocodingApi
import ie.welvitec.welvitec_android.data.api.WelvitecApi
import ie.welvitec.welvitec_android.data.repository.AppRepository
import ie.welvitec.welvitec_android.data.repository.LocationRepository
import ie.welvitec.welvitec_android.features.addressinternational.domain.mappers.DeliveryAddressDTOMapper
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.BuildConfigWrapper
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper
import ie.welvitec.welvitec_android.features.basket.domain.usecases.*
import ie.welvitec.welvitec_android.features.main.domain.usecases.GetAppConfigUseCase
import ie.welvitec.welvitec_android.features.main.domain.usecases.SaveAppConfigUseCase
import ie.welvitec.welvitec_android.features.main.model.AppConfigViewModel
import ie.welvitec.welvitec_android.features.map.domain.mapper.AddressMapper
import ie.welvitec.welvitec_android.features.map.domain.usecases.*
import ie.welvitec.welvitec_android.features.menu.domain.usecases.ShouldDisplayCaloriesInformationUseCase
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.util.WelvitecTrackerWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DI {

    /**
     * Delegates to AppSettings.getInstance; both the module's single and the appSettings extension
     * property read it through here.
     */
    fun getAppSettings(): AppSettings = AppSettings.getInstance()

    fun provideAppConfigServerModel(
        getAppConfigUseCase: GetAppConfigUseCase,
        saveAppConfigUseCase: SaveAppConfigUseCase,
        schedulerProvider: SchedulerProvider,
        welvitecTrackerWrapper: WelvitecTrackerWrapper,
        appSettings: AppSettings
    ) = AppConfigViewModel(getAppConfigUseCase, saveAppConfigUseCase, schedulerProvider, welvitecTrackerWrapper, appSettings)

    fun provideSaveAppConfigUseCase(appRepository: AppRepository) = SaveAppConfigUseCase(appRepository)

    /**
     * The module's single supplies the application context and a Tracker made by provideTracker,
     * so that Tracker is not itself registered in Koin.
     */
    fun provideWelvitecTrackerWrapper(context: Context, tracker: Tracker) = WelvitecTrackerWrapper(context, tracker)

    fun provideTracker() = Tracker()

    /**
     * Builds a separate Retrofit client for the base URL string resource given by id, decoding
     * JSON with Gson and returning RxJava 2 types. It needs the Android context registered in
     * start, and Retrofit rejects a base URL that does not end in a slash.
     */
    private fun Scope.retrofit(url: Int): Retrofit = Retrofit.Builder()
        .baseUrl(androidContext().getString(url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Koin creates each single lazily on first lookup, so the order of definitions here does not
     * set creation order.
     */
    val modules: List<Module> = listOf(module {
        single { getAppSettings() }
        single { SchedulerProvider() }
        single { BuildConfigWrapper() }
        // The main API and the geocoding API each get their own Retrofit instance because their
        // base URLs differ.
        single { retrofit(R.string.server_url).create(WelvitecApi::class.java) }
        single { retrofit(R.string.geocoding_url).create(GeocodingApi::class.java) }
        single { provideWelvitecTrackerWrapper(androidContext(), provideTracker()) }
        // Receives the AppSettings single registered above, so configuration saved through the
        // repository lands in that shared object.
        single { AppRepository(get()) }
        single { LocationRepository() }
        single { PrefUtilsWrapper(androidContext()) }
        factory { DeliveryAddressDTOMapper() }
        factory { AddressMapper() }
        // Both arguments are resolved by type from this module.
        factory { GetAppConfigUseCase(get(), get()) }
        factory { ShouldDisplayCaloriesInformationUseCase(get()) }

        // These use cases are built with no dependencies, and as factories each injection gets a
        // fresh object.
        factory { AgreeOldEnoughToHaveAlcoholUseCase() }
        factory { ApplyVoucherUseCase() }
        factory { CalculateTipUseCase() }
        factory { CheckCurrentMenuVersionUseCase() }
        factory { CreateOrderUseCase() }
        factory { GetChefNotesHintUseCase() }
        factory { GetCurrentRestaurantDetailsUseCase() }
        factory { GetPaymentAccountUseCase() }
        factory { GetPreOrderTimeSlotsUseCase() }
        factory { GetShowPreOrderTimesSelectorUseCase() }
        factory { GetTipableTotalBasketUseCase() }
        factory { GetTotalBasketPriceUseCase() }
        factory { IsChefNotesAllowedUseCase() }
        factory { UpdateAccountDetailsUseCase() }

        factory { AddDeliveryLocationUseCase() }
        factory { CollectionSelectedUseCase() }
        factory { DeliverySelectedUseCase() }
        factory { GeoCodeByLocationUseCase(get()) }
        factory { GetDeliveryAddressUseCase() }
        factory { GetDeliveryLocationUseCase() }
        factory { SaveIsDeliveryUseCase() }

        // Each of these calls receives the module under construction.
        GetDeliveryAddressParametersDefinition(this)
        GetIsFormValidDefinition(this)
        GetIsUserLoggedInDefinition(this)
        GetSavedDeliveryLocationsDefinition(this)
        GetSavedFormDefinition(this)
        GetUserDetailsExistsDefinition(this)
        IsAddressInternationalizationEnabledDefinition()(this)
        SaveUserIsLoggedInDefinition(this)
        SaveUserIsLoggedOutDefinition(this)
        SubmitDeliveryAddressFormDefinition(this)
        UpdateDeliveryAddressFormDefinition(this)
        UpdateDeliveryInstructionsDefinition(this)
        UpdateRestaurantListDefinition(this)

        // Registered with Koin's viewModel DSL, each view model is kept in the requesting owner's
        // ViewModelStore across configuration changes; three definitions receive this DI instance.
        viewModel(definition = AddressViewModelDefinition)
        viewModel(definition = AppConfigViewModelDefinition(this@DI))
        viewModel(definition = BasketViewModelDefinition)
        viewModel(definition = ChangeTargetDeliveryAddressViewModelDefinition)
        viewModel(definition = DeliveryAddressManuallyViewModelDefinition)
        viewModel(definition = DeliveryAddressesViewModelDefinition)
        viewModel(definition = DrawerMenuViewModelDefinition)
        viewModel(definition = LoginViewModelDefinition)
        viewModel(definition = MapViewModelDefinition)
        viewModel(definition = MenuViewModelDefinition(this@DI))
        viewModel(definition = NewCardViewModelDefinition)
        viewModel(definition = PickRestaurantTypeViewModelDefinition)
        viewModel(definition = ProfileViewModelDefinition)
        viewModel(definition = RestaurantViewModelDefinition(this@DI))
        viewModel(definition = SearchDeliveryAddressViewModelDefinition)
    })

    /**
     * Starts the global Koin context with the application as Android context and the module list.
     * Koin throws if started again in the same process; WelvitecApplication calls this once from
     * onCreate.
     */
    fun start(application: Application) {
        startKoin {
            androidContext(application)
            modules(this@DI.modules)
        }
    }
}

/**
 * Reads AppSettings through getAppSettings on every access, without a Koin lookup.
 */
val DI.appSettings: AppSettings get() = getAppSettings()
