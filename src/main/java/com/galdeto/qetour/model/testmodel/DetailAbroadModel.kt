/*
 * Groups an integer img with two county strings, countyTh and countyEn.
 */
package com.galdeto.qetour.model.testmodel

data class DetailAbroadModel(
    val img: Int,
    val countyTh: String,
    val countyEn: String,
)
