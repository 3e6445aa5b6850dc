/*
 * Robolectric tests of the own-question screen. Each test opens formAddQuestion for a chapter id,
 * picks a mode in spinner1, types into the two input fields and presses Process. Valid input
 * starts formAnswer with HTML worked steps in the answerStep extra; process flattens these to text
 * so a test can check how they end. Invalid input starts nothing and shows a SweetAlert dialog,
 * whose text assertError checks. The help button must start an activity carrying the chapter's
 * help page.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormAddQuestionTest {
    static formAddQuestion open(String babId) {
        Intent intent = new Intent(FormMainTest.context(), formAddQuestion.class).putExtra("babId", babId);
        // setup drives the activity through create, start and resume. Idling the main looper then
        // runs any posted work before the test touches views.
        formAddQuestion form = Robolectric.buildActivity(formAddQuestion.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static void choose(formAddQuestion form, int mode) {
        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(mode);
        // Idling lets the spinner's selection listener run, so labels and filters switch before
        // the next input.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MaterialEditText field(formAddQuestion form, int i) {
        return form.findViewById(i == 1 ? R.id.text_input1 : R.id.text_input2);
    }

    /** Types the inputs (through the screen's filters), presses Process and returns the worked steps as plain text. */
    static String process(formAddQuestion form, String input1, String input2) {
        field(form, 1).setText(input1);
        // A null second input leaves field 2 untouched, which suits the one-field modes.
        if (input2 != null) field(form, 2).setText(input2);
        form.findViewById(R.id.btn_process).performClick();
        // getNextStartedActivity consumes the intent, so each call sees only what this click
        // started. A null result means the input was rejected.
        Intent intent = shadowOf(form).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(formAnswer.class.getName(), intent.getComponent().getClassName());
        // Drops the head block, turns each tag into a space, removes &nbsp; and then all
        // whitespace. For example, "123 + 456 = 579" becomes "123+456=579".
        return intent.getStringExtra("answerStep").replaceAll("(?s)<head>.*?</head>", "")
                .replaceAll("<[a-zA-Z/][^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", "");
    }

    static void assertError(formAddQuestion form, String input1, String input2, String message) {
        // The input doubles as the assertion message, so a failing case names itself.
        assertNull(input1, process(form, input1, input2));
        SweetAlertDialog dialog = FormMainTest.latestSweetAlert();
        // startsWith lets the dialog add detail after the checked message.
        assertTrue(input1, FormMainTest.sweetText(dialog, cn.pedant.SweetAlert.R.id.content_text).startsWith(message));
        dialog.dismiss();
    }

    @Test
    public void fourOperationsGiveTheWorkedSteps() {
        formAddQuestion form = open("001");
        assertTrue(process(form, "123", "456").endsWith("=579"));
        choose(form, 2);
        // Mode 2 multiplies: 123 × 456 = 56088, whereas mode 0 added them to 579.
        assertTrue(process(form, "123", "456").endsWith("=56088"));
        assertError(form, "123456789", "4", "Input diluar range yang diperbolehkan !");
    }

    @Test
    public void romanNumeralsBothWaysAndTheirErrors() {
        formAddQuestion form = open("401");
        assertTrue(process(form, "1994", null).endsWith("adalahMCMXCIV"));
        assertError(form, "3600", null, "Input bilangan terlalu besar");

        choose(form, 1);
        assertEquals("Input bilangan romawi", field(form, 1).getFloatingLabelText().toString());
        field(form, 1).setText("12ab");
        assertEquals("only M, D, C, L, X, V and I pass the filter", "", field(form, 1).getText().toString());
        // Lower-case letters are accepted and read as M + CM + XC = 1990.
        assertTrue(process(form, "mcmxc", null).endsWith("adalah1990"));
        // IIII passes the letter filter but is refused as an unknown numeral.
        assertError(form, "IIII", null, "Input bilangan romawi tidak dikenal");
    }

    @Test
    public void kpkAndFpbOfTwoToFourNumbersAndTheirErrors() {
        formAddQuestion form = open("402");
        // Mode 0 is KPK, the least common multiple: lcm(12,20) = 60.
        assertTrue(process(form, "12,20", null).endsWith("adalah60"));
        choose(form, 1);
        // Mode 1 is FPB, the greatest common divisor: gcd(12,20,28) = 4.
        assertTrue(process(form, "12,20,28", null).endsWith("adalah4"));

        // Field 1 must hold 2 to 4 comma-separated numbers, with none empty, none too large and
        // each above 1. A lone "12" fails the range check.
        assertError(form, "120", null, "Masukkan 2, 3 atau 4 bilangan");
        assertError(form, "2,3,4,5,6", null, "Masukkan 2, 3 atau 4 bilangan");
        assertError(form, "12,,20", null, "Input yang diberikan ada yang bernilai kosong");
        assertError(form, "123456789,2", null, "Bilangan yang akan dihitung terlalu besar");
        assertError(form, "1,20", null, "Masukkan bilangan yang lebih besar dari 1");
        assertError(form, "12", null, "Input diluar range yang diperbolehkan !");
    }

    @Test
    public void fractionsWithTheChosenOperation() {
        formAddQuestion form = open("404");
        // Each fraction field is whole,numerator,denominator, so this is 1/2 + 1/3 = 5/6, which
        // flattens to "56".
        String sum = process(form, "0,1,2", "0,1,3");
        assertTrue(sum, sum.endsWith("=56"));
        choose(form, 3);
        // Mode 3 divides: 1 1/2 ÷ 3/4 = 3/2 × 4/3 = 2.
        String quotient = process(form, "1,1,2", "0,3,4");
        assertTrue(quotient, quotient.endsWith("=2"));
        // A zero denominator makes the fraction invalid.
        assertError(form, "1,2,0", "0,3,4", "Bilangan pecahan tidak valid");
    }

    @Test
    public void percentBothWaysWithTheLabelFollowingTheSpinner() {
        formAddQuestion form = open("405");
        // Mode 0 gives field 2 as a percentage of field 1: 50 out of 200 is 25%.
        String percent = process(form, "200", "50");
        assertTrue(percent, percent.endsWith("adalah25%"));
        choose(form, 1);
        assertEquals("Input Bilangan akhir (%)", field(form, 2).getFloatingLabelText().toString());
        // In mode 1, field 2 is the percentage, so 50% of 200 is 100.
        String number = process(form, "200", "50");
        assertTrue(number, number.endsWith("adalah100"));
        // The percent-mode filter leaves nothing of "1,5".
        field(form, 1).setText("1,5");
        assertEquals("", field(form, 1).getText().toString());
    }

    @Test
    public void helpShowsTheChaptersOwnHelpPage() {
        // Each pair is a chapter with an own-question entry and a text that its help page must
        // contain.
        String[][] chapters = {{"001", "1 sampai 8 angka"}, {"401", "MDCLXVI"}, {"402", "12,20"}, {"404", "pembilang"}, {"405", "persen"}};
        for (String[] chapter : chapters) {
            formAddQuestion form = open(chapter[0]);
            form.findViewById(R.id.btn_help).performClick();
            // The help page travels in the same answerStep extra as the worked steps.
            String help = shadowOf(form).getNextStartedActivity().getStringExtra("answerStep");
            assertTrue(chapter[0], help.contains("<html>") && help.contains(chapter[1]));
        }
    }
}
