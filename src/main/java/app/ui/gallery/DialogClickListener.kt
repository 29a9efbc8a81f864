/*
 * Shared click listener whose action code chooses between toggling a reason row in ReasonAdapter
 * and launching an intent from a dialog. Target, ext and holder are cast per branch, so they must
 * match the action.
 */
package app.ui.gallery

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.gallery.ReasonAdapter.ReasonViewHolder

class DialogClickListener(val action:Int, val target: Any, val ext: Any, val holder: Any)
    : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val reason = target as ReasonType
                val adapter = ext as ReasonAdapter
                val myHolder = holder as ReasonViewHolder

                // The model is flipped first so updateStyle and the listener both see the new
                // state.
                reason.selected = !reason.selected
                ReasonAdapter.updateStyle(myHolder.textView, reason.selected)
                adapter.listener?.onSelectionChanged()
            }
            else -> {
                val context = target as Context
                val intent = ext as Intent
                val dialog = holder as Dialog
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached whether or not the launch failed, since both catches only print the
                // stack trace.
                dialog.dismiss()
            }
        }
    }

}
