/*
 * Holds one question's answer and its score, and flattens them into a string-keyed map through
 * toMap.
 */
package br.com.galtalor.dizzinessapp.model.domain

class AnswerDHI {
    lateinit var question:String
    lateinit var answer:String
    var pontuation:Int = 0

    fun toMap():Map<String, Any>{
        var result = HashMap<String, Any>()
        result["question"] = question
        result["answer"] = answer
        result["pontuation"] = pontuation
        return result
    }

}
