/*
 * Shows one doubt passed in the fragment arguments, with its comment thread, and lets the user
 * post a reply with an optional cropped image or delete a comment. onViewCreated registers the
 * result launchers, reads the doubt, asks the view model for comments and fills the header views.
 * The view model reports back through the DoubtView methods. A cropped image travels through
 * onActivityResult into encodedImage, which the reply button sends only while the preview is
 * visible. After a post (setDoubtRefreshing) or a delete (setDoubtLoading with true), the comments
 * are fetched again.
 */
package app.testseries

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.appx.core.model.DoubtCommentDataModel
import com.appx.core.model.DoubtExamDataModel
import com.appx.core.model.DoubtListDataModel
import com.appx.core.model.TeacherModel
import app.download.DoubtCommentAdapter
import app.layout.binding.ExpandedDoubtBinding
import app.logging.Logger
import app.utils.AppUtils
import app.view.DoubtView
import app.viewmodel.CustomResponseCallback
import app.viewmodel.DoubtsViewModel
import app.viewmodel.ResponseCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

class DoubtDetailFragment : BaseFragment(), DoubtView, DoubtCommentAdapter.Listener {
    private lateinit var binding: ExpandedDoubtBinding
    private lateinit var viewModel: DoubtsViewModel
    private lateinit var doubtsCommentAdapter: DoubtCommentAdapter
    private lateinit var storagePermissionLauncher: ActivityResultLauncher<String>
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var imageCaptureLauncher: ActivityResultLauncher<Uri>
    /**
     * Exam list decoded from shared preferences under DOUBT_EXAMS. It stays null when nothing is
     * stored, because Gson returns null for null input.
     */
    private var exams: List<DoubtExamDataModel>? = null
    /**
     * Encoded form of the last cropped image, set in onActivityResult. It is never cleared, so the
     * visibility of uploadedImage decides whether it is sent.
     */
    private var encodedImage: String? = null
    /**
     * Set from the "doubt" argument in onViewCreated. The callbacks read its id, so they rely on
     * onViewCreated having run first.
     */
    private lateinit var doubt: DoubtListDataModel
    private var selectedCommentId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are not taken from container.
        binding = ExpandedDoubtBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When permission is granted, starts the crop activity with this fragment as the target,
        // so the cropped image returns through onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        storagePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAllowed: Boolean ->
                if (isAllowed) {
                    CropImage.activity()
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setAutoZoomEnabled(false)
                        .start(requireContext(), this)
                }
            }
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult -> }
        cameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean -> }
        // TakePicture reports true when a photo was saved. The crop flow then starts the same way
        // as after the storage permission.
        imageCaptureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { selection: Boolean ->
            if (selection) {
                CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAutoZoomEnabled(false)
                    .start(requireContext(), this)
            }
        }

        // requireArguments throws if no arguments were set, and the cast fails if "doubt" is
        // absent or of another type.
        doubt = requireArguments().get("doubt") as DoubtListDataModel
        viewModel = ViewModelProvider(this)[DoubtsViewModel::class.java]
        // Passes this fragment so the view model can report back through callbacks such as
        // showDoubtComments.
        viewModel.fetchDoubtComments(this, doubt.id)
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DoubtExamDataModel items rather than maps.
        val type = object : TypeToken<List<DoubtExamDataModel>>() {}.type
        exams = Gson().fromJson(sharedPreferences.getString("DOUBT_EXAMS", null), type)
        // Takes the first cached exam whose id equals the doubt's examId. With no match,
        // filtered[0] throws; the exception is caught and logged, and no name is resolved.
        val examName = exams?.let { examList ->
            try {
                val filtered = ArrayList<DoubtExamDataModel>()
                examList.forEach { exam ->
                    if (exam.id == doubt.examId)
                        filtered.add(exam)
                }
                filtered[0].examName
            } catch (e: Exception) {
                Logger.log("Error " + e.message)
                null
            }
        }

        binding.username.text = doubt.userName
        binding.time.text = AppUtils.formatDateTime(doubt.datetime)
        binding.doubtText.text = doubt.doubt
        // The exam label shows only when the cache is non-empty and a name was resolved. For
        // example, examId 7 with cached ids 3 and 5 leaves examName null and hides the label.
        if (AppUtils.isEmptyList(exams) || AppUtils.isBlank(examName)) {
            binding.examName.visibility = View.GONE
        } else {
            binding.examName.text = examName.toString()
            binding.examName.visibility = View.VISIBLE
        }
        if (!AppUtils.isBlank(doubt.image)) {
            binding.doubtImage.visibility = View.VISIBLE
            Glide.with(binding.root)
                .load(doubt.image)
                .into(binding.doubtImage)
        } else {
            binding.doubtImage.visibility = View.GONE
        }

        // Opens a full-screen viewer with the same image URL in the "image" extra.
        binding.doubtImage.setOnClickListener { startActivity(Intent(requireContext(), com.appx.core.activity.FullImageViewActivity::class.java).putExtra("image", doubt.image)) }

        // The image is sent only while the preview is visible. Once setDoubtRefreshing hides the
        // preview, the leftover encodedImage is passed as null.
        binding.postReply.setOnClickListener { viewModel.postDoubtComment(this, doubt.id, binding.comment.text.toString(), encodedImage.takeIf { binding.uploadedImage.visibility == View.VISIBLE }) }

        // Asks for storage read permission first. The crop picker opens only from the permission
        // callback, and only when permission is granted.
        binding.uploadImage.setOnClickListener { storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only crop results are handled here. Other request codes go no further than super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                binding.uploadedImage.visibility = View.VISIBLE
                binding.uploadedImage.setImageURI(resultUri)
                // The cropped URI is shown directly and also decoded to a bitmap for encoding. use
                // closes the stream after decoding.
                val bitmap = requireActivity().contentResolver.openInputStream(resultUri).use {
                    BitmapFactory.decodeStream(it)
                }
                encodedImage = AppUtils.bitmapToString(bitmap)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Logs the error reported by the cropper. Nothing is shown or stored.
                Logger.log("Error " + result!!.error)
            }
        }
    }

    override fun deleteComment(commentId: String) {
        // When offline, no request is made and error code 1001 goes to handleError instead.
        if (viewModel.isOnline()) {
            // A non-blank apiUrl selects the API built for that URL with CustomResponseCallback;
            // otherwise the default api with ResponseCallback is used. Both callbacks receive this
            // fragment as the view to report to.
            if (!AppUtils.isBlank(viewModel.apiUrl))
                viewModel.getApi(viewModel.apiUrl)
                    .removeDoubtComment(commentId)
                    .enqueue(
                        CustomResponseCallback(
                            this,
                            viewModel
                        )
                    )
            else
                viewModel.api.removeDoubtComment(commentId).enqueue(
                    ResponseCallback(
                        this,
                        viewModel
                    )
                )
        } else {
            viewModel.handleError(this, 1001)
        }
    }

    override fun showDoubtList(list: List<DoubtListDataModel>?) {
        TODO("Not yet implemented")
    }

    override fun showTeachers(list: List<TeacherModel>?) {
        TODO("Not yet implemented")
    }

    override fun showDoubtExams(list: List<DoubtExamDataModel>?) {
        TODO("Not yet implemented")
    }

    /**
     * A null or empty list hides the recycler. Otherwise a fresh adapter and layout manager are
     * set on each call.
     */
    override fun showDoubtComments(list: List<DoubtCommentDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            // The list is reversed, so the view model's last comment appears at the top.
            val orderedList = list!!.reversed()
            doubtsCommentAdapter = DoubtCommentAdapter(orderedList, this)
            binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.commentsRecycler.adapter = doubtsCommentAdapter
        } else {
            binding.commentsRecycler.visibility = View.GONE
        }
    }

    override fun setDoubtLoading(deleted: Boolean) {
        // Only true shows the confirmation toast and reloads the comments. False does nothing.
        if (deleted) {
            Toast.makeText(requireContext(), "Comment Deleted Successfully", Toast.LENGTH_SHORT).show()
            viewModel.fetchDoubtComments(this, doubt.id)
        }
    }

    /**
     * Resets the reply box: clears the text and the preview image, and hides the preview so the
     * next post omits encodedImage. It then reloads the comments. The refreshing flag is not read.
     */
    override fun setDoubtRefreshing(refreshing: Boolean) {
        binding.comment.text.clear()
        binding.uploadedImage.setImageBitmap(null)
        binding.uploadedImage.visibility = View.GONE
        viewModel.fetchDoubtComments(this, doubt.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
