/*
 * Lets this package write Pair for Kotlin's own pair type.
 */
package util

typealias Pair<A, B> = kotlin.Pair<A, B>
