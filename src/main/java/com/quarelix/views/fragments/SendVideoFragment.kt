/*
 * Hosts a form that collects who, where and when for a video, sends them through
 * SendVideoViewModel and then goes back. onCreateView caches the views, onViewCreated gets the
 * view model, wires the listeners and builds the video picker, and onResume closes the screen on a
 * later resume if UploadManager still has an empty video path. myCalendar is shared state: the
 * date listener writes the picked day into it, and the next button reads its time when sending.
 */
package com.quarelix.views.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.MessageManager
import com.quarelix.managers.UploadManager
import com.quarelix.viewmodels.SendVideoViewModel
import com.quarelix.views.widgets.QuarelixButton
import net.alhazmy13.mediapicker.Video.VideoPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SendVideoFragment: Fragment() {

    /**
     * Stays false until the first onResume finishes, so the empty-path check can fire only on a
     * later resume.
     */
    private var alreadyStart = false
    private var sendVideoViewModel: SendVideoViewModel? = null
    private lateinit var backButton: ImageView
    private lateinit var nextButton: QuarelixButton
    private lateinit var whoField: EditText
    private lateinit var whereField: EditText
    private lateinit var whenField: EditText
    /**
     * Starts at the moment the fragment is created. The date listener overwrites only the year,
     * month and day, so the sent time keeps the time of day from creation.
     */
    private val myCalendar = Calendar.getInstance()

    companion object {
        fun newInstance(): SendVideoFragment {
            val sendVideoFragment = SendVideoFragment()
            // One Slide instance slides in from the right edge over 300 ms and serves as both the
            // enter and the exit transition.
            val videoSlide = Slide().apply {
                this.slideEdge = Gravity.RIGHT
                this.duration = 300L
            }

            sendVideoFragment.apply {
                enterTransition = videoSlide
                exitTransition = videoSlide
            }

            return sendVideoFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_send_video, parent, false)
        backButton = rootView.findViewById(R.id.back_button)
        nextButton = rootView.findViewById(R.id.cv_next)
        whoField = rootView.findViewById(R.id.whofield)
        whereField = rootView.findViewById(R.id.where_field)
        whenField = rootView.findViewById(R.id.when_field)
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model is looked up with the fragment as its owner
        // rather than the activity.
        sendVideoViewModel = ViewModelProviders.of(this).get(SendVideoViewModel::class.java)
        bindActions()

        AnalyticsManager.logLikedTracksView()

        // Built for camera or gallery capture with MP4 output in the default directory.
        VideoPicker.Builder(activity)
                .mode(VideoPicker.Mode.CAMERA_AND_GALLERY)
                .directory(VideoPicker.Directory.DEFAULT)
                .extension(VideoPicker.Extension.MP4)
                .enableDebuggingMode(false)
                .build()
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume sees alreadyStart as false and only sets it. A second resume
        // with an empty path posts a back press that runs 800 ms later.
        if (UploadManager.videoPath.isEmpty() && alreadyStart) { // no video was picked
            Handler().postDelayed({
                activity?.onBackPressed()
            }, 800)
        }
        alreadyStart = true
    }

    private fun bindActions() {
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        nextButton.setOnClickListener {
            AnalyticsManager.logSendVideoButtonNext()

            // Hides the keyboard before either branch, so it is gone whether the screen closes or
            // the message appears.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0) // hide keyboard

            // All three fields must hold text, and whenField gets its text from the date listener
            // below. Sending also closes the screen at once.
            if (whoField.text.isNotEmpty() && whenField.text.isNotEmpty() && whereField.text.isNotEmpty()) {
                // Arguments go in the order where, who, then the calendar's Date.
                sendVideoViewModel?.sendVideo(whereField.text.toString(), whoField.text.toString(), myCalendar.time)
                activity?.onBackPressed()
            } else {
                // ask to fill in all fields
                activity?.let {
                    MessageManager.displayLongMessage(getString(R.string.sendvideo_fill_fields), it)
                }
            }

        }

        val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            // monthOfYear is zero-based, the same as Calendar.MONTH, so January arrives as 0 and
            // is formatted as 01.
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val dateFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            whenField.setText(sdf.format(myCalendar.time))
        }

        whenField.setOnClickListener {
            // The dialog opens on the calendar's current day, so reopening it shows the last date
            // that was picked.
            DatePickerDialog(activity as Context, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}
