/*
 * Builds and runs a five-star rating dialog. showDialog inflates a layout chosen by text
 * direction, stores the star, text, icon and button views in lateinit fields, makes this object
 * the click handler for the stars, and shows the dialog full-screen. Each star tap in onClick
 * changes the shared rating field and the checked stars, then calls updateRatingState. That method
 * picks the icon, texts and button label for the rating, passes listener the zero-based star
 * index, and at five stars with autoOpenOnFiveStars set it opens a link, reports through the
 * callback and closes the dialog. showDialog must run first, because the other methods read the
 * views and the dialog it assigns.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.StarCheckView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bitmap.AppUtils
import app.bitmap.ViewUtils
import androidx.core.content.ContextCompat
import app.hierarchy.StringUtils
import app.link.LinkInfo
import app.listener.ResultCallback
import androidx.appcompat.app.AppCompatDialog
import app.ui.adapter2.RatingPager
import faceapp.photoeditor.face.R
import app.support.AppHelper
import app.view.DialogDismissListener
import androidx.core.widget.TextViewCompat
import java.util.Locale

class RatingDialog : View.OnClickListener {

    /**
     * Set by showDialog; onClick ignores every tap while this is still null.
     */
    var settings: LinkInfo? = null
    var logger: ResultCallback? = null

    lateinit var submitButton: TextView
    lateinit var star1: StarCheckView
    lateinit var star2: StarCheckView
    lateinit var star3: StarCheckView
    lateinit var star4: StarCheckView
    lateinit var star5: StarCheckView
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var iconView: ImageView
    lateinit var dialog: AppCompatDialog
    /**
     * Must be assigned before a tap leaves rating between 1 and 5, because each of those branches
     * in updateRatingState dereferences it with !!.
     */
    var listener: RatingPager? = null
    /**
     * Current star count, from 0 (nothing chosen) to 5; only onClick changes it.
     */
    var rating = 0

    fun showDialog(context: Context, settings: LinkInfo, logger: ResultCallback): AppCompatDialog {
        val dialog = AppCompatDialog(context, 0)
        val inflater = LayoutInflater.from(context)
        // Right-to-left locales get a mirrored layout, so the stars fill from the correct side.
        val layout = if (AppUtils.isRtl(context)) {
            R.layout.layout_rating_weight90_wrap_h_rtl
        } else {
            R.layout.layout_rating_weight90_wrap_h
        }

        val dialogView = inflater.inflate(layout, null)
        val container = dialogView.findViewById<ConstraintLayout>(R.id.fl_container)!!

        this.settings = settings
        this.logger = logger

        // Taps on the root view dismiss the dialog. The inner container is made clickable so that
        // it consumes its own taps, and those taps never reach the root's dismiss listener.
        if (settings.canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(true)
            dialogView.setOnClickListener(DialogDismissListener(dialog, 0x5))
            container.isClickable = true
        }

        submitButton = dialogView.findViewById<TextView>(R.id.tv_done)!!
        star1 = dialogView.findViewById<StarCheckView>(R.id.star_1)!!
        star2 = dialogView.findViewById<StarCheckView>(R.id.star_2)!!
        star3 = dialogView.findViewById<StarCheckView>(R.id.star_3)!!
        star4 = dialogView.findViewById<StarCheckView>(R.id.star_4)!!
        star5 = dialogView.findViewById<StarCheckView>(R.id.star_5)!!
        titleText = dialogView.findViewById<TextView>(R.id.tv_tap_to_rate)!!
        messageText = dialogView.findViewById<TextView>(R.id.tv_description)!!
        iconView = dialogView.findViewById<ImageView>(R.id.iv_coin)!!

        iconView.setImageResource(R.drawable.ic_rating_coin)
        titleText.setText(R.string.mt_rating_tap_to_rate)
        messageText.setText(R.string.mt_rating_now)

        // All five stars share this object's onClick, which tells them apart by view id.
        ViewUtils.setClickListeners(this, star1, star2, star3, star4, star5)

        dialog.run {
            // The title feature has to be requested before setContentView adds content, or the
            // window rejects the request.
            delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            show()

            // These window settings come after show(). A zero colour gives a fully transparent
            // background, and the match-parent layout stretches the window across the screen.
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.navigationBarColor = ContextCompat.getColor(context, R.color.dialogNavigation)
        }
        // The dialog field is assigned right after this post. When called on the UI thread, the
        // delayed task cannot run before this method has returned.
        dialogView.postDelayed(androidx.activity.k_2(this, 18), 1200L)
        this.dialog = dialog

        return dialog
    }

    /**
     * Shrinks the icon to 20% scale and alpha over 120 ms, then swaps the image and grows it back
     * to full size over another 120 ms, so a change takes about 240 ms in all.
     */
    fun animateIcon(iconRes: Int) {
        iconView.animate()
            .scaleX(0.2f)
            .scaleY(0.2f)
            .alpha(0.2f)
            .setDuration(0x78L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // An exception during the image swap is printed rather than thrown, which
                    // leaves the icon at its shrunken size.
                    try {
                        iconView.setImageResource(iconRes)
                        iconView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(0x78L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Redraws the dialog for the current rating. A rating of 0 dims and disables the submit
     * button; 1 to 5 show that rating's emoji and texts and enable the button.
     */
    fun updateRatingState(context: Context, info: LinkInfo, callback: ResultCallback?) {
        val iconRes: Int
        val buttonTextRes: Int
        val titleRes: Int
        val descriptionRes: Int
        if (rating != 0) {
            when (rating) {
                1 -> {
                    // The listener receives rating minus one, so a single star is reported as 0
                    // and five stars as 4.
                    listener!!.onStarSelected(0)
                    iconRes = R.drawable.ic_rating_emoji_1
                    buttonTextRes = R.string.mt_rating_submit
                    titleRes = R.string.mt_rating_title_1
                    descriptionRes = R.string.mt_rating_desc_1
                }
                2 -> {
                    listener!!.onStarSelected(1)
                    iconRes = R.drawable.ic_rating_emoji_2
                    buttonTextRes = R.string.mt_rating_submit
                    titleRes = R.string.mt_rating_title_2
                    descriptionRes = R.string.mt_rating_desc_2
                }
                3 -> {
                    listener!!.onStarSelected(2)
                    iconRes = R.drawable.ic_rating_emoji_3
                    buttonTextRes = R.string.mt_rating_submit
                    titleRes = R.string.mt_rating_title_3
                    descriptionRes = R.string.mt_rating_desc_3
                }
                4 -> {
                    listener!!.onStarSelected(3)
                    iconRes = R.drawable.ic_rating_emoji_4
                    buttonTextRes = R.string.mt_rating_submit
                    titleRes = R.string.mt_rating_title_4
                    descriptionRes = R.string.mt_rating_desc_4
                }
                5 -> {
                    listener!!.onStarSelected(4)
                    iconRes = R.drawable.ic_rating_emoji_5
                    // Only five stars changes the button label, from submit to vote-now.
                    buttonTextRes = R.string.mt_rating_vote_now
                    titleRes = R.string.mt_rating_title_5
                    descriptionRes = R.string.mt_rating_desc_5
                }
                else -> {
                    iconRes = R.drawable.ic_rating_coin
                    buttonTextRes = R.string.mt_rating_submit
                    titleRes = R.string.mt_rating_tap_to_rate
                    descriptionRes = R.string.mt_rating_now
                }
            }
            animateIcon(iconRes)

            titleText.visibility = View.VISIBLE
            messageText.visibility = View.VISIBLE

            titleText.setText(titleRes)
            messageText.setText(descriptionRes)

            // Type 1 is uniform auto-sizing, so a long title shrinks to fit instead of wrapping or
            // clipping.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(titleText, 1)

            submitButton.setText(buttonTextRes)
            submitButton.setEnabled(true)
            submitButton.setAlpha(1f)

            // At five stars with the option on, the link opens straight away, the callback
            // receives two decoded strings plus "Review:5", and the dialog closes if it is still
            // showing.
            if (info.autoOpenOnFiveStars && rating == 5) {
                AppHelper.openUrl(context, info)
                callback?.onResult(
                    AppHelper.decodeString("EHATUhN0E188ZXc=", "2rRh95hg"),
                    AppHelper.decodeString("JGkPZQ==", "FK6lCjNV"),
                    "Review:$rating"
                )
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
        } else {
            animateIcon(R.drawable.ic_rating_coin)
            // INVISIBLE rather than GONE keeps the texts' space, so the layout does not jump when
            // a star is chosen again.
            titleText.visibility = View.INVISIBLE
            messageText.visibility = View.INVISIBLE
            submitButton.setEnabled(false)
            submitButton.setAlpha(0.5f)
        }
    }

    override fun onClick(view: View?) {
        val info = settings ?: return

        // Runs on every tap, whichever star it was, before the rating changes.
        synchronized(star5) {
            star5.b = star5.c
            star5.postInvalidate()
        }

        when (view?.id) {
            R.id.star_1 -> {
                // Tapping the star that equals the current rating lowers the rating by one and
                // unchecks only that star. For example, at rating 3 a tap on star 3 gives rating 2
                // with stars 1–2 still checked. Tapping any other star sets the rating to that
                // star's number and checks exactly stars 1 through that one.
                if (rating == 1) {
                    // From one star this returns to 0, which hides the texts and disables submit.
                    rating = 0
                    star1.setCheck(false)
                } else {
                    rating = 1
                    star1.setCheck(true)
                    star2.setCheck(false)
                    star3.setCheck(false)
                    star4.setCheck(false)
                    star5.setCheck(false)
                }
                // view cannot be null here, since the id matched a star.
                updateRatingState(view!!.context, info, logger)
            }
            R.id.star_2 -> {
                if (rating == 2) {
                    rating = 1
                    star2.setCheck(false)
                } else {
                    rating = 2
                    star1.setCheck(true)
                    star2.setCheck(true)
                    star3.setCheck(false)
                    star4.setCheck(false)
                    star5.setCheck(false)
                }
                updateRatingState(view!!.context, info, logger)
            }
            R.id.star_3 -> {
                if (rating == 3) {
                    rating = 2
                    star3.setCheck(false)
                } else {
                    rating = 3
                    star1.setCheck(true)
                    star2.setCheck(true)
                    star3.setCheck(true)
                    star4.setCheck(false)
                    star5.setCheck(false)
                }
                updateRatingState(view!!.context, info, logger)
            }
            R.id.star_4 -> {
                if (rating == 4) {
                    rating = 3
                    star4.setCheck(false)
                } else {
                    rating = 4
                    star1.setCheck(true)
                    star2.setCheck(true)
                    star3.setCheck(true)
                    star4.setCheck(true)
                    star5.setCheck(false)
                }
                updateRatingState(view!!.context, info, logger)
            }
            R.id.star_5 -> {
                if (rating == 5) {
                    rating = 4
                    star5.setCheck(false)
                } else {
                    rating = 5
                    star1.setCheck(true)
                    star2.setCheck(true)
                    star3.setCheck(true)
                    star4.setCheck(true)
                    star5.setCheck(true)
                }
                updateRatingState(view!!.context, info, logger)
            }
        }
    }

    companion object {

        @JvmStatic
        fun isChineseLocale(locale: Locale?): Boolean {
            if (locale != null) {
                try {
                    val country = locale.country
                    val language = locale.language
                    if (!TextUtils.isEmpty(country) && StringUtils.equalsIgnoreCase(country, AppHelper.decodeString("IUQ=", "JRUCFwuZ"), true)) {
                        return true
                    }
                    if (!TextUtils.isEmpty(language)) {
                        // The language is lowercased with the default locale before the prefix
                        // check, and that check is told not to ignore case.
                        val lowerLanguage = language.lowercase(Locale.getDefault())
                        if (StringUtils.startsWith(lowerLanguage, AppHelper.decodeString("AW4=", "w4kEDQGJ"), false)) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }
}
