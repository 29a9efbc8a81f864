package faceapp.photoeditor.face.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bitmap.FileShareUtils
import app.bitmap.ImageSaver
import app.component.DialogLauncher
import app.editor.gesture.ImageEditResultInitJob
import app.lookup.SettingsStore
import app.settings.model.ShareItem
import app.settings.ui.ShareAdapter
import app.subscribe.SubscribeProFragment2
import app.support.AppHelper
import app.ui.BaseAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ActivityImageEditResultBinding
import faceapp.photoeditor.face.vm.ImageEditResultViewModel
import kotlinx.coroutines.launch
import unnamed.ImageBitmaps
import unnamed.ToastHelper
import unnamed.ViewUtils

/**
 * The editor's result: the edited photo is saved to the device's pictures as the page opens (with the watermark
 * for a user who is not pro; over the file the editor saved, if it did), shown beside the photo as it was, and
 * offered to other apps; the before/after collage opens from here.
 */
class ImageEditResultActivity : BaseActivity<ActivityImageEditResultBinding, ImageEditResultViewModel>(),
    View.OnClickListener, BaseAdapter.OnItemClickListener {

    /** Where the photo was saved ("" until it is). */
    var imagePath = ""
    var saveFinishHandled = false
    private val shareAdapter by lazy { ShareAdapter(this) }

    override fun getVB() = ActivityImageEditResultBinding.inflate(layoutInflater)

    override fun getVMClass() = ImageEditResultViewModel::class.java

    override fun getTAG() = AppHelper.decodeString("", "")

    fun isSaved() = imagePath.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pictures = ImageBitmaps.shared
        vb.ivMirror.setOrgBitmap(pictures.orgBitmap)
        vb.ivMirror.setBitmap(pictures.bitmap)
        vb.ivThumbnailResult.setImageBitmap(pictures.bitmap)
        ViewUtils.setVisible(vb.layoutSaved, false)
        ViewUtils.setVisible(vb.resultWatermark, !SettingsStore.isPro())
        vb.rvShare.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        vb.rvShare.adapter = shareAdapter
        shareAdapter.onItemClickListener = this
        ViewUtils.setClickListeners(this, vb.iconBack, vb.iconHome, vb.llCollage, vb.resultWatermark, vb.btnRemoveWatermark)
        lifecycleScope.launch { ImageEditResultInitJob(this@ImageEditResultActivity).run() }
        val bitmap = pictures.bitmap
        val editorSaved = intent.getStringExtra(SAVED_PATH)
        if (bitmap == null) {
            onSaveResult(256, "")
        } else {
            ViewUtils.setVisible(vb.saveProgressbar, true)
            val path = if (editorSaved.isNullOrEmpty()) ImageSaver.saveImagePath(this, true) else editorSaved
            vm.processSave(bitmap, path, false, !SettingsStore.isPro())
        }
    }

    companion object {
        /** Where the editor saved the photo: the page saves over that file, shows and shares it, and makes no other. */
        const val SAVED_PATH = "saved_path"
    }

    /** The save ended: code 0 and where it went, or an error code. */
    fun onSaveResult(code: Int, savedPath: String?) {
        ViewUtils.setVisible(vb.saveProgressbar, false)
        if (code != 0) {
            ToastHelper.showToast(getString(R.string.review_msg_save_photo_failed))
            return
        }
        imagePath = savedPath ?: ""
        ViewUtils.setVisible(vb.layoutSaved, true)
    }

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        val item = adapter.getItem(position) as ShareItem? ?: return
        if (!isSaved()) return
        if (item.type == 0) {
            FileShareUtils.shareFile(this, imagePath, AppHelper.decodeString("", ""))
        } else {
            FileShareUtils.shareToApp(this, item.packageName, imagePath, AppHelper.decodeString("", ""))
        }
    }

    override fun onClick(v: View) {
        when (v) {
            vb.iconBack -> finish()
            vb.iconHome -> return2MainActivity()
            vb.llCollage -> startActivity(Intent(this, ImageCollageActivity::class.java))
            else -> DialogLauncher.addFragmentWithAnim(
                supportFragmentManager, this, SubscribeProFragment2::class.java, Bundle(),
                R.id.full_screen_fragment_for_pro, null, null, true
            )
        }
    }
}
