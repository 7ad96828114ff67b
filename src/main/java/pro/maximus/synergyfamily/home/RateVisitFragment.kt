/*
 * Shows a bottom-sheet dialog where the user rates a visit on three rating bars, writes a comment,
 * optionally attaches one photo, and submits everything through RateVisitViewModel. Navigation
 * args give the view model the visit id and restaurant when they are valid. After that, each
 * rating, comment edit or photo change is pushed straight into the view model, and the view model
 * drives the UI back through two LiveData streams: one switches between the inactive and active
 * send buttons, the other switches to the success layout. A picked photo goes from the image
 * picker to onImagesSelected, then copyToTempFile, then Compressor, and finally to the preview and
 * the view model. The binding is only valid between onCreateView and onDestroyView.
 */
package pro.maximus.synergyfamily.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kroegerama.imgpicker.BottomSheetImagePicker
import com.kroegerama.imgpicker.ButtonType
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.setupFullHeight
import pro.maximus.synergyfamily.databinding.FragmentRateVisitBinding

class RateVisitFragment : BottomSheetDialogFragment(), BottomSheetImagePicker.OnImagesSelectedListener {

    private var _binding: FragmentRateVisitBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: RateVisitViewModel by viewModel()

    private val args: RateVisitFragmentArgs by navArgs()
    private var phoneFilled = false
    /**
     * Holds the latest compressed result; every compression coroutine writes to this one field.
     */
    private var compressedImage: File? = null

