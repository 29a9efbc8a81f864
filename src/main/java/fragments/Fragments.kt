package fragments

import androidx.fragment.app.Fragment

/** The progress page of a generation is the project's LoadingEffectFragment. */
typealias ProgressFragment = app.imageedit.LoadingEffectFragment

/** The free-pro offer opens in the pro page. */
typealias FreeProFragment = app.subscribe.SubscribeProFragment2

typealias ReportIssueFragment = app.imageedit.ReportIssueFragment

/** Takes the fragment off its screen. */
fun Fragment.dismiss() {
    if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}

/** (R8 name of Fragment.isResumed.) */
fun Fragment.c0(): Boolean = isResumed
