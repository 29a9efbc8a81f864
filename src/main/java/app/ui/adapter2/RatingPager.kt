package app.ui.adapter2

import androidx.appcompat.widget.StarCheckView

/**
 * Follows the rating dialog's stars: the star at the selected index pops briefly.
 */
class RatingPager {
    private var stars: List<StarCheckView> = emptyList()

    fun setObservable(stars: List<StarCheckView>) {
        this.stars = stars
    }

    fun onStarSelected(index: Int) {
        val star = stars.getOrNull(index) ?: return
        star.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
            .withEndAction { star.animate().scaleX(1f).scaleY(1f).setDuration(120L) }
    }
}
