package suppliers

import adapters.AvatarAdapter

/** 22: the avatar editor's styles. */
class AvatarAdapterSupplier(private val kind: Int) : () -> AvatarAdapter {
    override fun invoke() = AvatarAdapter()
}
