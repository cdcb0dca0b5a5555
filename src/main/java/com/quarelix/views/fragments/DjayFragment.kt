/*
 * Shows a searchable two-column grid of artists backed by DjayViewModel, fetching more as the user
 * scrolls. onCreateView looks up the views, then onViewCreated gets the view model and runs
 * setupView, setupToolbar and bindObservers. Typed text goes to the view model's search, scrolling
 * near the end asks it for more items, and its LiveData fill the adapter and toggle the grid,
 * loading GIF, paging spinner and empty message. Item clicks are handed to the hosting
 * MainActivity.
 */
package com.quarelix.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnDjayListener
import com.quarelix.models.Artist
import com.quarelix.utils.extensions.closeKeyboard
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.afterTextChanged
import com.quarelix.viewmodels.DjayViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.DjayAdapter
import com.quarelix.views.widgets.EndlessRecyclerViewScrollListener

class DjayFragment : Fragment(), OnDjayListener {
  /**
   * Set in onViewCreated; every use goes through a safe call, so a callback that runs before then
   * does nothing.
   */
  private var djayViewModel: DjayViewModel? = null
  private lateinit var djaySearchEditText: EditText
  private lateinit var djayCleanSearchImage: ImageView
  private lateinit var djayEmptyContainer: LinearLayout
  private lateinit var djayRecyclerView: RecyclerView
  private lateinit var djayEndlessProgressBar: ProgressBar
  private lateinit var djayLoadingImage: ImageView
  private var djayAdapter: DjayAdapter? = null
  /**
   * Kept as a field so the search box can reset its paging state.
   */
  private var scrollListener: EndlessRecyclerViewScrollListener? = null

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_djay, parent, false)
    djayRecyclerView = view.findViewById(R.id.djay_recyclerView)
    djayEndlessProgressBar = view.findViewById(R.id.djay_progressBar)
    djayLoadingImage = view.findViewById(R.id.djay_loading)
    djayEmptyContainer = view.findViewById(R.id.djay_empty)
    djaySearchEditText = view.findViewById(R.id.toolbar_search)
    djayCleanSearchImage = view.findViewById(R.id.clean)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Scoped to this fragment, so the same view model is returned while this fragment's scope
    // lives.
    djayViewModel = ViewModelProviders.of(this).get(DjayViewModel::class.java)
    setupView()
    setupToolbar()
    bindObservers()
  }

  private fun setupView() {
    // With no context nothing is set up, and the adapter and scroll listener stay null.
    context?.let {
      Glide.with(it)
          .asGif()
          .load(R.drawable.quarelix)
          .placeholder(R.drawable.quarelix)
          .into(djayLoadingImage)
      val layoutManager = GridLayoutManager(it, 2)
      layoutManager.isItemPrefetchEnabled = false
      djayRecyclerView.apply {
        setLayoutManager(layoutManager)
        djayAdapter = DjayAdapter(it, this@DjayFragment)
        djayAdapter?.also { adapter ->
          setAdapter(adapter)
        }
        // Retain an instance so that you can call `resetState()` for fresh searches
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
          override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // The page and count arguments are ignored; the view model decides what to fetch next.
            djayViewModel?.getDjays(true)
          }
        }
        addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
      }
    }
  }

  private fun setupToolbar() {
    djaySearchEditText.hint = getString(R.string.djays_search)
    djaySearchEditText.afterTextChanged {
      // The clear icon appears only while there is text to clear.
      djayCleanSearchImage.visibility = if (it.isNotEmpty()) {
        View.VISIBLE
      } else {
        View.GONE
      }
      djayViewModel?.search(it)
      // Paging state is reset only when the query becomes empty, so the listener counts pages
      // again from the start for the unfiltered list.
      if (it.isEmpty()) {
        scrollListener?.resetState()
      }
    }
    djayCleanSearchImage.setOnClickListener {
      // Setting empty text fires afterTextChanged above, which runs search with an empty query and
      // resets the scroll listener.
      djaySearchEditText.setText("")
      activity?.closeKeyboard()
    }
  }

  private fun bindObservers() {
    djayViewModel?.djays?.nonNullObserve(this) {
      // The whole list is replaced and fully redrawn on each emission.
      djayAdapter?.setData(it)
      djayAdapter?.notifyDataSetChanged()
    }
    djayViewModel?.loadMore?.nonNullObserve(this) {
      djayEndlessProgressBar.visibility = when {
        it -> View.VISIBLE
        else -> View.GONE
      }
    }
    // While loading, the GIF takes the grid's place; the grid returns once loading is false.
    djayViewModel?.loading?.nonNullObserve(this) {
      when {
        it -> {
          djayRecyclerView.visibility = View.GONE
          djayLoadingImage.visibility = View.VISIBLE
        }
        else -> {
          djayRecyclerView.visibility = View.VISIBLE
          djayLoadingImage.visibility = View.GONE
        }
      }
    }
    djayViewModel?.empty?.nonNullObserve(this) {
      djayEmptyContainer.visibility = when {
        it -> View.VISIBLE
        else -> View.GONE
      }
    }
  }

  /**
   * The cast throws if the host activity is not MainActivity.
   */
  override fun onDjayClick(artist: Artist) {
    (activity as MainActivity).onDjayClick(artist)
  }

  companion object {
    /**
     * Takes no arguments; the view model supplies all data.
     */
    fun newInstance(): DjayFragment {
      val fragment = DjayFragment()
      return fragment
    }
  }
}
