/*
 * Declares the Retrofit endpoints for public content: main screen, news, messages, partners,
 * restaurant lists and details, and table reservations. Every method is a suspend call marked with
 * the No-Auth header, so TokenInterceptor sends it without a bearer token. A reservation can be
 * made either with a single request or through a two-step flow, where the second step repeats the
 * first step's fields and adds a confirmation code.
 */
package pro.maximus.synergyfamily.data.datasource

import pro.maximus.synergyfamily.data.models.responses.MainScreenResponse
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.data.models.responses.Partner
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.data.models.responses.TableReservationResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DataApi {

    @Headers("No-Auth: true")
    @GET("api/v1/mainscreen")
    suspend fun getMainScreen(): MainScreenResponse

    @Headers("No-Auth: true")
    @GET("api/v1/news/{newsId}")
    suspend fun getNewsDetails(@Path("newsId") newsId: Int)

    @Headers("No-Auth: true")
    @GET("api/v1/restorans")
    suspend fun getRestaurants(): List<RestaurantShort>

    /**
     * The offset is sent as a query parameter. getMessages and getPartners take theirs the same
     * way.
     */
    @Headers("No-Auth: true")
    @GET("api/v1/news")
    suspend fun getNews(@Query("offset") offset: Int): List<News>

    @Headers("No-Auth: true")
    @GET("api/v1/messages")
    suspend fun getMessages(@Query("offset") offset: Int): List<News>

    @Headers("No-Auth: true")
    @GET("api/v1/partner")
    suspend fun getPartners(@Query("offset") offset: Int): List<Partner>

    /**
     * The form is URL-encoded. The time goes as a Long under reserv_timestamp and the person count
     * as a string under persones. Nothing is returned to the caller.
     */
    @Headers("No-Auth: true")
    @FormUrlEncoded
    @POST("api/v1/restorans/{id}/reservation")
    suspend fun reserveTable(
        @Path("id") restaurantId: Int,
        @Field("name") userName: String,
        @Field("phone") userPhone: String,
        @Field("reserv_timestamp") dateTime: Long,
        @Field("comment") comment: String,
        @Field("persones") personsCnt: String
    )


    /**
     * The first step returns a TableReservationResult instead of completing silently.
     */
    @Headers("No-Auth: true")
    @FormUrlEncoded
    @POST("api/v1/restorans/{id}/reservation-reston-step1")
    suspend fun reserveTableStepOne(
        @Path("id") restaurantId: Int,
        @Field("name") userName: String,
        @Field("phone") userPhone: String,
        @Field("reserv_timestamp") dateTime: Long,
        @Field("comment") comment: String,
        @Field("persones") personsCnt: String
    ): TableReservationResult

    /**
     * It takes the same fields as step one plus confirmation_code.
     */
    @Headers("No-Auth: true")
    @FormUrlEncoded
    @POST("api/v1/restorans/{id}/reservation-reston-step2")
    suspend fun reserveTableStepTwo(
        @Path("id") restaurantId: Int,
        @Field("name") userName: String,
        @Field("phone") userPhone: String,
        @Field("reserv_timestamp") dateTime: Long,
        @Field("comment") comment: String,
        @Field("persones") personsCnt: String,
        @Field("confirmation_code") code: String
    ): TableReservationResult


    @Headers("No-Auth: true")
    @GET("api/v1/restorans/{restaurantId}")
    suspend fun getRestaurantById(@Path("restaurantId") id: Int): RestaurantFull


}
