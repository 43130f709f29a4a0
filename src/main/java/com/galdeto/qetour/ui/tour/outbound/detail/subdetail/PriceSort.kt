/*
 * Pairs each price ordering with the text stored as the sort filter.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

enum class PriceSort(val type: String) {
    LowestPriceToHighestPrice("min"),
    HighestPriceToLowestPrice("max")
}
