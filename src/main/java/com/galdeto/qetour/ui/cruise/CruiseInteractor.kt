/*
 * Holds the cruise search filters and forwards each request to a CruiseWorker, passing results to
 * the presenter if one is set and dropping them if not. Call createDate before requestYachtList,
 * or both dates are sent empty.
 */
package com.galdeto.qetour.ui.cruise

import android.content.Context

import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

import org.threeten.bp.YearMonth

class CruiseInteractor(val context: Context) : CruiseContract.Interactor {
    override var country: TourDataModel? = null
    override var cruiseBrand: CruiseBrandDataModel? = null
    override var endDate: String = ""
    override var startDate: String = ""

    var presenter: CruisePresenter? = null
    private var worker: CruiseWorker = CruiseWorker(context)

    /**
     * Year and month must parse as integers, with month from 1 to 12, or this throws. Both strings
     * go into the dates as given, with no zero padding.
     */
    override fun createDate(month: String, year: String) {
        val monthYear = YearMonth.of(year.toInt(), month.toInt())
        val numberOfDay = monthYear.lengthOfMonth()

        startDate = "$year-$month-01"
        endDate = "$year-$month-$numberOfDay"
    }

    override fun requestItemMenu() {
        worker.createItemMenu { itemMenu -> presenter?.responseItemMenu(itemMenu) }
    }

    override fun requestYachtList() {
        worker.createYacht("", startDate, endDate, country?.countryId ?: "", cruiseBrand?.companyName ?: "") { yacht, message -> presenter?.responseYachtList(yacht, message) }
    }

    override fun requestInboundCountryList() {
        worker.getInboundCountryList { presenter?.responseInboundCountryList(it) }
    }

    fun onDestroy() {
        worker.onDestroy()
    }

}
