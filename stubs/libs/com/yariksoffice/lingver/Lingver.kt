// Stand-in for Lingver (com.yariksoffice:lingver): no registry here serves it.
// Written from the app's call sites: keeps the app's language in SharedPreferences and applies it
// (Locale.setDefault and the resources' configuration) to the application, to every activity as
// it is created, and again after a system configuration change.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import java.util.Locale

class Lingver private constructor(
    private val application: Application,
    private val prefs: SharedPreferences,
    private val defaultLanguage: String
) {
    /** The language chosen with setLocale, or the default given to init if none was chosen. */
    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, null) ?: defaultLanguage

    /** Stores language and applies it to context and to the application at once. */
    fun setLocale(context: Context, language: String) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
        val locale = Locale(language)
        apply(context, locale)
        apply(application, locale)
    }

    private fun apply(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        if (config.locales.size() == 1 && config.locales[0] == locale) return
        config.setLocales(LocaleList(locale))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun register() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Runs inside Activity.onCreate, before the activity inflates its views.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                apply(activity, Locale(getLanguage()))
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) =
                apply(application, Locale(getLanguage()))
            @Suppress("OVERRIDE_DEPRECATION")
            override fun onLowMemory() = Unit
        })
    }

    companion object {
        private const val PREFS_NAME = "lingver_preferences"
        private const val KEY_LANGUAGE = "language"
        private var instance: Lingver? = null

        /** Called from Application.onCreate; a new Application (a new test) replaces the instance. */
        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver {
            val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return Lingver(application, prefs, defaultLanguage).also {
                instance = it
                it.register()
                it.apply(application, Locale(it.getLanguage()))
            }
        }

        @JvmStatic
        fun getInstance(): Lingver =
            checkNotNull(instance) { "Lingver.init(application, language) must be called first" }
    }
}
