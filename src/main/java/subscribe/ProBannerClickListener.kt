package subscribe

import android.view.View
import com.zhpan.bannerview.BannerViewPager
import faceapp.photoeditor.face.fragment.SubscribeScrollView

/** A tap on a banner page selects its pro function in the row above, as a tap on the function turns the banner. */
class ProBannerClickListener(private val view: SubscribeScrollView) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        view.selectTopFunc(position)
    }
}
