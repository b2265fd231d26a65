/*
 * Shows the patients held in the static list that setPatients fills from elsewhere, with an error
 * image and text when it is empty. A toolbar SearchView sends each submitted query to the activity
 * named by this activity's searchable configuration. The list is read once, when onCreate builds
 * the adapter.
 */
package br.com.galtalor.dizzinessapp.activity.doctor;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.adapter.PatientAdapter;
import br.com.galtalor.dizzinessapp.model.model.Paciente;

import java.util.ArrayList;

public class SearchPatientActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Static and shared across instances; it starts empty, so opening this screen before
     * setPatients is called shows the error views.
     */
    private static ArrayList<Paciente> patients = new ArrayList<>();
    private ImageView imgvDoctorError;
    private TextView tvNoPatients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patient);

        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Pacientes");

        //Getting the back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Layout error
        imgvDoctorError = findViewById( R.id.imgvDoctorError );
        tvNoPatients    = findViewById( R.id.tvNoPatients );

        mRecyclerView = findViewById( R.id.rvPatients);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the list the field references at this moment; a later setPatients
        // assigns a new list to the field but does not pass it to this adapter.
        mAdapter = new PatientAdapter(this, patients );
        mRecyclerView.setAdapter(mAdapter);

        verifyList();
    }

    /**
     * Only shows the error views for an empty list; it never hides them.
     */
    public void verifyList() {
        if( patients.isEmpty() ){
            showErrorMsg();
        }
    }

    /**
     * Stores the caller's reference rather than a copy, so changes the caller later makes to that
     * list are seen through getPatients.
     */
    public static void setPatients(ArrayList<Paciente> patients) {
        SearchPatientActivity.patients = patients;
    }

    public void showErrorMsg() {
        imgvDoctorError.setVisibility(View.VISIBLE);
        tvNoPatients.setVisibility(View.VISIBLE);
    }

    public static ArrayList<Paciente> getPatients() {
        return patients;
    }

    // Navigation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch( item.getItemId() ){

            // Respond to the action bar's back Button clicked
            case android.R.id.home:
                // Starts the parent activity declared for this one in the manifest, then finish
                // closes this screen.
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;

            default: return super.onOptionsItemSelected( item );
        }
    }

    // SearchView
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // getSearchableInfo for this component reads its searchable metadata, so submitting a
        // query sends an ACTION_SEARCH intent to the activity that configuration names.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setQueryHint( getResources().getString( R.string.search_hint ) );

        return true;
    }
}
