/*
 * Shows the signed-in patient's photo, name and email, saves edited name and email to the
 * in-memory current user and to the patient's record in Firebase Realtime Database, and deletes
 * that record on request. onCreate sets up the toolbar, then fills the views from CurrentUser,
 * then attaches the button listeners, which use the views found in that second step. The save and
 * delete paths both reach the database through userRecord, keyed by the current user's uId.
 * getCredencial decides whether the email may be edited and saved.
 */
package br.com.galtalor.dizzinessapp.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.util.Tools;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class ProfileActivity extends AppCompatActivity {

    private Button btn_save_changes, btn_exclude_account;
    private ImageView profile_image;
    private EditText profile_name, profile_email;

    /**
     * Root reference of the database, set in initElements; userRecord builds every patient path
     * from it, so no save or delete may run before initElements.
     */
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Order matters: holdButtonClick attaches listeners to the buttons that initElements looks
        // up, so it must come last.
        initToolbar();
        initElements();
        holdButtonClick();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        Tools.setSystemBarColor(this, R.color.pink_900);
        toolbar.setTitle("Perfil");
    }

    private void initElements() {
        mDatabase = FirebaseDatabase.getInstance().getReference();
        this.profile_image = (ImageView) findViewById(R.id.imgvProfileImage);
        this.profile_name = (EditText) findViewById(R.id.edtProfileName);
        this.profile_email = (EditText) findViewById(R.id.edtProfileEmail);

        this.btn_save_changes = (Button) findViewById(R.id.btn_save_changes);
        this.btn_exclude_account = (Button) findViewById(R.id.btn_exclude_account);

        // The current user must be a Paciente or this cast throws; a null or empty photo URL skips
        // the load and leaves the layout's image in place.
        if (((Paciente) CurrentUser.getInstance().getUsuario()).getPhotoUrl() != null
                && !((Paciente) CurrentUser.getInstance().getUsuario()).getPhotoUrl().equals("")) {
            Picasso.get().load(((Paciente) CurrentUser.getInstance().getUsuario()).getPhotoUrl()).into(profile_image);
        }

        this.profile_name.setText(CurrentUser.getInstance().getUsuario().getNome());

        this.profile_email.setText(CurrentUser.getInstance().getUsuario().getEmail());

        // Accounts whose provider is google.com get a read-only email field, matching updateEmail,
        // which saves only the name for them.
        if (this.getCredencial().equals("google.com")) {
            this.profile_email.setEnabled(false);
        }
    }

    private void holdButtonClick() {
        btn_save_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls read the fields at click time; updateEmail stores the name as well
                // as, outside Google accounts, the email.
                updateEmail(profile_email.getText().toString());
                updateName(profile_name.getText().toString());
            }
        });

        // Removes the patient's record, signs out and goes back to the login screen.
        btn_exclude_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the node to null deletes the whole patient record; sign-out starts
                // without waiting for that write, and the login screen opens only once sign-out
                // completes.
                userRecord().setValue(null);
                AuthUI.getInstance().signOut(ProfileActivity.this).addOnCompleteListener(task -> {
                    startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                    finish();
                });
            }
        });
    }

    // Atualiza o nome e, se a conta nao for do Google, o email do usuario
    private void updateEmail(String p) {
        String s = this.getCredencial();

        // Ele muda o comportamento dependendo de como ele logou
        switch (s) {
            case "google.com": {
                updateName(this.profile_name.getText().toString());
                break;
            }

            // Atualiza nome e email do usuario
            default: {
                updateName(this.profile_name.getText().toString());
                // Changes only the copy in CurrentUser and the database field; the sign-in
                // account's own email is not changed here.
                CurrentUser.getInstance().getUsuario().setEmail(p);
                userRecord().child("email").setValue(p);
            }
        }

    }

    // Atualiza o valor do nome
    private void updateName(String p) {
        CurrentUser.getInstance().getUsuario().setNome(p);
        userRecord().child("nome").setValue(p);
    }

    // O registro do paciente em user/paciente/<uId>
    private DatabaseReference userRecord() {
        return this.mDatabase.child("user").child("paciente").child(CurrentUser.getInstance().getUsuario().getuId());
    }

    // Método pra pegar a qual serviço a pessoa se cadastrou
    private String getCredencial() {
        String s = "";

        // Needs a signed-in user, since getCurrentUser is dereferenced directly. The loop keeps
        // the provider id of the last entry, so with entries "password" then "google.com" the
        // result is "google.com"; with no entries it stays empty and updateEmail takes its
        // default, non-Google branch.
        for (UserInfo userInfo : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            s = userInfo.getProviderId();
        }

        return s;
    }

    // Botão voltar encerra a activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
