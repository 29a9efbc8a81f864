package app.imageedit

class EyebagsInitCoroutine(private val fragment: EyebagsFragment) {
    suspend fun invoke() {
        return fragment.runAutoDetect()
    }
}
