/*
 * Checks the patient profile screen against the database. The screen loads the signed-in patient's
 * name and email and saves edits both to user/paciente and to the CurrentUser singleton. It keeps
 * a Google account's email unchanged and can delete the account. Each test signs a patient in
 * through Host, opens the screen with openProfile, acts through its buttons and idles before
 * reading the database.
 */
package br.com.galtalor.dizzinessapp.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends HostedTest {

    /**
     * Idling after setup lets the patient's record load into the fields before a test reads or
     * edits them.
     */
    private static ProfileActivity openProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Host.idle();
        return profile;
    }

    @Test
    public void savingStoresTheNameAndEmail() {
        Host.signedInPatient("old@example.com", "Nome Antigo", 30);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ProfileActivity profile = openProfile();
        EditText name = profile.findViewById(R.id.edtProfileName);
        EditText email = profile.findViewById(R.id.edtProfileEmail);
        assertEquals("Nome Antigo", name.getText().toString());
        assertEquals("old@example.com", email.getText().toString());

        name.setText("Nome Novo");
        email.setText("new@example.com");
        // Saving updates the database record and the in-memory user together, and leaves the
        // screen open.
        profile.findViewById(R.id.btn_save_changes).performClick();
        Host.idle();

        DataSnapshot record = Host.read("user/paciente/" + uid);
        assertEquals("Nome Novo", record.child("nome").getValue(String.class));
        assertEquals("new@example.com", record.child("email").getValue(String.class));
        assertEquals("Nome Novo", CurrentUser.getInstance().getUsuario().getNome());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void googleAccountKeepsItsEmail() {
        // The last argument names the sign-in provider, google.com here where the other tests use
        // password.
        Host.signIn(Host.launchLogin(), R.id.perfilPaciente, "g@example.com", "Gil", "google.com");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ProfileActivity profile = openProfile();
        EditText email = profile.findViewById(R.id.edtProfileEmail);
        assertFalse(email.isEnabled());

        ((EditText) profile.findViewById(R.id.edtProfileName)).setText("Gil Souza");
        // The email is typed in even though the field is disabled, to show that a save still keeps
        // the account's email.
        email.setText("other@example.com");
        profile.findViewById(R.id.btn_save_changes).performClick();
        Host.idle();
        DataSnapshot record = Host.read("user/paciente/" + uid);
        assertEquals("Gil Souza", record.child("nome").getValue(String.class));
        assertEquals("g@example.com", record.child("email").getValue(String.class));
    }

    @Test
    public void deletingRemovesTheRecordAndSignsOut() {
        Host.signedInPatient("bye@example.com", "Tchau", 30);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ProfileActivity profile = openProfile();
        // Deleting removes the record, signs out and starts the login screen, finishing the
        // profile screen.
        profile.findViewById(R.id.btn_exclude_account).performClick();
        Host.idle();

        assertFalse(Host.read("user/paciente/" + uid).exists());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
