/*
 * Shows a list of sets in a RecyclerView in one of two modes, chosen by the arguments given to
 * newInstance. With no artist id, the search toolbar is shown and each text change goes to
 * SetsViewModel.search. In that mode the view model's LiveData drive the loading gif, the paging
 * progress bar, the no-results view and the adapter's data, and an endless scroll listener asks
 * for more sets. With an artist id, the toolbar is hidden and the supplied list is shown at once,
 * with no observers bound. onViewCreated runs setupView first because bindObservers relies on the
 * adapter and layout manager that it creates.
 */
package com.quarelix.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnSetListener
import com.quarelix.utils.extensions.afterTextChanged
import com.quarelix.utils.extensions.closeKeyboard
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.viewmodels.SetsViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.SetAdapter
import com.quarelix.views.widgets.EditFontText
import com.quarelix.views.widgets.EndlessRecyclerViewScrollListener
import com.google.android.material.appbar.AppBarLayout

class SetsFragment : Fragment(), OnSetListener {

    private lateinit var setsAppBarLayout: AppBarLayout
    private lateinit var setsRecyclerView: RecyclerView
    private lateinit var loadingImageView: ImageView
    private lateinit var endlessProgressBar: ProgressBar
    private lateinit var noResults: RelativeLayout
    private lateinit var search: EditText
    private lateinit var clean: ImageView

    private var setsViewModel: SetsViewModel? = null
    private var adapter: SetAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * A non-null value selects artist mode in both onViewCreated and setupToolbar; only
     * newInstance sets it.
     */
    private var artistId: String? = null
    private var artistSets: List<Any>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sets, parent, false).apply {
        setsAppBarLayout = findViewById(R.id.sets_appBarLayout)
        setsRecyclerView = findViewById(R.id.fragment_sets_recyclerView)
        loadingImageView = findViewById(R.id.sets_loading)
        endlessProgressBar = findViewById(R.id.sets_progressBar)
        search = findViewById<EditFontText>(R.id.toolbar_search)
        clean = findViewById(R.id.clean)
        noResults = findViewById(R.id.no_result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setsViewModel = ViewModelProviders.of(this).get(SetsViewModel::class.java)
        setupView()
        setupToolbar()
        // In artist mode nothing is loaded, so the loading gif is hidden straight away and the
        // view model's LiveData are never observed.
        if (artistId == null) {
            bindObservers()
        } else {
            artistSets?.let {
                adapter?.setData(it)
            }
            adapter?.notifyDataSetChanged()
            loadingImageView.visibility = View.GONE
        }
    }

    private fun setupView() {
        // If there is no context, adapter and layoutManager stay null, and every later ?. call on
        // them does nothing.
        context?.let {
            Glide.with(it).asGif().load(R.drawable.quarelix)
                    .placeholder(R.drawable.quarelix)
                    .into(loadingImageView)

            layoutManager = LinearLayoutManager(context)
            setsRecyclerView.apply {
                // The qualified this is needed because, inside apply, a bare layoutManager would
                // refer to the RecyclerView's own property.
                layoutManager = this@SetsFragment.layoutManager
            }
            adapter = SetAdapter(it, this)
            setsRecyclerView.adapter = adapter
        }
    }

    private fun setupToolbar() {
        if (artistId != null) {
            setsAppBarLayout.visibility = View.GONE
        } else {
            setsAppBarLayout.visibility = View.VISIBLE
            search.hint = activity?.getString(R.string.sets_search)
            // The clean button is visible only while text is present. Empty text resets the scroll
            // listener so paging starts again from scratch. The listener is created in
            // bindObservers, after this callback is registered, and it is only read when the text
            // changes.
            search.afterTextChanged {
                clean.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                setsViewModel?.search(it)
                if (it.isEmpty()) {
                    scrollListener?.resetState()
                }
            }

            clean.setOnClickListener {
                // Setting empty text fires the afterTextChanged callback above, which hides this
                // button, calls search with "" and resets paging.
                search.setText("")
                activity?.let {
                    it.closeKeyboard()
                }
            }
        }
    }

    private fun bindObservers() {
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed.
        setsViewModel?.loadMore?.nonNullObserve(viewLifecycleOwner) {
            endlessProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        setsViewModel?.loading?.nonNullObserve(viewLifecycleOwner) {
            if (it) {
                setsRecyclerView.visibility = View.GONE
                loadingImageView.visibility = View.VISIBLE
            } else {
                setsRecyclerView.visibility = View.VISIBLE
                loadingImageView.visibility = View.GONE
            }
        }
        // Each emission replaces the adapter's whole list and redraws every row.
        setsViewModel?.playsSet?.nonNullObserve(viewLifecycleOwner) { playSetList ->
            adapter?.setData(playSetList)
            adapter?.notifyDataSetChanged()
        }
        setsViewModel?.noResults?.nonNullObserve(viewLifecycleOwner) {
            noResults.visibility = if (it) View.VISIBLE else View.GONE
        }
        layoutManager?.let {
            scrollListener = object : EndlessRecyclerViewScrollListener(it) {
                // page and totalItemsCount are not used; every trigger just calls getSets(true).
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    setsViewModel?.getSets(true)
                }
            }
            setsRecyclerView.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
        }
    }

    /**
     * The host must be MainActivity, otherwise this cast throws.
     */
    override fun onArtistSetsClick(setId: String, setTitle: String) {
        (activity as MainActivity).onArtistSetsClick(setId, setTitle)
    }

    companion object {

        /**
         * Both arguments default to null, which gives search mode. Any artist id, even with a null
         * list, gives artist mode with an empty list.
         */
        fun newInstance(artistId: String? = null, artistSet: List<Any>? = null) = SetsFragment().apply {
            this.artistId = artistId
            this.artistSets = artistSet
        }
    }
}
