/*
 * Keeps the cruise search filters (month range, country and brand), turns them into worker calls
 * and hands each callback result to the presenter. The presenter must be assigned first, because
 * while it is null every result is dropped.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import android.content.Context

import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

import org.threeten.bp.YearMonth

class CruiseListInteractor(val context: Context) : CruiseListContract.Interactor {
    var presenter: CruiseListPresenter? = null

    override var startDate = ""
    override var endDate = ""
    override var country: TourDataModel? = null
    override var cruiseBrand: CruiseBrandDataModel? = null

    private var worker: CruiseListWorker = CruiseListWorker(context)

    override fun createDate(month: String, year: String) {

        // For example, month "02" and year "2023" give 28 days, so the range is "2023-02-01" to
        // "2023-02-28". The month text is copied as given, so "2" would produce "2023-2-01".
        // Non-numeric text makes toInt throw, and a month outside 1–12 makes YearMonth.of throw.
        val yearMonth = YearMonth.of(year.toInt(), month.toInt())
        val lastDate = yearMonth.lengthOfMonth()

        startDate = "$year-$month-01"
        endDate = "$year-$month-$lastDate"
    }

    override fun updateCruiseModel(company: String){
        cruiseBrand = CruiseBrandDataModel(company, "", "")
    }

    /**
     * The keyword is always empty, and a missing country or brand is sent as an empty string.
     */
    override fun requestCruiseList() {
        worker.callServiceSearchCompany(
            "",
            startDate,
            endDate,
            country?.countryId ?: "",
            cruiseBrand?.companyName ?: "",
            callback = {
                presenter?.responseCruiseList(it)
            }
        )
    }

    override fun requestInboundCountryList() {
        worker.getInboundCountryList(callback = {
            presenter?.responseInboundCountryList(it)
        })
    }

    override fun refreshCruise() {
        worker.onClear()
    }
}
