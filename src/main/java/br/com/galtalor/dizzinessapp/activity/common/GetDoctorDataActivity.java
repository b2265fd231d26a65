/*
 * Fills in whichever profile fields are still blank for the current user, treated here as a
 * Fonoaudiologo, then saves that user to Firebase and moves on to HomeDoctorActivity. initControls
 * reveals an input only when the matching value on the shared CurrentUser object is empty.
 * faltaCampos and onCLickContinue later read each input's visibility back, to decide what is
 * required and what to copy. onCreate must set the layout before initControls, which looks the
 * views up.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.HomeDoctorActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Fonoaudiologo;

import com.google.firebase.database.FirebaseDatabase;

public class GetDoctorDataActivity extends AppCompatActivity {

    private EditText txtRP;
    private EditText txtEmail;
    private EditText txtNome;

    private TextView lblRP;
    private TextView lblEmail;
    private TextView lblNome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_doctor_data);
        initControls();
    }

    /**
     * Inputs are only ever made visible here, never hidden, so their visibility is the sole record
     * of which values were missing.
     */
    private void initControls(){
        lblEmail = findViewById(R.id.lblEmail);
        lblNome = findViewById(R.id.lblNome);
        lblRP = findViewById(R.id.lblRP);

        txtEmail = findViewById(R.id.txtEmail);
        txtNome = findViewById(R.id.txtNome);
        txtRP = findViewById(R.id.txtRP);

        if(((Fonoaudiologo)CurrentUser.getInstance().getUsuario()).getCrfa().equals("")){
            lblRP.setVisibility(View.VISIBLE);
            txtRP.setVisibility(View.VISIBLE);
        }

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
     * Copies only the visible inputs into the shared user object, then writes the whole user map,
     * so values the screen never asked for keep what they already held.
     */
    public void onCLickContinue(View v){
        if(faltaCampos()){
            Toast.makeText(getApplicationContext(), "Ainda faltam dados a serem preenchidos", Toast.LENGTH_SHORT).show();
        }
        else {
            if(txtRP.getVisibility() == View.VISIBLE)
                ((Fonoaudiologo)CurrentUser.getInstance().getUsuario()).setCrfa(txtRP.getText().toString());

            if(txtEmail.getVisibility() == View.VISIBLE)
                CurrentUser.getInstance().getUsuario().setEmail(txtEmail.getText().toString());

            if(txtNome.getVisibility() == View.VISIBLE)
                CurrentUser.getInstance().getUsuario().setNome(txtNome.getText().toString());

            // setValue replaces the whole node at user/fonoaudiologo/<uId> with toMap(); no
            // completion listener is attached, so navigation goes ahead without waiting for the
            // write.
            FirebaseDatabase.getInstance().getReference("user").child("fonoaudiologo").child(CurrentUser.getInstance().getUsuario().getuId()).setValue(CurrentUser.getInstance().getUsuario().toMap());

            Intent intent = new Intent(this, HomeDoctorActivity.class);
            startActivity(intent);
            // finish removes this screen from the back stack, so Back from the home screen does
            // not return here.
            finish();
        }
    }

    /**
     * Returns true at the first visible input with empty text; hidden inputs are never required.
     * For example, if only the email was missing, the hidden name box is ignored even though it is
     * empty.
     */
    private boolean faltaCampos(){
        if (txtRP.getVisibility() == View.VISIBLE && txtRP.getText().length() == 0)
            return true;

        if (txtEmail.getVisibility() == View.VISIBLE && txtEmail.getText().length() == 0)
            return true;

        if (txtNome.getVisibility() == View.VISIBLE && txtNome.getText().length() == 0)
            return true;

        return false;
    }
}
