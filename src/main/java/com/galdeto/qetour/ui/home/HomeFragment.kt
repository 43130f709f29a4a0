/*
 * Builds the home screen and routes the user onward from it. setupView links a HomeInteractor to a
 * HomePresenter whose fragment field points back here. It then sets up three RecyclerView adapters
 * and the click listeners, and asks the interactor for slides, a banner, promotions, program tours
 * and abroad tours. The public display methods receive those results, hide the placeholder views
 * and fill the adapters. Taps either start activities, open WebActivity pages, call the host's
 * ButtonNavigationListener, or pass list items to HomeRouter. Search text goes to
 * PageSearchActivity.
 */
package com.galdeto.qetour.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.article.ArticleActivity
import com.galdeto.qetour.ui.home.ProgramTourAll.ProgramTourAllActivity
import com.galdeto.qetour.ui.home.PromotionAll.PromotionAllActivity
import com.galdeto.qetour.ui.home.adapter.HomeAbroadTourAdapter
import com.galdeto.qetour.ui.home.adapter.ProgramTourAdapter
import com.galdeto.qetour.ui.home.adapter.PromotionAdapter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.home.model.banner.BannerDataModel
import com.galdeto.qetour.ui.home.model.bannerlist.BannerListDataModel
import com.galdeto.qetour.ui.main.ButtonNavigationListener
import com.galdeto.qetour.ui.promotion.MenuPromotionActivity
import com.galdeto.qetour.ui.search.tour.PageSearchActivity
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.GlideLoder
import com.galdeto.qetour.utils.KeyboardUtils
import com.bumptech.glide.request.RequestOptions
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.galdeto.qetour.R

import com.galdeto.qetour.utils.SharedPrefUtils

/**
 * Registers itself as the search field's editor-action listener in setListener, so onEditorAction
 * below handles the keyboard's search key.
 */
class HomeFragment : AbstractFragment(), TextView.OnEditorActionListener {

    /**
     * Assigned only in onAttach, and only when the host activity implements
     * ButtonNavigationListener. The menu branches that call it need such a host, because reading
     * an unassigned lateinit throws.
     */
    private lateinit var bottomNavigationListener: ButtonNavigationListener


    private lateinit var adapterPromotion: PromotionAdapter
    private lateinit var adapterProgramTour: ProgramTourAdapter
    private lateinit var adapterAbroadTour: HomeAbroadTourAdapter
    /**
     * Created in setupView and kept so the list-item listeners can pass taps on. It is nullable,
     * so a tap before setup does nothing.
     */
    private var router: HomeRouter? = null
    /**
     * Kept so the request helpers and onDestroyView can reach it. While it is null, every
     * interactor?. call is skipped.
     */
    private var interactor: HomeInteractor? = null


