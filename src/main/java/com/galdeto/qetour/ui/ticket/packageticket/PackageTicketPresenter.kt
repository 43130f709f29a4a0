/*
 * Forwards each package list reply from the interactor to the attached fragment's
 * displayPackageTicket, and drops the reply while no fragment is set.
 */
package com.galdeto.qetour.ui.ticket.packageticket

import com.galdeto.qetour.ui.ticket.packageticket.model.PackageListModel

class PackageTicketPresenter: PackageTicketContract.Presenter {

    var fragment: PackageTicketFragment? = null

    override fun responsePackageTicket(result: List<PackageListModel>) {
        fragment?.displayPackageTicket(result)
    }

}
