/*
 * Holds one session's time, position and date; toMap exports only those three and leaves totalDate
 * out.
 */
package br.com.galtalor.dizzinessapp.model.domain

class Session(val time:Int = 0, val position: String = "", val date:String = "") {
    var totalDate:Int = 0
    fun toMap():Map<String, Any> {
        var result = HashMap<String, Any>()
        result["time"] = time
        result["position"] = position
        result["date"] = date
        return result
    }
}
