/*
 * Binds company tiles in a RecyclerView: each row gets its image, a background colour that marks
 * the selected entry, and a click that reports the item and its position. Items come by position
 * from the presenter built in onCreatePresenter.
 */
package com.galdeto.qetour.ui.cruise.cruiseall.adapter

import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterItem
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

class CruiseMenuAdapter: BaseAdapterItem<CruiseMenuAdapterPresenter, CruiseModelData>(
    layoutRes = R.layout.view_yacht_menu_item
),
    CruiseMenuAdapterContract.Adapter {

    override fun onCreatePresenter(): CruiseMenuAdapterPresenter {
        return CruiseMenuAdapterPresenter( this )
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val item = presenter.getItem( position )

        val view = holder.itemView

        GlideLoder.loadSquare(
            context = view.context,
            imageView = view.findViewById( R.id.imgYachtItem ),
            requestOptions = RequestOptions(),
            resource = item.image
        )

        // Both branches set a colour because a recycled row keeps the previous row's background.
        // isSelect is only read here, so the item must change and the row be rebound for the
        // highlight to move.
        if(item.isSelect) {
            view.findViewById<LinearLayout>( R.id.llIdYachtItem ).setBackgroundResource( R.color.colorPrimary )
        } else {
            view.findViewById<LinearLayout>( R.id.llIdYachtItem ).setBackgroundResource( R.color.colorBackground )
        }

        // The listener is set again on each bind and captures this row's item and position; if
        // onClickListener is null, a click does nothing.
        view.findViewById<CardView>( R.id.cvMenuItem ).setOnClickListener {
            onClickListener?.onClickItem( item, position )
        }
    }

}
