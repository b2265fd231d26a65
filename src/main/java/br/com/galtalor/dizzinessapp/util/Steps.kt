package br.com.galtalor.dizzinessapp.util

/**
 * The two halves of a session: the first and the reverse one.
 */
enum class Steps(val value: Int) {
    ONE(1),
    TWO(2)
}
