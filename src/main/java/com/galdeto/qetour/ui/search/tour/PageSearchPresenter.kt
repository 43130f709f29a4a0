package com.galdeto.qetour.ui.search.tour

import com.galdeto.qetour.ui.home.model.TourListDataModel

class PageSearchPresenter: PageSearchContract.Presenter {

    var fragment: PageSearchActivity? = null

    override fun responseSearch(
        tourList: MutableList<TourListDataModel>,
        message: Boolean
    ) {
        // true shows the list and false only hides the progress bar. With no fragment attached,
        // the result is ignored.
        if (message){
            fragment?.let {
                it.displayResponseSearchSuccess(tourList)
            }
        }else{
            fragment?.let {
                it.displayResponseSearchFail()
            }
        }
    }

}
