/*
 * A FrameLayout that inflates a layout holding a RecyclerView, a progress bar and a "not found"
 * panel, then configures the list from XML attributes. Construction reads the styled attributes
 * into private fields, and setupView applies them in a fixed order. The layout-manager steps write
 * itemDecorationLayoutMode, and the space decoration step reads it later, so the managers must be
 * applied first. Public methods expose the inner RecyclerView, set its manager and adapter, toggle
 * the progress and not-found views, and register click and scroll listeners.
 */
package com.galdeto.qetour.customs.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.DividerItemDecorator
import com.galdeto.qetour.customs.SpaceItemDecoration
import com.galdeto.qetour.customs.listener.EndlessScrollListener
import kotlinx.android.synthetic.main.widget_ultimate_recycler_view.view.*

class UltimateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // -1 means no linear manager is built; only RecyclerView.VERTICAL or HORIZONTAL picks one.
    private var orientation: Int = -1
    // 0 means no grid manager; any other value becomes the GridLayoutManager span count.
    private var spanCount: Int = 0
    private var isGridLayoutDividerEnabled: Boolean = false
    private var isLinearLayoutDividerEnabled: Boolean = false
    private var isLinearLayoutDividerWithOutLastItemEnabled: Boolean = false
    private var isNestedScrollEnabled: Boolean = true
    private var isSpaceItemDecorationEnabled: Boolean = false
    private var notFoundIcon: Drawable? = null
    private var notFoundIconTintColor: Int = 0
    private var notFoundText: String? = null
    private var onNotFoundListener: OnNotFoundListener? = null
    private var spaceItemDecoration: Int = 0
    // Mode handed to SpaceItemDecoration: 0 for a horizontal linear list, 1 for a vertical one,
    // and 2, 3 or 4 for a grid depending on sideOfSpace; -1 if no manager was built from
    // attributes.
    private var itemDecorationLayoutMode: Int = -1
    // Consulted only when a grid manager is built from spanCount.
    private var sideOfSpace: Int = -1

    // Kotlin runs property initializers and init blocks in declaration order, so the defaults
    // above are set before setup overwrites them; moving fields below this block would reset
    // parsed values.
    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // Attaches the layout to this view; this must run before setupView touches recyclerView,
        // clNotFound and the other inflated children.
        View.inflate(context, R.layout.widget_ultimate_recycler_view, this)

        // Without attributes the fields keep their defaults, so the list has no layout manager
        // until setLayoutManager is called.
        attrs?.let { setupStyleable(it) }

        setupView()
    }

    private fun setupStyleable(attrs: AttributeSet) {
        // The array is recycled below and must not be read after that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltimateRecyclerView)
        typedArray?.let {
            orientation = it.getInt(R.styleable.UltimateRecyclerView_urv_g_orientation, -1)
            spanCount = it.getInt(R.styleable.UltimateRecyclerView_urv_d_spanCount, 0)
            isLinearLayoutDividerEnabled = it.getBoolean(R.styleable.UltimateRecyclerView_urv_e_linearLayoutDividerEnabled, false)
            isLinearLayoutDividerWithOutLastItemEnabled = it.getBoolean(R.styleable.UltimateRecyclerView_urv_f_linearLayoutDividerWithOutLastItemEnabled, false)
            isGridLayoutDividerEnabled = it.getBoolean(R.styleable.UltimateRecyclerView_urv_c_gridLayoutDividerEnabled, false)
            isNestedScrollEnabled = it.getBoolean(R.styleable.UltimateRecyclerView_urv_b_nestedScrollEnabled, true)
            isSpaceItemDecorationEnabled = it.getBoolean(R.styleable.UltimateRecyclerView_urv_a_spaceItemDecorationEnabled, false)
            notFoundIcon = it.getDrawable(R.styleable.UltimateRecyclerView_urv_h_notFoundIcon)
            notFoundIconTintColor = it.getColor(R.styleable.UltimateRecyclerView_urv_i_notFoundIconTintColor, 0)
            notFoundText = it.getString(R.styleable.UltimateRecyclerView_urv_j_notFoundText)
            spaceItemDecoration = it.getDimensionPixelSize(R.styleable.UltimateRecyclerView_urv_l_spaceItemDecoration, 0)
            sideOfSpace = it.getInt(R.styleable.UltimateRecyclerView_urv_k_sideOfSpace, -1)
        }
        typedArray.recycle()
    }

    private fun setupView() {
        // If both orientation and spanCount are given, the grid step runs second and replaces the
        // linear manager and mode. For example, orientation VERTICAL with spanCount 3 ends with a
        // 3-span grid and mode 2, though linear dividers still follow orientation.
        setLinearLayoutManager()
        setGridLayoutManager()
        setNestedScrolling()
        setLinearLayoutDivider()
        setLinearLayoutDividerWithOutLastItem()
        setGridLayoutDivider()
        // Must follow both manager steps because it reads itemDecorationLayoutMode.
        setItemDecoration()
        setNotFoundIcon()
        setNotFoundIconTintColor()
        setNotFoundText()
        setNotFoundClick()
    }

    fun getUltimateRecyclerView(): RecyclerView = recyclerView

    // A null manager is ignored; decorations already added keep the mode they were created with.
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        layoutManager?.let {
            this.recyclerView.layoutManager = it
            itemDecorationLayoutMode = 2
        }
    }

    // A null adapter is ignored, so this cannot clear the current adapter.
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        adapter?.let { this.recyclerView.adapter = it }
    }

    fun getAdapter() = this.recyclerView.adapter

    fun getLayoutManager() = this.recyclerView.layoutManager

    fun showProgressBar() {
        this.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        this.progressBar.visibility = View.GONE
    }

    // Only the panel's visibility changes; the list itself is not hidden.
    fun showNotFound() {
        this.clNotFound.visibility = View.VISIBLE
    }

    fun hideNotFound() {
        this.clNotFound.visibility = View.GONE
    }

    @SuppressLint("WrongConstant")
    private fun setLinearLayoutManager() {
        // The lint suppression is needed because orientation is a plain Int from attributes;
        // VERTICAL maps to mode 1 and HORIZONTAL to mode 0, with reverseLayout off.
        if (orientation != -1 && (orientation == RecyclerView.VERTICAL || orientation == RecyclerView.HORIZONTAL)) {
            recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
            itemDecorationLayoutMode = if (orientation == RecyclerView.VERTICAL) {
                1
            } else {
                0
            }
        }
    }

    private fun setGridLayoutManager() {
        if (spanCount != 0) {
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            // sideOfSpace selects the grid spacing mode passed to SpaceItemDecoration
            itemDecorationLayoutMode = when (sideOfSpace) {
                // For example, sideOfSpace 0 gives mode 3, 1 gives mode 4, and the default -1
                // gives mode 2.
                0 -> 3
                1 -> 4
                else -> 2
            }
        }
    }

    private fun setNestedScrolling() {
        // Only disables; when the attribute is true the RecyclerView keeps its own default.
        if (!isNestedScrollEnabled) {
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    private fun setLinearLayoutDivider() {
        if (isLinearLayoutDividerEnabled) {
            // The divider shape runs across the scroll direction: a vertical list gets a
            // horizontal line between rows. With orientation -1 nothing is added even though the
            // flag is set.
            val divider: Drawable? = when (orientation) {
                RecyclerView.VERTICAL -> ContextCompat.getDrawable(
                    context, R.drawable.shape_rect_horizontal_divide
                )
                RecyclerView.HORIZONTAL -> ContextCompat.getDrawable(
                    context, R.drawable.shape_rect_vertical_divide
                )
                else -> null
            }
            divider?.let {
                val decoration = DividerItemDecoration(context, orientation)
                decoration.setDrawable(it)
                recyclerView.addItemDecoration(decoration)
            }
        }
    }

    private fun setLinearLayoutDividerWithOutLastItem() {
        // Uses the same drawable choice as the linear divider, but through DividerItemDecorator;
        // enabling both flags adds two decorations.
        if (isLinearLayoutDividerWithOutLastItemEnabled) {
            val divider: Drawable? = when (orientation) {
                RecyclerView.VERTICAL -> ContextCompat.getDrawable(
                    context, R.drawable.shape_rect_horizontal_divide
                )
                RecyclerView.HORIZONTAL -> ContextCompat.getDrawable(
                    context, R.drawable.shape_rect_vertical_divide
                )
                else -> null
            }
            divider?.let {
                val decorator = DividerItemDecorator(it)
                recyclerView.addItemDecoration(decorator)
            }
        }
    }

    private fun setGridLayoutDivider() {
        if (isGridLayoutDividerEnabled) {
            val decorationVertical = DividerItemDecoration(context, RecyclerView.VERTICAL)
            var drawable: Drawable? =
                ContextCompat.getDrawable(context, R.drawable.shape_rect_horizontal_divide)
            // If the drawable is missing, DividerItemDecoration keeps its theme-derived default
            // divider.
            if (drawable != null) {
                decorationVertical.setDrawable(drawable)
            }
            val decorationHorizontal = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
            drawable = ContextCompat.getDrawable(context, R.drawable.shape_rect_vertical_divide)
            if (drawable != null) {
                decorationHorizontal.setDrawable(drawable)
            }
            // Decorations draw in the order they are added, so vertical lines are added before
            // horizontal ones.
            recyclerView.addItemDecoration(decorationVertical)
            recyclerView.addItemDecoration(decorationHorizontal)
        }
    }

    private fun setItemDecoration() {
        if (isSpaceItemDecorationEnabled) {
            setSpaceItemDecoration(itemDecorationLayoutMode)
        }
    }

    private fun setNotFoundIcon() {
        // The icon view is hidden when no drawable attribute was given.
        notFoundIcon?.let {
            this.imvNotFound.setImageDrawable(it)
            this.imvNotFound.visibility = View.VISIBLE
        } ?: run {
            this.imvNotFound.visibility = View.GONE
        }
    }

    private fun setNotFoundIconTintColor() {
        // 0 is treated as "no tint", so a fully transparent color cannot be applied here.
        if (notFoundIconTintColor != 0) {
            this.imvNotFound.setColorFilter(notFoundIconTintColor)
        }
    }

    private fun setNotFoundText() {
        // Without the attribute, the text from the inflated layout stays.
        notFoundText?.let {
            this.tvNotFound.text = it
        }
    }

    private fun setNotFoundClick() {
        // The field is read at click time, so a listener set after construction still receives
        // clicks; while it is null, taps do nothing.
        clNotFound.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                onNotFoundListener?.onClick()
            }
        })
    }

    fun setOnNotFoundListener(onNotFoundListener: OnNotFoundListener) {
        this.onNotFoundListener = onNotFoundListener
    }

    // Converts a dimension resource to pixels and adds another decoration without removing earlier
    // ones; for example, 8dp at density 2 gives 16 px.
    fun setSpaceItemDecoration(@DimenRes itemSpace: Int, layoutMode: Int) {
        val spacing = context.resources.getDimensionPixelSize(itemSpace)
        recyclerView.addItemDecoration(SpaceItemDecoration(spacing, layoutMode))
    }

    private fun setSpaceItemDecoration(layoutMode: Int) {
        // spaceItemDecoration already holds pixels from getDimensionPixelSize.
        recyclerView.addItemDecoration(SpaceItemDecoration(spaceItemDecoration, layoutMode))
    }

    fun addOnScrollListener(endlessScrollListener: EndlessScrollListener) {
        // Each call adds another listener; earlier ones stay registered.
        this.recyclerView.addOnScrollListener(endlessScrollListener)
    }

    // Callback for taps anywhere on the not-found panel.
    interface OnNotFoundListener {
        fun onClick()
    }

}
