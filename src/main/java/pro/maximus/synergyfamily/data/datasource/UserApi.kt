/*
 * Declares the Retrofit endpoints for the user: login, profile, loyalty, purchases, SMS codes,
 * push id registration, logout, employee confirmation and visit reviews. Only login and the SMS
 * code request carry No-Auth. The others get the bearer token from TokenInterceptor.
 */
package pro.maximus.synergyfamily.data.datasource

import okhttp3.RequestBody
import pro.maximus.synergyfamily.data.models.responses.EmployeeSmsCheck
import pro.maximus.synergyfamily.data.models.responses.Loyalty
import pro.maximus.synergyfamily.data.models.responses.PurchasesItem
import pro.maximus.synergyfamily.data.models.responses.User
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    @FormUrlEncoded
    @Headers("No-Auth: true")
    @POST("api/v1/login")
    suspend fun getUserToken(@Field("phone") phone: String, @Field("code") code: String): Map<String, String>

    @GET("api/v1/user")
    suspend fun getUser(): User

    /**
     * The body is a prebuilt RequestBody, so the caller chooses its encoding. The response is
     * parsed as a User.
     */
    @POST("api/v1/user/update")
    suspend fun updateUser(@Body body: RequestBody): User

    @GET("api/v1/user/loyalty")
    suspend fun getLoyalty(): Loyalty

    /**
     * The offset here is a Long, while the DataApi paging methods take an Int.
     */
    @GET("api/v1/user/purchases")
    suspend fun getPurchases(@Query("offset") offset: Long): List<PurchasesItem>

    @Headers("No-Auth: true")
    @GET("api/v1/get-smscode")
    suspend fun getSmsCodeForPhone(@Query("phone") phone: String)

    @FormUrlEncoded
    @POST("api/v1/user/onesignal")
    suspend fun sendOneSignalId(@Field("onesignalPlayerId") oneSignalPlayerId: String)

    @POST("api/v1/logout")
    suspend fun logOut()

    @FormUrlEncoded
    @POST("api/v1/user/employee/confirmate")
    suspend fun sendEmployeeSmsConfirmation(@Field("phone") phone: String): EmployeeSmsCheck

    @POST("api/v1/restoran/review")
    suspend fun sendVisitReview(@Body body: RequestBody)

}
