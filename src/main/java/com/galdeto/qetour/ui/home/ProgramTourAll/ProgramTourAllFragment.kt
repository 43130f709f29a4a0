/*
 * Shows the tour program list and opens a tour's detail page when an item is tapped. setupView
 * shows progress, wires the interactor, presenter and router, then builds the adapter before
 * asking for data. The result comes back through the presenter to displayProgramTourAll, which
 * hides progress and refreshes the adapter. onDestroyView has the interactor dispose of pending
 * requests.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.home.adapter.ProgramTourAdapter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.SharedPrefUtils

class ProgramTourAllFragment : AbstractFragment() {

    private var interactor: ProgramTourAllInteractor? = null
    private var router: ProgramTourAllRouter? = null

    private lateinit var programTourAllAdapter: ProgramTourAdapter

    override fun setLayoutView(): Int = R.layout.fragment_program_tour_all

    override fun setupView() {
        showProgress()
        // The interactor holds the presenter and the presenter holds this fragment, so the result
        // finds its way back here; the router is only stored.
        ProgramTourAllInteractor(requireContext()).also {
            val presenter = ProgramTourAllPresenter()
            val router = ProgramTourAllRouter(requireActivity())
            interactor = it
            this.router = router
            it.presenter = presenter
            presenter.fragment = this
        }
        // The adapter is built before the request, because displayProgramTourAll writes to the
        // lateinit adapter.
        setAdapterProgramTourAll()
        setProgramTourAll()
    }

    override fun onDestroyView() {
        interactor?.onDestroy()
        super.onDestroyView()
    }

    private fun setAdapterProgramTourAll() {
        programTourAllAdapter = ProgramTourAdapter(context)
        programTourAllAdapter.setOnItemClickListener(onItemClickListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll).isNestedScrollingEnabled =
            false

        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll).layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )

        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll).adapter =
            programTourAllAdapter
    }

    private fun setProgramTourAll() {
        interactor?.apply {
            requestProgramTourAll()
        }
    }

    /**
     * Reached through the presenter on the main thread; on an error or a false message flag the
     * list comes in empty, and progress is still hidden.
     */
    fun displayProgramTourAll(result: List<TourListDataModel>) {
        hideProgress()
        programTourAllAdapter.apply {
                programTour = result
                notifyDataSetChanged()
        }
    }

    private val onItemClickListener = object : ProgramTourAdapter.OnItemClickListener {
        override fun onItemClicked(programTour: TourListDataModel) {

            // The URL is the detail base, then tourID and wholesaleId each followed by a slash,
            // then the stored token; ids 5 and 7 give base + "5/7/" + token.
            val programTourUrl =
                Constants.URL_DETAIL_PROGRAM_TOUR + "${programTour.tourID}/" + "${programTour.wholesaleId}/" + SharedPrefUtils.getInstance(
                    requireContext()
                ).get(SharedPrefUtils.KEY_TOKEN_QE, "")

            WebActivity.startActivity(
                requireActivity(),
                programTourUrl,
                getString(R.string.tour_title) + programTour.countryTH
            )

        }
    }

}
