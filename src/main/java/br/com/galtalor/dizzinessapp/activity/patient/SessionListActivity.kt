/*
 * Lists the current patient's sessions in a vertical RecyclerView, under a toolbar whose up arrow
 * closes the screen. onCreate takes the patient from the CurrentUser singleton, so the logged-in
 * user must be a Paciente or the cast throws. The adapter gets its own list once, here, so later
 * changes to the patient's sessions do not reach it.
 */
package br.com.galtalor.dizzinessapp.activity.patient

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.dizzinessapp.scenes.patientResults.PatientInfoSessionAdapter

class SessionListActivity : AppCompatActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: PatientInfoSessionAdapter
    lateinit var mToolbar: Toolbar

    lateinit var paciente: Paciente

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_list)

        paciente = CurrentUser.getInstance().getUsuario() as Paciente

        //Toolbar
        mToolbar = findViewById(R.id.my_toolbar)
        // Installing the toolbar as the action bar is what makes supportActionBar non-null for the
        // two calls below.
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mToolbar.title = "Sessões"

        //create the recycler view
        mRecyclerView = findViewById(R.id.rvPatientsSessions)
        //use a linear layout manager
        mLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = mLayoutManager
        // specify an adapter
        // The adapter gets a copy typed as Any, newest first; the patient's own list keeps its
        // order.
        var dataset = arrayListOf<Any>()
        dataset.addAll(paciente.getmSessions().reversed())
        mAdapter = PatientInfoSessionAdapter(this, dataset)
        mRecyclerView.adapter = mAdapter
        Log.d("aqui", "Estou nessa tela nessa hora")
        mAdapter.notifyDataSetChanged()

    }

    /**
     * The home item is the up arrow enabled in onCreate. Finishing returns to the previous screen
     * on the back stack, and any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
