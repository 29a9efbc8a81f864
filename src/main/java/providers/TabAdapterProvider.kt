package providers

import adapters.AvatarTabAdapter

/** 19: the avatar editor's tabs. */
class TabAdapterProvider(private val kind: Int) : () -> AvatarTabAdapter {
    override fun invoke() = AvatarTabAdapter()
}
