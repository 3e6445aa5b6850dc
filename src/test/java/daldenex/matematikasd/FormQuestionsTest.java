/*
 * Drives the question activity, with a kind id and a level passed as intent extras. The tests read
 * the question HTML from its WebView, the four choice buttons and the score keys in shared
 * preferences. They cover the scoring and counting of right and wrong clicks, the move to a new
 * question, the timer bar, the worked-answer screen and the way fraction choices are written.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import daldenex.matematikasd.lib.tslibGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FormQuestionsTest {
    /**
     * Index i here is choice i, the same index that the answer's rightanswer uses.
     */
    static final int[] CHOICES = {R.id.btn_A, R.id.btn_B, R.id.btn_C, R.id.btn_D};

    static formQuestions_v1 open(String subBabId, int level) {
        Intent intent = new Intent(FormMainTest.context(), formQuestions_v1.class)
                .putExtra("subBabId", subBabId).putExtra("subBabTitle", "x").putExtra("levelId", level);
        return Robolectric.buildActivity(formQuestions_v1.class, intent).setup().get();
    }

    static String question(formQuestions_v1 questions) {
        return shadowOf((WebView) questions.findViewById(R.id.webSoalView)).getLastLoadDataWithBaseURL().data;
    }

    static Button choice(formQuestions_v1 questions, int i) {
        return questions.findViewById(CHOICES[i]);
    }

    static int background(Button button) {
        // The drawable resource the background was built from, which tells the orange and beige
        // button styles apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    static int stored(String key) {
        return FormEditUserTest.prefs().getInt(key, 0);
    }

    @Test
    public void rightChoiceScoresAndMovesOnWrongOneTurnsOrangeAndCountsOnce() {
        formQuestions_v1 questions = open("001", 2);
        String first = question(questions);
        assertTrue(first, first.contains(" + "));
        int right = questions.answer.rightanswer;
        int sum = 0;
        // The expected sum is worked out from the question text alone: "12 + 30 = ..." keeps only
        // digits and plus signs, then splits into 12 and 30 for 42.
        for (String part : android.text.Html.fromHtml(first).toString().replaceAll("[^0-9+]", " ").trim().split("[ +]+")) {
            sum += Integer.parseInt(part);
        }
        assertEquals(Integer.toString(sum), choice(questions, right).getText().toString());
        assertEquals("Level 2", ((TextView) questions.findViewById(R.id.action_textview_level)).getText().toString());

        // After five simulated seconds on the main looper, the bar must sit at least 5000 below
        // its maximum without reaching 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        ProgressBar bar = questions.findViewById(R.id.timeProgressBar);
        assertTrue(bar.getProgress() > 0 && bar.getProgress() <= tslibGlobal.getMaxProgressbarTime() - 5000);

        int wrong = (right + 1) % 4;
        choice(questions, wrong).performClick();
        // A second wrong click must not add to the wrong count.
        choice(questions, (right + 2) % 4).performClick();
        assertEquals(R.drawable.custom_btn_orange, background(choice(questions, wrong)));
        assertEquals(1, stored("001_1_wrong"));
        assertEquals(0, stored("001_1"));

        // A right click after a wrong one ends the question without points.
        choice(questions, right).performClick();
        assertEquals("a click after a wrong one does not score", 0, stored("001_1"));
        assertNotEquals(first, question(questions));
        // The new question must reset the button colours.
        assertEquals(R.drawable.custom_btn_beige, background(choice(questions, 0)));

        choice(questions, questions.answer.rightanswer).performClick();
        int score = stored("001_1");
        assertTrue("a right answer at level 2 earns at least 2", score >= 2);
        // The right-answer counter must hold the same points as the score key.
        assertEquals(score, stored("001_1_right"));
        assertEquals("Skor : " + score, ((TextView) questions.findViewById(R.id.action_textview_title)).getText().toString());

        String before = question(questions);
        questions.findViewById(R.id.action_btn_next).performClick();
        assertNotEquals(before, question(questions));
    }

    @Test
    public void answerButtonShowsTheWorkedStepsAndTheQuestionNoLongerScores() {
        formQuestions_v1 questions = open("014", 1);
        String kpk = questions.answer.answer[questions.answer.rightanswer];
        questions.findViewById(R.id.btn_stepanswer).performClick();
        Intent intent = shadowOf(questions).getNextStartedActivity();
        assertEquals(formAnswer.class.getName(), intent.getComponent().getClassName());
        String steps = intent.getStringExtra("answerStep");
        // With tags and whitespace stripped, the steps must contain "adalah" followed directly by
        // the right choice.
        assertTrue(steps, steps.replaceAll("<[^>]*>|\\s", "").contains("adalah" + kpk));

        choice(questions, questions.answer.rightanswer).performClick();
        // Once the steps have been opened, the question is worth nothing.
        assertEquals(0, stored("014_0"));

        formAnswer answer = Robolectric.buildActivity(formAnswer.class, intent).setup().get();
        assertEquals(steps, shadowOf((WebView) answer.findViewById(R.id.webAnswerView)).getLastLoadDataWithBaseURL().data);
        assertEquals("Jawaban", ((TextView) answer.findViewById(R.id.action_textview_title)).getText().toString());
    }

    @Test
    public void fractionChoicesShowWholeNumeratorAndDenominator() {
        formQuestions_v1 questions = open("019", 3);
        String[] right = questions.answer.answer[questions.answer.rightanswer].split(";");
        String shown = choice(questions, questions.answer.rightanswer).getText().toString();
        // U+2044 is the fraction slash, so "1;2;3" shows as "1 2⁄3".
        assertEquals(right[0] + " " + right[1] + "\u2044" + right[2], shown);
    }
}