    /**
     * One listener shared by every view registered in setListener, dispatched by view id. An id
     * with no branch falls through the when and does nothing.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.tvMoreAllPromotion -> {
                    val i =
                        Intent(this@HomeFragment.context, PromotionAllActivity::class.java)
                    startActivity(i)
                }

                R.id.tvMoreAllProgramTour -> {
                    val i =
                        Intent(
                            this@HomeFragment.context,
                            ProgramTourAllActivity::class.java
                        )
                    startActivity(i)
                }

                R.id.llItemMenuProgramTour -> bottomNavigationListener.onProgramTour()
                // The package-tour item and the flight-ticket item both go to onTicket.
                R.id.llItemMenuPackageTour -> bottomNavigationListener.onTicket()
                R.id.llItemMenuFlightTicket -> bottomNavigationListener.onTicket()
                R.id.llItemMenuVisa -> bottomNavigationListener.onShip()
                R.id.llItemMenuArticle -> {
                    val i = Intent(this@HomeFragment.context, ArticleActivity::class.java)
                    startActivity(i)
                }
                R.id.llItemMenuPromotion ->{
                    val i = Intent(this@HomeFragment.context, MenuPromotionActivity::class.java)
                    startActivity(i)
                }
                // Opens the group-tour URL inside WebActivity, with the group_tour string as the
                // page title.
                R.id.llItemMenuGroupTour -> WebActivity.startActivity(
                    requireActivity(), Constants.URL_GROUP_TOUR, getString(R.string.group_tour)
                )
                R.id.llItemMenuBranch -> openQeTourBranch()

                R.id.tvSeeMoreTour -> bottomNavigationListener.onProgramTour()

            }
        }

    }


    /**
     * Builds the interactor and presenter chain first, because every request helper goes through
     * interactor. The presenter needs its fragment set before it can hand back results.
     */
    override fun setupView() {
        val context = requireContext()
        val interactor = HomeInteractor(context)
        val presenter = HomePresenter()
        val router = HomeRouter(this.requireActivity())
        // The locals are copied into the nullable fields so later callbacks and onDestroyView can
        // use the same instances.
        this.interactor = interactor
        this.router = router
        interactor.presenter = presenter
        presenter.fragment = this

        // Placeholders start visible. displayImageSlideView, displayPromotionList and
        // displayProgramTourList hide them when results arrive. Abroad tours have no placeholder.
        requireView().findViewById<ImageView>(R.id.imgDefault).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llPromotionEmpty).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llProgramTourEmpty).visibility =
            View.VISIBLE


        // The adapters are created before the requests are issued, so display methods that receive
        // results find the lateinit adapters already assigned.
        sendAnalytics()
        setListener()
        setAdapterPromotion()
        setAdapterProgramTour()
        setAdapterAbroad()
        setSlideView()
        setBannerView()
        setPromotion()
        setProgramTour()
        setAbroadTour()

        // Reopen a remembered tour page once a login token is present
        if(Constants.remember_tour.isNotEmpty()){
            // The token is checked once, 1000 ms after setup; if it is still empty then, or this
            // fragment has left its activity, the remembered tour and title are kept and retried on
            // the next setupView. The token is appended straight onto the remembered URL.
            Handler().postDelayed({
                // isAdded is tested first, so requireContext and requireActivity are reached only
                // while the fragment is attached.
                if(isAdded && SharedPrefUtils.getInstance(requireContext()).get(SharedPrefUtils.KEY_TOKEN_QE,"").isNotEmpty()){
                    WebActivity.startActivity(requireActivity(),Constants.remember_tour+SharedPrefUtils.getInstance(requireContext()).get(SharedPrefUtils.KEY_TOKEN_QE,""),Constants.remember_title)
                    // Both values are cleared only after the page opens, so a later setupView does
                    // not open it again.
                    Constants.remember_tour = ""
                    Constants.remember_title = ""
                }
            },1000)
        }


    }

    /**
     * Notifies the interactor before super runs, while the fragment's view still exists.
     */
    override fun onDestroyView() {
        interactor?.onDestroy()
        super.onDestroyView()
    }

    /**
     * A host that does not implement ButtonNavigationListener leaves bottomNavigationListener
     * unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ButtonNavigationListener) {
            bottomNavigationListener = context
        }
    }

    /**
     * Supplies the layout that holds every view id looked up in this fragment.
     */
    override fun setLayoutView(): Int {
        return R.layout.fragment_home
    }

    private fun setSlideView() {
        interactor?.requestImageSlideView()
    }

    private fun setBannerView() {
        interactor?.requestBanner()
    }

    private fun setPromotion() {
        interactor?.requestPromotionList()
    }

    private fun setProgramTour() {
        interactor?.requestProgramTour()
    }

    private fun setAbroadTour() {
        interactor?.requestAbroadTour()
    }

    /**
     * Hides the default image and adds one DefaultSliderView per entry, in list order, so three
     * entries give three center-cropped slides. With an empty list the default image is still
     * hidden and no slides are added.
     */
    fun displayImageSlideView(result: List<BannerListDataModel>) {
        requireView().findViewById<ImageView>(R.id.imgDefault).visibility = View.GONE

        // map is used only for its side effect; the list it returns is discarded.
        result.indices.map {
            val sliderView = DefaultSliderView(activity)
            sliderView.image(result[it].image).setScaleType(BaseSliderView.ScaleType.CenterCrop)
            requireView().findViewById<SliderLayout>(R.id.imgSlideView).addSlider(sliderView)

        }
        requireView().findViewById<SliderLayout>(R.id.imgSlideView)
            .setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide)
        requireView().findViewById<SliderLayout>(R.id.imgSlideView)
            .setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        // Red marks the current slide's indicator and gray marks the others.
        requireView().findViewById<SliderLayout>(R.id.imgSlideView).pagerIndicator
            .setDefaultIndicatorColor(Color.RED, Color.GRAY)
        requireView().findViewById<SliderLayout>(R.id.imgSlideView)
            .setCustomAnimation(DescriptionAnimation())
        // Sets 4000 ms as the slider's duration value.
        requireView().findViewById<SliderLayout>(R.id.imgSlideView).setDuration(4000)

    }


    /**
     * Horizontal promotion strip. Nested scrolling is off, so the list does not run its own nested
     * scroll inside the enclosing page.
     */
    private fun setAdapterPromotion() {
        adapterPromotion = PromotionAdapter(requireContext())
        adapterPromotion.setOnItemClickListener(onItemClickListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPromotion).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPromotion).layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPromotion).adapter =
            adapterPromotion
    }

    /**
     * Vertical program-tour list, set up the same way as the promotion strip.
     */
    private fun setAdapterProgramTour() {
        adapterProgramTour = ProgramTourAdapter(requireContext())
        adapterProgramTour.setOnItemClickListener(onItemClickListenerTour)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTour).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTour).layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTour).adapter =
            adapterProgramTour
    }

    /**
     * Abroad tours fill a four-column grid; seven entries give one full row and three cells of a
     * second row.
     */
    private fun setAdapterAbroad() {
        adapterAbroadTour = HomeAbroadTourAdapter(requireContext())
        adapterAbroadTour.setOnItemClickListener(onItemClickListenerAbroad)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAbroadTour).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAbroadTour).layoutManager =
            GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAbroadTour).adapter =
            adapterAbroadTour
    }

    /**
     * Only the first banner is shown; entries after index 0 are ignored.
     */
    fun displayBanner(result: List<BannerDataModel>) {
        GlideLoder.loadSquare(
            this.context, result[0].image, RequestOptions(), requireView().findViewById(
                R.id.imgBannerBottom
            )
        )
    }

    /**
     * Hides the empty placeholder on every call, then replaces the adapter's whole list and
     * redraws all rows through notifyDataSetChanged.
     */
    fun displayPromotionList(result: List<TourListDataModel>) {
        requireView().findViewById<LinearLayout>(R.id.llPromotionEmpty).visibility = View.GONE
        adapterPromotion.promotion = result
        adapterPromotion.notifyDataSetChanged()
    }

    fun displayProgramTourList(result: List<TourListDataModel>) {
        requireView().findViewById<LinearLayout>(R.id.llProgramTourEmpty).visibility = View.GONE
        adapterProgramTour.programTour = result
        adapterProgramTour.notifyDataSetChanged()
    }


    /**
     * Same list replacement as the two methods above, with no placeholder to hide.
     */
    fun displayAbroadTour(result: List<TourDataModel>) {
        adapterAbroadTour.abroad = result
        adapterAbroadTour.notifyDataSetChanged()
    }
    /**
     * Promotion taps go to router, which chooses the destination. A null router makes the tap do
     * nothing.
     */
    private val onItemClickListener = object : PromotionAdapter.OnItemClickListener {
        override fun onItemClicked(promotion: TourListDataModel) {
            router?.requestToClickPromotionItem(promotion)
        }
    }

    /**
     * Program-tour taps go to the router in the same way.
     */
    private val onItemClickListenerTour = object : ProgramTourAdapter.OnItemClickListener {
        override fun onItemClicked(programTour: TourListDataModel) {
            router?.requestToClickProgramTourItem(programTour)
        }
    }

    /**
     * Abroad grid taps pass the country's TourDataModel to requestToClickTourItem.
     */
    private val onItemClickListenerAbroad = object : HomeAbroadTourAdapter.OnItemClickListener {
        override fun onItemClicked(country: TourDataModel) {
            router?.requestToClickTourItem(country)
        }
    }

    /**
     * An id registered here does something only if onClickListener's when has a branch for it. The
     * search field uses this fragment's onEditorAction instead.
     */
    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvMoreAllPromotion).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvMoreAllProgramTour).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvSeeMoreTour).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuProgramTour).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuPackageTour).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuArticle).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuFlightTicket).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuPromotion).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuVisa).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuGroupTour).setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.llItemMenuBranch).setOnClickListener(onClickListener)
        requireView().findViewById<EditText>(R.id.textSearch).setOnEditorActionListener(this)
    }


    /**
     * Handles only the keyboard's search action. Non-blank text opens the search, and blank or
     * whitespace-only text just hides the keyboard; both paths return true to consume the action.
     * Any other action returns false so the default handling runs.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (requireView().findViewById<EditText>(R.id.textSearch).text.isNotBlank()) {
                requestSearchTourList()
            } else {
                KeyboardUtils().hideKeyboard(requireActivity())
            }
            return true
        }
        return false
    }

    /**
     * Hides the keyboard, then passes the field's text unchanged, untrimmed, under the "keyword"
     * extra.
     */
    private fun requestSearchTourList() {
        KeyboardUtils().hideKeyboard(requireActivity())
        val intent = Intent(requireActivity(), PageSearchActivity::class.java)
        intent.putExtra("keyword", requireView().findViewById<EditText>(R.id.textSearch).text.toString())
        startActivity(intent)
    }

    companion object {
        const val TAG_SEARCH_FRAGMENT = "tag_search_fragment"

    }


    /**
     * Opens a fixed branch page in WebActivity, titled with the branch_title string.
     */
    private fun openQeTourBranch() {
        WebActivity.startActivity(
            requireActivity(),
            "https://www.travel-company.example/page/branchApp",
            getString(R.string.branch_title)
        )
    }


    /**
     * Runs first in setupView. It loads Constants.WEB_ANALYTIC into the webAnalytic WebView with
     * JavaScript enabled. The plain WebViewClient keeps page loads inside this WebView rather than
     * handing them to another app, and the WebChromeClient handles the page's browser UI
     * callbacks.
     */
    private fun sendAnalytics() {
        val myWebView: WebView = requireView().findViewById(R.id.webAnalytic)
        myWebView.webViewClient = WebViewClient()
        myWebView.webChromeClient = WebChromeClient()
        val webSettings = myWebView.settings
        webSettings.javaScriptEnabled = true
        myWebView.loadUrl(Constants.WEB_ANALYTIC)
    }
}
