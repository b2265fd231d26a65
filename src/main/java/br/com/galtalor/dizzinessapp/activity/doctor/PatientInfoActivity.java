/*
 * Shows one patient from HomeDoctorActivity's patient list. initComponents, run from onCreate,
 * takes the position passed in the intent and reads that patient. It then fills the header texts,
 * session count and photo, and embeds a CardPatientFragmentChartLines that gets the patient as
 * JSON. The patient is kept in the static paciente so PatientSessionsList, opened by
 * onClickButton, can read it. hasPatientInfo, set by verifyList, records whether the patient has
 * sessions; it decides, at creation and on later configuration changes, whether the toolbar is
 * hidden in landscape.
 */
package br.com.galtalor.dizzinessapp.activity.doctor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.domain.Session;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.scenes.patientResults.CardPatientFragmentChartLines;
import br.com.galtalor.libraries.CircleTransform;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class PatientInfoActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private static RecyclerView.Adapter mAdapter;
    private Toolbar mToolbar;
    private ImageView imgvPatientPhoto;
    private TextView tvNamePatient;
    private TextView tvAgePatient;
    private TextView tvAveragePoint;
    private TextView tvTotalOfSessions;
    private View layout_patient_header;
    private ImageView imgvDoctorError;
    private TextView tvNoPatients;
    /**
     * Static, so it outlives this activity: when an intent carries no PATIENT_POSITION, the
     * position used last (or 0 at first) is reused.
     */
    static int position = 0;
    /**
     * Public and static so PatientSessionsList reads the patient shown here; it holds whichever
     * patient was loaded last.
     */
    public static Paciente paciente;
    /**
     * False until verifyList runs, then true only when the patient has at least one session.
     */
    private boolean hasPatientInfo;

    private CardPatientFragmentChartLines cardPatientFragmentChartLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        initComponents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, including returns from PatientSessionsList, so the fragment is
        // run again each time.
        cardPatientFragmentChartLines.run();
    }

    public void initComponents()
    {
        // Setting the toolbar
        mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("Paciente");

        // Getting the back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Catch the header of the patient info
        layout_patient_header = findViewById( R.id.layout_patient_header );

        // Catch component views of patient header
        imgvPatientPhoto = findViewById(R.id.imvPatientPhoto);
        tvNamePatient = findViewById(R.id.tvPatientName);
        tvAgePatient = findViewById(R.id.tvPatientAge);
        tvAveragePoint = findViewById(R.id.tvPatientAveragePoint);
        tvTotalOfSessions = findViewById(R.id.tvPatientTotalSession);

        // Layout error
        imgvDoctorError = findViewById( R.id.imgvDoctorError );
        tvNoPatients    = findViewById( R.id.tvNoPatients );

        // Getting the patient position from the last screen
        position = getIntent().getIntExtra("PATIENT_POSITION", position);

        // Using the object from Patient list
        paciente = new Paciente();
        // A position past the end of that list makes get throw.
        paciente = (Paciente) HomeDoctorActivity.Companion.getPatients().get(position);

        // The chart fragment gets the patient as JSON, as PatientResultsActivity gives it
        cardPatientFragmentChartLines = new CardPatientFragmentChartLines();
        Bundle extras = new Bundle();
        extras.putString("patient", new Gson().toJson(paciente));
        cardPatientFragmentChartLines.setArguments(extras);
        // commitNow runs the transaction at once rather than queuing it, so the fragment is
        // attached before onStart calls its run().
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chart_patient_fragment, cardPatientFragmentChartLines).commitNow();

        tvNamePatient.setText( paciente.getNome() );
        tvAgePatient.setText("Idade: "+ paciente.getIdade());
        tvTotalOfSessions.setText("Sessões Realizadas: "+ paciente.getmSessions().size());
        tvAveragePoint.setText("Pontuação Média: "+ calcAveragePoint());

        if( ! paciente.getPhotoUrl().equals("") ) {
            Picasso.get()
                    .load( paciente.getPhotoUrl() )
                    .transform( new CircleTransform() )
                    .into( imgvPatientPhoto );
        }

        // Must run before the orientation check below, since hasPatientInfo stays false until
        // verifyList sets it.
        verifyList();

        // If list has info, we don't use the toolbar on horizontal view
        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && hasPatientInfo){
            // In landscape the toolbar is hidden only when there are sessions; landscape without
            // sessions leaves it as it is, and so does any orientation other than portrait.
            mToolbar.setVisibility(View.GONE);
        } else if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void onClickButton(View view) {
        // PatientSessionsList gets no extras; it reads the static paciente set in initComponents.
        startActivity(new Intent(getApplicationContext(),PatientSessionsList.class));
    }

    public void verifyList() {
        if( paciente.getmSessions().isEmpty() ){
            showErrorMsg();
            hasPatientInfo = false;
        } else {
            hasPatientInfo = true;
        }
    }

    public void showErrorMsg() {
        imgvDoctorError.setVisibility(View.VISIBLE);
        tvNoPatients.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the header still takes its space in the layout.
        layout_patient_header.setVisibility( View.INVISIBLE );


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Reached only when the activity handles the configuration change itself; otherwise it is
        // recreated and initComponents applies the same toolbar rule.
        super.onConfigurationChanged(newConfig);
        if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && hasPatientInfo){
            mToolbar.setVisibility(View.GONE);
        } else if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ){
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The average session time in minutes, rounded to two decimals. With no sessions, 0/0 gives
     * NaN, and Math.round turns NaN into 0, so the result is 0.0.
     */
    public float calcAveragePoint()
    {
        float average_local = 0;

        // Sums getTime() of every session; for times 3, 4 and 4 the sum is 11, divided by 3 gives
        // 3.6667, times 100 rounds to 367, and dividing by 100 gives 3.67.
        for (Session session : paciente.getmSessions()) {
            average_local += session.getTime();
        }

        average_local = average_local / paciente.getmSessions().size();
        average_local = (float) (Math.round(average_local * 100.0) / 100.0);

        return average_local;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch( item.getItemId() ){

            // Respond to the action bar's back Button clicked
            case android.R.id.home:
                // Closes this screen and returns to whatever is beneath it in the back stack.
                finish();
                return true;

            default: return super.onOptionsItemSelected( item );
        }
    }
}
