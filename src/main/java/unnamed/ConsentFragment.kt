package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.component.DialogLauncher
import faceapp.photoeditor.face.R

/**
 * Asks the user's consent before a photo's face is processed: the privacy terms and an agree button; agreeing
 * tells the screen (a [ConsentListener]) and closes the page, back closes it without consent.
 */
class ConsentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(context.getColor(R.color.bg_main))
            isClickable = true
            addView(TextView(context).apply {
                id = R.id.tv_content
                setText(R.string.privacy_policy)
            })
            addView(Button(context).apply {
                id = R.id.btn_confirm
                setText(R.string.ok)
                setOnClickListener {
                    (activity as? ConsentListener)?.onConsentAccepted()
                    DialogLauncher.removeFragment(activity as AppCompatActivity?, ConsentFragment::class.java)
                }
            })
        }
    }
}
