/*
 * Abstract dialog fragment that shows a list in a RecyclerView under an optional title, and closes
 * when its root layout is tapped. setupView attaches the adapter and then applies the title.
 * Subclasses set res_title or title before setupTitle runs, and pass rows through setItems into
 * the one adapter.
 */
package com.galdeto.qetour.dialog.dialogrecycleview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.tour.model.TourDataModel
import kotlinx.android.synthetic.main.fragment_dialog_recycleview.*
import kotlin.lazy

abstract class  DialogRecycleView : AbstractDialogFragment(),View.OnClickListener{
    companion object{
        val TAG:String = DialogRecycleView::class.java.name
    }
    override fun bindListener() {
        clParent.setOnClickListener(this)
    }

    /**
     * Created lazily on first use, so setupAdapter and setItems share one instance whichever runs
     * first.
     */
    val adapter by lazy { DialogRecycleAdapter() }
    protected var title:String?=null
    protected var res_title:Int?=null
     fun setupAdapter(){
        recycle_view.adapter = adapter
        recycle_view.layoutManager = LinearLayoutManager(requireContext())
        recycle_view.setHasFixedSize(true)
        recycle_view.isNestedScrollingEnabled = false
    }
    open fun setItems(items: BaseItem<TourDataModel>?){
       if(null !=items &&adapter!=null){
           adapter.setItems(items)
       }

    }
     fun setupTitle(){
        if(res_title !=null)
        {
            dialog_Title.setText(getString(res_title!!))
        }
        // Runs after the resource title, so when both are set the plain title string is the one
        // shown.
        if (title !=null){
            dialog_Title.setText(title)
        }

    }

     override fun setupView() {
         setupAdapter()
         setupTitle()

    }
    override fun onClick(v: View?) {
       when(v?.id){
           R.id.clParent->dismiss()
       }
    }

    override fun getDialogLayout(): Int = R.layout.fragment_dialog_recycleview

}
