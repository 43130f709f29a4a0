/*
 * Wraps a single integer image value for one banner.
 */
package com.galdeto.qetour.model.testmodel

data class BannerModel(
    val image: Int
)
