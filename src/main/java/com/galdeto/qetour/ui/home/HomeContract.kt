/*
 * Declares the three roles of the home screen: an Interactor that starts data loads, a Presenter
 * that receives each loaded list, and a Router that reacts to a tapped item. Request methods
 * return nothing, so each result reaches the Presenter later through its matching method.
 */
package com.galdeto.qetour.ui.home

import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.home.model.banner.BannerDataModel
import com.galdeto.qetour.ui.home.model.bannerlist.BannerListDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

class HomeContract {
    /**
     * Each request here pairs with one Presenter method below, in the same order.
     */
    interface Interactor {
        fun requestImageSlideView()
        fun requestBanner()
        fun requestPromotionList()
        fun requestProgramTour()
        fun requestAbroadTour()
    }

    interface Presenter {
        fun setImageSlideView(result: List<BannerListDataModel>)
        fun responseImageBanner(result: List<BannerDataModel>)
        fun responsePromotionList(result: List<TourListDataModel>)
        fun responseProgramTour(result: List<TourListDataModel>)
        fun responseAbroadTour(result: List<TourDataModel>)
    }

    interface Router {
        fun requestToClickPromotionItem(result: TourListDataModel)
        fun requestToClickProgramTourItem(result: TourListDataModel)
        fun requestToClickTourItem(result: TourDataModel)
    }
}
