/*
 * Holds the relative endpoint paths that APIService annotations reference. They must remain const
 * val, because annotation arguments have to be compile-time constants.
 */
package com.galdeto.qetour.api

class ApiPath {

    companion object {
        const val API_GET_BRAND_CRUISE_LIST = "cruise/brand"
        const val API_GET_PACKAGE_RAILPASS = "main/railpasslist"
        const val API_GET_PACKAGE_LIST = "main/packagelist"
        const val API_POST_TOUR_LIST = "tour/search"
        const val API_GET_PROMOTION_LIST = "main/promotionList"
        const val API_GET_ARTICLES_LIST="main/articlesList"
        const val API_GET_ATTRACTION_LIST = "attraction/list"
    }
}
