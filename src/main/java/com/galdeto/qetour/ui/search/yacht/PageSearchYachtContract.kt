/*
 * Declares the screen's three roles: a presenter that takes results with a success flag, an
 * interactor that takes a keyword, and a router that opens a yacht.
 */
package com.galdeto.qetour.ui.search.yacht

import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel

class PageSearchYachtContract {
    interface Presenter{
        fun responseSearchYacht(response: List<CruiseDetailDataModel>, message: Boolean)
    }
    interface Interactor{
        fun requestSearchYacht(keyword: String)
    }
    interface Router{
        fun requestDisplayDetailYacht(yacht: CruiseDetailDataModel)
    }
}
