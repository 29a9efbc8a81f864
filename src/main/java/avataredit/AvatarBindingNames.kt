package avataredit

import android.view.View
import faceapp.photoeditor.face.databinding.ActivityAvatarEditBinding
import faceapp.photoeditor.face.databinding.LayoutAvatarOnlyEffectBottomBinding

// The avatar editor's view names that its layout holds under other names.

/** The reverse button's pro badge: the layout's lock icon. */
val ActivityAvatarEditBinding.ivReversePro: View
    get() = ivLock

/** The campaign's pro button: the layout has the one pro button. */
val ActivityAvatarEditBinding.editProProm: View
    get() = editPro

/** The redraw's pro badge: the effect bar has none. */
val LayoutAvatarOnlyEffectBottomBinding.ivRedrawPro: View?
    get() = null
