package faceapp.photoeditor.face.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import F7.o_2

import adapter.MediaFolderAdapter

import common.MediaItem

import faceapp.photoeditor.face.R

import model.MediaFolder

@SuppressLint("NotifyDataSetChanged")
class MediaFoldersView(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    var mAllData: MediaFolder? = null
    var mClassifyListener: OnMediaClassifyItemChangedListener? = null
    var mDropListCurData: MediaFolder? = null
    var mRecentData: MediaFolder? = null
    var mPortraitData: MediaFolder? = null
    val mFolderAdapter: MediaFolderAdapter?
    val foldersContainer: FrameLayout?

    interface OnMediaClassifyItemChangedListener {
        fun onClassifyReset()
        fun onItemChanged(folder: MediaFolder)
    }

    init {
        inflate(context, R.layout.layout_media_folders, this)
        val folderList = findViewById<RecyclerView>(R.id.folders_list)
        foldersContainer = findViewById(R.id.folders_container)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val folderAdapter = MediaFolderAdapter(context)
        mFolderAdapter = folderAdapter
        folderList.layoutManager = linearLayoutManager
        folderList.adapter = folderAdapter
        folderAdapter.onFolderClick = o_2(this, 14)
    }

    fun updateDropListItem() {
        val adapter = mFolderAdapter
        val item = adapter?.getItem(0) as MediaFolder?
        mDropListCurData = item
    }

    fun classifyFolders(list: ArrayList<MediaFolder?>, string: String?) {
        if (list.isEmpty()) {
            return
        }
        val classifyList = arrayListOf<MediaFolder>()
        list.forEach { folder ->
            // a missing entry aborts the whole update
            if (folder == null) return
            val name = folder.name
            if (name.equals(u0.a_2.m("", ""), ignoreCase = true)) {
                mRecentData = folder
            } else if (name.equals(u0.a_2.m("", ""), ignoreCase = true)) {
                val item = mPortraitData
                if (item == null || (folder.count > 0 && item.count != folder.count)) {
                    mPortraitData = folder
                }
            } else if (name.equals(u0.a_2.m("", ""), ignoreCase = true)) {
                val name1 = u0.a_2.m("", "")
                val firstMediaItems = arrayListOf<MediaItem>()
                classifyList.add(MediaFolder(name1, firstMediaItems))
            } else if (folder.mediaList.size > 0) {
                if (TextUtils.equals(name, string)) {
                    mDropListCurData = folder
                    mFolderAdapter?.selectedFolder = folder
                }
                val itemData = folder.mediaList
                var firstMedia = itemData[0]
                if (name.equals(u0.a_2.m("", ""), ignoreCase = true)) {
                    if (mDropListCurData == null) {
                        mDropListCurData = folder
                        mFolderAdapter?.selectedFolder = folder
                    }
                    mAllData = folder
                    if (itemData.size > 5) {
                        firstMedia = itemData[5]
                    }
                }
                val bFolder = MediaFolder(name, itemData)
                bFolder.coverPath = firstMedia.path
                classifyList.add(bFolder)
            }
        }
        mFolderAdapter?.submitList(classifyList)
    }

    fun setFoldersListBottomMargin(bottomMargin: Int) {
        foldersContainer?.let { container ->
            container.layoutParams =
                (container.layoutParams as LayoutParams).also { params ->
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
        fun refreshFolders(view: MediaFoldersView, list: ArrayList<MediaFolder?>) {
            view.classifyFolders(list, view.mDropListCurData?.name)
        }
    }
}
