package beans

import android.content.Context
import faceapp.photoeditor.face.R
import java.io.Serializable

/**
 * An age style: its name, how it unlocks (0 free, 1 by a rewarded ad, 3 with pro) and the ages it offers.
 */
class AgeItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val unlockType: Int,
    @JvmField val ages: List<Int> = DEFAULT_AGES,
) : Serializable {
    fun getTitle(context: Context): String = title.ifEmpty { context.getString(R.string.age_default_title) }

    fun options(): List<AgeOption> = ages.map { AgeOption(it, id) }

    companion object {
        @JvmField
        val DEFAULT_AGES = listOf(10, 30, 50, 70, 90)
    }
}

/** One age the photo can be made: the target age and the style it belongs to. */
class AgeOption(@JvmField val age: Int, @JvmField val styleId: String) : Serializable
