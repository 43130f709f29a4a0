/*
 * Shows the outbound tour entries in a four-column grid and opens a detail screen for a tapped
 * entry. setupView builds the adapter, then the interactor, presenter and router, links interactor
 * to presenter and presenter to this fragment, and only then asks for data. The request runs in
 * the interactor's worker, and its result comes back through the presenter into displayAbroadList,
 * which replaces the adapter's list. Each new view gets a fresh interactor and worker, since
 * onDestroyView releases the old one.
 */
package com.galdeto.qetour.ui.tour.outbound

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.tour.outbound.adapter.OutboundTourAdapter
import com.galdeto.qetour.ui.tour.outbound.detail.DetailOutboundActivity

class OutboundTourFragment: AbstractFragment() {

    private lateinit var abroadAdapter: OutboundTourAdapter

    private var router: OutboundTourRouter? = null
    private var interactor: OutboundTourInteractor? = null

    override fun setLayoutView(): Int = R.layout.fragment_tab_detail

    override fun setupView() {
        // displayAbroadList hides this; a failed request reaches it as an empty list.
        showProgress()
        // The adapter must exist before any result arrives, because displayAbroadList writes to
        // the lateinit abroadAdapter.
        setAbroadAdapter()

        val interactor = OutboundTourInteractor(requireContext())
        val presenter = OutboundTourPresenter()
        val router = OutboundTourRouter(requireActivity())

        this.interactor = interactor
        this.router = router

        // These links must be in place before setAbroad; with no presenter set, the interactor
        // drops the result and the progress indicator stays.
        this.interactor?.presenter = presenter
        presenter.fragment = this

        setAbroad()
    }

    private fun setAbroadAdapter() {
        abroadAdapter = OutboundTourAdapter(requireContext())
        abroadAdapter.setOnItemClickListener(onItemClickListener)
        // With 4 spans, a list of 10 entries fills three rows of 4, 4 and 2 cells.
        requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail).layoutManager =
                GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail).adapter = abroadAdapter
    }

    private fun setAbroad() {
        interactor?.requestAbroad()
    }

    override fun onDestroyView() {
        // Releases the worker before the view is destroyed; setupView makes a new one for the next view.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    fun displayAbroadList(result: List<TourDataModel>) {
        hideProgress()

        abroadAdapter.abroad = result
        // The whole list is swapped, so every cell is rebound rather than tracking single changes.
        abroadAdapter.notifyDataSetChanged()
    }

    private val onItemClickListener = object: OutboundTourAdapter.OnItemClickListener {
        override fun onItemClicked(country: TourDataModel) {
            val intent = Intent(requireContext(), DetailOutboundActivity::class.java)
            // The tapped item is passed whole under EXTRA_COUNTRY, so the detail screen needs no
            // second lookup.
            intent.putExtra(DetailOutboundActivity.EXTRA_COUNTRY, country)
            startActivity(intent)
        }
    }

}
