/*
 * Robolectric test of the level screen for one sub-chapter. It checks the five rows and their
 * weighted scores, and that a resume rereads preferences. It also checks that clicking a row
 * starts the question screen with the 1-based level and finishes the level screen.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FormChooseLevelTest {
    static String row(formChooseLevel levels, int i) {
        ListView list = levels.findViewById(R.id.listView);
        android.view.View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.textLevel)).getText() + " " + ((TextView) v.findViewById(R.id.textSkor)).getText();
    }

    @Test
    public void listsFiveLevelsWithWeightedScoresAndOpensTheChosenLevel() {
        // Level index 2 holds 7, which level 3 shows as 7*3 = 21.
        FormEditUserTest.prefs().edit().putInt("013_2", 7).commit();
        Intent intent = new Intent(FormMainTest.context(), formChooseLevel.class)
                .putExtra("subBabId", "013").putExtra("subBabTitle", "FPB");
        ActivityController<formChooseLevel> controller = Robolectric.buildActivity(formChooseLevel.class, intent).setup();
        formChooseLevel levels = controller.get();
        ListView list = levels.findViewById(R.id.listView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Level 1 Skor :0", row(levels, 0));
        assertEquals("Level 3 Skor :21", row(levels, 2));

        // Changed while the screen is open; level 5 shows 2*5 = 10 only after resume.
        FormEditUserTest.prefs().edit().putInt("013_4", 2).commit();
        controller.pause().resume();
        assertEquals("Level 5 Skor :10", row(levels, 4));

        // Position 2 becomes levelId 3, because level ids are 1-based.
        list.performItemClick(null, 2, 2);
        Intent started = shadowOf(levels).getNextStartedActivity();
        assertEquals(formQuestions_v1.class.getName(), started.getComponent().getClassName());
        assertEquals("013", started.getStringExtra("subBabId"));
        assertEquals(3, started.getIntExtra("levelId", 0));
        assertTrue(levels.isFinishing());
    }
}
