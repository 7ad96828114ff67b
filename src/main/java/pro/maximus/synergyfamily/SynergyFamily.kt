/*
 * Configures process-wide services once in onCreate, before any screen runs. It pins the app to
 * the light theme, installs Timber debug logging, initialises OneSignal push with the app id, sets
 * Lingver's locale to the device language, and starts Koin with the view-model, object and network
 * modules.
 */
package pro.maximus.synergyfamily

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import com.onesignal.OneSignal
import com.yariksoffice.lingver.Lingver

import java.util.Locale

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import pro.maximus.synergyfamily.di.networkModule
import pro.maximus.synergyfamily.di.objectsModule
import pro.maximus.synergyfamily.di.viewModelsModule

import timber.log.Timber

class SynergyFamily : Application() {

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Timber.plant(Timber.DebugTree())

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        Lingver.init(this, Locale.getDefault().language)

        // Koin must be running before anything injects; androidContext lets module definitions
        // obtain a Context.
        startKoin {
            androidContext(this@SynergyFamily)
            modules(viewModelsModule, objectsModule, networkModule)
        }
    }


    private companion object {
        @Deprecated("Не сделал запрос на бекенде")
        const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    }
}
