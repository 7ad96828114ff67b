/*
 * Bottom sheet that builds a WebView in code, places it under the layout's progress view and loads
 * the url from the "menu" argument into it. The WebView's client hides the progress view when the
 * page finishes. It goes through _binding, so a callback that arrives after onDestroyView finds
 * null and does nothing. The binding is set in onCreateView and cleared in onDestroyView.
 */
package pro.maximus.synergyfamily.restaurant_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentRestaurantMenuBottomSheetBinding

/**
 * Shows a restaurant's menu document (the "menu" argument, its file url), with pb_progress on top
 * until the page has loaded.
 */
class RestaurantMenuBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FragmentRestaurantMenuBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRestaurantMenuBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is set before loadUrl, so onPageFinished is called for this page. Zoom
        // controls let the reader enlarge the document.
        val document = WebView(requireContext()).apply {
            settings.builtInZoomControls = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    _binding?.pbProgress?.isVisible = false
                }
            }
        }
        // Below the progress view, so that it shows over the page while it loads.
        binding.root.addView(document, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // requireArguments throws if the sheet was created without arguments. The url is read
        // again each time the view is created.
        document.loadUrl(requireArguments().getString("menu", ""))
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
