/*
 * Three RecyclerView adapters for the avatar editor, each keeping its own list and redrawing
 * through notify calls. AvatarTabAdapter and AvatarAdapter build FontTextView cells in code, mark
 * selectedPosition, and pass taps to onItemClick with the holder's current position.
 * AvatarPagerAdapter shows one full-size ImageView per result and decodes that result's file on
 * each bind, unless showOriginal puts originalBitmap on every page. AvatarAdapter.select redraws
 * only the old and new cells; AvatarTabAdapter has no such method, so after changing its
 * selectedPosition the caller must notify the rows.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import avatarmodel.AvatarItem
import avatarmodel.AvatarTab
import faceapp.photoeditor.face.widget.FontTextView
import results.AvatarResult

// The avatar editor's (activity/avatar/AvatarEditActivity) lists.

/** The style tabs; the chosen one is marked. */
class AvatarTabAdapter : RecyclerView.Adapter<AvatarTabAdapter.Holder>() {
    val items = ArrayList<AvatarTab>()
    /**
     * Starts at 0, so the first tab is marked before any tap.
     */
    var selectedPosition = 0
    var onItemClick: ((Int) -> Unit)? = null

    class Holder(val text: FontTextView) : RecyclerView.ViewHolder(text)

    fun setItems(list: List<AvatarTab>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = FontTextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        text.gravity = Gravity.CENTER
        // 12dp of side padding, for example 24px at density 2.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, 0, pad, 0)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
        holder.text.setTextColor(if (position == selectedPosition) Color.WHITE else Color.GRAY)
        // The position is read at tap time, so it follows later moves; it is -1 (NO_POSITION) for
        // a row being removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    companion object {
        const val PAYLOAD_SELECT = "select"
    }
}

/** The styles of all tabs in one strip; the chosen one is marked, pro ones are badged. */
class AvatarAdapter : RecyclerView.Adapter<AvatarAdapter.Holder>() {
    val items = ArrayList<AvatarItem>()
    /**
     * -1 marks no style, so the first select redraws only the new cell.
     */
    var selectedPosition = -1
    var onItemClick: ((Int) -> Unit)? = null

    class Holder(val text: FontTextView) : RecyclerView.ViewHolder(text)

    fun setItems(list: List<AvatarItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns null outside the list rather than throwing.
     */
    fun getItem(position: Int): AvatarItem? = items.getOrNull(position)

    /** The style a made avatar was made in. */
    fun findItem(result: AvatarResult?): AvatarItem? = result?.let { r -> items.firstOrNull { it.id == r.id } }

    /**
     * Moving from 2 to 5 redraws cells 2 and 5. An out-of-range position is still stored but
     * redraws nothing.
     */
    fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous in items.indices) notifyItemChanged(previous)
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = FontTextView(parent.context)
        // A square cell of 86dp on each side.
        val size = (86 * parent.resources.displayMetrics.density).toInt()
        text.layoutParams = RecyclerView.LayoutParams(size, size)
        text.gravity = Gravity.CENTER
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Pro styles show their name followed by " PRO".
        holder.text.text = if (item.isPro) item.style + " PRO" else item.style
        holder.text.setBackgroundColor(if (position == selectedPosition) Color.rgb(0x6C, 0x4C, 0xF5) else Color.DKGRAY)
        holder.text.setTextColor(Color.WHITE)
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }
}

/** The made avatars, one page each; [originalBitmap] is the cropped face they were made from. */
class AvatarPagerAdapter : RecyclerView.Adapter<AvatarPagerAdapter.Holder>() {
    /** The screen's own list: pages follow it as it grows. */
    private var results: List<AvatarResult> = emptyList()
    /**
     * Shown on every page while showOriginal is set; a null bitmap leaves the pages empty.
     */
    var originalBitmap: Bitmap? = null

    /** While set, every page shows the face as it was cropped. */
    var showOriginal = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * Keeps the given list itself rather than a copy, then redraws every page.
     */
    fun submitList(list: List<AvatarResult>) {
        results = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Decodes the file again on every bind. A missing or unreadable file yields null and an
        // empty page.
        val bitmap = if (showOriginal) originalBitmap else BitmapFactory.decodeFile(results[position].path)
        holder.image.setImageBitmap(bitmap)
    }
}
