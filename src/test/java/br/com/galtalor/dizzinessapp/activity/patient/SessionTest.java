/*
 * Drives the patient home screen (MainActivity) and the exercise screen (GameActivity) under
 * Robolectric. It checks the session lengths offered, the countdown across pause, backgrounding
 * and recreation, and what ends up under user/paciente/<uid>/session. openMain, chooseTime and
 * startGame follow a patient's path: build the home screen and dismiss any welcome prompt, press
 * play and pick a length, then build the game from the recorded intent and press its go button.
 * advance moves the main looper's clock so the countdown's posted work runs. Sign-in state in
 * FirebaseAuth and the CurrentUser singleton carries over between steps of a test, so tests that
 * need an anonymous player clear it explicitly.
 */
package br.com.galtalor.dizzinessapp.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SessionTest extends HostedTest {

    /**
     * setup() runs create, start and resume, and idling lets queued work such as the welcome
     * prompt appear. The prompt's negative button is pressed only when the prompt is actually
     * showing, so later getLatestDialog calls reach the screen's own dialogs.
     */
    private static MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.idle();
        Dialog welcome = ShadowDialog.getLatestDialog();
        if (welcome instanceof AlertDialog && welcome.isShowing()) {
            ((AlertDialog) welcome).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Host.idle();
        }
        return main;
    }

    /** Opens the time dialog; returns its choices and picks the one at the index (if not -1). */
    private static List<String> chooseTime(MainActivity main, int index) {
        // Choices are read from the list adapter rather than from drawn rows, so they are complete
        // even before layout.
        main.findViewById(R.id.btnPlay).performClick();
        Host.idle();
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
        // An index of -1 only reads the choices and leaves the dialog open, so nothing is started.
        if (index >= 0) list.performItemClick(list.getChildAt(index), index, index);
        Host.idle();
        return items;
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the field
     * must be declared there; any reflection failure becomes an AssertionError that fails the
     * test.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With the main looper paused, idleFor moves the clock forward and runs every task that falls
     * due in that span, so timers behave as if the time had really passed.
     */
    private static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The text is mm:ss, for example 04:30 after 30 seconds of a 5-minute session.
     */
    private static String countdown(GameActivity game) {
        return ((TextView) game.findViewById(R.id.tvCountDownTime)).getText().toString();
    }

    /**
     * GameActivity shows a dialog once it is set up, and pressing that dialog's bt_go button
     * starts the countdown.
     */
    private static GameActivity startGame(Intent intent) {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_go).performClick();
        Host.idle();
        return game;
    }

    @Test
    public void patientPlaysAWholeSessionAndItIsSaved() {
        MainActivity main = openMain(Host.signedInPatient("ana@example.com", "Ana Souza", 30));
        main.findViewById(R.id.imgbHorizontal).performClick();
        // A 30-year-old patient is offered 5, 10 and 15 minutes, and index 0 picks 5.
        assertEquals("[5 Minutos, 10 Minutos, 15 Minutos]", chooseTime(main, 0).toString());
        // Robolectric records started intents without launching them, so the game is later built
        // by hand from this recorded intent.
        Intent gameIntent = Host.lastStarted();
        assertEquals(GameActivity.class.getName(), gameIntent.getComponent().getClassName());
        // The horizontal orientation is sent as position 1, and the 5-minute choice as time 5.
        assertEquals(1, gameIntent.getIntExtra("position", -1));
        assertEquals(5, gameIntent.getIntExtra("time", -1));

        GameActivity game = startGame(gameIntent);
        // The prefix check accepts any seconds digit after 04:5 one second in.
        advance(Duration.ofSeconds(1));
        assertTrue(countdown(game).startsWith("04:5"));
        // Five more minutes run the first part down to 00:00 and show a dialog, whose bt_close
        // button is pressed next.
        advance(Duration.ofMinutes(5));
        assertEquals("00:00", countdown(game));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        // Closing the dialog starts a second count of the same 5 minutes: two minutes later, 05:00
        // minus 02:00 leaves 03:00. The next four minutes end the count, and the session is read
        // only after that.
        advance(Duration.ofMinutes(2));
        assertEquals("03:00", countdown(game));
        advance(Duration.ofMinutes(4));

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot sessions = Host.read("user/paciente/" + uid + "/session");
        DataSnapshot session = sessions.getChildren().iterator().next();
        Calendar now = Calendar.getInstance();
        assertEquals(Integer.valueOf(5), session.child("time").getValue(Integer.class));
        assertEquals("horizontal", session.child("position").getValue(String.class));
        // The date is day/month/year with no zero padding, and Calendar.MONTH counts from 0, hence
        // the +1; 5 February 2024 reads 5/2/2024.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR),
                session.child("date").getValue(String.class));

        // After the save, the latest dialog is the completion dialog, and its positive button
        // leads to QuizActivity.
        AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
        congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(QuizActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
    }

    @Test
    public void timeOptionsFollowTheUser() {
        MainActivity child = openMain(Host.signedInPatient("kid@example.com", "Pedro", 8));
        // An 8-year-old patient is offered 3, 5 and 10 minutes, and index 2 sends time 10.
        assertEquals("[3 Minutos, 5 Minutos, 10 Minutos]", chooseTime(child, 2).toString());
        assertEquals(10, Host.lastStarted().getIntExtra("time", -1));

        // Both the Firebase session and the cached CurrentUser are cleared, so no patient remains;
        // the screen then opened with the OFFLINE extra offers 1, 3 and 5 minutes.
        FirebaseAuth.getInstance().signOut();
        br.com.galtalor.dizzinessapp.model.domain.CurrentUser.getInstance().setUsuario(null);
        MainActivity anonymous = openMain(new Intent().putExtra("OFFLINE", true));
        assertEquals("[1 Minuto, 3 Minutos, 5 Minutos]", chooseTime(anonymous, -1).toString());
    }

    @Test
    public void homeShowsTheChosenOrientationAndThePatientInTheDrawer() {
        Intent intent = Host.signedInPatient("lia@example.com", "Lia Costa", 40);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        java.util.Map<String, Object> dhi = new java.util.HashMap<>();
        dhi.put("total", 45);
        dhi.put("date", "3/3/2024");
        // A DHI entry with total 45 is stored before the home screen opens, and the drawer header
        // shows its level.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("user/paciente/" + uid + "/DHI").push().setValue(dhi);
        Host.idle();
        Host.lastStarted();
        Host.launchLogin();
        MainActivity main = openMain(Host.lastStarted());

        // Vertical is the selected orientation on opening; each tag records whether its button
        // shows the on or off image.
        assertEquals("VERTICAL_ON", main.findViewById(R.id.imgbVertical).getTag());
        // Selecting diagonal turns on only its own tag, shows its label, hides the vertical one
        // and swaps the roulette image; the time chosen afterwards goes out with position 2.
        main.findViewById(R.id.imgbDiagonal).performClick();
        assertEquals("DIAGONAL_ON", main.findViewById(R.id.imgbDiagonal).getTag());
        assertEquals("VERTICAL_OFF", main.findViewById(R.id.imgbVertical).getTag());
        assertEquals("HORIZONTAL_OFF", main.findViewById(R.id.imgbHorizontal).getTag());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tagDiagonal).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tagVertical).getVisibility());
        assertEquals(R.drawable.dizzi_diagonal, shadowOf(((android.widget.ImageView) main.findViewById(R.id.imgvRolletChoosed)).getDrawable()).getCreatedFromResId());
        chooseTime(main, 0);
        assertEquals(2, Host.lastStarted().getIntExtra("position", -1));

        // the toolbar that MainActivity configures is the one on the screen
        main.getSupportActionBar().setSubtitle("Lia");
        assertEquals("Lia", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getSubtitle());
        View header = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header shows the full name and, for the stored total of 45, the level Moderado.
        assertEquals("Lia Costa", ((TextView) header.findViewById(R.id.nav_header_user_name)).getText().toString());
        assertEquals("Nível: Moderado", ((TextView) header.findViewById(R.id.nav_header_situation)).getText().toString());
    }

    @Test
    public void welcomeDialogAsksForTheQuizOnTheFirstLaunchOnly() {
        Intent intent = Host.signedInPatient("rui@example.com", "Rui", 50);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        Host.idle();
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the first launch, the welcome prompt's positive button leads to QuizActivity.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(QuizActivity.class.getName(), Host.lastStarted().getComponent().getClassName());

        // A second home screen built with the same intent shows no new prompt: the latest dialog
        // is still the first one, compared by identity.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        Host.idle();
        assertTrue(ShadowDialog.getLatestDialog() == welcome);
    }

    @Test
    public void pauseKeepsTheRemainingTimeAndRotationContinuesTheSession() {
        // The game is built straight from an intent with position 0 and 5 minutes, with a patient
        // signed in beforehand.
        Intent intent = new Intent().putExtra("position", 0).putExtra("time", 5);
        Host.signedInPatient("eva@example.com", "Eva", 35);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_go).performClick();
        GameActivity game = controller.get();
        advance(Duration.ofSeconds(30));
        assertEquals("04:30", countdown(game));

        // imgbState pauses the count: its tag and the state text switch to the play labels, and
        // three minutes then pass with the countdown unchanged.
        game.findViewById(R.id.imgbState).performClick();
        assertEquals(game.getString(R.string.start_text), game.findViewById(R.id.imgbState).getTag());
        assertEquals(game.getString(R.string.text_game_state_play), ((TextView) game.findViewById(R.id.tvState)).getText().toString());
        advance(Duration.ofMinutes(3));
        assertEquals("04:30", countdown(game));
        // leaving the app and coming back keeps a paused session paused
        controller.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        advance(Duration.ofMinutes(1));
        assertEquals("04:30", countdown(game));
        // Tapping the state text resumes, and 30 more seconds take 04:30 to 04:00.
        game.findViewById(R.id.tvState).performClick();
        advance(Duration.ofSeconds(30));
        assertEquals("04:00", countdown(game));

        // The background sound button switches its tag to the pause string.
        game.findViewById(R.id.backgroundSoundIMGV).performClick();
        assertEquals(game.getString(R.string.pause), game.findViewById(R.id.backgroundSoundIMGV).getTag());

        // recreate replaces the activity, so the reference is fetched again. The new activity
        // keeps the remaining 04:00 and counts on without another go, reaching 03:00 after a
        // minute.
        controller.recreate();
        game = controller.get();
        Host.idle();
        advance(Duration.ofSeconds(60));
        assertEquals("03:00", countdown(game));
        // after the rotation, leaving the app and coming back goes on counting
        controller.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        advance(Duration.ofSeconds(30));
        assertEquals("02:30", countdown(game));
    }

    @Test
    public void rotationWhileADialogShowsShowsItAgainAndBackStartsStepTwo() {
        Host.signedInPatient("noa@example.com", "Noa", 35);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Intent intent = new Intent().putExtra("position", 1).putExtra("time", 1);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // Recreating before go still leaves a start dialog, which is pressed after five seconds.
        controller.recreate();
        advance(Duration.ofSeconds(5));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_go).performClick();
        // Sixty-one seconds end the first 1-minute part and show its dialog.
        advance(Duration.ofMinutes(1).plusSeconds(1));

        // Recreating while that dialog shows brings it back, and a minute later nothing has been
        // saved, because only the first part has run.
        controller.recreate();
        advance(Duration.ofMinutes(1));
        assertFalse(Host.read("user/paciente/" + uid + "/session").exists());
        // Cancelling the dialog, as back would, starts the second part, so 30 seconds leave 00:30
        // of the minute.
        ShadowDialog.getLatestDialog().cancel();
        advance(Duration.ofSeconds(30));
        assertEquals("00:30", countdown(controller.get()));
    }

    @Test
    public void closingOrPlayingAnonymouslyWritesNoSession() {
        Intent intent = new Intent().putExtra("position", 2).putExtra("time", 1);
        Host.signedInPatient("ivo@example.com", "Ivo", 35);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_go).performClick();
        GameActivity game = controller.get();
        advance(Duration.ofSeconds(20));
        // The background player is read from the private field backgroundMP and is playing 20
        // seconds in.
        MediaPlayer music = (MediaPlayer) field(game, "backgroundMP");
        assertTrue(music.isPlaying());
        // The close button finishes the activity. After destroy, the shadow player is in END, the
        // state that follows release.
        game.findViewById(R.id.imgbCloseGame).performClick();
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        // Even three minutes later, no session exists for the patient.
        advance(Duration.ofMinutes(3));
        assertFalse(Host.read("user/paciente/" + uid + "/session").exists());

        // Clearing only CurrentUser leaves the Firebase user signed in. Both parts are then played
        // to the end, and although an androidx AlertDialog is showing, nothing is stored under
        // that uid.
        br.com.galtalor.dizzinessapp.model.domain.CurrentUser.getInstance().setUsuario(null);
        game = startGame(intent);
        advance(Duration.ofMinutes(1).plusSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        advance(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(Host.read("user/paciente").child(uid).child("session").getValue(Object.class));
    }
}
