/*
 * Lists tour items by their countryTH text and, when a row is tapped, posts that row's
 * TourDataModel to the default EventBus so that any subscriber can react. The presenter owns the
 * data; the adapter only binds text and records each row's position in its root view's tag.
 */
package com.galdeto.qetour.dialog.dialogrecycleview

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapter
import com.galdeto.qetour.ui.tour.model.TourDataModel

import org.greenrobot.eventbus.EventBus

class DialogRecycleAdapter :
    BaseAdapter<DialogRecyclePresenter, TourDataModel>(R.layout.view_dialog_recycle_list_style1),
    DialogRecycleContract.Adapter {

    override fun onCreatePresenter(): DialogRecyclePresenter {
        return DialogRecyclePresenter(this)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val model = presenter.getItem(position)
        holder.itemView.findViewById<TextView>(R.id.tv_dialog_title).text =
            model.countryTH
        holder.itemView.findViewById<LinearLayout>(R.id.ln_dialog_rootView)
            .setOnClickListener(onClickListener())
        // The tag holds the position at bind time, and sendEvent reads it back to fetch the model
        // from the presenter.
        holder.itemView.findViewById<LinearLayout>(R.id.ln_dialog_rootView).tag = position
    }

    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.ln_dialog_rootView -> {
                        if (v != null) {
                            sendEvent(v)
                        }
                    }
                }
            }
        }
    }

    private fun sendEvent(view: View) {
        val position = view.tag as Int
        val model = presenter.getItem(position)
        // Subscribers for TourDataModel on the default bus receive this; nothing is returned to
        // the adapter.
        EventBus.getDefault().post(model)
    }
}
