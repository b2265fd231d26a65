package br.com.galtalor.dizzinessapp.util

/**
 * Orientation of a session, with the values MainActivity sends as "position".
 */
enum class Direction(val value: Int) {
    VERTICAL(0),
    HORIZONTAL(1),
    DIAGONAL(2)
}
