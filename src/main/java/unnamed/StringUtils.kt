/*
 * Static wrappers, callable from Java through @JvmStatic, over Kotlin equality, string and
 * lifecycle-scope calls. Some functions do the same thing under different names: each equality
 * helper compares with ==, and each scope getter returns the owner's lifecycleScope.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Equality, text and scope helpers of the screen code. */
object StringUtils {
    /** The device's description: maker, model and Android version. */
    @JvmStatic
    fun build(): String = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL} ${android.os.Build.VERSION.SDK_INT}"

    /**
     * == is null-safe: two nulls are equal, a null and a non-null are not, and otherwise
     * a.equals(b) decides.
     */
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b

    /**
     * With ignoreCase true, "Face" contains "fa"; with false it does not.
     */
    @JvmStatic
    fun contains(text: String, part: String, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)

    @JvmStatic
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)

    /**
     * The Nothing return type lets callers use this where any value is expected.
     */
    @JvmStatic
    fun throwUninitializedProperty(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    /**
     * Coroutines launched on this scope are cancelled when the owner's lifecycle is destroyed.
     */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
