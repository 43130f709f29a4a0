/*
 * Holds a Context passed to its constructor and exposes nothing else.
 */
package com.galdeto.qetour.customs

import android.content.Context

class ChromeCustomTabs {

    private var mContext: Context
    constructor(mContext: Context) {
        this.mContext=mContext
    }
}
