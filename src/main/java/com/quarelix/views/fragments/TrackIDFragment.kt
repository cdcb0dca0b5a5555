/*
 * Screen where the user types a track ID for a play and submits it. newInstance sets the play id
 * and a slide transition. onCreateView finds the views, and onViewCreated wires the buttons
 * afterwards, so bindActions depends on the lateinit views already being set. Pressing next hides
 * the keyboard. It then either shows a fill-fields message or sends the ID through TracksManager,
 * whose callback shows a confirmation dialog that navigates back on OK.
 */
package com.quarelix.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.MessageManager
import com.quarelix.managers.TracksManager
import com.quarelix.views.widgets.QuarelixButton

class TrackIDFragment : Fragment() {
  internal lateinit var trackID: EditText

  /**
   * Defaults to empty and is only set by newInstance. The same value goes to both the analytics
   * event and addUserTrackId.
   */
  internal var playId = ""
  private lateinit var backButton: ImageView
  private lateinit var nextButton: QuarelixButton


  companion object {
    fun newInstance(playId: String): TrackIDFragment {
      val fragment = TrackIDFragment()

      // A single Slide from the right edge, lasting 300 ms, serves as both the enter and the exit
      // transition.
      val enter = Slide()
      enter.slideEdge = Gravity.RIGHT
      enter.duration = 300

      fragment.enterTransition = enter
      fragment.exitTransition = enter

      fragment.playId = playId

      return fragment
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_track_id, container, false)

    backButton = rootView.findViewById(R.id.back_button)

    nextButton = rootView.findViewById(R.id.cv_next)

    trackID = rootView.findViewById(R.id.trackID)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    bindActions()
    AnalyticsManager.logLikedTracksView()
  }

  private fun bindActions() {
    backButton.setOnClickListener { activity?.onBackPressed() }
    nextButton.setOnClickListener {
      AnalyticsManager.logTrackIDButtonNext(playId)
      val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager?
      inputManager!!.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

      // isEmpty rejects only zero-length text, so input made only of spaces is still submitted.
      if (trackID.text.isEmpty()) {
        activity?.run {
          MessageManager.displayLongMessage(
            this@TrackIDFragment.getString(R.string.sendvideo_fill_fields),
            this
          )
        }
      } else {
        TracksManager.addUserTrackId(playId, trackID.text.toString()) {
          activity?.run {
            // Posting to the UI thread lets the dialog be built whichever thread TracksManager
            // calls back on. Pressing OK then goes back, the same as the back button.
            runOnUiThread {
              AlertDialog.Builder(context)
                .setTitle(this@TrackIDFragment.getString(R.string.usertrackid_confirmation_title))
                .setMessage(this@TrackIDFragment.getString(R.string.usertrackid_confirmation_message))
                .setPositiveButton(
                  android.R.string.ok,
                  { dialog, which ->
                    activity?.onBackPressed()
                  }
                )
                .show()
            }
          }
        }

      }
    }
  }
}
