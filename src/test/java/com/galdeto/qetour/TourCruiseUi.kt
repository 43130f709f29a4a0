package com.galdeto.qetour

import android.app.Activity
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Screen helpers shared by TourTest and CruiseTest. */
internal object TourCruiseUi {
    /** The first fragment of type F in fm or below it. */
    inline fun <reified F : Fragment> find(fm: FragmentManager): F = all(fm).filterIsInstance<F>().first()

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Starts the Activity that [from] asked for last, checking it is an A. */
    inline fun <reified A : Activity> start(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Lays the list out tall enough for every row and returns the rows in adapter order. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** Picks month/year in the shown season dialog and confirms it. */
    fun pickSeason(fm: FragmentManager, year: Int, month: Int) {
        val dialog = fm.findFragmentByTag(SelectSeasonDialog.TAG_SELECT_SEASON_DIALOG)!!.requireView()
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(year, month - 1, 1)
        dialog.findViewById<View>(R.id.tvOk).performClick()
    }
}
