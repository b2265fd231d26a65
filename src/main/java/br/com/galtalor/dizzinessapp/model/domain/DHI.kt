/*
 * Holds one questionnaire result (a total, three further scores, a date and the answers). toMap
 * nests each answer's own map in a list under "answer", so date and answer must be set before it
 * is called.
 */
package br.com.galtalor.dizzinessapp.model.domain

class DHI {
    var total:Int = 0
    var fi:Int = 0
    var em:Int = 0
    var fu:Int = 0
    lateinit var date:String
    lateinit var answer:ArrayList<AnswerDHI>

    fun toMap():Map<String, Any>{
        var result = HashMap<String, Any>()
        result["fi"] = fi
        result["fu"] = fu
        result["em"] = em
        result["total"] = total
        result["date"] = date
        var list:MutableList<Map<String, Any>> = ArrayList()
        answer.forEach {
            list.add(it.toMap())
        }
        result["answer"] = list
        return result
    }
}
