package com.galdeto.qetour.ui.search.tour

import com.galdeto.qetour.ui.home.model.TourListDataModel

class PageSearchPresenter: PageSearchContract.Presenter {

    var activity: PageSearchActivity? = null

    override fun responseSearch(
        tourList: MutableList<TourListDataModel>,
        message: Boolean
    ) {
        // true shows the list and false only hides the progress bar. With no activity attached,
        // the result is ignored.
        if (message){
            activity?.let {
                it.displayResponseSearchSuccess(tourList)
            }
        }else{
            activity?.let {
                it.displayResponseSearchFail()
            }
        }
    }

}
