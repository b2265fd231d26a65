/*
 * Holds one dated entry of EM, FI, FU and total points.
 */
package br.com.galtalor.dizzinessapp.model

import java.util.Date

data class PatientProgressPair (
    val date: Date,
    val emPoint: Int,
    val fiPoint: Int,
    val fuPoint: Int,
    val totalPoint: Int
)
