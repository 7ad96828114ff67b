package pro.maximus.synergyfamily.table_reserve

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.Backend
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.datasource.DataApi
import pro.maximus.synergyfamily.restaurants.find
import pro.maximus.synergyfamily.restaurants.first
import pro.maximus.synergyfamily.restaurants.openRestaurant
import pro.maximus.synergyfamily.waitUntil
import retrofit2.Retrofit
import java.io.IOException
import java.util.Calendar
import kotlin.random.Random

class ReserveTest : AppTest() {

    /** A guest opens the first restaurant and taps "book": the reservation sheet. */
    private fun openSheet(): Pair<TableReserveFragment, View> {
        val activity = openRestaurant(0)
        activity.findViewById<View>(R.id.btn_order).performClick()
        waitUntil { activity.supportFragmentManager.find(TableReserveFragment::class.java)?.view != null }
        val sheet = activity.supportFragmentManager.find(TableReserveFragment::class.java)!!
        return sheet to sheet.requireView()
    }

    /** Taps the time field and picks the day (today + days) and the time in the two pickers. */
    private fun pickTime(view: View, days: Int, hour: Int, minute: Int) {
        view.findViewById<View>(R.id.tie_time).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { !isShowing }
        }
    }

    private fun fill(view: View, phone: String, persons: String = "2") {
        view.findViewById<EditText>(R.id.tie_name).setText("Olena")
        view.findViewById<EditText>(R.id.tie_phone).setText(phone.removePrefix("38"))
        view.findViewById<EditText>(R.id.tie_persons).setText(persons)
        pickTime(view, 1, 19, 30)
    }

    private fun unknownPhone() = "38093" + Random.nextInt(1_000_000, 9_999_999)

    @Test
    fun `a reservation by an unknown phone is confirmed with the code the server sent`() {
        val (sheet, view) = openSheet()
        val phone = unknownPhone()
        fill(view, phone)
        val after = Backend.outputSize()
        view.findViewById<View>(R.id.btn_reserve_table).performClick()
        val code = Backend.smsCode(phone, after)
        waitUntil { view.findViewById<View>(R.id.table_reserve_sms_input_container).isShown }
        val typed = view.findViewById<TextView>(R.id.tie_phone).text.toString()
        assertTrue(view.findViewById<TextView>(R.id.tv_phone).text.contains(typed))
        view.findViewById<View>(R.id.opt_view).first(EditText::class.java)!!.apply { requestFocus(); setText(code) }
        waitUntil { !sheet.isAdded }
    }

    @Test
    fun `a past time and an empty name are refused`() {
        val (_, view) = openSheet()
        view.findViewById<View>(R.id.btn_reserve_table).performClick()
        assertEquals(view.context.getString(R.string.enter_your_name), view.findViewById<TextInputLayout>(R.id.til_name).error)
        pickTime(view, 0, 0, 0)
        assertEquals(view.context.getString(R.string.cannot_select_time_in_past), ShadowToast.getTextOfLatestToast())
        assertEquals("", view.findViewById<TextView>(R.id.tie_time).text.toString())
    }

    @Test
    fun `an error answer shows the server's message`() {
        val (_, view) = openSheet()
        fill(view, unknownPhone(), persons = "60")
        view.findViewById<View>(R.id.btn_reserve_table).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The number of persons must be from 1 to 50", ShadowToast.getTextOfLatestToast())
        assertTrue(view.findViewById<View>(R.id.btn_reserve_table).isClickable)
    }

    @Test
    fun `a failed request at either step is told, with or without the server's error object`() {
        var answer: String? = "<html>Bad gateway</html>" // null: no connection
        val api = get<Retrofit>().newBuilder().client(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body((answer ?: throw IOException("Connection refused")).toResponseBody()).build()
        }.build()).build().create(DataApi::class.java)
        val model = TableReserveViewModel(get(), api).apply {
            userName = "Olena"
            smsConfirmationCode = "1234"
            setSelectedDate(Calendar.getInstance())
        }
        fun told(step: () -> Unit): String {
            model.actions.value = null
            step()
            waitUntil { model.actions.value != null }
            return (model.actions.value!!.contentIfNotHandled as TableReserveViewModel.Actions.ServerError).text
        }
        assertEquals("HTTP 502 Bad Gateway", told(model::reserveTableStepOne))
        answer = "{}"
        assertEquals("HTTP 502 Bad Gateway", told(model::reserveTableStepTwo))
        answer = null
        assertEquals("Connection refused", told(model::reserveTableStepOne))
        assertEquals("Connection refused", told(model::reserveTableStepTwo))
    }
}
