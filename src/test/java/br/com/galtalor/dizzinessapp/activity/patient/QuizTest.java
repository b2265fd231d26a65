/*
 * Plays the dizziness questionnaire through QuizActivity and checks the scores, the point dialog,
 * what is stored under the patient's DHI node, and ResultActivity. Questions come from the
 * database under quiz/adult or quiz/child, each with a type of FI, EM or FU. types maps each
 * question text to its type, and answerAll looks up the question shown and taps the card chosen
 * for that type. A signed-in adult's result is saved, while with no current user nothing is
 * written.
 */
package br.com.galtalor.dizzinessapp.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import br.com.galtalor.dizzinessapp.Host;
import br.com.galtalor.dizzinessapp.HostedTest;
import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.domain.DHI;
import br.com.galtalor.dizzinessapp.model.domain.Quiz;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class QuizTest extends HostedTest {

    /** Question text to type ("EM", "FI", "FU") of the set, as the database holds it. */
    private static Map<String, String> types(String set) {
        Map<String, String> types = new HashMap<>();
        // Reads the same node the quiz loads, so the map covers every question text the quiz can
        // show.
        for (DataSnapshot q : Host.read("quiz/" + set).getChildren()) {
            types.put(q.child("question").getValue(String.class), q.child("type").getValue(String.class));
        }
        return types;
    }

    private static QuizActivity openQuiz() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        Host.idle();
        return quiz;
    }

    private static String question(QuizActivity quiz) {
        return ((TextView) quiz.findViewById(R.id.tvQuestion)).getText().toString();
    }

    /** Answers every question with the card that the answer map gives for its type; returns the point dialog. */
    private static Dialog answerAll(QuizActivity quiz, Map<String, String> types, Map<String, Integer> cardByType) {
        // Runs exactly 25 rounds, each tapping the card mapped to the shown question's type and
        // then Next. A type missing from cardByType fails with a NullPointerException when the
        // null id is unboxed.
        for (int i = 0; i < 25; i++) {
            quiz.findViewById(cardByType.get(types.get(question(quiz)))).performClick();
            quiz.findViewById(R.id.btnNext).performClick();
        }
        // The point dialog is read only after idling, once the last Next has produced it.
        Host.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void adultAnswersTheQuestionnaireAndTheResultIsSaved() {
        Intent main = Host.signedInPatient("ana@example.com", "Ana", 30);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        QuizActivity quiz = openQuiz();
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.pgbQuestion).getVisibility());
        Map<String, Integer> cards = new HashMap<>();
        cards.put("FI", R.id.cardView);   // sim: 4
        cards.put("EM", R.id.cardView3);  // às vezes: 2
        cards.put("FU", R.id.cardView2);  // não: 0
        // Seven FI questions at 4 points give 28, nine EM questions at 2 give 18, and the FU
        // questions at 0 give 0. The 25 answers thus total 46, shown as Moderado.
        Dialog points = answerAll(quiz, types("adult"), cards);

        assertEquals("28", text(points, R.id.tvFIPoint));
        assertEquals("18", text(points, R.id.tvEMPoint));
        assertEquals("0", text(points, R.id.tvFUPoint));
        assertEquals("46", text(points, R.id.tvTotalPoint));
        assertEquals("Obrigado, Ana", text(points, R.id.title));
        assertEquals("Moderado", text(points, R.id.situationTV));

        // The first child under DHI is the single result this test saved.
        DataSnapshot dhi = Host.read("user/paciente/" + uid + "/DHI").getChildren().iterator().next();
        assertEquals(Integer.valueOf(28), dhi.child("fi").getValue(Integer.class));
        assertEquals(Integer.valueOf(18), dhi.child("em").getValue(Integer.class));
        assertEquals(Integer.valueOf(0), dhi.child("fu").getValue(Integer.class));
        assertEquals(Integer.valueOf(46), dhi.child("total").getValue(Integer.class));
        assertTrue(dhi.child("date").getValue(String.class).matches("\\d{1,2}/\\d{1,2}/\\d{4}"));
        int answered = 0;
        for (DataSnapshot a : dhi.child("answer").getChildren()) answered++;
        assertEquals(25, answered);
        // toMap turns the stored answers back into a list of 25, one for each question.
        assertEquals(25, ((List<?>) dhi.getValue(DHI.class).toMap().get("answer")).size());

        Intent result = Host.lastStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the three sub-scores as int extras.
        assertEquals(18, result.getIntExtra("EM", -1));
        assertEquals(28, result.getIntExtra("FI", -1));
        assertEquals(0, result.getIntExtra("FU", -1));
        // bt_keep starts MainActivity and finishes the quiz.
        points.findViewById(R.id.bt_keep).performClick();
        assertEquals(MainActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void childGetsTheChildSetAndNextWaitsForAnAnswer() {
        // A patient aged 9 makes the quiz load the child set.
        Host.signedInPatient("kid@example.com", "Pedro", 9);
        // a tap before the questions have arrived answers nothing
        DatabaseReference childSet = FirebaseDatabase.getInstance().getReference("quiz/child");
        Object questions = Host.read("quiz/child").getValue(Object.class);
        // The child set is removed while the quiz opens, so the first tap finds no questions; the
        // finally block puts it back even if a check fails.
        childSet.setValue(null);
        QuizActivity quiz;
        try {
            quiz = openQuiz();
            quiz.findViewById(R.id.cardView).performClick();
            assertFalse(quiz.findViewById(R.id.btnNext).isEnabled());
        } finally {
            childSet.setValue(questions);
        }
        // The questions return only after the quiz is already open, so loading them shows the
        // screen follows the node rather than reading it once.
        Host.idle();
        Set<String> loaded = new HashSet<>();
        for (Quiz q : quiz.getQuestions()) loaded.add(q.getQuestion());
        assertEquals(types("child").keySet(), loaded);
        assertTrue(loaded.contains(question(quiz)));

        String first = question(quiz);
        // Next stays disabled until a card is tapped for the current question, and it disables
        // again on the next question.
        assertFalse(quiz.findViewById(R.id.btnNext).isEnabled());
        quiz.findViewById(R.id.cardView2).performClick();
        assertTrue(quiz.findViewById(R.id.btnNext).isEnabled());
        quiz.findViewById(R.id.btnNext).performClick();
        assertFalse(first.equals(question(quiz)));
        assertFalse(quiz.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void anonymousChangedAnswersReplaceTheScoreAndNothingIsWritten() {
        // With no current user, the quiz takes the adult set and writes nothing.
        CurrentUser.getInstance().setUsuario(null);
        QuizActivity quiz = openQuiz();
        Map<String, String> types = types("adult");
        assertTrue(types.containsKey(question(quiz)));
        for (int i = 0; i < 25; i++) {
            // Tapping cardView and then cardView2 keeps the second answer, worth 0, so every
            // question scores 0. The total is 0, shown as Leve.
            quiz.findViewById(R.id.cardView).performClick();
            quiz.findViewById(R.id.cardView2).performClick();
            quiz.findViewById(R.id.btnNext).performClick();
        }
        Host.idle();
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("0", text(points, R.id.tvTotalPoint));
        assertEquals("Obrigado!", text(points, R.id.title));
        assertEquals("Leve", text(points, R.id.situationTV));
        // Nothing at all exists under user, not just under the patient node.
        assertNull(Host.read("user").getValue(Object.class));
    }

    @Test
    public void aHighTotalIsSevere() {
        CurrentUser.getInstance().setUsuario(null);
        Map<String, Integer> sim = new HashMap<>();
        sim.put("EM", R.id.cardView);
        sim.put("FI", R.id.cardView);
        sim.put("FU", R.id.cardView);
        QuizActivity quiz = openQuiz();
        // All 25 answered with cardView at 4 points each gives 100, shown as Grave.
        Dialog points = answerAll(quiz, types("adult"), sim);
        assertEquals("100", text(points, R.id.tvTotalPoint));
        assertEquals("Grave", text(points, R.id.situationTV));
        // with the point dialog closed by Back, a tap on an answer changes nothing
        points.cancel();
        Host.idle();
        quiz.findViewById(R.id.cardView).performClick();
        assertFalse(quiz.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void resultScreenShowsThePointsAndGoesOn() {
        // The result screen sums the three extras itself: 10 + 20 + 5 gives 35, shown as Moderado.
        Intent intent = new Intent(Host.context(), ResultActivity.class).putExtra("EM", 10).putExtra("FI", 20).putExtra("FU", 5);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("10 pts", ((TextView) result.findViewById(R.id.emPtsText)).getText().toString());
        assertEquals("20 pts", ((TextView) result.findViewById(R.id.fiPtsText)).getText().toString());
        assertEquals("5 pts", ((TextView) result.findViewById(R.id.fuPtsText)).getText().toString());
        assertEquals("35 pts", ((TextView) result.findViewById(R.id.totalPtsText)).getText().toString());
        assertEquals("Moderado", ((TextView) result.findViewById(R.id.situationTV)).getText().toString());
        result.findViewById(R.id.keepBtn).performClick();
        assertEquals(MainActivity.class.getName(), Host.lastStarted().getComponent().getClassName());
    }
}
