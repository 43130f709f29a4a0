/*
 * A plain view holder that wraps an inflated row view.
 */
package com.galdeto.qetour.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)
}
