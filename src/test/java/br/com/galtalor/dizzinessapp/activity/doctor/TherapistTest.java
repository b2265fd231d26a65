/*
 * Checks the therapist side of the app against the database. It covers the home screen's greeting
 * and patient counts, the patient list, search with its stored suggestions, the patient detail and
 * sessions screens, the invitation and research dialogs, and the home buttons. Each test first
 * calls home to sign a therapist in, record its uid in fonoUid and open HomeDoctorActivity. It
 * then writes records with patient, each pointing uIdFono at that uid or at another therapist.
 * Open screens are checked after later writes, so they must follow database changes, and
 * destroying one through its controller must stop that.
 */
package br.com.galtalor.dizzinessapp.activity.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;
import br.com.galtalor.dizzinessapp.provider.SearchSuggestionProvider;
import br.com.galtalor.dizzinessapp.scenes.patientResults.PatientResultsActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class TherapistTest extends HostedTest {

    /**
     * Uid of the therapist that home signs in; a patient record must copy it into uIdFono to count
     * as this therapist's patient.
     */
    private String fonoUid;
    /**
     * Kept so a test can destroy the home screen and then check that it no longer reacts to
     * database changes.
     */
    private ActivityController<HomeDoctorActivity> homeController;

    /** Signs a therapist up through LoginActivity, gives the CRFa and opens the home screen. */
    private HomeDoctorActivity home(String crfa) {
        Host.signIn(Host.launchLogin(), R.id.perfilFono, "carla@example.com", "Carla", "password");
        fonoUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The CRFa is written straight to the database instead of going through the CRFa screen.
        FirebaseDatabase.getInstance().getReference("user/fonoaudiologo/" + fonoUid + "/crfa").setValue(crfa);
        Host.idle();
        Host.lastStarted();
        // Relaunching login once a CRFa is stored starts the next screen, and the intent it starts
        // is what builds the home screen below.
        Host.launchLogin();
        homeController = Robolectric.buildActivity(HomeDoctorActivity.class, Host.lastStarted()).setup();
        Host.idle();
        return homeController.get();
    }

    /** A patient record as the patient's own sign-up leaves it, linked to the therapist. */
    private void patient(String uid, String name, int age, String fono, String sessionDate, Integer dhiTotal) {
        Calendar birth = Calendar.getInstance();
        // Going back age years and then ten more days puts this year's birthday already past, so
        // the shown age equals age on any run date. For example, age 8 gives a birth date 8 years
        // and 10 days ago, shown as Idade: 8.
        birth.add(Calendar.YEAR, -age);
        birth.add(Calendar.DAY_OF_YEAR, -10);
        Map<String, Object> record = new HashMap<>();
        record.put("nome", name);
        record.put("uId", uid);
        record.put("uIdFono", fono);
        record.put("userType", 2);
        record.put("photoUrl", "");
        record.put("dataNascimento", birth.getTimeInMillis());
        // A null sessionDate or dhiTotal leaves that node out, as for a patient with no session or
        // no questionnaire yet.
        if (sessionDate != null) {
            Map<String, Object> session = new HashMap<>();
            session.put("time", 5);
            session.put("position", "vertical");
            session.put("date", sessionDate);
            record.put("session", Map.of("-s1", session));
        }
        if (dhiTotal != null) record.put("DHI", Map.of("-d1", Map.of("total", dhiTotal, "date", "1/3/2024")));
        // setValue replaces the whole record at this path, so calling patient twice with one uid
        // keeps only the second record.
        FirebaseDatabase.getInstance().getReference("user/paciente/" + uid).setValue(record);
        Host.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The id must name a TextView or a subclass of it; an id missing from root fails with a
     * NullPointerException on getText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    @Test
    public void homeCountsTheLinkedPatientsAndListsThem() {
        HomeDoctorActivity home = home("12345");
        // Two patients are linked and one points at another therapist, so the total is 2, split
        // into one adult aged 30 and one child aged 8.
        patient("a-maria", "Maria Clara", 8, fonoUid, null, null);
        patient("b-joao", "João Silva", 30, fonoUid, "1/2/2024", 45);
        patient("c-outro", "Outro Paciente", 40, "someone-else", null, null);

        // These checks run after the patients were written, so the home screen must have picked up
        // records that arrived after it opened.
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Olá, Carla", toolbar.getTitle().toString());
        assertEquals("CRFA: 12345", toolbar.getSubtitle().toString());
        assertEquals("Versão 4.2.0", text(home, R.id.versionAppTV));
        assertEquals("2", text(home, R.id.totalPatientsTV));
        assertEquals("1", text(home, R.id.totalPatientsAdultTV));
        assertEquals("1", text(home, R.id.totalPatientsChildTV));

        home.findViewById(R.id.myPatientsLL).performClick();
        SearchPatientActivity list = Robolectric.buildActivity(SearchPatientActivity.class, Host.lastStarted()).setup().get();
        // Cards show only the first word of the name, the DHI total with its band, and
        // placeholders when there are no sessions or no DHI.
        assertEquals(List.of(
                "Maria | Idade: 8 | Sessões: 0 | Última sessão: não há | Pontuação DHI: não há",
                "João | Idade: 30 | Sessões: 1 | Última sessão: 1/2/2024 | Pontuação DHI: 45 | Moderado"),
                Host.cards(list.findViewById(R.id.rvPatients)));
        assertEquals(View.GONE, list.findViewById(R.id.tvNoPatients).getVisibility());

        RecyclerView rv = list.findViewById(R.id.rvPatients);
        // The second card is the patient with a session, and clicking it starts the results screen
        // with that patient's data in the patient extra.
        rv.getChildAt(1).performClick();
        Intent results = Host.lastStarted();
        assertEquals(PatientResultsActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getStringExtra("patient").contains("João Silva"));

        // a card bound again to another patient shows that patient alone
        RecyclerView.ViewHolder card = rv.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(card, 0);
        // This new DHI belongs to the patient first bound to this card and must not reach the card
        // now that it holds the other patient.
        FirebaseDatabase.getInstance().getReference("user/paciente/b-joao/DHI/-d2").setValue(Map.of("total", 70, "date", "2/3/2024"));
        Host.idle();
        assertEquals("Maria | Idade: 8 | Sessões: 0 | Última sessão: não há | Pontuação DHI: não há",
                String.join(" | ", Host.texts(card.itemView)));
    }

    @Test
    public void searchOpensTheClickedPatientAndItsSessions() {
        home("12345");
        patient("a-maria", "Maria Clara", 8, fonoUid, "3/3/2024", null);
        patient("b-joao", "João Silva", 30, fonoUid, "1/2/2024", 45);
        patient("c-joana", "Joana Lopes", 30, "someone-else", null, null);

        // The query is lower case with no accent yet finds a name written with both, and the other
        // therapist's patient gets no card.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "joao");
        SearchableActivity searchable = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // Advances the main looper clock by a second so that posted and delayed work in the search
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView results = searchable.findViewById(R.id.rvSearch);
        List<String> found = Host.cards(results);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).startsWith("João Silva"));

        results.getChildAt(0).findViewById(R.id.cvPatients).performClick();
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, Host.lastStarted()).setup().get();
        Host.idle();
        assertEquals("João Silva", text(info, R.id.tvPatientName));
        assertEquals("Idade: 30", text(info, R.id.tvPatientAge));
        assertEquals("Sessões Realizadas: 1", text(info, R.id.tvPatientTotalSession));
        // The single session has time 5, and the average shown is 5.0.
        assertEquals("Pontuação Média: 5.0", text(info, R.id.tvPatientAveragePoint));
        assertEquals("João Silva", text(info.findViewById(R.id.chart_patient_fragment), R.id.nameTV));
        assertEquals("Paciente ainda não fez avaliação!", text(info.findViewById(R.id.chart_patient_fragment), R.id.tvError));

        // The sessions list shows one card for each entry under the patient's session node.
        info.findViewById(R.id.btnVerSessoes).performClick();
        PatientSessionsList sessions = Robolectric.buildActivity(PatientSessionsList.class, Host.lastStarted()).setup().get();
        assertEquals(List.of("Posição: vertical | Data: 1/2/2024 | Tempo: 5 minutos"), Host.cards(sessions.findViewById(R.id.rvPatientsSessions)));
    }

    @Test
    public void searchWithoutMatchShowsTheErrorRunsAgainOnNewPatientsAndDeleteClearsTheSuggestions() throws Exception {
        home("12345");
        patient("b-joao", "João Silva", 30, fonoUid, null, null);
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "silva");
        ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class, search).setup();
        SearchableActivity searchable = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The query finds none of this therapist's patients, so the error text shows and the
        // adapter is empty.
        assertEquals(View.VISIBLE, searchable.findViewById(R.id.tvError).getVisibility());
        RecyclerView.Adapter<?> adapter = ((RecyclerView) searchable.findViewById(R.id.rvSearch)).getAdapter();
        assertEquals(0, adapter.getItemCount());

        // A matching patient added after the search ran is picked up at once: the error hides and
        // one card appears.
        patient("d-silvana", "Silvana Reis", 50, fonoUid, null, null);
        assertEquals(View.INVISIBLE, searchable.findViewById(R.id.tvError).getVisibility());
        assertEquals(1, adapter.getItemCount());
        // Once destroyed, the screen stops following the database, so a further matching patient
        // leaves the count at 1.
        controller.destroy();
        patient("e-silvano", "Silvano Reis", 50, fonoUid, null, null);
        assertEquals(1, adapter.getItemCount());

        // The query run above was stored as one suggestion row, and the delete menu item removes
        // them all.
        Uri suggestions = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/suggestions");
        assertEquals(1, count(suggestions));
        searchable.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        assertEquals(0, count(suggestions));
    }

    /**
     * Polls the provider up to 50 times, 20 ms apart. During the first 25 tries it returns as soon
     * as any row exists, after that as soon as none do, and the 50th try returns whatever it
     * finds. For example, rows that appear after about 100 ms are returned on the sixth try. The
     * final return -1 only satisfies the compiler, since the last pass always returns.
     */
    private static int count(Uri uri) throws InterruptedException {
        // the suggestions are written on a background thread
        for (int i = 0; i < 50; i++) {
            try (Cursor c = Host.context().getContentResolver().query(uri, null, null, null, null)) {
                if (i == 49 || c.getCount() > 0 == (i < 25)) return c.getCount();
            }
            Thread.sleep(20);
        }
        return -1;
    }

    @Test
    public void withoutPatientsTheInvitationOpensAndTheListIsEmpty() {
        HomeDoctorActivity home = home("999");
        // With no linked patients, the home screen opens the invitation dialog, and it is the only
        // dialog shown.
        AlertDialog invite = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The positive button copies the invitation text, which carries the therapist's CRFa, to
        // the clipboard.
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        ClipboardManager clipboard = (ClipboardManager) Host.context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("CRFA do fonoaudiólogo: 999"));

        // myPatientsFB opens the same list screen as myPatientsLL, and with no patients it shows
        // the empty text.
        home.findViewById(R.id.myPatientsFB).performClick();
        SearchPatientActivity list = Robolectric.buildActivity(SearchPatientActivity.class, Host.lastStarted()).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoPatients).getVisibility());

        // a closed home screen no longer follows the patients
        homeController.destroy();
        patient("c-outro", "Outro Paciente", 40, "someone-else", null, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void researchPromptShowsWhileEnabledUntilAnswered() throws Exception {
        // Replaces the static instance field, by reflection, with a stub whose getBoolean is true
        // only for question_promo_enabled, so the research prompt is on and every other flag reads
        // false.
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new FirebaseRemoteConfig() {
            @Override
            public boolean getBoolean(String key) {
                return key.equals("question_promo_enabled");
            }
        });
        try {
            home("12345");
            // The research prompt is the first dialog the home screen shows.
            Dialog research = ShadowDialog.getShownDialogs().get(0);
            research.findViewById(R.id.bt_answer).performClick();
            // Answering starts a view of the form's link and closes the prompt.
            assertEquals("https://research.example/form", Host.lastStarted().getDataString());
            assertFalse(research.isShowing());

            // A second home screen opened after the answer must not show the prompt again, so the
            // dialogs holding bt_answer still number one.
            Robolectric.buildActivity(HomeDoctorActivity.class).setup();
            Host.idle();
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bt_answer) != null).count());
        } finally {
            // Clearing the field keeps the stub from outliving this test, even when a check above
            // fails.
            instance.set(null, null);
        }
    }

    @Test
    public void homeButtonsShareTrainWriteRateAndExit() {
        HomeDoctorActivity home = home("555");
        Host.lastStarted();
        // The share button wraps a send intent in a chooser, and its text carries this therapist's
        // CRFa.
        home.findViewById(R.id.inviteFriendsFB).performClick();
        Intent share = Host.lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("CRFA do fonoaudiólogo: 555"));

        home.findViewById(R.id.trainLL).performClick();
        assertEquals(MainActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        home.findViewById(R.id.talkToUsFB).performClick();
        assertEquals(Intent.ACTION_CHOOSER, Host.lastStarted().getAction());
        home.findViewById(R.id.avaliateAppLL).performClick();
        // Rating opens the store page for the app's own package.
        assertEquals("market://details?id=br.com.galtalor.dizzinessapp", Host.lastStarted().getDataString());

        // Exit signs out, starts the login screen and finishes home; Host.idle after the click
        // lets the sign-out finish before the checks.
        home.findViewById(R.id.exitFB).performClick();
        Host.idle();
        assertEquals(LoginActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
    }
}
