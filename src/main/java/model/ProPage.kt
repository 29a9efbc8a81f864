package model

/** One page of the pro banner: a Lottie animation, its images folder and its json. */
class ProPage(val imagesFolder: String, val animationPath: String) {
    companion object {
        fun firstPath(name: String): String = "lottie/$name/images/"

        fun secondPath(name: String): String = "lottie/$name/data.json"

        /** The other page style's animations. */
        fun altFirstPath(name: String): String = "lottie2/$name/images/"

        fun altSecondPath(name: String): String = "lottie2/$name/data.json"
    }
}
