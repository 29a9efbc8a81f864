package adapters

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterSubscribePageBinding
import model.ProPage

/** The pro banner's pages: each plays its Lottie animation. */
class ProPageAdapter : BaseBannerAdapter<ProPage>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.adapter_subscribe_page

    override fun bindData(holder: BaseViewHolder<ProPage>, data: ProPage, position: Int, pageSize: Int) {
        val lottie = AdapterSubscribePageBinding.bind(holder.itemView).lottieView
        lottie.imageAssetsFolder = data.imagesFolder
        // an animation missing from the assets leaves the page blank
        lottie.setFailureListener { }
        lottie.setAnimation(data.animationPath)
        lottie.playAnimation()
    }
}
