package app.imageedit

/** One reason of the report page: its text, its icon and the kind sent with the report. */
class ReportIssueItem(val textRes: Int, val iconRes: Int, val type: Int)
