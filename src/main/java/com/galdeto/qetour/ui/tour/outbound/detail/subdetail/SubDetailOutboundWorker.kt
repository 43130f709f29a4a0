/*
 * Fetches outbound tours from the API service for a keyword, a month, a destination and a sort
 * order. It turns the month and year into first-day and last-day strings, runs the request on the
 * IO scheduler and delivers the result on the Android main thread. The base worker's composite
 * disposable holds the subscription, and results reach the caller through a callback.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.base.BaseWorker
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.model.TourDetailList

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.YearMonth

import timber.log.Timber

class SubDetailOutboundWorker(private val serviceApi: APIService, private val view: SubDetailOutboundContract.View) :
    BaseWorker(),
    SubDetailOutboundContract.Worker {

    /**
     * Subscribing to this observable starts the network request off the main thread, and the
     * result is delivered back on the main thread.
     */
    private val getTourListObservable: (String, String, String, String, String, String) -> Observable<TourDetailList> =
    { keywords: String, dateStart: String , dateEnd: String, countryName: String, cityName: String, sort: String ->
        serviceApi.getTourList(keywords, dateStart, dateEnd, countryName, cityName, sort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTourList(keyword: String, month: String, year: String, countryName: String, cityName: String, sort: String, callbacks: (TourDetailList) -> Unit) {
        // Date range covers the whole selected month, or is left empty when no month is chosen
        val date = if(month.isBlank() || year.isBlank()) "" else "$year/$month/01"
        // The last day comes from YearMonth, so month "02" in a non-leap year gives an end string
        // ending in "/02/28". A non-numeric month or year makes toInt throw here, and a month
        // outside 1 to 12 makes YearMonth.of throw.
        val dateEnd = if(month.isBlank() || year.isBlank()) "" else "$year/$month/${YearMonth.of(year.toInt(), month.toInt()).lengthOfMonth()}"
        val getTourListDisposable = getTourListObservable(keyword, date, dateEnd, countryName, cityName, sort).subscribe(
            {
                callbacks(it)
            },
            {
                // Only the error path hides the progress bar, so on success the callback's
                // receiver has to hide it.
                view.hideProgressBar()
                Timber.e(it)
            },
            { Timber.e("getTourList Complete") }
        )
        // Adding the subscription to the composite disposable lets the base worker dispose of it
        // together with any other pending requests.
        compositeDisposable.add(getTourListDisposable)
    }
}
