/*
 * Opens the patient results screen from the home screen's drawer and checks its two tabs: the
 * session list and the DHI progress chart. It also covers their empty and offline states, the
 * other drawer entries, and SessionListActivity. mainWith signs in a patient, optionally pushes
 * two sessions and two DHI assessments under user/paciente/<uid>, and builds MainActivity from the
 * recorded intent. select opens the drawer, runs a menu item and lets the drawer close, and
 * openResults builds the results screen from the intent the results item recorded. Tab contents
 * are found by fragment class, and chart condenses the first data set to its label and y values.
 */
package br.com.galtalor.dizzinessapp.scenes.patientResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity;
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity;
import br.com.galtalor.dizzinessapp.activity.patient.QuizActivity;
import br.com.galtalor.dizzinessapp.activity.patient.SessionListActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResultsTest extends HostedTest {

    /**
     * keyValues alternate keys and values, so ("time", 5, "position", "vertical") becomes {time=5,
     * position=vertical} under a new push key. An odd count throws ArrayIndexOutOfBoundsException,
     * and a non-String key throws ClassCastException.
     */
    private static void push(String path, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        FirebaseDatabase.getInstance().getReference(path).push().setValue(map);
    }

    /** A named, linked patient with the sessions and DHI entries given, as MainActivity shows them. */
    private static MainActivity mainWith(boolean withData) {
        // With withData, the DHI with total 50 dated 10/5/2024 is pushed before the one with total
        // 20 dated 2/1/2024, and the 1/1/2024 session before the 5/2/2024 one.
        Host.signedInPatient("ana@example.com", "Ana Lima", 30);
        String record = "user/paciente/" + FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (withData) {
            push(record + "/session", "time", 5, "position", "vertical", "date", "1/1/2024");
            push(record + "/session", "time", 10, "position", "diagonal", "date", "5/2/2024");
            push(record + "/DHI", "em", 20, "fi", 12, "fu", 18, "total", 50, "date", "10/5/2024");
            push(record + "/DHI", "em", 6, "fi", 8, "fu", 6, "total", 20, "date", "2/1/2024");
        }
        Host.idle();
        Host.lastStarted();
        Host.launchLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.lastStarted()).setup().get();
        Host.idle();
        return main;
    }

    private static void select(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // performIdentifierAction runs the item's action as a tap would, without a drawn menu.
        nav.getMenu().performIdentifierAction(itemId, 0);
        settleDrawer(main);
    }

    /** Runs the drawer's closing animation, which the screen's drawing moves on. */
    private static void settleDrawer(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Nothing draws in the test, so computeScroll is called by hand after the clock moves;
        // without it the drawer would stay open.
        main.findViewById(R.id.drawer_layout).computeScroll();
        Host.idle();
    }

    private static PatientResultsActivity openResults(MainActivity main) {
        select(main, R.id.nav_point);
        Intent intent = Host.lastStarted();
        // The results item only records an intent, so the screen is built from it and idled so its
        // queued work runs.
        PatientResultsActivity results = Robolectric.buildActivity(PatientResultsActivity.class, intent).setup().get();
        Host.idle();
        return results;
    }

    /**
     * Returns the view of the first fragment of the given class, or fails the test when none is
     * present.
     */
    private static View tab(PatientResultsActivity results, Class<? extends Fragment> type) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }


    /**
     * Each y value is cast to int, so the sample total set reads "TOTAL 20 50".
     */
    private static String chart(View progress) {
        ILineDataSet set = ((LineChart) progress.findViewById(R.id.chart_data)).getData().getDataSets().get(0);
        StringBuilder out = new StringBuilder(set.getLabel());
        for (Entry e : set.getEntries()) out.append(" ").append((int) e.getY());
        return out.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resultsShowSessionsNewestFirstAndTheDhiChartInDateOrder() {
        PatientResultsActivity results = openResults(mainWith(true));
        TabLayout tabs = results.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertTrue(tabs.getTabAt(0).getIcon() != null && tabs.getTabAt(1).getIcon() != null);

        View sessions = tab(results, SessionsFragment.class);
        // Sessions are listed newest date first, 5/2/2024 before 1/1/2024.
        assertEquals(List.of("Posição: diagonal | Data: 5/2/2024 | Tempo: 10 minutos",
                "Posição: vertical | Data: 1/1/2024 | Tempo: 5 minutos"), Host.cards(sessions.findViewById(R.id.rvPatientsSessions)));

        View progress = tab(results, CardPatientFragmentChartLines.class);
        assertEquals("Ana Lima", text(progress, R.id.nameTV));
        // the summary is the newest assessment's
        assertEquals("Moderado", text(progress, R.id.totalTV));
        assertEquals("Moderado", text(progress, R.id.emotionalTV));
        assertEquals("Moderado", text(progress, R.id.fisicTV));
        assertEquals("Moderado", text(progress, R.id.funcionalTV));
        // The chart runs from oldest to newest, 20 from 2/1/2024 then 50 from 10/5/2024, the
        // reverse of the push order.
        assertEquals("TOTAL 20 50", chart(progress));

        // another patient's results, open at the same time, keep to their own chart
        Intent other = new Intent().putExtra("patient", "{\"nome\":\"Bia\",\"userType\":2}");
        // A second results screen, for another patient passed as JSON in the patient extra, is
        // built and idled; the checks below still see the first patient's values.
        Robolectric.buildActivity(PatientResultsActivity.class, other).setup();
        Host.idle();

        // Ticking em replaces the chart with EMOCIONAL, 6 then 20, and unticks total.
        CheckBox em = progress.findViewById(R.id.check_em);
        em.performClick();
        assertEquals("EMOCIONAL 6 20", chart(progress));
        assertFalse(((CheckBox) progress.findViewById(R.id.check_total)).isChecked());
        // Clicking em again leaves it ticked with the chart unchanged. Ticking fu then shows
        // FUNCIONAL 6 18 and unticks em, so one box is ticked at a time here.
        em.performClick();
        assertTrue(em.isChecked());
        assertEquals("EMOCIONAL 6 20", chart(progress));
        progress.findViewById(R.id.check_fu).performClick();
        assertEquals("FUNCIONAL 6 18", chart(progress));
        assertFalse(em.isChecked());
    }

    @Test
    public void emptyResultsOfferASessionAndTheQuestionnaire() {
        PatientResultsActivity results = openResults(mainWith(false));
        View sessions = tab(results, SessionsFragment.class);
        // Without data, the sessions tab shows its error text, and the progress tab hides the
        // total box and the chart.
        assertEquals(View.VISIBLE, sessions.findViewById(R.id.tvError).getVisibility());
        View progress = tab(results, CardPatientFragmentChartLines.class);
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.check_total).getVisibility());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.chart_data).getVisibility());
        // The progress tab's bt_go opens QuizActivity and finishes the results screen.
        progress.findViewById(R.id.bt_go).performClick();
        assertEquals(QuizActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        assertTrue(results.isFinishing());

        // On a second results screen, the sessions tab's bt_go finishes the screen as well.
        results = openResults(mainWith(false));
        tab(results, SessionsFragment.class).findViewById(R.id.bt_go).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void offlineResultsShowTheConnectionMessage() {
        MainActivity main = mainWith(false);
        ConnectivityManager cm = (ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed after the home screen is built, so only the results screen opens
        // offline, and both of its tabs show error_conection.
        shadowOf(cm).setActiveNetworkInfo(null);
        PatientResultsActivity results = openResults(main);
        String message = results.getString(R.string.error_conection);
        assertEquals(message, text(tab(results, SessionsFragment.class), R.id.tvError));
        assertEquals(message, text(tab(results, CardPatientFragmentChartLines.class), R.id.tvError));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity main = mainWith(false);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        select(main, R.id.nav_exam);
        Intent quiz = Host.lastStarted();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz intent carries the patient as a string that includes the name.
        assertTrue(quiz.getStringExtra("patient").contains("Ana Lima"));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        select(main, R.id.nav_evaluate);
        // Rating opens a market URI that names the app's package.
        assertEquals("market://details?id=br.com.galtalor.dizzinessapp", Host.lastStarted().getDataString());

        select(main, R.id.nav_email);
        // E-mail opens a chooser that wraps a send intent, whose first recipient is checked.
        Intent chooser = Host.lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@studio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        select(main, R.id.nav_privacy_term);
        Intent privacy = Host.lastStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));

        // Back with the drawer open closes the drawer and leaves the home screen running.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Exit opens LoginActivity, finishes the home screen and leaves FirebaseAuth with no user.
        select(main, R.id.nav_exit);
        assertEquals(LoginActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void sessionListShowsTheOwnSessionsNewestFirst() {
        mainWith(true);
        // The list screen is opened twice without an intent, and each time it shows the signed-in
        // patient's two sessions, newest first, with none repeated or missing.
        for (int visit = 0; visit < 2; visit++) {
            SessionListActivity list = Robolectric.buildActivity(SessionListActivity.class).setup().get();
            assertEquals(List.of("Posição: diagonal | Data: 5/2/2024 | Tempo: 10 minutos",
                    "Posição: vertical | Data: 1/1/2024 | Tempo: 5 minutos"), Host.cards(list.findViewById(R.id.rvPatientsSessions)));
        }
    }
}
