/*
 * Detail screen for one play that shows its first performer and its track name, with a close
 * button and a report action. newInstance stores the play in a field. onCreateView finds the
 * views, and onViewCreated gets the ViewModel before binding the text and click listeners.
 * Reporting logs the play id and opens an email compose intent whose subject joins the report
 * label with the id.
 */
package com.quarelix.views.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.models.Play
import com.quarelix.viewmodels.TrackMoreInfoViewModel

class TrackMoreInfoFragment : Fragment() {

  /**
   * Nullable, so every read uses safe calls. If it is unset, both text views get null and
   * analytics receives an empty id.
   */
  var play: Play? = null

  private lateinit var viewModel: TrackMoreInfoViewModel

  // Views
  private lateinit var trackMoreInfoClose: ImageView
  private lateinit var trackMoreInfoReport: CardView
  private lateinit var trackMoreInfoPerformer: TextView
  private lateinit var trackMoreInfoTrack: TextView

  companion object {
    fun newInstance(play: Play): TrackMoreInfoFragment {
      val fragment = TrackMoreInfoFragment()

      fragment.play = play
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_track_more_info, container, false)

    trackMoreInfoClose = rootView.findViewById(R.id.track_more_info_close)
    trackMoreInfoReport = rootView.findViewById(R.id.track_more_info_container_report)
    trackMoreInfoPerformer = rootView.findViewById(R.id.track_more_performer)
    trackMoreInfoTrack = rootView.findViewById(R.id.track_more_info_track)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel = ViewModelProviders.of(this).get(TrackMoreInfoViewModel::class.java)
    bindView()
    bindActions()
  }

  private fun bindView() {
    // Only the first performer is shown, and an empty performer list gives null text.
    trackMoreInfoPerformer.text = play?.performers?.firstOrNull()?.name
    trackMoreInfoTrack.text = play?.track?.name
  }

  private fun bindActions() {
    trackMoreInfoClose.setOnClickListener { activity?.onBackPressed() }
    trackMoreInfoReport.setOnClickListener {
      AnalyticsManager.logReportVideoButton(play?.id ?: "")
      // ACTION_SENDTO with a mailto URI targets mail apps. If play is null, the subject ends in
      // the literal text null.
      val intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:reports@mail.example")).apply {
          putExtra(
            Intent.EXTRA_SUBJECT,
            "${activity?.getString(R.string.trackmore_report)} ${play?.id}"
          )
        }

      activity?.startActivity(intent)
    }
  }

}
