package app.imageedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.ViewUtils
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

class ReportIssueFragment : BaseImageFragment<FragmentReportIssueBinding, ImageEditViewModel>() {

    val adapter by lazy { ReportIssueAdapter() }

    override val logTag: String get() = TAG

    /** The tool the report is about, the picture it started from and its result (see [newArgs]). */
    val source by lazy { arguments?.getString(KEY_SOURCE) ?: "" }
    val reportImage by lazy { arguments?.getString(KEY_IMAGE) ?: "" }
    val reportInfo by lazy { arguments?.getString(KEY_INFO) ?: "" }

    override fun getViewModelClass(): Class<ImageEditViewModel> =
        ImageEditViewModel::class.java

    override fun onEditChanged() {
        binding.run {
            adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
                    val old = this@ReportIssueFragment.adapter.selectedPosition
                    this@ReportIssueFragment.adapter.selectedPosition = position
                    adapter.notifyItemChanged(old)
                    adapter.notifyItemChanged(position)
                    tvSend.isEnabled = true
                }
            }
            root.setOnClickListener(ActionClickListener(this@ReportIssueFragment, 5))
            tvSend.apply {
                ViewUtils.setViewEnabled(this, adapter.selectedPosition != -1)
            }
            tvSend.setOnClickListener(DialogActionClickListener(this@ReportIssueFragment, 7))
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        binding.run {
            rvReportIssue.adapter = adapter
            val context = requireContext()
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
            root.viewTreeObserver.addOnGlobalLayoutListener(ReportIssueLayoutListener(this@ReportIssueFragment))
            etReportDetails.apply {
                val typeface =
                    TypefaceLoader.load(context, AppHelper.decodeString("", ""))
                this.typeface = typeface
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReportIssueBinding {
        return FragmentReportIssueBinding.inflate(inflater, container, false)
    }

    inner class ReportIssueAdapter : BaseAdapter() {
        var selectedPosition: Int = -1
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
            item as ReportIssueItem? ?: return
            val binding = (viewHolder as BindingViewHolder<*>).binding as AdapterReportIssueBinding
            binding.apply {
                ivReportIssueIcon.setImageResource(item.iconRes)
                tvReportIssueText.text = getString(item.textRes)
                root.isSelected = selectedPosition == position
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, ReportIssueBindingInflater)
        }
    }

    fun onReportClick(): Boolean {
        Analytics.logEventWithAction(requireContext(), PageType.Report_Click, AppHelper.decodeString("", ""), true)
        exit()
        return true
    }

    fun exit() {
        closePage(ReportIssueFragment::class.java)
    }

    companion object {
        val TAG = AppHelper.decodeString("", "")
        private const val KEY_SOURCE = "source"
        private const val KEY_IMAGE = "image"
        private const val KEY_INFO = "info"

        @JvmStatic
        fun newArgs(source: String?, image: String?, info: String?): Bundle = Bundle().apply {
            putString(KEY_SOURCE, source)
            putString(KEY_IMAGE, image)
            putString(KEY_INFO, info)
        }
    }


}
