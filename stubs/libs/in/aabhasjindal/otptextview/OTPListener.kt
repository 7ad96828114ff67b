// Stand-in for Android-OTPView (in.aabhasjindal.otptextview): no registry here serves it.
// Written from the app's call sites: told of every edit, and of the code once all cells are filled.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    fun onInteractionListener()
    fun onOTPComplete(otp: String)
}
