package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.gallery.ViewHolderOwner
import app.dialog.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

class ViewClickListener(val type: Int, val payload: Any?, val owner: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_ITEM -> {
                val holder: RecyclerView.ViewHolder = payload as RecyclerView.ViewHolder;
                val adapter = owner as BaseAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val listener = adapter.onItemClickListener
                    if (listener != null) {
                        listener.onItemClick(adapter, view, position)
                    }
                }
            }
            TYPE_DELETE -> {
                val holderOwner = payload as ViewHolderOwner;
                val holder = owner as ViewHolderOwner.ViewHolderItem;
                holderOwner.listener.onPhotoRemoved(holder.adapterPosition)
            }
            else -> {
                val callback = payload as BottomSheetCallback?;
                val dialog = owner as BottomSheetDialog;
                callback?.onDismissed();
                dialog.dismiss()
            }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_DELETE = 1
    }
}
