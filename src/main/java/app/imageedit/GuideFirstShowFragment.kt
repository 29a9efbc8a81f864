/*
 * Shows a first-run guide page. It makes the placeholder image visible, then starts the guide
 * loader in an IO coroutine tied to the fragment's lifecycle; the loader fills and plays the
 * Lottie view. The OK button removes this fragment through the dialog launcher.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import faceapp.photoeditor.face.databinding.FragmentGuideFirstShowBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel
import app.support.AppHelper
import app.bitmap.ViewUtils
import app.component.DialogLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideFirstShowFragment : CommonFragment<FragmentGuideFirstShowBinding, NoViewModel>(),
    View.OnClickListener {

    /**
     * The page needs no view-model state, so it uses the empty view-model class.
     */
    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuideFirstShowBinding {
        return FragmentGuideFirstShowBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The placeholder stays visible until the loader hides it, which happens only when an
        // animation file is available.
        ViewUtils.setVisibleOrGone(this.binding.ivPhotoTemp, true)

        // Using lifecycleScope cancels the loader, including its flow collection, when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            GuideInitJob(this@GuideFirstShowFragment).run()
        }
    }

    override fun initListeners() {
        // The fragment itself is the listener, so every click is routed to onClick below.
        ViewUtils.setClickListeners(
            this,
            this.binding.btnOk
        )
    }

    override fun onClick(v: View) {
        if (v.id == this.binding.btnOk.id) {
            // OK closes the guide page.
            DialogLauncher.removeFragment(appActivity, GuideFirstShowFragment::class.java)
        }
    }

    override val logTag: String
        get() = TAG

    companion object {
        /**
         * The tag is computed once, when the companion is initialised, and logTag returns it.
         */
        val TAG: String = AppHelper.decodeString("FnUKZBdGH3IhdDFoKXdwcipnDmUgdA==", "bgTJEehS")
    }
}
