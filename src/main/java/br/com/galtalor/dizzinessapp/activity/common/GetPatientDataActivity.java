/*
 * Collects a patient's birth date, plus any missing name or email, for the shared CurrentUser
 * object, which is treated here as a Paciente. It then saves that user to Firebase and opens
 * MainActivity. Tapping the birth-date label shows DatePickerFragment, whose callback is this
 * activity. onDateSet stores the chosen date on the user straight away and writes it into the
 * label. faltaCampos then reads that label to tell whether a date was picked.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Paciente;

import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;

/**
 * Implements OnDateSetListener because DatePickerFragment casts its host activity to this
 * listener, so only this activity can host that fragment.
 */
public class GetPatientDataActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{


    private EditText txtEmail;
    private EditText txtNome;

    private TextView lblEmail;
    private TextView lblNome;
    private TextView lblDataNascimento;
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_patient_data);
        initControls();
    }

    private void initControls(){
        lblDataNascimento = findViewById(R.id.lblDataNasc);
        // Each tap opens a new picker dialog under the fragment tag "date".
        lblDataNascimento.setOnClickListener(view -> {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getSupportFragmentManager(), "date");
        });

        txtEmail = findViewById(R.id.txtEmail);
        txtNome = findViewById(R.id.txtNome);
        lblEmail = findViewById(R.id.lblEmail);
        lblNome = findViewById(R.id.lblNome);

        // A null email and an empty email both count as missing.
        if(CurrentUser.getInstance().getUsuario().getEmail() == null || CurrentUser.getInstance().getUsuario().getEmail().equals("")){
            lblEmail.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
        }

        if(CurrentUser.getInstance().getUsuario().getNome() == null || CurrentUser.getInstance().getUsuario().getNome().equals("")){
            lblNome.setVisibility(View.VISIBLE);
            txtNome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The birth date is not copied here, because onDateSet has already stored it on the user
     * object.
     */
    public void onCLickContinue(View v){
        if(faltaCampos()){
            Toast.makeText(getApplicationContext(), "Ainda faltam dados a serem preenchidos", Toast.LENGTH_SHORT).show();
        }
        else {
            if(txtEmail.getVisibility() == View.VISIBLE)
                CurrentUser.getInstance().getUsuario().setEmail(txtEmail.getText().toString());

            if(txtNome.getVisibility() == View.VISIBLE)
                CurrentUser.getInstance().getUsuario().setNome(txtNome.getText().toString());

            // The whole user map is written to user/paciente/<uId> with no completion listener,
            // then navigation proceeds at once.
            FirebaseDatabase.getInstance().getReference("user").child("paciente").child(CurrentUser.getInstance().getUsuario().getuId()).setValue(CurrentUser.getInstance().getUsuario().toMap());

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The date check always applies: a label still reading "Toque aqui" counts as no date chosen.
     * Name and email are required only when visible.
     */
    private boolean faltaCampos(){
        if (lblDataNascimento.getText().equals("Toque aqui"))
            return true;

        if (txtNome.getVisibility() == View.VISIBLE && txtNome.getText().length() == 0)
            return true;

        if (txtEmail.getVisibility() == View.VISIBLE && txtEmail.getText().length() == 0)
            return true;

        return false;
    }


    /**
     * month arrives zero-based. Picking 5 March 2000 gives month 2, so the label shows 5/3/2000,
     * while Calendar.set also receives 2, which Calendar reads as March.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        showDate(year, month+1, day);

        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts from the current moment, and set changes only the year,
        // month and day. The stored millis therefore carry the time of day at which the date was
        // picked.
        calendar.set(year, month, day);

        ((Paciente)CurrentUser.getInstance().getUsuario()).setDataNascimento(calendar.getTimeInMillis());
    }

    /**
     * Parts are joined without zero padding, so day 5, month 3, year 2000 becomes "5/3/2000".
     */
    private void showDate(int year, int month, int day) {
        lblDataNascimento.setText(day+"/"+month+"/"+year);
    }

    /**
     * Declared as a static nested class so the framework can recreate the fragment without holding
     * a reference to an outer activity instance.
     */
    public static class DatePickerFragment extends DialogFragment{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date in the device's default time zone.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // DatePickerDialog expects a zero-based month, as Calendar.MONTH already is
            return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener)getActivity(), year, month, day);
        }
    }
}
