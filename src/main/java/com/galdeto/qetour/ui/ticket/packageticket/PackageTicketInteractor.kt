package com.galdeto.qetour.ui.ticket.packageticket

import android.content.Context

/**
 * Passes requests to PackageTicketWorker and forwards each result to the presenter. Results are
 * dropped while presenter is null.
 */
class PackageTicketInteractor(val context: Context): PackageTicketContract.Interactor {

    var presenter: PackageTicketPresenter? = null

    private var worker: PackageTicketWorker? = PackageTicketWorker(context)

    override fun requestPackageTicket(type: PackageTicketFragment.Companion.PACKAGETYPES) {
        // A reply still pending for an earlier type is dropped, so the grid shows the type asked last.
        worker?.onClear()
        worker?.createPackageTicket(type) { result ->
            presenter?.responsePackageTicket(result)
        }
    }

    /**
     * Lifecycle calls go straight to the worker.
     */
    override fun onStart() {
        worker?.onStart()
    }

    override fun onDestroy() {
        worker?.onDestroy()
    }

}
