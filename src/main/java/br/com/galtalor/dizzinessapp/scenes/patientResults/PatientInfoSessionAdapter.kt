package br.com.galtalor.dizzinessapp.scenes.patientResults

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.model.domain.Session

/**
 * Items are typed Any, but onBindViewHolder casts each one to Session, so any other element throws
 * ClassCastException on bind.
 */
class PatientInfoSessionAdapter(private val mContext: Context, patientSessions: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var patientSessions = ArrayList<Any>()

    /**The items to display in your RecyclerView  */
    init {
        // Keeps the caller's list itself, not a copy, so the caller's later changes show after a
        // notify call.
        this.patientSessions = patientSessions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.card_info_patients_sessions,
            parent, false
        )
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sessionsOfPatient = patientSessions[position]
        val mySession = sessionsOfPatient as Session
        // Only MyViewHolder is ever created, so this cast holds.
        val firstCardViewHolder = holder as MyViewHolder

        // Show the Menu Content
        firstCardViewHolder.tvPosition.text = "Posição: ${mySession.position}"
        firstCardViewHolder.tvDate.text = "Data: ${mySession.date}"
        firstCardViewHolder.tvTime.text = "Tempo: ${mySession.time} minutos"
    }

    override fun getItemCount(): Int {
        return patientSessions.size
    }

    /**To decide which view RecyclerView should use for menu_main items.
     */
    override fun getItemViewType(position: Int): Int {
        // There is a single view type, so every row uses the session card layout.
        return MENU_ITEM_VIEW_TYPE
    }

    /**ViewHolder for Menu Items.
     */
    inner class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var view: View? = null
        // Resources defined in card_info_patients_sessions layout
        var tvPosition = view.findViewById<View>(R.id.tvPosition) as TextView
        var tvDate = view.findViewById<View>(R.id.tvDate) as TextView
        /**
         * The time goes into the tvMinutesDone view, and the bound text adds the minutes unit.
         */
        var tvTime = view.findViewById<View>(R.id.tvMinutesDone) as TextView
    }

    /**ViewHolder for Advertisement Items.
     */
    inner class UnifiedNativeAdViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    companion object {
        private const val MENU_ITEM_VIEW_TYPE = 0
    }
}
