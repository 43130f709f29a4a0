/*
 * Holds the search filters as mutable properties and turns a detail request into a worker call
 * whose tour list is handed on to the presenter.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

class SubDetailOutboundInteractor(private val worker: SubDetailOutboundContract.Worker,
                           private val presenter: SubDetailOutboundContract.Presenter) :
    SubDetailOutboundContract.Interactor {

    override var keywords: String = ""
    override var month: String = ""
    override var year: String = ""
    override var countryName: String = ""
    override var cityName: String = ""
    override var sort: String = ""

    override fun getAbroadDetail() {
        // The current values of all six filters are read at call time, so they must be set before
        // this method runs.
        worker.getTourList(keywords, month, year, countryName, cityName, sort) {
            presenter.setAbroadSubDetail(it.tourDetailList)
        }
    }
}
