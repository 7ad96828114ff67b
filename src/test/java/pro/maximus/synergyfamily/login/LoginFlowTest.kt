/*
 * Drives the phone login screens with Robolectric against the test backend and checks where each
 * path ends: on the main screen, back on the phone step, on a toast, or on a saved profile. The
 * helpers are meant to be called in order. openFromIntro taps through the intro until the phone
 * field exists, requestCode fills that field and asks for a code, and typeCode enters a code into
 * the view that requestCode waited for. Outcomes are read from the started activity intent, the
 * user stored in UserManager and the TokenManager token, which later tests also change to force
 * server failures.
 */
package pro.maximus.synergyfamily.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pro.maximus.synergyfamily.AppTest
import pro.maximus.synergyfamily.Backend
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.intro.IntroActivity
import pro.maximus.synergyfamily.login_flow.LoginFlowNav
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.waitUntil
import java.io.File
import java.time.Duration

class LoginFlowTest : AppTest() {

    /**
     * Waits for the loading logo to disappear before tapping the create-profile button, and
     * returns once the phone field is in the view tree.
     */
    private fun openFromIntro(): IntroActivity {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.loading_logo).visibility == View.GONE }
        activity.findViewById<View>(R.id.btn_create_profile).performClick()
        waitUntil { activity.findViewById<View>(R.id.et_phone_number) != null }
        return activity
    }

    /** Types the digits into the masked field, asks for a code and returns the one the server sent. */
    private fun Activity.requestCode(digits: String, phone: String): String {
        // Captured before the send tap, so the code lookup gets the backend output position from
        // before this request and skips any earlier code for the same phone.
        val after = Backend.outputSize()
        val field = findViewById<EditText>(R.id.et_phone_number)
        // Appends one character at a time so the field's mask is applied per keystroke;
        // "0501112233" is later shown as "+38 (050) 111-22-33".
        digits.forEach { field.append(it.toString()) }
        findViewById<View>(R.id.btn_send_sms).performClick()
        waitUntil { findViewById<View>(R.id.opt_view) != null }
        return Backend.smsCode(phone, after)
    }

    /**
     * Sets the whole code on whichever child of the code view has focus, so opt_view must already
     * be on screen, as requestCode ensures.
     */
    private fun Activity.typeCode(code: String) =
        (findViewById<ViewGroup>(R.id.opt_view).focusedChild as EditText).setText(code)

    /**
     * Null means no user has been stored, which the failure tests assert.
     */
    private fun storedUser() = get<UserManager>().userStateFlow.value

    @Test
    fun `a registered user logs in from the intro and lands on the main screen`() {
        val activity = openFromIntro()
        val code = activity.requestCode("0501112233", REGISTERED_PHONE)
        assertTrue(activity.findViewById<TextView>(R.id.tv_phone).text.contains("+38 (050) 111-22-33"))
        activity.typeCode(code)
        // Polls until an activity start is recorded, then consumes it with nextStartedActivity to
        // check its class.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(REGISTERED_PHONE, storedUser()!!.phoneNumber)
        assertTrue(storedUser()!!.firstName.isNotEmpty())
    }

    @Test
    fun `a new phone fills in personal data before landing on the main screen`() {
        val activity = openFromIntro()
        activity.typeCode(activity.requestCode("0634040401", "380634040401"))
        waitUntil { activity.findViewById<View>(R.id.tie_name) != null }
        // This phone is not registered yet, so no user is stored until the personal data are
        // saved.
        assertNull(storedUser())
        // The back button is hidden here, while the same form opened from the profile shows it.
        assertFalse(activity.findViewById<View>(R.id.btn_back).isShown)
        activity.findViewById<EditText>(R.id.tie_name).setText("Olena")
        activity.findViewById<TabLayout>(R.id.tab_layout_gender).run { selectTab(getTabAt(1)) }
        // A single ACTION_UP touch on the birthday field is what opens the date picker.
        activity.findViewById<View>(R.id.tie_birthday).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 4 is May: the field shows "17 May 1990" and the
        // stored birthday is "1990-05-17".
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.tie_birthday).text.toString() == "17 May 1990" }
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val user = storedUser()!!
        assertEquals(listOf("Olena", "380634040401", "1990-05-17"), listOf(user.firstName, user.phoneNumber, user.birthday))
        // The second gender tab, index 1, is expected to be stored as gender 2.
        assertEquals(2, user.gender)
    }

    @Test
    fun `a wrong code shows the error and back returns to the phone`() {
        val activity = openFromIntro()
        val code = activity.requestCode("0501112233", REGISTERED_PHONE)
        // Each digit is raised by one modulo 10, so every position differs from the sent code;
        // "4709" becomes "5810", and a 9 wraps to 0.
        activity.typeCode(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitUntil { activity.findViewById<View>(R.id.tv_code_error).isShown }
        // A rejected code leaves the token empty and no user stored.
        assertEquals("", get<TokenManager>().token)
        assertNull(storedUser())
        activity.findViewById<View>(R.id.btn_back).performClick()
        waitUntil { activity.findViewById<View>(R.id.et_phone_number) != null }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a phone the server refuses shows the toast`() {
        val activity = openFromIntro()
        "050".forEach { activity.findViewById<EditText>(R.id.et_phone_number).append(it.toString()) }
        activity.findViewById<View>(R.id.btn_send_sms).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.enter_your_real_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(activity.findViewById<View>(R.id.opt_view))
    }

    @Test
    fun `send again sends a new code and ignores taps during its 60 second countdown`() {
        val activity = openFromIntro()
        activity.requestCode("0501112233", REGISTERED_PHONE)
        val sendAgain = activity.findViewById<TextView>(R.id.tv_send_again)
        // Marks the backend output before the resend, so smsCode returns the code sent by this tap
        // rather than the first one.
        val after = Backend.outputSize()
        sendAgain.performClick()
        val code = Backend.smsCode(REGISTERED_PHONE, after)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.sms_sent_again) }
        // Right after a resend, the label shows the 60-second countdown.
        assertEquals(activity.getString(R.string.time_to_send_again, 60), sendAgain.text.toString())
        // This tap falls inside the countdown; if it had sent another code, the code typed below
        // would no longer match.
        sendAgain.performClick()
        // Advances the main looper's clock past the 60 seconds so the countdown ends and the label
        // returns to send_again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(activity.getString(R.string.send_again), sendAgain.text.toString())
        // A second code would have replaced this one on the server.
        activity.typeCode(code)
        waitUntil { storedUser() != null }
    }

    @Test
    fun `the login flow opened in the main screen closes back to it`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Here the login flow runs inside MainActivity, so success must remove the flow's fragment
        // instead of starting another activity.
        activity.startLoginFlow()
        waitUntil { activity.findViewById<View>(R.id.et_phone_number) != null }
        activity.typeCode(activity.requestCode("0501112233", REGISTERED_PHONE))
        waitUntil { storedUser() != null }
        waitUntil { activity.supportFragmentManager.fragments.none { it is LoginFlowNav } }
        assertFalse(activity.isFinishing)
        assertNull(activity.findViewById<View>(R.id.opt_view))
    }

    @Test
    fun `personal data edited from the profile saves the names and a camera photo, across a process death and a failed save`() {
        // Starts already signed in, so the profile tab offers personal data.
        signIn("380634040402")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = controller.get()
        activity.selectProfile()
        waitUntil { activity.findViewById<View>(R.id.tv_personal_data)?.isShown == true }
        activity.findViewById<View>(R.id.tv_personal_data).performClick()
        waitUntil { activity.findViewById<View>(R.id.tie_name) != null }
        // Opened from the profile, the form shows a back button.
        assertTrue(activity.findViewById<View>(R.id.btn_back).isShown)

        activity.findViewById<View>(R.id.fl_avatar).performClick()
        // The avatar tap launches the camera for a result, and its EXTRA_OUTPUT Uri from the app's
        // file provider is where the photo must be written.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("pro.maximus.synergyfamily.fileprovider", uri.authority)
        // Plays the camera's part by writing a 300x200 JPEG into the pictures directory, and keeps
        // its bytes so the later rewrite can be detected.
        val photo = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val taken = photo.readBytes()
        // The system kills the app while the camera is open, then restores the screen for the photo.
        val state = Bundle()
        // Saving the state bundle before destroy is what lets the rebuilt activity restore the
        // form and the pending camera request.
        controller.pause().stop().saveInstanceState(state).destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        // The result carries no data because the photo is already in the output file.
        shadowOf(activity).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        // The downscaled copy replaces the photo before the screen takes it.
        waitUntil { !photo.readBytes().contentEquals(taken) }

        activity.findViewById<EditText>(R.id.tie_name).setText("Petro")
        activity.findViewById<EditText>(R.id.tie_second_name).setText("Petrenko")
        val token = get<TokenManager>().token
        // An expired token makes the first save fail with the retry toast; the real token is put
        // back before saving again.
        get<TokenManager>().token = "expired"
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.retry) }
        get<TokenManager>().token = token
        activity.findViewById<View>(R.id.btn_save).performClick()
        // A successful save is marked by the form leaving the view tree.
        waitUntil { activity.findViewById<View>(R.id.tie_name) == null }
        assertEquals("Petro Petrenko", storedUser()!!.run { "$firstName $lastName" })
        // The avatar was uploaded, so the stored URL points into the backend's media path.
        assertTrue(storedUser()!!.avatar.startsWith(Backend.url + "media/"))
    }
}
