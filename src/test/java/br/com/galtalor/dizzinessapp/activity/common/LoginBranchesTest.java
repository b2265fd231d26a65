/*
 * Robolectric tests of how LoginActivity routes users. Each test signs in through the sign-in
 * screen with Host, edits the database record under user/paciente or user/fonoaudiologo, and
 * relaunches LoginActivity to see which screen it starts. HostedTest gives every test a signed-out
 * host with no user records, so the records seen here come only from these sign-ins and writes.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.HomeDoctorActivity;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Paciente;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginBranchesTest extends HostedTest {


    /**
     * Acts as a returning user. It first empties the list of started activities, so lastStarted
     * afterwards sees only what this launch started, then returns that activity's class name, or
     * null when LoginActivity starts nothing.
     */
    private static String relaunchRoute() {
        Host.lastStarted();
        Host.launchLogin();
        Intent next = Host.lastStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Idling after the write lets database listeners, LoginActivity's among them, react before the
     * test continues. A null value removes the node.
     */
    private static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        Host.idle();
    }

    @Test
    public void returningPatientIsRoutedByTheRecord() {
        // The profile view tapped decides the branch: perfilPaciente leads to a record under
        // user/paciente/<uid>.
        Host.signIn(Host.launchLogin(), R.id.perfilPaciente, "rita@example.com", "Rita", "password");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String record = "user/paciente/" + uid;

        // A patient record without a birth date sends the returning user to the data screen.
        assertEquals(GetPatientDataActivity.class.getName(), relaunchRoute());

        // The birth date is stored as epoch milliseconds. Once it is present, the next relaunch
        // must route to MainActivity.
        write(record + "/dataNascimento", 946684800000L);
        Map<String, Object> session = new HashMap<>();
        session.put("time", 5);
        session.put("position", "vertical");
        session.put("date", "1/2/2024");
        // Session and DHI entries sit under a child key. The assertions below check that the
        // loaded Paciente exposes them.
        write(record + "/session/-a", session);
        Map<String, Object> dhi = new HashMap<>();
        dhi.put("total", 40);
        dhi.put("date", "2/2/2024");
        write(record + "/DHI/-a", dhi);
        assertEquals(MainActivity.class.getName(), relaunchRoute());
        // After routing a patient, CurrentUser must hold a Paciente. getLastPontuation must return
        // 40, the total in the only DHI entry.
        Paciente loaded = (Paciente) CurrentUser.getInstance().getUsuario();
        assertEquals("vertical", loaded.getmSessions().get(0).getPosition());
        assertEquals(40, loaded.getLastPontuation());

        // a record without userType signs the user out and shows the profile choice again
        write(record + "/userType", null);
        // launchLogin idles, so the missing userType has been read and the sign-out done before
        // the asserts.
        LoginActivity login = Host.launchLogin();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, login.findViewById(R.id.perfilPaciente).getVisibility());

        // signing in again with the same e-mail finds the same record
        write(record + "/userType", 2);
        // Empties the started-activity list so that the intent signIn returns is the one this
        // sign-in starts.
        Host.lastStarted();
        Intent next = Host.signIn(login, R.id.perfilPaciente, "rita@example.com", "Rita", "password");
        // The same e-mail must give back the same uid. The restored userType 2 then routes the
        // user to MainActivity.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningTherapistIsRoutedByTheCrfa() {
        // perfilFono puts the record under user/fonoaudiologo/<uid>.
        Host.signIn(Host.launchLogin(), R.id.perfilFono, "caio@example.com", "Caio", "password");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Without crfa the therapist goes to the data screen. Writing any crfa, here 777, is
        // enough for HomeDoctorActivity.
        assertEquals(GetDoctorDataActivity.class.getName(), relaunchRoute());
        write("user/fonoaudiologo/" + uid + "/crfa", "777");
        assertEquals(HomeDoctorActivity.class.getName(), relaunchRoute());
    }

    @Test
    public void wrongCrfaIsRefusedAndSkipGoesOnWithoutLink() {
        Intent next = Host.signIn(Host.launchLogin(), R.id.perfilPaciente, "leo@example.com", "Leo", "password");
        // For a new patient, the intent signIn returns is the CRFa validator's, which this test
        // builds directly.
        PatientValidatorDoctorActivity validator = Robolectric.buildActivity(PatientValidatorDoctorActivity.class, next).setup().get();
        EditText crfa = validator.findViewById(R.id.txtRP);
        // The database has no therapist records, so no CRFa can match.
        crfa.setText("99999");
        validator.findViewById(R.id.btnNext).performClick();
        // Lets the database query answer before the label is read.
        Host.idle();
        assertEquals("Não existe esse CRFa no nosso banco", ((TextView) validator.findViewById(R.id.lblInfo)).getText().toString());
        // After a failed lookup the field and button are enabled again for a retry, and no screen
        // is started.
        assertTrue(crfa.isEnabled());
        assertTrue(validator.findViewById(R.id.btnNext).isEnabled());
        assertNull(Host.lastStarted());

        // Skipping moves on to the data screen and writes an empty uIdFono. An absent key would
        // read as null and fail the assertion.
        validator.findViewById(R.id.tvSkip).performClick();
        assertEquals(GetPatientDataActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("", Host.read("user/paciente/" + uid).child("uIdFono").getValue(String.class));
    }

    @Test
    public void patientDataWithoutBirthDateStays() {
        Intent next = Host.signIn(Host.launchLogin(), R.id.perfilPaciente, "bia@example.com", "Bia", "password");
        GetPatientDataActivity data = Robolectric.buildActivity(GetPatientDataActivity.class, next).setup().get();
        // Finalizing without a birth date shows a toast and starts nothing.
        data.findViewById(R.id.btnFinalize).performClick();
        assertEquals("Ainda faltam dados a serem preenchidos", ShadowToast.getTextOfLatestToast());
        assertNull(Host.lastStarted());
    }

    @Test
    public void cancelledOrOfflineSignInShowsTheOfflineButtonAgain() {
        LoginActivity login = Host.launchLogin();
        TextView info = login.findViewById(R.id.txtInfo);
        ShadowActivity shadow = shadowOf(login);

        // Tapping a profile hides the offline button while sign-in runs.
        login.findViewById(R.id.perfilPaciente).performClick();
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btnAcessoOffline).getVisibility());
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        // Backing out returns a cancelled result. LoginActivity must then clear the info text,
        // hide the progress bar and show the offline button again.
        screen.onBackPressed();
        shadow.callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("", info.getText().toString());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnAcessoOffline).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the sign-in screen finishes during setup, which isFinishing
        // confirms. LoginActivity then shows a message asking the user to check the internet.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(R.id.perfilFono).performClick();
        request = shadow.getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        assertTrue(screen.isFinishing());
        shadow.callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(info.getText().toString().contains("verifique sua internet"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnAcessoOffline).getVisibility());
        // A sign-in that fails while offline leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void offlineButtonOpensMainAsAnonymousPatient() {
        LoginActivity login = Host.launchLogin();
        // The offline button needs no sign-in. It starts MainActivity with OFFLINE set to true.
        login.findViewById(R.id.btnAcessoOffline).performClick();
        Intent next = Host.lastStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("OFFLINE", false));
        // CurrentUser must hold a non-null user whose name is empty, or getNome here would throw.
        assertEquals("", CurrentUser.getInstance().getUsuario().getNome());
    }
}
