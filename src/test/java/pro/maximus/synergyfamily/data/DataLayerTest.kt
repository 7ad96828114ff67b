/*
 * Checks the data layer through the app's own Koin graph. It covers how UserManager merges a newly
 * saved user into the held one and persists the result, how TokenInterceptor sets the
 * Authorization header, and how the app's Moshi converts timestamps and fills absent fields with
 * defaults. The interceptor test puts a final interceptor behind TokenInterceptor that records
 * headers and answers 200 itself, so no server is reached.
 */
package pro.maximus.synergyfamily.data

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.component.get
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.data.datasource.TokenInterceptor
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.data.models.responses.RestaurantShort
import pro.maximus.synergyfamily.data.models.responses.User

class DataLayerTest : AppTest() {

    /**
     * Builds users that differ only in the four fields the merge test varies; every other field is
     * fixed.
     */
    private fun user(bonuses: Int, discountRate: Int, baseRate: Int, clientType: Int) =
        User(1, "Olena", "K", "380501112233", 2, "", "", 2000000000001, false, bonuses, 0, discountRate, baseRate, clientType)

    @Test
    fun `saveUser keeps the held bonuses and rates where the new user has zeros`() {
        val users = get<UserManager>()
        users.saveUser(user(bonuses = 150, discountRate = 10, baseRate = 5, clientType = 1))
        // Bonuses and discount rate are zero, so the held 150 and 10 should stay, while the
        // nonzero baseRate 3 and clientType 2 replace 5 and 1.
        users.saveUser(user(bonuses = 0, discountRate = 0, baseRate = 3, clientType = 2))
        val held = users.userStateFlow.value!!
        assertEquals(listOf(150, 10, 3, 2), listOf(held.bonuses, held.discountRate, held.baseRate, held.clientType))
        // What a restart reads back is the same merged user.
        assertEquals(held, UserManager(get(), get()).userStateFlow.value)
        // A nonzero value does replace the held one: bonuses go from 150 to 40.
        users.saveUser(user(bonuses = 40, discountRate = 0, baseRate = 0, clientType = 1))
        assertEquals(40, users.userStateFlow.value!!.bonuses)
    }

    @Test
    fun `the token goes on every request but those marked No-Auth`() {
        get<TokenManager>().token = "abc"
        val seen = mutableListOf<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(get()))
            .addInterceptor(Interceptor { chain ->
                seen += chain.request().header("Authorization")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            })
            .build()
        // Interceptors run in the order they were added, so the recorder sees each request after
        // TokenInterceptor has handled it.
        client.newCall(Request.Builder().url("http://127.0.0.1/user").build()).execute().close()
        client.newCall(Request.Builder().url("http://127.0.0.1/restorans").header("No-Auth", "true").build()).execute().close()
        assertEquals("Bearer abc", seen[0])
        assertNull(seen[1])
    }

    @Test
    fun `timestamps are seconds on the wire and milliseconds in the app`() {
        val adapter = get<Moshi>().adapter(News::class.java)
        val news = adapter.fromJson("""{"id":1,"name":"n","text":"t","image":"i","published_at":1700000000}""")!!
        // 1700000000 seconds times 1000 gives 1700000000000 ms; writing the object back divides by
        // 1000 again.
        assertEquals(1700000000000L, news.publishedAt)
        assertEquals(true, adapter.toJson(news).contains("\"published_at\":1700000000}"))
    }

    @Test
    fun `a partial object keeps the values it has and defaults the rest`() {
        val moshi = get<Moshi>()
        // Only id and name are present, and equality with a constructor call that uses defaults
        // shows that every missing field took its default.
        val restaurant = moshi.adapter(RestaurantShort::class.java).fromJson("""{"id":7,"name":"Grill"}""")!!
        assertEquals(RestaurantShort(id = 7, name = "Grill"), restaurant)
        val good = moshi.adapter(RestaurantFull.Good::class.java).fromJson("""{"price":120}""")!!
        assertEquals(RestaurantFull.Good(price = 120), good)
    }
}
