/*
 * Declares a Koin module of four app-wide singletons, each built on first request, with
 * constructor arguments resolved by type from the container, so declaration order does not matter.
 */
package pro.maximus.synergyfamily.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.models.OpenRestaurantIntent

val objectsModule: Module = module {

    single<TokenManager> {
        TokenManager(get())
    }
    single<UserManager> {
        UserManager(get(), get())
    }
    single<OpenRestaurantIntent> {
        OpenRestaurantIntent()
    }
    single<SharedPreferences> {
        // Needs androidContext supplied when Koin starts; MODE_PRIVATE limits the file to this
        // app.
        androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

}
