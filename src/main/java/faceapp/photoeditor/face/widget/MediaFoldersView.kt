/*
 * Shows picker folders in a vertical RecyclerView and sorts incoming folder lists into special
 * entries and ordinary ones. classifyFolders walks the list, keeps some folders in mRecentData,
 * mPortraitData and mAllData, builds fresh PickerData for the adapter and submits them. A click on
 * a row makes that folder current, marks it selected, refreshes every row and tells the listener.
 * refreshFolders reruns classification with the current folder's name, so the selection survives a
 * reload.
 */
package faceapp.photoeditor.face.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.ViewGroup

import adapter.MediaFolderAdapter

import app.media.MediaInfo
import app.picker.PickerData
import app.support.AppHelper

import faceapp.photoeditor.face.databinding.MediaClassifyViewBinding

@SuppressLint("NotifyDataSetChanged")
class MediaFoldersView(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    var mAllData: PickerData? = null
    var mClassifyListener: OnMediaClassifyItemChangedListener? = null
    /**
     * The folder treated as current; it is set by clicks, by a name match in classifyFolders, or
     * from the adapter's first item.
     */
    var mDropListCurData: PickerData? = null
    var mRecentData: PickerData? = null
    var mPortraitData: PickerData? = null
    val mFolderAdapter: MediaFolderAdapter?
    val foldersContainer: FrameLayout?

    /** The names the gallery screen reads (InitDataCollector): the chosen folder, the special folders, the list. */
    var currentFolder: PickerData?
        get() = mDropListCurData
        set(value) {
            mDropListCurData = value
        }
    val recentData: PickerData? get() = mRecentData
    val portraitData: PickerData? get() = mPortraitData
    val allData: PickerData? get() = mAllData
    val adapter: MediaFolderAdapter? get() = mFolderAdapter

    /**
     * Copies the list into the nullable ArrayList that classifyFolders expects; selectedName picks
     * the current folder.
     */
    fun updateFolders(selectedName: String?, list: List<PickerData>) = classifyFolders(ArrayList<PickerData?>(list), selectedName)

    interface OnMediaClassifyItemChangedListener {
        fun onClassifyReset()
        fun onItemChanged(folder: PickerData)
    }

    init {
        val binding = MediaClassifyViewBinding.inflate(LayoutInflater.from(context), this, true)
        val folderList = binding.foldersListView
        foldersContainer = binding.foldersListLayout
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val folderAdapter = MediaFolderAdapter(context)
        mFolderAdapter = folderAdapter
        folderList.layoutManager = linearLayoutManager
        folderList.adapter = folderAdapter
        // notifyDataSetChanged redraws every row, so the old selection mark is cleared and the new
        // one shown.
        folderAdapter.onFolderClick = { folder ->
            mDropListCurData = folder
            folderAdapter.selectedFolder = folder
            folderAdapter.notifyDataSetChanged()
            mClassifyListener?.onItemChanged(folder)
        }
    }

    /**
     * Makes the adapter's item at index 0 current, or null when there is no adapter; no listener
     * is told.
     */
    fun updateDropListItem() {
        val adapter = mFolderAdapter
        val item = adapter?.getItem(0) as PickerData?
        mDropListCurData = item
    }

    fun classifyFolders(list: ArrayList<PickerData?>, string: String?) {
        // An empty list returns before submitList, so the adapter keeps its previous folders.
        if (list.isEmpty()) {
            return
        }
        val classifyList = arrayListOf<PickerData>()
        list.forEach { folder ->
            // a missing entry aborts the whole update
            if (folder == null) return
            val name = folder.name
            if (name.equals(AppHelper.decodeString("", ""), ignoreCase = true)) {
                mRecentData = folder
            } else if (name.equals(AppHelper.decodeString("", ""), ignoreCase = true)) {
                val item = mPortraitData
                // The stored portrait folder is replaced when none is stored, or when the new one
                // has images and a different count; e.g. stored 10, new 12 replaces it, new 0
                // keeps the old one.
                if (item == null || (folder.imageCount > 0 && item.imageCount != folder.imageCount)) {
                    mPortraitData = folder
                }
            } else if (name.equals(AppHelper.decodeString("", ""), ignoreCase = true)) {
                // This entry is added as a new PickerData with an empty media list instead of the
                // incoming folder's images.
                val name1 = AppHelper.decodeString("", "")
                val firstMediaItems = arrayListOf<MediaInfo>()
                classifyList.add(PickerData(name1, firstMediaItems))
            } else if (folder.images.size > 0) {
                // TextUtils.equals is case sensitive and treats two nulls as equal, unlike the
                // special-name checks above.
                if (TextUtils.equals(name, string)) {
                    mDropListCurData = folder
                    mFolderAdapter?.selectedFolder = folder
                }
                // Ordinary folders reach here only when they hold images, so folders without
                // images are left out of the list.
                val itemData = folder.images
                var firstMedia = itemData[0]
                // This folder becomes current only when no folder is current yet, including one
                // kept from an earlier call, and it is always stored as mAllData.
                if (name.equals(AppHelper.decodeString("", ""), ignoreCase = true)) {
                    if (mDropListCurData == null) {
                        mDropListCurData = folder
                        mFolderAdapter?.selectedFolder = folder
                    }
                    mAllData = folder
                    // Its cover uses the sixth image when there are more than five, e.g. 8 images
                    // give index 5; otherwise the first image.
                    if (itemData.size > 5) {
                        firstMedia = itemData[5]
                    }
                }
                // The cover is set on a new PickerData that shares the folder's image list.
                val bFolder = PickerData(name, itemData)
                bFolder.cover = firstMedia.uri
                classifyList.add(bFolder)
            }
        }
        // The adapter gets only the entries built in this pass.
        mFolderAdapter?.submitList(classifyList)
    }

    /**
     * The container's layout params must be MarginLayoutParams; reassigning them makes the new
     * bottom margin take effect.
     */
    fun setFoldersListBottomMargin(bottomMargin: Int) {
        foldersContainer?.let { container ->
            container.layoutParams =
                (container.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                    params.bottomMargin = bottomMargin
                }
        }
    }

    fun setOnMediaClassifyItemChanged(classifyListener: OnMediaClassifyItemChangedListener) {
        mClassifyListener = classifyListener
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun refreshFolders(view: MediaFoldersView, list: ArrayList<PickerData?>) {
            // Passes the current folder's name, so the folder with that name in the new list
            // becomes current again.
            view.classifyFolders(list, view.mDropListCurData?.name)
        }
    }
}
