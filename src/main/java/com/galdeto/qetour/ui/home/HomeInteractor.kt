/*
 * Turns each home-screen request into a call on HomeWorker and hands the returned list to the
 * presenter when it arrives. The presenter must be set before results come back, or they are
 * dropped without error.
 */
package com.galdeto.qetour.ui.home

import android.content.Context

class HomeInteractor(val context: Context) : HomeContract.Interactor {
    private var worker = HomeWorker(context)
    var presenter: HomePresenter? = null

    override fun requestImageSlideView() {
        worker.createImageSlideView { bannerModel ->
            presenter?.setImageSlideView(bannerModel)
        }
    }

    override fun requestBanner() {
        worker.createImageBanner { banner ->
            presenter?.responseImageBanner(banner)
        }
    }

    override fun requestPromotionList() {
        worker.createPromotionList { promotion ->
            presenter?.responsePromotionList(promotion)
        }
    }

    override fun requestProgramTour() {
        worker.createProgramTour { programTour ->
            presenter?.responseProgramTour(programTour)
        }
    }

    override fun requestAbroadTour() {
        worker.createAbroadTour { abroadTour ->
            presenter?.responseAbroadTour(abroadTour)
        }
    }

    /**
     * Disposes all pending worker subscriptions, so no later callback reaches the presenter.
     */
    fun onDestroy() {
        worker.onDestroy()
    }
}
