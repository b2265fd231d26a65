/*
 * Routes a user into the app through Firebase sign-in, with two profiles: type 1 (Fonoaudiologo)
 * and type 2 (Paciente). On start, if Firebase still holds a signed-in user, the last profile type
 * saved in private preferences picks the node under "user". That record is read once and stored in
 * the CurrentUser singleton, and the activity forwards either to a data-completion screen or to a
 * home screen. Otherwise the profile choices are shown. Tapping a profile saves its type, then
 * opens the FirebaseUI sign-in screen; its result builds a Usuario from the auth data, and
 * iniciarEntradaUsuario creates or loads the record before forwarding. The session type must be
 * set in CurrentUser before sign-in returns, because both the model building and the node choice
 * branch on it.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.HomeDoctorActivity;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.domain.DHI;
import br.com.galtalor.dizzinessapp.model.domain.Session;
import br.com.galtalor.dizzinessapp.model.model.Fonoaudiologo;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.model.model.Usuario;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "currentUserData";
    /**
     * Request code passed to startActivityForResult in loadAuthUI and matched in onActivityResult
     * to recognise the sign-in result among other activity results.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseDatabase mDatabase;
    /**
     * Points at user/paciente or user/fonoaudiologo depending on the session type; reassigned in
     * onCreate and in iniciarEntradaUsuario, and read again inside the listener there when a new
     * record is written.
     */
    private DatabaseReference mDatabaseRef;
    private ProgressBar progressBar;
    private TextView textViewInfo;
    private Button btnOfflineSession;
    private TextView stagingTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The initial spinner covers the time spent deciding whether a kept session can be
        // resumed; progressBar is the separate indicator for the sign-in flow.
        findViewById(R.id.pbInitial).setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        textViewInfo = (TextView) findViewById(R.id.txtInfo);
        btnOfflineSession = (Button) findViewById(R.id.btnAcessoOffline);
        stagingTV = (TextView) findViewById(R.id.stagingTV);
        mDatabase = DatabaseInstaceFactory.getDatabase();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // A non-null current user means Firebase kept an earlier sign-in, so the stored record is
        // loaded instead of showing the login options.
        if( mAuth.getCurrentUser() != null ){

            SharedPreferences settings = getPreferences(MODE_PRIVATE);
            // Defaults to 1 when no profile was ever chosen on this device, so that case reads the
            // fonoaudiologo node.
            int userType = settings.getInt("lastUserType", 1);
            CurrentUser.getInstance().setUserSessionType( userType );

            if( CurrentUser.getInstance().getUserSessionType() ==  2 ){
                mDatabaseRef = mDatabase.getReference( "user" ).child( "paciente" );
            }else{
                mDatabaseRef = mDatabase.getReference( "user" ).child( "fonoaudiologo" );
            }

            // The read runs once and its callback arrives later, so the offline button listener
            // below is attached before either branch of the callback runs.
            mDatabaseRef.child( mAuth.getCurrentUser().getUid() ).addListenerForSingleValueEvent( new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    Usuario mCurrent = null;
                    Integer userType = dataSnapshot.child( "userType" ).getValue(Integer.class) ;

                    // A missing record or a record without userType gives null here; the auth
                    // session is dropped and the profile choices are shown so the user can sign in
                    // again.
                    if( userType == null ) {
                        FirebaseAuth.getInstance().signOut();
                        setVisibleElementsForLogin(View.VISIBLE);
                        return;
                    }

                    switch ( userType.intValue() ) {
                        case 2:
                            // Which model class the snapshot maps to is decided by the stored
                            // userType field, not by the preference value used to pick the node.
                            mCurrent = dataSnapshot.getValue(Paciente.class);

                            // Get sessions
                            DataSnapshot sessionsDSnap = dataSnapshot.child( "session" );
                            DataSnapshot dhiDSnap = dataSnapshot.child( "DHI" );

                            ( (Paciente) mCurrent).setmSessions(new ArrayList<Session>());
                            // Each child under session becomes one Session, in snapshot order; the
                            // list is set to a new empty one first, so a patient with no session
                            // children ends up with an empty list.
                            for (DataSnapshot session : sessionsDSnap.getChildren()) {
                                ((Paciente) mCurrent).getmSessions().add(session.getValue(Session.class));
                            }
                            // Get List DHI
                            ( (Paciente) mCurrent).setmDHI(new ArrayList<DHI>());
                            // Same rebuild for DHI: one DHI object per child of the DHI node,
                            // appended to a freshly created list.
                            for (DataSnapshot dhi : dhiDSnap.getChildren() ){
                                ((Paciente) mCurrent).getmDHI().add(dhi.getValue(DHI.class) );
                            }

                            break;

                        case 1:
                            mCurrent = dataSnapshot.getValue(Fonoaudiologo.class);
                            break;
                    }

                    // The loaded record replaces the user held in CurrentUser, and the session
                    // type is reset from the record itself.
                    CurrentUser.getInstance().setUsuario(mCurrent);
                    CurrentUser.getInstance().setUserSessionType( mCurrent.getUserType() );
                    switch ( mCurrent.getUserType() ){
                        case 1:
                            // An empty crfa marks an incomplete Fonoaudiologo profile, which is
                            // sent to GetDoctorDataActivity to fill it; finish() takes this screen
                            // off the back stack in every branch.
                            if( ((Fonoaudiologo) mCurrent).getCrfa().length() == 0 ){
                                Intent intent = new Intent( LoginActivity.this,GetDoctorDataActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent( LoginActivity.this,HomeDoctorActivity.class);
                                // Subscribing to the topic lets this device receive messages sent
                                // to it through Firebase Cloud Messaging.
                                FirebaseMessaging.getInstance().subscribeToTopic("/topics/profissional");
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 2:
                            // A birth date of 0 or an empty name counts as an incomplete patient
                            // profile and sends the user to GetPatientDataActivity; otherwise the
                            // patient reaches MainActivity.
                            if( ((Paciente) CurrentUser.getInstance().getUsuario()).getDataNascimento() == 0 || CurrentUser.getInstance().getUsuario().getNome().equals("") ){
                                Intent intent = new Intent( LoginActivity.this,GetPatientDataActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent( LoginActivity.this,MainActivity.class);
                                startActivity(intent);
                                FirebaseMessaging.getInstance().subscribeToTopic("/topics/patient");
                                finish();
                            }
                            break;
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // The login options let the user sign in again.
                    setVisibleElementsForLogin(View.VISIBLE);
                    // On a read error the login options and no spinner are shown, leaving the
                    // Firebase session signed in.
                    findViewById(R.id.pbInitial).setVisibility(View.INVISIBLE);
                }
            });

        }else{
            // No kept Firebase user, so the profile choices are shown straight away.
            setVisibleElementsForLogin(View.VISIBLE);
            findViewById(R.id.pbInitial).setVisibility(View.INVISIBLE);
        }

        // The offline session opens MainActivity with the OFFLINE extra set to true and does not
        // call finish(), so going back returns to this screen.
        btnOfflineSession.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( LoginActivity.this,MainActivity.class);
                intent.putExtra("OFFLINE",true);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows or hides the whole group of profile-choice widgets at once; isVisible is a View
     * visibility constant such as View.VISIBLE, not a boolean.
     */
    private void setVisibleElementsForLogin( int isVisible ){
        btnOfflineSession.setVisibility( isVisible );
        findViewById(R.id.perfilFono).setVisibility( isVisible );
        findViewById(R.id.perfilPaciente).setVisibility( isVisible );
        findViewById(R.id.txtTitle).setVisibility( isVisible );
        findViewById(R.id.txtSubT).setVisibility( isVisible );
        findViewById(R.id.tvPaciente).setVisibility( isVisible );
        findViewById(R.id.tvFonaudiologo).setVisibility( isVisible );
        textViewInfo.setVisibility( isVisible );
    }


    /**
     * Opens the FirebaseUI sign-in screen offering email, Google and phone providers with the
     * LoginTheme style; the outcome comes back to onActivityResult under RC_SIGN_IN.
     */
    private void loadAuthUI(){
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(
                                Arrays.asList(
                                        new AuthUI.IdpConfig.EmailBuilder().build(),
                                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                                        new AuthUI.IdpConfig.PhoneBuilder().build()
                                )
                        ).setIsSmartLockEnabled(false)
                        .setTheme(R.style.LoginTheme)
                        .setIsSmartLockEnabled(true)
                        .build(),
                RC_SIGN_IN);
    }

    /**
     * Both the profile images and their text labels lead here, and each pair calls the same login
     * method. The offline button is hidden while sign-in runs and is shown again by the failure
     * branches of onActivityResult.
     */
    public void onClickPerfilSelection(View view) {
        btnOfflineSession.setVisibility(View.INVISIBLE);
        switch ( view.getId() ){
            case R.id.perfilFono:
                  doLoginFono();
                  break;

            case R.id.perfilPaciente:
                  doLoginPaciente();
                  break;

            case R.id.tvFonaudiologo:
                doLoginFono();
                break;

            case R.id.tvPaciente:
                doLoginPaciente();
                break;
        }
    }

    /**
     * Sets session type 1 in CurrentUser and saves it as lastUserType, so a later launch with a
     * kept Firebase session reads the fonoaudiologo node. apply() writes the preference in the
     * background, and sign-in starts without waiting for it.
     */
    private void doLoginFono(){
        progressBar.setVisibility(View.VISIBLE);
        textViewInfo.setText("Inciando acesso do fonoaudiólogo");

        CurrentUser.getInstance().setUserSessionType( 1 );
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("lastUserType", CurrentUser.getInstance().getUserSessionType() );
        editor.apply();
        loadAuthUI();
    }

    /**
     * Patient counterpart of doLoginFono: stores session type 2 in memory and in preferences
     * before opening the sign-in screen.
     */
    private void doLoginPaciente(){
        progressBar.setVisibility(View.VISIBLE);
        textViewInfo.setText("Inciando acesso do paciente...");
        CurrentUser.getInstance().setUserSessionType( 2 );

        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("lastUserType", CurrentUser.getInstance().getUserSessionType() );
        editor.apply();
        loadAuthUI();
    }


    /**
     * Builds a new, unsaved model from the Firebase auth profile according to the session type
     * chosen before sign-in. Name, email, uId and phone come from the auth user; only a Paciente
     * also takes the photo URL, stored as a string when one exists. Any session type other than 1
     * or 2 returns null.
     */
    private Usuario setAuthDataToUsuarioObj( FirebaseUser mUserFirebase ){
        Usuario mUser = null;
        switch ( CurrentUser.getInstance().getUserSessionType() ){
            case 1:
                mUser = new Fonoaudiologo();
                mUser.setNome(mUserFirebase.getDisplayName());
                mUser.setEmail(mUserFirebase.getEmail());
                mUser.setuId(mUserFirebase.getUid());
                mUser.setTelefone(mUserFirebase.getPhoneNumber());
                break;

            case 2:
                mUser = new Paciente();
                mUser.setNome(mUserFirebase.getDisplayName());
                mUser.setEmail(mUserFirebase.getEmail());
                mUser.setuId(mUserFirebase.getUid());
                mUser.setTelefone(mUserFirebase.getPhoneNumber());
                if( mUserFirebase.getPhotoUrl() != null ){
                    ((Paciente)mUser).setPhotoUrl(mUserFirebase.getPhotoUrl().toString());
                }
                break;
        }

        return mUser;
    }

    /**
     * Needs CurrentUser to hold the Usuario built from the auth data, since its uId addresses the
     * record. A missing record is created and the user goes to a first-time screen; an existing
     * record is loaded into CurrentUser and routed much like in onCreate.
     */
    private void iniciarEntradaUsuario(){

        if( CurrentUser.getInstance().getUserSessionType() ==  2 ){
            mDatabaseRef = mDatabase.getReference( "user" ).child( "paciente" );
        }else{
            mDatabaseRef = mDatabase.getReference( "user" ).child( "fonoaudiologo" );
        }

        mDatabaseRef.child( CurrentUser.getInstance().getUsuario().getuId() ).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if( ! dataSnapshot.exists() ) {
                    // Se nao existir cadastra o mesmo
                    mDatabaseRef.child( CurrentUser.getInstance().getUsuario().getuId() ).setValue( CurrentUser.getInstance().getUsuario().toMap() );

                    switch( CurrentUser.getInstance().getUserSessionType() ){
                        case 1:
                            FirebaseMessaging.getInstance().subscribeToTopic("/topics/fonoaudiologo");
                            Intent intent1 = new Intent(LoginActivity.this, GetDoctorDataActivity.class);
                            startActivity(intent1);
                            finish();
                            break;

                        case 2:
                            FirebaseMessaging.getInstance().subscribeToTopic("/topics/paciente");
                            // Verifica os campos para seguir adiante
                            Intent intent = new Intent(LoginActivity.this, PatientValidatorDoctorActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                    }
                }else{
                    // From here on the loaded record replaces the Usuario that was built from the
                    // auth profile.
                    textViewInfo.setText("Carregando dados... Por favor, aguarde");

                    Usuario mCurrent = null;
                    switch( CurrentUser.getInstance().getUserSessionType() ){
                        case 1:
                            FirebaseMessaging.getInstance().subscribeToTopic("/topics/fonoaudiologo");
                            mCurrent = dataSnapshot.getValue( Fonoaudiologo.class );
                            break;
                        case 2:
                            FirebaseMessaging.getInstance().subscribeToTopic("/topics/paciente");
                            mCurrent = dataSnapshot.getValue( Paciente.class );
                            break;
                    }

                    // Se existir gera CurrentUser e faz algumas validações
                    CurrentUser.getInstance().setUsuario(mCurrent);
                    // The session type is reset from the loaded record, so the routing below
                    // follows the stored userType.
                    CurrentUser.getInstance().setUserSessionType( mCurrent.getUserType() );

                    switch ( mCurrent.getUserType() ){
                        case 1:
                            // As in onCreate, an empty crfa sends the user to complete the
                            // Fonoaudiologo profile.
                            if( ((Fonoaudiologo) mCurrent).getCrfa().length() == 0 ){
                                Intent intent = new Intent( LoginActivity.this,GetDoctorDataActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent( LoginActivity.this,HomeDoctorActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 2:
                            // An existing patient goes straight to MainActivity; this path has no
                            // birth-date or name check.
                            Intent intent = new Intent( LoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read error the spinner stops and the database message replaces the info
                // text; the user stays signed in on this screen.
                progressBar.setVisibility(View.INVISIBLE);
                textViewInfo.setText(databaseError.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // FirebaseUI returns a null response when the user leaves the sign-in screen without
            // finishing, which the first failure branch below handles.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // Successfully signed in
            if (resultCode == RESULT_OK) {
                progressBar.setVisibility(View.VISIBLE);
                textViewInfo.setText(R.string.welcome_back);
                FirebaseAuth mAuth = FirebaseAuth.getInstance();

                FirebaseUser currentUser = mAuth.getCurrentUser();
                // The Usuario built from the auth profile is stored before iniciarEntradaUsuario
                // runs, because that method reads its uId and may save it as the new record.
                CurrentUser.getInstance().setUsuario( setAuthDataToUsuarioObj(currentUser) );
                iniciarEntradaUsuario();
            } else {
                // Sign in failed
                if (response == null) {
                    textViewInfo.setText("");
                    progressBar.setVisibility(View.INVISIBLE);
                    btnOfflineSession.setVisibility(View.VISIBLE);
                    return;
                }
                // A network failure points the user to the offline session; every handled failure
                // branch clears the spinner and shows the offline button again.
                if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                    textViewInfo.setText("Por favor, verifique sua internet para fazer login.\nOu Inicie a sessão OFFLINE");
                    progressBar.setVisibility(View.INVISIBLE);
                    btnOfflineSession.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.getError().getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                    textViewInfo.setText("Ocorreu um erro. Por favor, tente novamente.");
                    progressBar.setVisibility(View.INVISIBLE);
                    btnOfflineSession.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }
}
