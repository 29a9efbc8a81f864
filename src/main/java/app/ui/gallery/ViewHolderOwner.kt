/*
 * Shows photo thumbnails from file paths in a RecyclerView, with an optional trailing add cell.
 * Item count, view type and holder creation all treat position photos.size as the add cell, whose
 * click goes through ActionClickListener to listener.onAddPhotoClicked, while each photo's delete
 * icon hands the adapter and holder to ViewClickListener. Binding decodes each file downsampled to
 * about 200 pixels, rotates it by its EXIF orientation and falls back to a full decode if anything
 * throws.
 */
package app.ui.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.ViewClickListener
import faceapp.photoeditor.face.R
import java.io.IOException

class ViewHolderOwner(data: java.util.ArrayList<String>, val listener: OnPhotoActionListener) :
    Adapter<ViewHolder>() {
    interface OnPhotoActionListener {
        fun onPhotoRemoved(position: Int)
        fun onAddPhotoClicked()
    }

    /**
     * The constructor's list itself, and positions 0 until photos.size are photo rows.
     */
    val photos: MutableList<String> = data
    var showAddButton = true
    val photoViewType: Int = 1

    override fun getItemCount(): Int {
        // The extra slot is the add cell, e.g. three photos give four items.
        return if (showAddButton) photos.size + 1 else photos.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 marks the add cell, and photoViewType is the value used for photo rows. With
        // showAddButton false, position photos.size is never requested.
        return if (position == photos.size) 0 else photoViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_take_photo, parent, false)
            viewHolder = AddPhotoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rcv_photo, parent, false)
            viewHolder = ViewHolderItem(view, this)
        }
        return viewHolder
    }
    class ViewHolderItem(view: View, adapter: ViewHolderOwner) : ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.iv_photo)!!

        init {
            view.findViewById<ImageView>(R.id.iv_delete)!!.setOnClickListener(ViewClickListener(1, adapter, this))
        }

        companion object {
            const val defaultType: Int = 0
        }
    }

    inner class AddPhotoViewHolder(view: View) : ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.iv_photo)!!

        init {
            // Inner so it can pass the enclosing adapter, whose listener action 0 reads.
            imageView.setOnClickListener(ActionClickListener(this@ViewHolderOwner, 0))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AddPhotoViewHolder) {
            holder.imageView.setImageResource(R.drawable.ic_add_image)
        } else if (holder is ViewHolderItem) {
            val photoPath = photos.get(position)
            val holderImageView = holder.imageView
            try {
                val options = BitmapFactory.Options()
                // The first decode reads only the size, so the full image is never loaded just to
                // measure it.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(photoPath, options)
                options.inJustDecodeBounds = false
                val height = options.outHeight
                val width = options.outWidth
                val thumbnailSize = 200
                var sample = 1
                // Sample is the larger of height/200 and width/200, never below 1, e.g. a 4000 by
                // 3000 image gives 20, which the decoder rounds down to the power of two 16 for a
                // thumbnail of about 250 by 188.
                if (height > thumbnailSize) {
                    sample = height / thumbnailSize
                }
                if (width > thumbnailSize) {
                    val temp = width / thumbnailSize
                    if (temp > sample) {
                        sample = temp
                    }
                }
                // An unreadable file leaves both sizes negative, so sample stays 1 and the second
                // decode returns null, leaving the image view unchanged.
                options.inSampleSize = sample
                var bitmap = BitmapFactory.decodeFile(photoPath, options)
                if (bitmap != null) {
                    val fixedPhotoPath = photoPath
                    try {
                        val exif = ExifInterface(fixedPhotoPath)
                        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL)
                        val fixedPhotoPath: Int
                        // Only the three plain rotations are applied, and every other orientation,
                        // mirrored ones included, maps to 0 and skips the matrix.
                        fixedPhotoPath = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> {
                                90
                            }
                            ExifInterface.ORIENTATION_ROTATE_180 -> {
                                180
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> {
                                270
                            }
                            else -> {
                                0
                            }
                        }
                        if (fixedPhotoPath != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(fixedPhotoPath.toFloat())
                            var rotatedBitmap: Bitmap? = null
                            // The rotated copy is filtered, and if memory runs out the unrotated
                            // bitmap is shown instead.
                            rotatedBitmap = try {
                                Bitmap.createBitmap(bitmap,
                                    0,
                                    0, bitmap.width, bitmap.height, matrix, true)
                            } catch (error: OutOfMemoryError) {
                                error.printStackTrace()
                                null
                            }
                            if (rotatedBitmap == null) {
                                rotatedBitmap = bitmap
                            }
                            // The source is recycled only when a distinct rotated bitmap replaced
                            // it, so the bitmap about to be displayed is never recycled.
                            if (bitmap != rotatedBitmap) {
                                bitmap.recycle()
                            }
                            bitmap = rotatedBitmap
                        }
                    } catch (e: IOException) {
                        // An unreadable EXIF header still shows the decoded bitmap, just
                        // unrotated.
                        e.printStackTrace()
                    }
                    holderImageView.setImageBitmap(bitmap)
                }
            } catch (throwable: Throwable) {
                // Any other failure retries with a full-size, unrotated decode, and if that also
                // throws, both stack traces are printed and the view keeps its current image.
                try {
                    holderImageView.setImageBitmap(BitmapFactory.decodeFile(photoPath))
                } catch (fallbackError: Throwable) {
                    fallbackError.printStackTrace()
                }
                throwable.printStackTrace()
            }
        }
    }
}
