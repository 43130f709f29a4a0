/*
 * Declares the roles of the search screen. In responseSearch the Boolean named message is the
 * success flag that the presenter branches on.
 */
package com.galdeto.qetour.ui.search.tour

import com.galdeto.qetour.ui.home.model.TourListDataModel

class PageSearchContract {

    interface Interactor {
        fun requestSearch(keyword: String)
    }

    interface Presenter {
        fun responseSearch(
            tourList: MutableList<TourListDataModel>,
            message: Boolean
        )
    }

    interface Router {
        fun requestDisplayDetailTour(tour: TourListDataModel)
    }
}
