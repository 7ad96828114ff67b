/*
 * Edits the user's profile: avatar, first name, last name, birthday and gender. The view model's
 * state fills the form. Text watchers, the tab listener and the date picker write each edit back
 * into view-model fields, and the Save button asks the view model to save. Tapping the avatar
 * captures a camera photo into a fixed file. Glide then shrinks the photo, rewrites the file and
 * shows it, and only after that is the path handed to the view model. The argument flag
 * "registration" hides the Back button and is copied to the view model.
 */
package pro.maximus.synergyfamily.personal_data

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.tabs.TabLayout
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentPersonalDataBinding
import timber.log.Timber

class PersonalDataFragment : Fragment(R.layout.fragment_personal_data) {

    private val viewModel: PersonalDataViewModel by viewModel()
    private val binding: FragmentPersonalDataBinding by viewBinding(FragmentPersonalDataBinding::bind)
    /**
     * Set by createImageFile before the camera launches and read back in the camera callback, so
     * it must survive process death (see onSaveInstanceState).
     */
    lateinit var currentPhotoPath: String

    private var registration = false


    /**
     * On success the captured file is first downscaled in place, then shown and reported. On
     * cancel or failure nothing changes.
     */
    private val getCameraImage = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success) {
            val imageFile = File(currentPhotoPath)
            val imageUri = Uri.fromFile(imageFile)
            val lastModified = imageFile.lastModified()
            val context = requireContext()
            // Every capture reuses the same file name, so the file's timestamp becomes the Glide
            // signature. This keeps Glide from serving a cached older avatar for the same URI.
            resizeImageWithGlide(imageUri, lastModified, 1200, imageFile, context) {
                Glide.with(this).load(imageUri)
                    .signature(ObjectKey(lastModified))
                    .into(binding.ivAvatar)
                viewModel.setImagePath(currentPhotoPath)
            }
        }
    }


    /**
     * Works asynchronously. Glide decodes the image to fit a size × size box, re-encodes it as
     * JPEG at quality 85 over targetFile, and calls onSaveListener only after the write succeeds.
     * The return value is a constant false, so callers depend on the listener. If an IOException
     * occurs, the listener never runs, and the view model keeps its previous image path.
     */
    private fun resizeImageWithGlide(
        imageUri: Uri,
        fileTimeStamp: Long,
        size: Int,
        targetFile: File,
        context: Context,
        onSaveListener: () -> Unit
    ): Boolean {

        Glide.with(context)
            .asBitmap()
            .signature(ObjectKey(fileTimeStamp))
            .load(imageUri)
            .into(object : CustomTarget<Bitmap>(size, size) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    try {
                        val out = FileOutputStream(targetFile)
                        resource.compress(Bitmap.CompressFormat.JPEG, 85, out)
                        out.flush()
                        out.close()

                        Timber.d("Success safe")
                        onSaveListener()

                    } catch (e: IOException) {
                        Timber.e("Error In safe $e")
                    }
                }


                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        registration = requireArguments().getBoolean(Registration, false)
        viewModel.registration = registration
        // Restores the photo path when the process was killed while the camera was open.
        savedInstanceState?.getString(CurrentPhotoPath)?.let { currentPhotoPath = it }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lateinit property is unset until the first avatar tap, and reading it before then
        // would throw. Hence the isInitialized guard.
        if (::currentPhotoPath.isInitialized) outState.putString(CurrentPhotoPath, currentPhotoPath)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The !! and the later file calls may throw. The avatar click handler catches this, so a
        // failure only logs and the camera does not open.
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File(storageDir.toString() + "/" + "avatar.jpg")
        currentPhotoPath = image.absolutePath
        return image
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Insetter.builder().applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.flTop)

        Insetter.builder()
            .applySystemWindowInsetsToPadding(Side.BOTTOM)
            .applyToView(binding.scrollView)

        // Clips the avatar to its background outline, so the photo takes the background's shape.
        binding.ivAvatar.clipToOutline = true

        // Every emission rewrites all fields. Each setText also fires the text watchers below, and
        // selectTab fires the tab listener, so view-model fields are refreshed from state as well.
        viewModel.state.observe(viewLifecycleOwner) {
            Glide.with(this).load(it.avatarUrl)
                .placeholder(R.drawable.ava_placeholder_full)
                .into(binding.ivAvatar)
            binding.tieName.setText(it.name)
            binding.tieSecondName.setText(it.secondName)
            binding.tieBirthday.setText(it.birthday)
            // Gender values are 1-based and tab indices are 0-based. Gender 1 maps to tab 0,
            // mirroring the gender tab listener below.
            binding.tabLayoutGender.selectTab(binding.tabLayoutGender.getTabAt(it.gender - 1))
        }

        viewModel.actions.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                PersonalDataViewModel.Actions.CloseRegistration -> {
                    requireActivity().onBackPressed()
                }
                is PersonalDataViewModel.Actions.ShowMessage -> {
                    Toast.makeText(requireContext(), action.textId, Toast.LENGTH_SHORT).show()
                }
                PersonalDataViewModel.Actions.Saved -> {
                    findNavController().popBackStack()
                }
                else -> {}
            }
        })

        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws and the handler only logs it.
        binding.flAvatar.setOnClickListener {
            try {
                val file = createImageFile()
                val photoUri = FileProvider.getUriForFile(
                    requireActivity(),
                    "pro.maximus.synergyfamily.fileprovider",
                    file
                )
                getCameraImage.launch(photoUri)

            } catch (e: Exception) {
                Timber.d("Cant create file $e")
            }

        }


        // During registration the Back button is hidden, so leaving the screen happens through the
        // view model's CloseRegistration action.
        if (registration) {
            binding.btnBack.isVisible = false
        }

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnSave.setOnClickListener {
            viewModel.saveData()
        }
        // Returning true consumes every touch, so the birthday field never gets focus or a
        // keyboard and is set only through the picker. Acting only on ACTION_UP opens one dialog
        // per tap.
        binding.tieBirthday.setOnTouchListener { v, event ->
            if (event!!.action == MotionEvent.ACTION_UP) {
                Timber.d("Show dialog")
                showDatePicker()
            }
            true
        }
        binding.tieName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Pushes the whole current text on every edit, including text set programmatically
                // by the state observer.
                viewModel.enteredName = s.toString()
            }
        })

        binding.tieSecondName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.enteredLastName = s.toString()
            }
        })
        binding.tabLayoutGender.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions are 0-based and gender values 1-based, so tab 1 stores gender 2.
                viewModel.userGender = binding.tabLayoutGender.selectedTabPosition + 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

    }

    /**
     * The picker opens on 1 January, eighteen years before the current year. The chosen date is
     * formatted with the view model's display formatter, shown in the field and passed as that
     * string to the view model.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        // The default selection is 1 January of the year 18 years back.
        val year = c.get(Calendar.YEAR) - 18
        val month = Calendar.JANUARY
        val day = 1
        val datePickerDialog = DatePickerDialog(
            requireContext(), { _, mYear, mMonth, mDay ->
                val date = Calendar.getInstance()
                date[Calendar.MONTH] = mMonth
                date[Calendar.DAY_OF_MONTH] = mDay
                date[Calendar.YEAR] = mYear
                val s = viewModel.formatterForView.format(date.time)
                binding.tieBirthday.setText(s)
                viewModel.setBirthdayDate(s)
            }, year, month, day

        )
        datePickerDialog.show()
    }

    /**
     * Keys for the fragment argument and for the saved photo path in the instance-state bundle.
     */
    companion object {
        const val Registration = "registration"
        const val CurrentPhotoPath = "current_photo_path"
    }
}
