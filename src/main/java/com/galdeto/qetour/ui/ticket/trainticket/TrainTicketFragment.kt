/*
 * Shows rail pass packages in a two-column grid and lets a spinner pick which pass type to load.
 * Results travel from the interactor through the presenter into displayTrainTicketList. Tapping a
 * row opens the PDF viewer for that pass. The interactor's subscriptions follow the fragment's
 * start and view-destroy callbacks.
 */
package com.galdeto.qetour.ui.ticket.trainticket

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.openpdf.OpenPdfActivity
import com.galdeto.qetour.ui.ticket.trainticket.adapter.TrainTicketAdapter
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassDataModel
import kotlinx.android.synthetic.main.fragment_ticket_train.*

class TrainTicketFragment : AbstractFragment(), AdapterView.OnItemSelectedListener {

    // Created in setupView; until then every interactor?. call does nothing.
    private var interactor: TrainTicketInteractor? = null

    private var router: TrainTicketRouter? = null

    private lateinit var adapter: TrainTicketAdapter

    internal lateinit var arrayAdapter: ArrayAdapter<*>

    // Passes the tapped pass's pdf and detail to the PDF viewer, which uses detail as its title.
    private val onItemClickListener = object : TrainTicketAdapter.OnItemClickListener {

        override fun onItemClicked(railpass: RailpassDataModel) {

            val intent = Intent(requireContext(), OpenPdfActivity::class.java)

            intent.putExtra(OpenPdfActivity.EXTRA_PDF, railpass.pdf)
            intent.putExtra(OpenPdfActivity.EXTRA_TITLE, railpass.detail)

            startActivity(intent)

        }

    }

    override fun setupView() {

        interactor = TrainTicketInteractor(requireContext())

        val presenter = TrainTicketPresenter()

        router = TrainTicketRouter(requireActivity())

        // The presenter gets its fragment before setTrainTicket sends the first request, so that
        // reply has somewhere to go.
        interactor?.presenter = presenter
        presenter.fragment = this

        setAdapterTrainTicket()

        setTrainTicket()
        setSpinnerTicket()

    }

    private fun setAdapterTrainTicket() {

        adapter = TrainTicketAdapter(context)
        recyclerViewTrainTicket.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewTrainTicket.adapter = adapter

    }

    private fun setTrainTicket() {

        // NONE sends an empty parameter to the service.
        interactor?.requestTrainTicket(RAILPASSTYPES.NONE)

    }

    private fun setSpinnerTicket() {

        // The array's order must match RAILPASSTYPES's declaration order: position 0 maps to
        // JRPASS and 2 maps to NONE. A fourth item would index past values() and throw.
        val items = resources.getStringArray(R.array.ticket_railpass)
        arrayAdapter = ArrayAdapter(requireContext(), R.layout.row_spinner, items)
        arrayAdapter.setDropDownViewResource(R.layout.row_spinners_dropdown)
        spItems.adapter = arrayAdapter
        spItems.onItemSelectedListener = this
    }

    fun displayTrainTicketList(result: List<RailpassDataModel>) {

        // Each result gets a fresh adapter, and rows can be tapped only through this one, because
        // it is the only adapter given the click listener.
        val adapter =  TrainTicketAdapter(context)
        adapter.trainTicket = result
        adapter.setOnItemClickListener(onItemClickListener)

        recyclerViewTrainTicket.adapter = adapter

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val type = RAILPASSTYPES.values()[position]
        interactor?.requestTrainTicket(type)

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun setLayoutView(): Int = R.layout.fragment_ticket_train

    override fun onStart() {
        super.onStart()
        interactor?.onStart()
    }

    override fun onDestroyView() {
        // Disposing the worker first means no reply can reach the recycler view once the view is
        // gone.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    companion object {

        /**
         * parameter is the value passed to getPackageRailpass for each type.
         */
        enum class RAILPASSTYPES(val parameter: String) {
            JRPASS("jrpass"),
            RAILEUROPE("raileurope"),
            NONE("")
        }

    }
}
