/*
 * Declares one Koin module of networking singletons: Retrofit is built once on an OkHttp client
 * and the shared Moshi, and both API interfaces are created from that Retrofit. The client's
 * interceptors run in the order added, so the token interceptor and the header interceptor change
 * each request before the logging interceptor prints it.
 */
package pro.maximus.synergyfamily.di

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.data.datasource.TokenInterceptor
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.datasource.adapters.TimeStampAdapter
import pro.maximus.synergyfamily.data.models.responses.Gender
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.util.Locale
import java.util.concurrent.TimeUnit

val networkModule: Module = module {

    single<Retrofit> {
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(get<TokenManager>()))
            .addInterceptor {
                val oldRequest = it.request()
                val requestBuilder = oldRequest.newBuilder()
                // The locale is read on each request, so a language change applies from the next
                // call: "uk" gives ua, "ru" gives ru, and "de" or any other gives en.
                val language = Locale.getDefault().language

                // The server uses "ua" for Ukrainian and falls back to English
                var accept = "en"
                if (language == "uk") {
                    accept = "ua"
                } else if (language == "ru") {
                    accept = "ru"
                }

                // addHeader appends rather than replaces, so an Accept-Language already on the
                // request is kept beside this one.
                val requestBuilt = requestBuilder.addHeader(
                    "Accept-Language",
                    accept
                ).addHeader("HTTP_CLIENT", "2").build()
                it.proceed(requestBuilt)
            }
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
        // The base URL comes from the backend.url system property when it is set, and from the
        // fixed default otherwise.
        return@single Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .client(client)
            .build()
    }

    // Gender values not in the enum decode as Gender.UNKNOWN instead of failing.
    single<Moshi> {
        Moshi.Builder()
            .add(
                Gender::class.java,
                EnumJsonAdapter.create(Gender::class.java)
                    .withUnknownFallback(Gender.UNKNOWN)
            )
            .add(TimeStampAdapter())
            .build()
    }

    single<UserApi> {
        get<Retrofit>().create(UserApi::class.java)
    }
    single<DataApi> {
        get<Retrofit>().create(DataApi::class.java)
    }
}