    companion object {
        fun newInstance(): RateVisitFragment {
            return RateVisitFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRateVisitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isNotBlank already implies isNotEmpty. If the name has no visible characters or the id
        // is zero or negative, neither setter is called.
        if (args.restoran.isNotEmpty() && args.restoran.isNotBlank() && args.visitId > 0) {
            viewModel.setVisitId(args.visitId)
            viewModel.setRestoran(args.restoran)
        }
        // The float rating is cut down with toInt, so a value of 3.5 becomes 3. The same holds for
        // the two bars below.
        binding.rateCousine.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
                viewModel.setSelectedCuisineRating(rating.toInt())
            }
        binding.rateService.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
                viewModel.setSelectedServiceRating(rating.toInt())
            }
        binding.rateAtmosphere.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
                viewModel.setSelectedAtmosphereRating(rating.toInt())
            }
        // Null emissions are ignored. The active send button is shown only while the view model
        // reports true, so saveData can't be triggered before then.
        viewModel.isAllRatingSelectedLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    binding.sendRateVisitBtnNotActive.visibility = View.GONE
                    binding.sendRateVisitBtn.visibility = View.VISIBLE
                } else {
                    binding.sendRateVisitBtnNotActive.visibility = View.VISIBLE
                    binding.sendRateVisitBtn.visibility = View.GONE
                }
            }
        }
        binding.attachPhoto.setOnClickListener {
            pickPhoto()
        }
        // Undoes a pick: hides the preview, brings back the attach button and clears the photo in
        // the view model.
        binding.photoSelectDelete.setOnClickListener {
            binding.photoSelectedPreview.visibility = View.GONE
            binding.attachPhoto.visibility = View.VISIBLE
            viewModel.clearSelectedPhoto()
        }
        // Opens the same picker again; a new selection overwrites the preview and the view model's
        // photo through onImagesSelected.
        binding.photoSelectRetry.setOnClickListener {
            pickPhoto()
        }
        binding.tieComments.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Sends the whole current text on every edit, not just the changed part.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSelectedComment(binding.tieComments.text.toString())
            }

        })

        // The outcome of saveData arrives later through commentUploadingResultLiveData.
        binding.sendRateVisitBtn.setOnClickListener {
            viewModel.saveData()
        }
        // Only true switches to the success layout; false or null leaves the form as it is.
        viewModel.commentUploadingResultLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    showSuccessUI()
                }
            }
        }
    }

    /**
     * Hides the form sections and reuses the send button as a close button. Setting a new click
     * listener replaces the saveData one, so a second tap dismisses the dialog instead of
     * submitting again.
     */
    private fun showSuccessUI() {
        binding.linearLayoutCompat.visibility = View.GONE
        binding.linearLayoutCompat2.visibility = View.GONE
        binding.linearLayoutCompat3.visibility = View.GONE
        binding.rateVisitComment.visibility = View.GONE
        binding.attachPhoto.visibility = View.GONE
        binding.photoSelectedPreview.visibility = View.GONE
        binding.sendRateVisitBtn.text = getString(R.string.rate_visit_close_text)
        binding.rateVisitFragmentSuccessContainer.visibility = View.VISIBLE
        binding.sendRateVisitBtn.setOnClickListener { dismiss() }
    }

    private fun pickPhoto() {
        // The picker takes this string resource as its FileProvider authority. The "single"
        // request tag comes back as the tag argument of onImagesSelected, which does not read it.
        val authority = getString(R.string.file_provider)
        BottomSheetImagePicker.Builder(authority)
            .cameraButton(ButtonType.Button)
            .galleryButton(ButtonType.Button)
            .singleSelectTitle(R.string.pick_photo)
            .peekHeight(R.dimen.peekHeight)
            .loadingText(R.string.image_picker_loading)
            .requestTag("single")
            .show(childFragmentManager)
    }

    override fun onImagesSelected(uris: List<Uri>, tag: String?) {
        // Each uri is copied, then compressed in its own coroutine. With several uris, whichever
        // finishes last decides the preview and the view model's selected photo.
        for (uri in uris) {
            // The copy runs before the coroutine is launched, so it happens on the calling thread.
            // A uri that fails to copy gives null and is skipped inside the coroutine.
            val file = copyToTempFile(uri)
            lifecycleScope.launch {
                file?.let {
                    binding.userRegistrationAvatarProgressBar.show()
                    // compress suspends until it finishes and re-encodes the file as JPEG at
                    // quality 80. The progress bar is shown before this call and hidden after the
                    // preview loads.
                    compressedImage = Compressor.compress(requireContext(), it) {
                        quality(80)
                        format(Bitmap.CompressFormat.JPEG)
                    }
                    binding.attachPhoto.visibility = View.GONE
                    binding.photoSelectedPreview.visibility = View.VISIBLE
                    Glide.with(binding.rateVisitPickedPhoto).load(compressedImage)
                        .into(binding.rateVisitPickedPhoto)
                    binding.userRegistrationAvatarProgressBar.hide()
                    compressedImage?.let { file ->
                        viewModel.setSelectedPhoto(file)
                    }
                }
            }
        }
    }

    // Copies the content behind the uri into a temp file in the cache dir.
    private fun copyToTempFile(uri: Uri?): File? {
        // A null uri gives null and nothing is copied; callers treat this the same as a failed
        // copy.
        if (uri == null) return null
        val contentResolver = requireActivity().contentResolver
        var streamToCompress: FileInputStream? = null
        var streamNewFile: FileOutputStream?= null
        return try {
            // If the resolver returns no descriptor, the early return still goes through the
            // finally block. Both streams are still null at that point, so nothing is closed.
            val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
                ?: return null
            // Closing this stream closes the parcel file descriptor too.
            streamToCompress = ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
            val pathSourceFile = File.createTempFile(
                "photo_", ".jpg",
                requireContext().cacheDir
            ).absolutePath
            streamNewFile = FileOutputStream(pathSourceFile)
            var read = 0
            val bytes = ByteArray(4096)
            // read returns how many bytes it filled, or -1 at the end, and only that many are
            // written. For example, 10000 bytes are written as chunks of 4096, 4096 and 1808.
            while (streamToCompress.read(bytes).also { read = it } != -1) {
                streamNewFile.write(bytes, 0, read)
            }
            File(pathSourceFile)
        } catch (e: Exception) {
            null
        } finally {
            // Errors thrown while closing the streams are swallowed, so they never replace the
            // returned result.
            try {
                streamToCompress?.close()
                streamNewFile?.close()
            } catch (e: Throwable) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment instance
        // itself may still be alive.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet is set up only when the dialog is shown, because the Material bottom-sheet
        // view is looked up inside the dialog at that moment.
        dialog.setOnShowListener { dialogInterface ->
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT),
            )
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let { sheetView ->
                val sheetBehavior =
                    BottomSheetBehavior.from(sheetView)
                setupFullHeight(sheetView)
                // The sheet opens fully expanded. With skipCollapsed set, it never stops at a
                // collapsed height. With dragging turned off, the user can't swipe it down to
                // close it; the close button in the success layout calls dismiss.
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheetBehavior.skipCollapsed = true
                sheetBehavior.isDraggable = false
            }
        }
        return dialog
    }

}
