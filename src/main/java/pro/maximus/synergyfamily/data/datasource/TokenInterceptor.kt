/*
 * Adds a bearer Authorization header built from TokenManager's token to each outgoing request,
 * unless the request carries a No-Auth header, in which case it goes out unchanged.
 */
package pro.maximus.synergyfamily.data.datasource

import okhttp3.Interceptor
import okhttp3.Response
import pro.maximus.synergyfamily.data.TokenManager

class TokenInterceptor(private val tokenManager: TokenManager): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val noAuth = original.header("No-Auth")

        return if (noAuth != null) {
            // The No-Auth marker header itself is still sent to the server.
            chain.proceed(original)
        }else{
            val requestBuilder: okhttp3.Request.Builder = original.newBuilder()
                .addHeader("Authorization", "Bearer ${tokenManager.token}")

            chain.proceed(requestBuilder.build())
        }
    }
}
