/*
 * Wraps a mutable item list together with a load status and an error message. The status starts as
 * empty and changes only through updateStatus.
 */
package com.galdeto.qetour.base.adapter

class BaseItem<T : Any?> {
    enum class BaseStatus {
        none, empty, loading, failed, success
    }

    enum class BaseItemType {
        empty, loading, item1, item2, item3, item4, item5
    }

    var items: MutableList<T>? = null

    var errorMessage: String = ""


    var status: BaseStatus = BaseStatus.empty
        private set

    fun updateStatus(status: BaseStatus) {
        this.status = status
    }


    fun hasItems(): Boolean {
        // Returns false when the list is null or empty.
        return items?.size != null && items?.size ?: 0 > 0
    }
}
