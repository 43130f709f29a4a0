package com.galdeto.qetour.model.testmodel

/**
 * One sample domestic tour. img and flight are drawable ids; total is display text such as
 * "32,000".
 */
data class DetailDomesticModel(
    val img: Int,
    val day: String,
    val title: String,
    val detail: String,
    val time: String,
    val total: String,
    val flight: Int
)
