/*
 * Turns the success flag into a call on the activity. True shows the list, and false only hides
 * the progress bar. If no activity is attached, it does nothing.
 */
package com.galdeto.qetour.ui.search.yacht

import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel

class PageSearchYachtPresenter(): PageSearchYachtContract.Presenter {
    var activity: PageSearchYachtActivity?= null

    override fun responseSearchYacht(response: List<CruiseDetailDataModel>, message: Boolean) {
        if (message) {
            activity?.displayResponseSearchYachtSuccess(response)
        } else {
            activity?.displayResponseSearchYachtFail()
        }
    }


}
