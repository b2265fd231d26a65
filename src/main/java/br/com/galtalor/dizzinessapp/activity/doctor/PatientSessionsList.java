/*
 * Lists the sessions of the patient PatientInfoActivity showed last, one card per session, through
 * a PatientInfoSessionAdapter in a RecyclerView.
 */
package br.com.galtalor.dizzinessapp.activity.doctor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.scenes.patientResults.PatientInfoSessionAdapter;

import java.util.ArrayList;

public class PatientSessionsList extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    Toolbar mToolbar;
    /**
     * Taken in onCreate from PatientInfoActivity's static field rather than the intent, so that
     * screen must have loaded a patient first; otherwise it is null and getmSessions throws.
     */
    Paciente paciente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_sessions_list);

        // Using the object from Patient info
        paciente = PatientInfoActivity.paciente;

        // Setting the toolbar
        mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyclerView = findViewById( R.id.rvPatientsSessions );
        // LinearLayoutManager lays the cards out vertically by default.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The session cards are filled by PatientInfoSessionAdapter, from a copy of that patient's
        // session list, which may be empty.
        mAdapter = new PatientInfoSessionAdapter(this, new ArrayList<Object>(paciente.getmSessions()));
        mRecyclerView.setAdapter(mAdapter);
    }
}
