/*
 * Registers Koin factories for the app's screen view models, each wired to some mix of DataApi,
 * UserApi, UserManager, TokenManager and OpenRestaurantIntent. None of those are created here:
 * every get<T>() looks its type up in other Koin modules that must be loaded alongside
 * viewModelsModule.
 */
package pro.maximus.synergyfamily.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pro.maximus.synergyfamily.all_promotions.AllPromotionViewModel
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.OpenRestaurantIntent
import pro.maximus.synergyfamily.home.HomeViewModel
import pro.maximus.synergyfamily.home.RateVisitViewModel
import pro.maximus.synergyfamily.intro.IntroViewModel
import pro.maximus.synergyfamily.main.MainActivityViewModel
import pro.maximus.synergyfamily.notifications.NotificationsViewModel
import pro.maximus.synergyfamily.orders_history.OrdersHistoryViewModel
import pro.maximus.synergyfamily.personal_data.PersonalDataViewModel
import pro.maximus.synergyfamily.profile.ProfileViewModel
import pro.maximus.synergyfamily.table_reserve.TableReserveViewModel
import pro.maximus.synergyfamily.ui.all_partners.AllPartnersViewModel
import pro.maximus.synergyfamily.ui.qr_code.QrCodeViewModel
import pro.maximus.synergyfamily.ui.restaurant_details.RestaurantDetailsViewModel
import pro.maximus.synergyfamily.ui.restaurants.RestaurantsViewModel
import pro.maximus.synergyfamily.ui.sms.SmsViewModel
import pro.maximus.synergyfamily.ui.sms_verification.SmsVerificationViewModel

/**
 * Koin reads these definitions when the module is loaded, but runs each lambda only when its view
 * model is requested.
 */
val viewModelsModule = module {
    // The viewModel DSL keeps the instance in the Android ViewModel store, so a new one is built
    // per owner, not on each configuration change.
    viewModel {
        RestaurantsViewModel(
            openRestaurantIntent = get<OpenRestaurantIntent>(),
            dataApi = get<DataApi>()
        )
    }

    viewModel {
        HomeViewModel(
            openRestaurantIntent = get<OpenRestaurantIntent>(),
            userManager = get<UserManager>(),
            dataApi = get<DataApi>(),
            userApi = get<UserApi>(),
        )
    }

    viewModel {
        // Named arguments keep this wiring correct if the constructor reorders its parameters,
        // while a renamed parameter fails compilation here.
        SmsVerificationViewModel(
            userManager = get<UserManager>(),
            userApi = get<UserApi>(),
            tokenManager = get<TokenManager>()
        )
    }

    viewModel {
        SmsViewModel(
            userApi = get<UserApi>()
        )
    }

    viewModel {
        ProfileViewModel(
            userManager = get<UserManager>(),
            userApi = get<UserApi>(),
            tokenManager = get<TokenManager>()
        )
    }

    viewModel {
        MainActivityViewModel(
            userManager = get<UserManager>(),
            userApi = get<UserApi>(),
        )
    }

    viewModel {
        AllPromotionViewModel(
            dataApi = get<DataApi>()
        )
    }

    viewModel {
        RestaurantDetailsViewModel(
            dataApi = get<DataApi>()
        )
    }

    viewModel {
        NotificationsViewModel(
            dataApi = get<DataApi>()
        )
    }

    viewModel {
        PersonalDataViewModel(
            userApi = get<UserApi>(),
            userManager = get<UserManager>()
        )
    }

    viewModel {
        IntroViewModel(
            userManager = get<UserManager>(),
            tokenManager = get<TokenManager>(),
            userApi = get<UserApi>()
        )
    }

    viewModel {
        TableReserveViewModel(
            userManager = get<UserManager>(),
            dataApi = get<DataApi>()
        )
    }

    viewModel {
        OrdersHistoryViewModel(
            userApi = get<UserApi>()
        )
    }

    // SmsVerificationViewModel, ProfileViewModel and IntroViewModel take the same three
    // dependencies, so changing how any of them is defined affects all four screens.
    viewModel {
        QrCodeViewModel(
            userManager = get<UserManager>(),
            userApi = get<UserApi>(),
            tokenManager = get<TokenManager>()
        )
    }

    viewModel {
        RateVisitViewModel(
            userApi = get<UserApi>(),
            userManager = get<UserManager>()
        )
    }

    viewModel {
        // This view model receives no UserManager or TokenManager directly, only DataApi.
        AllPartnersViewModel(
            dataApi = get<DataApi>()
        )
    }
}
