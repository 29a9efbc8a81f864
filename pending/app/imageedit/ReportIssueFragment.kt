package app.imageedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.ViewUtils
import app.editor.gesture.ItemChildClickListener
import app.listeners.DialogActionClickListener
import app.media.TypefaceLoader
import app.settings.ui.BindingViewHolder
import app.support.AppHelper
import app.ui.BaseAdapter
import app.ui.gallery.ActionClickListener
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterReportIssueBinding
import faceapp.photoeditor.face.databinding.FragmentReportIssueBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ReportIssueFragment : BaseImageFragment() {

    val adapter by lazy { ReportIssueAdapter() }

    override fun getTitle(): String = TAG

    override fun getViewModelClass(): Class<ImageEditViewModel> =
        ImageEditViewModel::class.java

    override fun onEditChanged() {
        (binding as FragmentReportIssueBinding).run {
            adapter.itemChildClickListener = ItemChildClickListener { _: BaseAdapter.BaseViewHolder, view: View, _: Int ->
                when (view.id) {
                    R.id.item_root -> {
                        tvSend.isEnabled = true
                    }
                }
            }
            binding.root.setOnClickListener(ActionClickListener {
            })
            tvSend.apply {
                ViewUtils.setViewEnabled(this, adapter.selectedIndex != -1)
            }
            tvSend.setOnClickListener(DialogActionClickListener {
            })
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        (binding as FragmentReportIssueBinding).run {
            rvReportIssue.adapter = adapter
            val context = mContext
            rvReportIssue.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter.submitList(listOf(
                ReportIssueItem(R.string.report_issue_item_1, R.drawable.ico_report_issue_item_1, 0),
                ReportIssueItem(R.string.report_issue_item_2, R.drawable.ico_report_issue_item_2, 1),
                ReportIssueItem(R.string.report_issue_item_3, R.drawable.ico_report_issue_item_3, 2),
                ReportIssueItem(R.string.report_issue_item_4, R.drawable.ico_report_issue_item_4, 3),
                ReportIssueItem(R.string.report_issue_item_5, R.drawable.ico_report_issue_item_5, 4),
                ReportIssueItem(R.string.report_issue_item_6, R.drawable.ico_report_issue_item_6, 5),
                ReportIssueItem(R.string.report_issue_item_7, R.drawable.ico_report_issue_item_7, 6),
            ))
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(ReportIssueLayoutListener(this@ReportIssueFragment))
            etReportDetails.apply {
                val typeface =
                    TypefaceLoader.load(context, AppHelper.decodeString("", ""))
                this.typeface = typeface
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentReportIssueBinding.inflate(inflater, container, false)
    }

    inner class ReportIssueAdapter : BaseAdapter() {
        var selectedIndex: Int = -1
        override fun bindViewHolder(viewHolder: DefaultVH, position: Int, item: Any?) {
            item as ReportIssueItem? ?: return
            val viewBinding = viewHolder.binding as AdapterReportIssueBinding
            viewBinding.apply {
                ivReportIssueIcon.setImageResource(item.iconRes)
                tvReportIssueText.text = getString(item.textRes)
                root.isSelected = selectedIndex == position
            }
        }

        override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, ReportIssueBindingInflater)
        }
    }

    fun onReportClick(): Boolean {
        Analytics.logEventWithAction(mContext, PageType.Report_Click, AppHelper.decodeString("", ""), true)
        getImageEditActivity()?.let {
            ViewUtils.setVisibility(View.GONE, it.editState.fullMask)
        }
        openPage(ReportIssueFragment::class.java)
        return true
    }

    companion object {
        val TAG = AppHelper.decodeString("", "")
    }


}
