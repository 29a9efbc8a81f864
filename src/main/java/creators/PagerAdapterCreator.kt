package creators

import adapters.AvatarPagerAdapter

/** 17: the avatar editor's pages of made avatars. */
class PagerAdapterCreator(private val kind: Int) : () -> AvatarPagerAdapter {
    override fun invoke() = AvatarPagerAdapter()
}
