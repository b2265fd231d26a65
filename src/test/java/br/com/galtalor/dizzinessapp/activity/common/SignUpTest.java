/*
 * Drives sign-up through the real screens and checks what lands in the database under
 * user/paciente and user/fonoaudiologo. A patient signs in and enters a therapist's CRFa on the
 * validator screen, which links the two records both ways. The patient then picks a birth date and
 * finishes on the main screen. A therapist signs in and must give a CRFa before reaching the
 * doctor home screen. Each screen is built from the intent the previous one started, and Host.idle
 * runs between a click and any database read so the write has landed first.
 */
package br.com.galtalor.dizzinessapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.HomeDoctorActivity;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;

import com.google.firebase.database.DataSnapshot;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends HostedTest {


    /** Signs up a therapist with the CRFa through the app and returns the therapist's uid. */
    static String signUpTherapist(String email, String name, String crfa) {
        // The returned intent is the one sign-in started, and this helper builds it as the CRFa
        // screen, GetDoctorDataActivity.
        Intent next = Host.signIn(Host.launchLogin(), R.id.perfilFono, email, name, "password");
        GetDoctorDataActivity data = Robolectric.buildActivity(GetDoctorDataActivity.class, next).setup().get();
        ((EditText) data.findViewById(R.id.txtRP)).setText(crfa);
        data.findViewById(R.id.btnNext).performClick();
        Host.idle();
        // The uid is read before signing out, since afterwards there is no current user to ask.
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Signing out leaves no user behind, so a caller can sign someone else in next, as the
        // patient test does right after.
        com.firebase.ui.auth.AuthUI.getInstance().signOut(data);
        Host.idle();
        return uid;
    }

    @Test
    public void patientSignsUpLinksToTherapistAndGivesBirthDate() {
        // The therapist must exist first so the patient has a CRFa to link to, and the returned
        // uid is what the patient's record is later expected to hold.
        String fonoUid = signUpTherapist("fono@example.com", "Ana Fono", "12345");

        LoginActivity login = Host.launchLogin();
        Intent next = Host.signIn(login, R.id.tvPaciente, "joao@example.com", "João Silva", "password");
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Sign-in alone creates the patient record, and userType 2 marks a patient where the
        // therapist test expects 1.
        DataSnapshot record = Host.read("user/paciente/" + uid);
        assertEquals("João Silva", record.child("nome").getValue(String.class));
        assertEquals("joao@example.com", record.child("email").getValue(String.class));
        assertEquals(uid, record.child("uId").getValue(String.class));
        assertEquals(Integer.valueOf(2), record.child("userType").getValue(Integer.class));
        assertEquals(PatientValidatorDoctorActivity.class.getName(), next.getComponent().getClassName());

        PatientValidatorDoctorActivity validator = Robolectric.buildActivity(PatientValidatorDoctorActivity.class, next).setup().get();
        ((EditText) validator.findViewById(R.id.txtRP)).setText("12345");
        // Entering the therapist's CRFa must link both records: the patient gets uIdFono, and the
        // therapist's uIdPacientes list gains the patient's uid.
        validator.findViewById(R.id.btnNext).performClick();
        Host.idle();
        assertEquals(fonoUid, Host.read("user/paciente/" + uid).child("uIdFono").getValue(String.class));
        assertTrue(Host.read("user/fonoaudiologo/" + fonoUid + "/uIdPacientes").getValue(java.util.List.class).contains(uid));
        next = shadowOf(validator).getNextStartedActivity();
        assertEquals(GetPatientDataActivity.class.getName(), next.getComponent().getClassName());

        GetPatientDataActivity data = Robolectric.buildActivity(GetPatientDataActivity.class, next).setup().get();
        TextView birth = data.findViewById(R.id.lblDataNasc);
        birth.performClick();
        Host.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so MARCH is 2 here but the label shows 3, and neither
        // day nor month gets a leading zero.
        picker.updateDate(2000, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("15/3/2000", birth.getText().toString());
        data.findViewById(R.id.btnFinalize).performClick();
        Host.idle();

        Calendar stored = Calendar.getInstance();
        // The birth date is stored as epoch milliseconds, and only its year, month and day are
        // compared in the default time zone, so the time of day it carries does not matter.
        stored.setTimeInMillis(Host.read("user/paciente/" + uid).child("dataNascimento").getValue(Long.class));
        assertEquals(2000, stored.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, stored.get(Calendar.MONTH));
        assertEquals(15, stored.get(Calendar.DAY_OF_MONTH));
        assertEquals(MainActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void therapistSignsUpAndGivesCrfa() {
        Intent next = Host.signIn(Host.launchLogin(), R.id.tvFonaudiologo, "maria@example.com", "Maria", "password");
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(Integer.valueOf(1), Host.read("user/fonoaudiologo/" + uid).child("userType").getValue(Integer.class));
        assertEquals(GetDoctorDataActivity.class.getName(), next.getComponent().getClassName());

        GetDoctorDataActivity data = Robolectric.buildActivity(GetDoctorDataActivity.class, next).setup().get();
        EditText crfa = data.findViewById(R.id.txtRP);
        assertEquals(View.VISIBLE, crfa.getVisibility());
        // With the CRFa empty, Next only shows a toast and starts no activity.
        data.findViewById(R.id.btnNext).performClick();
        assertEquals("Ainda faltam dados a serem preenchidos", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(data).getNextStartedActivity());

        crfa.setText("54321");
        data.findViewById(R.id.btnNext).performClick();
        Host.idle();
        assertEquals("54321", Host.read("user/fonoaudiologo/" + uid).child("crfa").getValue(String.class));
        assertEquals(HomeDoctorActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
