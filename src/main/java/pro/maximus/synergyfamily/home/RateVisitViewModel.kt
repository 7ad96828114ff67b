/*
 * Collects three ratings, an optional comment and photo, a visit id and a restaurant from the
 * screen, then saveData sends them as one multipart form through userApi.sendVisitReview. Each
 * rating setter rechecks whether all three ratings are above zero and posts the result to
 * isAllRatingSelectedLiveData. The upload outcome is posted to commentUploadingResultLiveData as
 * true or false. setVisitId and setRestoran need to run before saveData, or the form sends
 * visit_id 0 and an empty restoran.
 */
package pro.maximus.synergyfamily.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import timber.log.Timber

class RateVisitViewModel(
    private val userApi: UserApi,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * 0 means not yet chosen; checkIsAllRatingSelected counts only values above 0 as selected.
     */
    private var ratingCuisine = 0
    private var ratingService = 0
    private var ratingAtmosphere = 0
    private var visitId: Int = 0
    private var restoran: String = ""

    private var comment = ""

    val isAllRatingSelectedLiveData = MutableLiveData<Boolean>()
    val commentUploadingResultLiveData = MutableLiveData<Boolean>()
    /**
     * Declared as var so clearSelectedPhoto can swap in a fresh, empty instance, after which the
     * next save sends no photo part.
     */
    private var selectedPhotoFileLiveData = MutableLiveData<File>()

    fun saveData() {
        viewModelScope.launch {
            // The fields are read when the coroutine runs, so they hold whatever the setters last
            // stored.
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("rate_cuisine", ratingCuisine.toString())
            builder.addFormDataPart("rate_service", ratingService.toString())
            builder.addFormDataPart("rate_vibe", ratingAtmosphere.toString())
            builder.addFormDataPart("visit_id", visitId.toString())
            builder.addFormDataPart("restoran", restoran)

            // postValue in setSelectedPhoto applies the file on a later main-thread pass, so value
            // only shows it after that pass.
            if (selectedPhotoFileLiveData.value != null) {
                builder.addFormDataPart(
                    "photo",
                    "visit_image",
                    selectedPhotoFileLiveData.value!!.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            }

            // isBlank also covers the empty string, so "" and "   " both skip the comment part.
            if (!comment.isBlank() && comment.isNotEmpty()) {
                builder.addFormDataPart("comment", comment)
            }

            // Any failure from the call posts false and is logged; only a completed call posts
            // true.
            try {
                userApi.sendVisitReview(builder.build())
                commentUploadingResultLiveData.postValue(true)
            } catch (e: Throwable) {
                commentUploadingResultLiveData.postValue(false)
                Timber.e("Error $e")
            }
        }
    }

    fun setSelectedPhoto(photo: File) {
        selectedPhotoFileLiveData.postValue(photo)
    }

    fun setSelectedCuisineRating(rating: Int) {
        ratingCuisine = rating

        checkIsAllRatingSelected()
    }

    fun setSelectedServiceRating(rating: Int) {
        ratingService = rating

        checkIsAllRatingSelected()
    }

    fun setSelectedAtmosphereRating(rating: Int) {
        ratingAtmosphere = rating

        checkIsAllRatingSelected()
    }

    fun checkIsAllRatingSelected() {
        // Example: ratings 5, 3, 0 post false; once the third rating becomes 4, they post true.
        if (ratingAtmosphere > 0 && ratingCuisine > 0 && ratingService > 0) {
            Log.d("RAT","true")
            isAllRatingSelectedLiveData.postValue(true)
        } else {
            isAllRatingSelectedLiveData.postValue(false)
        }
    }

    fun clearRating(){
        // Only resets the flag; the stored ratings are kept, so the next rating setter recomputes
        // the flag from them.
        isAllRatingSelectedLiveData.postValue(false)
    }

    fun clearSelectedPhoto() {
        selectedPhotoFileLiveData = MutableLiveData<File>()
    }

    fun setSelectedComment(comment: String) {
        Log.d("RV","comment review")
        this.comment = comment
    }

    fun setVisitId(id: Int) {
        visitId = id
    }

    fun setRestoran(restoran: String) {
        this.restoran = restoran
    }
}
