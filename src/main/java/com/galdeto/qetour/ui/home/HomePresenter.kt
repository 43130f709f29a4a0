/*
 * Passes each result list unchanged to the matching display method on HomeFragment, with no
 * filtering or formatting. It is the middle step between HomeInteractor callbacks and the
 * fragment's views.
 */
package com.galdeto.qetour.ui.home

import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.home.model.banner.BannerDataModel
import com.galdeto.qetour.ui.home.model.bannerlist.BannerListDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

class HomePresenter : HomeContract.Presenter {
    /**
     * Set from outside; while it is null, every response is dropped without error.
     */
    var fragment: HomeFragment? = null

    override fun setImageSlideView(result: List<BannerListDataModel>) {
        fragment?.displayImageSlideView(result)
    }

    override fun responseImageBanner(result: List<BannerDataModel>) {
        fragment?.displayBanner(result)
    }

    override fun responsePromotionList(result: List<TourListDataModel>) {
        fragment?.displayPromotionList(result)
    }

    override fun responseProgramTour(result: List<TourListDataModel>) {
        fragment?.displayProgramTourList(result)
    }

    override fun responseAbroadTour(result: List<TourDataModel>) {
        fragment?.displayAbroadTour(result)
    }
}
