package br.com.galtalor.dizzinessapp.model.domain

/**
 * One DHI question as stored under quiz/adult and quiz/child. type is "EM", "FI" or "FU".
 */
class Quiz {
    var question: String = ""
    var answer: String = ""
    var pontuation: Int = 0
    var type: String = ""
}
