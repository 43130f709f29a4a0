/*
 * Shows package tickets in a two-column grid filtered by a spinner, and opens OpenPdfActivity for
 * a tapped ticket. setupView wires a loop: a request goes to PackageTicketInteractor, its reply
 * reaches PackageTicketPresenter, and that calls displayPackageTicket here. Spinner positions map
 * by index onto PACKAGETYPES, so the order of R.array.package_list has to match the enum's order.
 * The interactor is started in onStart and destroyed in onDestroyView.
 */
package com.galdeto.qetour.ui.ticket.packageticket

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.openpdf.OpenPdfActivity
import com.galdeto.qetour.ui.ticket.packageticket.adapter.PackageTicketAdapter
import com.galdeto.qetour.ui.ticket.packageticket.model.PackageListModel

class PackageTicketFragment: AbstractFragment(), AdapterView.OnItemSelectedListener {

    internal lateinit var arrayAdapter: ArrayAdapter<*>

    private var interactor: PackageTicketInteractor? = null

    private var router: PackageTicketRouter? = null

    /**
     * Holds the empty adapter attached during setup; displayPackageTicket installs a separate
     * adapter, so this one only fills the grid until the first reply arrives.
     */
    private var adapterPackageTicket: PackageTicketAdapter? = null

    override fun setLayoutView(): Int = R.layout.fragment_ticket_tour

    override fun setupView() {
        val interactor = PackageTicketInteractor(requireContext())
        val presenter = PackageTicketPresenter()
        val router = PackageTicketRouter(requireActivity())

        this.interactor = interactor
        this.router = router
        // The interactor holds the presenter and the presenter holds this fragment, which is how a
        // worker reply finds its way back to displayPackageTicket.
        interactor.presenter = presenter
        presenter.fragment = this

        // The grid gets an adapter before the first request. Attaching the spinner listener
        // afterwards also reports its initial selection, which issues another request; that one
        // drops the first request's reply if it is still pending.
        setAdapterPackageTicket()
        setPackageTicket()
        setSpinnerTour()
    }

    private fun setAdapterPackageTicket() {
        adapterPackageTicket = PackageTicketAdapter(context)
        // With a span count of 2, five packages fill three rows, and the last row has one cell.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPackageTicket).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPackageTicket).adapter = adapterPackageTicket
    }

    private fun setPackageTicket() {
        interactor?.requestPackageTicket(PACKAGETYPES.NONE)
    }

    private fun setSpinnerTour() {
        val items = resources.getStringArray(R.array.package_list)
        arrayAdapter = ArrayAdapter(requireContext(), R.layout.row_spinner, items)
        arrayAdapter.setDropDownViewResource(R.layout.row_spinners_dropdown)
        requireView().findViewById<Spinner>(R.id.spItems).adapter = arrayAdapter
        requireView().findViewById<Spinner>(R.id.spItems).onItemSelectedListener = this
    }

    fun displayPackageTicket(result: List<PackageListModel>) {
        // A new adapter with the click listener is built for every reply, so swapping it in
        // replaces the whole grid and resets its scroll position.
        val adapter = PackageTicketAdapter(context)
        adapter.packageTicket = result
        adapter.setOnItemClickListener(onItemClickListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPackageTicket).adapter = adapter
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the enum directly, so 0 gives OUTBOUND, 1 INBOUND and 2 NONE;
        // picking an entry past the third would throw ArrayIndexOutOfBoundsException.
        val type = PACKAGETYPES.values()[position]
        interactor?.requestPackageTicket(type)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    private val onItemClickListener = object : PackageTicketAdapter.OnItemClickListener {
        override fun onItemClicked(packageTicket: PackageListModel) {
            val intent = Intent(requireContext(), OpenPdfActivity::class.java)
            // The ticket's pdf and detail are passed under OpenPdfActivity's own extra keys, and
            // the detail is used as the title.
            intent.putExtra(OpenPdfActivity.EXTRA_PDF, packageTicket.pdf)
            intent.putExtra(OpenPdfActivity.EXTRA_TITLE, packageTicket.detail)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        interactor?.onStart()
    }

    override fun onDestroyView() {
        // The interactor passes this on to its worker before the fragment's view is torn down.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    companion object {
         /**
          * Because the enum is nested in the companion, other classes name it
          * PackageTicketFragment.Companion.PACKAGETYPES, and each constant carries its parameter
          * string.
          */
         enum class PACKAGETYPES(val parameter: String) {
            OUTBOUND("outbound"),
            INBOUND("inbound"),
            NONE("")
        }
    }
}
