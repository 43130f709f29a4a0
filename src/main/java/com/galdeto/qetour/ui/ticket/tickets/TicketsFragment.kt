/*
 * Shows attractions as a vertical list and opens a web page for a tapped one. setupView creates a
 * new interactor and links it to a presenter that points back at this fragment. It then builds the
 * adapter and requests tickets. Later the presenter calls displayTicketsList or
 * displayTicketsListFail with the result. Both display methods use view!!, so they fail if the
 * view is gone.
 */
package com.galdeto.qetour.ui.ticket.tickets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.ticket.tickets.adapter.TicketsAdapter
import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModelData
import com.galdeto.qetour.ui.web.WebActivity

class TicketsFragment : AbstractFragment() {
    private var router: TicketsRouter? = null
    private var interactor: TicketsInteractor? = null
    private lateinit var adapterTicketsAdapter: TicketsAdapter
    override fun setupView() {
        interactor = TicketsInteractor(requireContext())
        val presenter = TicketsPresenter()
        router = TicketsRouter(requireActivity())
        // Both links must be set before setTickets runs, because the null-safe calls along the
        // path otherwise drop the result without notice.
        interactor!!.presenter = presenter
        presenter.fragment = this

        // Runs before the request so the lateinit adapter exists when displayTicketsList writes
        // into it.
        setAdapterTickets()
        setTickets()
    }

    private val onItemClickListener: TicketsAdapter.OnItemClickListener =
        object : TicketsAdapter.OnItemClickListener {
            override fun onItemClicked(attraction: AttractionListModelData) {
                // The URL ends with the attraction id, so id 42 gives
                // .../attraction/attraction/42. The page title is tour_title followed by
                // countryNameTh.
                val url =
                    "http://travel-portal.example/attraction/attraction/" + attraction.idAttraction
                WebActivity.startActivity(
                    requireActivity(),
                    url,
                    getString(R.string.tour_title) + attraction.countryNameTh
                )
            }
        }

    private fun setAdapterTickets() {
        adapterTicketsAdapter = TicketsAdapter(context)
        adapterTicketsAdapter.setOnItemClickListener(onItemClickListener)

        view!!.findViewById<RecyclerView>(R.id.recyclerViceTicketsPackage).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

        view!!.findViewById<RecyclerView>(R.id.recyclerViceTicketsPackage).adapter =
            adapterTicketsAdapter
    }

    private fun setTickets() {
        interactor?.requestTickets()
    }

    override fun onDestroyView() {
        // Releases the worker before the view is destroyed; setupView makes a new one for the next view.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    fun displayTicketsList(result: List<AttractionListModelData>) {
        view!!.findViewById<TextView>(R.id.tvDefaultNotFound).visibility = View.GONE
        // Replaces the whole list with a mutable copy, then redraws every row.
        adapterTicketsAdapter.tickets = result.toMutableList()
        adapterTicketsAdapter.notifyDataSetChanged()
    }

    fun displayTicketsListFail() {
        // Only shows the not-found label; rows already in the adapter stay visible.
        view!!.findViewById<TextView>(R.id.tvDefaultNotFound).visibility = View.VISIBLE
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_ticket_tickets
    }
}
