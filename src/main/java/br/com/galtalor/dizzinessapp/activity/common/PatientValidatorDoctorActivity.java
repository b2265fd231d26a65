/*
 * Links a newly registered patient to a Fonoaudiologo by CRFa. onClickNext reads every record
 * under user/fonoaudiologo once and compares each crfa with the typed text. On the first match it
 * stores that doctor's uId on the Paciente held in CurrentUser, keeps the doctor in CurrentUser
 * and appends the patient's uId to the doctor's list. Both records are then written back and the
 * patient moves on to GetPatientDataActivity. With no match the form is re-enabled with a message,
 * and the skip label moves on without linking. CurrentUser must already hold a Paciente, as the
 * login flow leaves it.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Fonoaudiologo;
import br.com.galtalor.dizzinessapp.model.model.Paciente;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class PatientValidatorDoctorActivity extends AppCompatActivity {

    private EditText txtCRFa;
    private TextView lblInfo;
    private Button btnNext;
    private ProgressBar progressBar;
    private TextView lblSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_validator_doctor);
        initControls();
    }

    private void initControls(){
        // The CRFa is typed into the view with id txtRP.
        txtCRFa = (EditText) findViewById(R.id.txtRP);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        lblInfo = (TextView) findViewById(R.id.lblInfo);
        btnNext = (Button) findViewById(R.id.btnNext);
        lblSkip = (TextView) findViewById(R.id.tvSkip);

        progressBar.setVisibility(View.INVISIBLE);

        lblSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PatientValidatorDoctorActivity.this, GetPatientDataActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Input and button stay disabled while the lookup runs, so it cannot start twice; both are
     * enabled again after a miss or a read error.
     */
    public void onClickNext(View view) {
        progressBar.setVisibility(View.VISIBLE);
        txtCRFa.setEnabled(false);

        lblInfo.setText("Iniciando Validação...");
        btnNext.setText("Processando...");
        btnNext.setEnabled(false);

        DatabaseReference mDatabaseRef = FirebaseDatabase.getInstance().getReference( "user" ).child( "fonoaudiologo" );
        // A one-element array lets the anonymous listener change the flag, since a captured local
        // variable must be effectively final.
        final boolean[] isAuthenticated = {false};

        mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                lblInfo.setText("Validando CRFa...");
                // The match is an exact string comparison, so case and surrounding spaces count; a
                // record without crfa gives null, which never equals the typed text.
                for ( DataSnapshot snapshot : dataSnapshot.getChildren() ){
                    String mCRFA = snapshot.child( "crfa" ).getValue(String.class);
                    if( txtCRFa.getText().toString().equals( mCRFA ) ) {
                        isAuthenticated[0] = true;
                        lblInfo.setText("Verificação concluída. Concluindo...");
                        ( (Paciente) CurrentUser.getInstance().getUsuario()).setuIdFono( snapshot.child("uId").getValue(String.class) );
                        CurrentUser.getInstance().setFonoaudiologo( snapshot.getValue(Fonoaudiologo.class) );
                        // The patient's uId is added only in memory here and reaches the database
                        // through the setValue calls below.
                        CurrentUser.getInstance().getFonoaudiologo().getuIdPacientes().add( CurrentUser.getInstance().getUsuario().getuId() );
                        break;
                    }
                }

                if( isAuthenticated[0] ){
                    Paciente mUser = ((Paciente) CurrentUser.getInstance().getUsuario());
                    Fonoaudiologo mDoctor = CurrentUser.getInstance().getFonoaudiologo();
                    // Both records are overwritten whole with their map forms, and the screen
                    // changes without waiting for either write.
                    FirebaseDatabase.getInstance().getReference("user").child("fonoaudiologo").child( mDoctor.getuId() ).setValue( mDoctor.toMap() );
                    FirebaseDatabase.getInstance().getReference("user").child("paciente").child( mUser.getuId() ).setValue( mUser.toMap() );

                    Intent mIntent = new Intent(PatientValidatorDoctorActivity.this, GetPatientDataActivity.class);
                    startActivity(mIntent);
                    finish();
                }else{
                    progressBar.setVisibility(View.INVISIBLE);
                    txtCRFa.setEnabled(true);
                    lblInfo.setText("Não existe esse CRFa no nosso banco");
                    btnNext.setText("PRÓXIMO");
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.INVISIBLE);
                txtCRFa.setEnabled(true);
                lblInfo.setText(databaseError.getMessage());
                btnNext.setText("PRÓXIMO");
                btnNext.setEnabled(true);
            }
        });

    }


}
