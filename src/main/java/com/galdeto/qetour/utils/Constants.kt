package com.galdeto.qetour.utils

object Constants {
    /**
     * Language codes. A stored 1 is what LanguageUtil.getLanguageSetting treats as Thai.
     */
    const val LanguageTH: Int = 1
    const val LanguageEN: Int = 2


    val WEB_ANALYTIC: String = "http://analytic.dev-agency.example/Qetour/index.html"

    var URL_WEB_SITE: String = "http://site.dev-agency.example/"
    var URL_GROUP_TOUR: String =  "https://www.tour-operator.example/group/mobile"

    var PROGRAM: String = "program/detail/"
    var OPTIONAL: String = "program/optional/"

    var token: String = ""
    var remember_tour: String = ""
    var remember_title: String = ""

    /**
     * Built once when the object is initialized. Later changes to URL_WEB_SITE, PROGRAM or
     * OPTIONAL do not update these.
     */
    var URL_DETAIL_PROGRAM_TOUR: String = URL_WEB_SITE + PROGRAM
    var URL_CRUISE_DETAIL: String = URL_WEB_SITE + OPTIONAL

}
