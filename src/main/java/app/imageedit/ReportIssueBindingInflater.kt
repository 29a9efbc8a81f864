package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterReportIssueBinding

internal object ReportIssueBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterReportIssueBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterReportIssueBinding {
        return AdapterReportIssueBinding.inflate(inflater, parent, attachToParent)
    }
}
