/*
 * A subscription page view that inflates its layout into itself and fills it with a horizontal row
 * of pro functions, an eight-page banner and price texts. init reads a style value from
 * SettingsStore, sets up the ticker, the title, scroll reporting and the year badge position;
 * setupViews must then be called to fill the adapters, since it is the only place they get their
 * lists. The style value chooses which function list and which banner pages are built, and both
 * lists have eight entries so that a function's index is also its banner page index. Selection in
 * the function row and the banner's current page are kept in step by onTopFuncClick.
 */
package faceapp.photoeditor.face.fragment

import adapters.FuncAdapter
import adapters.ProPageAdapter
import adapters.TopFuncAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.robinhood.ticker.TickerView

import core.TopFuncItemClickListener

import app.lookup.SettingsStore

import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.SubscriveScrollViewBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import model.FuncItem
import model.ProPage

import quickadapter.QuickAdapter

import strings.StringDecoder

import subscribe.ProBannerClickListener

import kotlinx.coroutines.Dispatchers

class SubscribeScrollView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    /**
     * Set by setListener; receives the scroll fraction worked out in the scroll listener in init,
     * never above 1.
     */
    private var scrollListener: ((Float) -> Unit)? = null
    var isScrolled = false
    var timestamp = 173459120L

    /** Set while the page is paused: the ticker stops counting. */
    var stopped = false

    /** Set once the page's view is gone. */
    var released = false

    fun stop() {
        stopped = true
    }

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout; the
     * first access to mBinding, which happens in init, triggers the inflation.
     */
    private val binding = lazy { SubscriveScrollViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private val funcAdapter = lazy { FuncAdapter() }

    private val topFuncAdapter = lazy { TopFuncAdapter() }

    private val pageAdapter = lazy { ProPageAdapter() }

    /**
     * Each adapter is created on first access through its Lazy holder.
     */
    private val mTopFuncAdapter by topFuncAdapter
    private val mFuncAdapter by funcAdapter
    private val mPageAdapter by pageAdapter

    val mBinding: SubscriveScrollViewBinding by binding

    // Page style read from the preferences; -1 when none is stored
    private var variant = -1

    /**
     * The hosting context must be an AppCompatActivity: the cast below throws a ClassCastException
     * otherwise.
     */
    fun setupViews() {
        mBinding.rvTopFunc.run {
            adapter = mTopFuncAdapter
            layoutManager = LinearLayoutManager(
                this@SubscribeScrollView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        // Style 0 and style 1 each have their own list; any other value, including the -1 stored
        // when nothing is set, falls to the last list.
        mTopFuncAdapter.submitList(when (variant) {
                0 -> arrayListOf(
                    FuncItem(R.string.photo_edit_enhancive, R.drawable.ic_subf1),
                    FuncItem(R.string.photo_edit_homepoit, R.drawable.ic_subf4),
                    FuncItem(R.string.photo_edit_greenScreen, R.drawable.ic_subf6),
                    FuncItem(R.string.photo_edit_out, R.drawable.ic_subf8),
                    FuncItem(R.string.photo_edit_flip, R.drawable.ic_subf11),
                    FuncItem(R.string.photo_edit_crop, R.drawable.ic_subf10),
                    FuncItem(R.string.photo_edit_grade, R.drawable.ic_subf7),
                    FuncItem(R.string.photo_edit_blur, R.drawable.ic_subf2),
                )

                1 -> arrayListOf(
                    FuncItem(R.string.photo_edit_enhancive, 2131231571),
                    FuncItem(R.string.photo_edit_homepoit, R.drawable.ic_subf4),
                    FuncItem(R.string.photo_edit_greenScreen, 2131231573),
                    FuncItem(R.string.photo_edit_out, R.drawable.ic_subf3),
                    FuncItem(R.string.photo_edit_flip, R.drawable.ic_subf11),
                    FuncItem(R.string.photo_edit_crop, R.drawable.ic_subf5),
                    FuncItem(2131887111, 2131231575),
                    FuncItem(R.string.photo_edit_blur, R.drawable.ic_subf2),
                )

                else -> arrayListOf(
                    FuncItem(R.string.photo_edit_enhancive, R.drawable.ic_subf1),
                    FuncItem(R.string.photo_edit_homepoit, R.drawable.ic_subf4),
                    FuncItem(R.string.photo_edit_greenScreen, R.drawable.ic_subf6),
                    FuncItem(R.string.photo_edit_out, R.drawable.ic_subf3),
                    FuncItem(R.string.photo_edit_flip, R.drawable.ic_subf11),
                    FuncItem(R.string.photo_edit_crop, R.drawable.ic_subf5),
                    FuncItem(R.string.photo_edit_grade, R.drawable.ic_subf7),
                    FuncItem(R.string.photo_edit_blur, R.drawable.ic_subf2),
                )
            }
        )

        mBinding.proBanner.setAdapter(mPageAdapter)
        val proBanner = mBinding.proBanner
        // A plain cast, unlike the safe cast in init, so the banner can only be bound inside an
        // AppCompatActivity.
        val lifecycle = (context as AppCompatActivity).lifecycle
        // The banner observes the activity lifecycle and is also given the same lifecycle object
        // directly.
        lifecycle.addObserver(proBanner)
        proBanner.setLifecycleRegistry(lifecycle)

        // Each branch builds eight pages, matching the eight functions above, because
        // onTopFuncClick uses a function's position as the banner page.
        mBinding.proBanner.create(
            when (variant) {
                0 -> arrayListOf(
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", "")))
                )
                1 -> arrayListOf(
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", "")))
                )
                else -> arrayListOf(
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.altFirstPath(StringDecoder.decode("", "")), ProPage.altSecondPath(StringDecoder.decode("", ""))),
                    ProPage(ProPage.firstPath(StringDecoder.decode("", "")), ProPage.secondPath(StringDecoder.decode("", ""))),
                    ProPage(
                        ProPage.firstPath(StringDecoder.decode("", "")),
                        ProPage.secondPath(StringDecoder.decode("", ""))
                    )
                )
            }
        )
        mBinding.proBanner.setOnPageClickListener(ProBannerClickListener(this))

        // The delay gives the layout time to be measured before scrolling the page to its bottom.
        mBinding.scrollView.postDelayed(
            {
                mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 500
        )
    }

    init {
        // variant is declared with -1 above this block and property initializers run in order, so
        // this value replaces it before setupViews reads it.
        variant = SettingsStore.getInt(SettingsStore.Keys.subscribeStyle, -1)

        // The ticker only animates through the digits, scrolling downward with one-second
        // transitions.
        mBinding.tickerView.setCharacterLists("0123456789")
        mBinding.tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN)
        mBinding.tickerView.animationDuration = 1000
        mBinding.tickerView.text

        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            delay(100)
        }

        // The string is formatted with an empty argument, and trim drops the spaces left around
        // it.
        mBinding.tvPhotoEditTitle.text =
            context.getString(R.string.subscribe_unlock_allent, "").trim()

        mTopFuncAdapter.onItemClickListener = TopFuncItemClickListener(this, 2)

        mBinding.scrollView.run {
            // The fraction is scrollY divided by the year button's top. With the button at 800, a
            // scrollY of 400 gives 0.5, and a scrollY of 1200 is capped to 1.
            setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                scrollListener?.invoke((scrollY * 1f / mBinding.btnYear.y).coerceAtMost(1f))
            }
        }

        // Posted so that the heights and widths are known after layout. With a height of 1000, the
        // button at 800 and the symbol 40 tall, translationY is (1000 − 800 − 40) / 2 = 80. With a
        // width of 1080 and the button 960 wide, translationX is 120 / −6 = −20.
        mBinding.btnYear.post {
            mBinding.symbolYear.translationY =
                (getHeight().toFloat() - mBinding.btnYear.getY() - mBinding.symbolYear.getHeight()) / 2
            mBinding.symbolYear.translationX =
                (getWidth() - mBinding.btnYear.getWidth()) / (-6.0f)
        }
    }

    fun setListener(listener: (Float) -> Unit) {
        scrollListener = listener
    }

    /**
     * The month and week setters write the same text view, so the one called last is shown.
     */
    fun setSubscriptionMonthPrice(price: String) {
        mBinding.tvMonthPrice.text = context.getString(R.string.subscribe_price_month, price)
    }

    fun setSubscriptionWeekPrice(price: String) {
        mBinding.tvMonthPrice.text = context.getString(R.string.subscribe_price_week, price)
    }

    /**
     * The first value of the pair goes into the year price text, and the second into the average
     * price text.
     */
    fun setSubscriptionYearPrice(prices: Pair<String, String>) {
        prices.let { (originPrice, currentPrice) ->
            mBinding.tvYearPrice.text = context.getString(R.string.subscribe_price_year, originPrice)
            mBinding.tvYearPriceAverage.text =
                context.getString(R.string.subscribe_price_year_average, currentPrice)
        }
    }

    /** Selects the pro function of a banner page in the row above it. */
    fun selectTopFunc(position: Int) {
        // Both the old and the new row are notified so that they rebind; when they are the same
        // position, that row is notified twice.
        val oldPosition = mTopFuncAdapter.selectedPosition
        mTopFuncAdapter.selectedPosition = position
        mTopFuncAdapter.notifyItemChanged(oldPosition)
        mTopFuncAdapter.notifyItemChanged(position)
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Updates the row selection just as selectTopFunc does, then moves the banner to the same
         * index. This relies on each function and its banner page sharing a position, and the
         * adapter and view arguments are not read.
         */
        fun onTopFuncClick(
            this_: SubscribeScrollView, quickAdapter: Any?, view: View, pos: Int
        ) {
            val topAdapter = this_.mTopFuncAdapter
            val oldPosition = topAdapter.selectedPosition
            topAdapter.selectedPosition = pos
            topAdapter.notifyItemChanged(oldPosition)
            topAdapter.notifyItemChanged(topAdapter.selectedPosition)

            this_.mBinding.proBanner.currentItem = pos
        }
    }
}
