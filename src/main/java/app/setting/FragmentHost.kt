package app.setting

import androidx.appcompat.app.AppCompatActivity
import app.subscribe.BaseBindingFragment

/** The activity a page of the settings and unlock screens is shown in. */
fun BaseBindingFragment<*, *>.getAppActivity(): AppCompatActivity = appActivity

/** The application context, as the tips list calls it. */
val BaseBindingFragment<*, *>.mContext: android.content.Context get() = appContext
