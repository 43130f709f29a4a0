/*
 * Declares the package list roles. The interactor takes a request for one package type, the
 * presenter receives the resulting list, and the router declares no methods.
 */
package com.galdeto.qetour.ui.ticket.packageticket

import com.galdeto.qetour.base.BaseInteractor
import com.galdeto.qetour.ui.ticket.packageticket.model.PackageListModel

class PackageTicketContract {

    interface Interactor : BaseInteractor {

        fun requestPackageTicket(type: PackageTicketFragment.Companion.PACKAGETYPES)

    }

    interface Presenter{

        fun responsePackageTicket(result: List<PackageListModel>)

    }

    interface Router

}
