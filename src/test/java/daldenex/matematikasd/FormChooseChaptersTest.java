/*
 * Robolectric tests of the chapter screen. They cover its expandable list, built through
 * ExpandableListAdapter, and the class dialog behind action_btn_next, which saves the shown class
 * codes to preferences. Helpers read group titles and child rows straight from the adapter.
 * clickChild expands a group, maps group and child to a flat position, clicks it and returns the
 * activity started. The tests check row contents, which screen each row opens, and that the last
 * opened group stays expanded across pause and resume or a class filter change.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import daldenex.matematikasd.lib.tslibGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormChooseChaptersTest {
    static List<String> groups(formChooseChapters chapters) {
        // This ExpandableListAdapter is the framework interface, imported in place of the app
        // class of the same name.
        ExpandableListAdapter adapter = ((ExpandableListView) chapters.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        List<String> r = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) r.add((String) adapter.getGroup(i));
        return r;
    }

    static View child(formChooseChapters chapters, int group, int child) {
        ExpandableListView list = chapters.findViewById(R.id.expandableListView);
        // Passing null as the recycled view makes the adapter inflate a fresh row.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    static Intent clickChild(formChooseChapters chapters, int group, int child) {
        ExpandableListView list = chapters.findViewById(R.id.expandableListView);
        // The group is expanded first so that its children have a flat position.
        list.expandGroup(group);
        // Packs group and child into one long, then maps it to the row index among the visible
        // rows.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(child(chapters, group, child), flat, child);
        return shadowOf(chapters).getNextStartedActivity();
    }

    @Test
    public void subChapterOpensItsLevelsAndOwnQuestionEntryOpensItsChapter() {
        // Stored scores for levels 1 and 2 of sub-chapter 002, which feed that row's weighted
        // total.
        FormEditUserTest.prefs().edit().putInt("002_0", 3).putInt("002_1", 2).commit();
        ActivityController<formChooseChapters> controller = Robolectric.buildActivity(formChooseChapters.class).setup();
        formChooseChapters chapters = controller.get();
        // With both classes shown, all ten chapters appear and the "00" chapter comes first.
        assertEquals(10, groups(chapters).size());
        assertEquals("Operasi Hitung Bilangan", groups(chapters).get(0));

        // Child 2 of group 0 is Pengurangan because the own-question entry "000" is child 0.
        View row = child(chapters, 0, 2);
        assertEquals("Pengurangan", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Skor : 7", ((TextView) row.findViewById(R.id.textSkor)).getText().toString());
        // The icon resource follows the sub-chapter id, here image_002.
        assertEquals(R.drawable.image_002, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageChapter)).getDrawable()).getCreatedFromResId());

        Intent level = clickChild(chapters, 0, 2);
        assertEquals(formChooseLevel.class.getName(), level.getComponent().getClassName());
        assertEquals("002", level.getStringExtra("subBabId"));
        assertEquals("Pengurangan", level.getStringExtra("subBabTitle"));

        int romawi = groups(chapters).indexOf("Bilangan Romawi");
        // Child 0 of a chapter with an own-question entry opens formAddQuestion with the chapter
        // id instead of a level list.
        Intent own = clickChild(chapters, romawi, 0);
        assertEquals(formAddQuestion.class.getName(), own.getComponent().getClassName());
        assertEquals("401", own.getStringExtra("babId"));

        // After pause and resume, the group opened by the last click must be expanded again.
        controller.pause().resume();
        assertTrue("the group last opened is expanded again",
                ((ExpandableListView) chapters.findViewById(R.id.expandableListView)).isGroupExpanded(romawi));
    }

    @Test
    public void classDialogSavesTheChoiceAndFiltersTheListAtOnce() {
        formChooseChapters chapters = Robolectric.buildActivity(formChooseChapters.class).setup().get();
        chapters.findViewById(R.id.action_btn_next).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets the dialog finish showing before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pilih Bab Yang Ingin Ditampilkan", shadowOf(dialog).getTitle().toString());
        ListView items = dialog.getListView();
        // With fresh preferences both classes start checked.
        assertTrue(items.isItemChecked(0) && items.isItemChecked(1));

        items.performItemClick(items.getChildAt(0), 0, 0);   // Kelas III off
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming saves the checked codes, here only "04", and refilters at once: five class-IV
        // chapters plus the "00" chapter make six.
        assertEquals("04", FormEditUserTest.prefs().getString(tslibGlobal.kelasIdentifier(), null));
        List<String> shown = groups(chapters);
        assertEquals(6, shown.size());
        assertTrue(shown.contains("Operasi Hitung Bilangan") && shown.contains("Persen"));
        assertFalse(shown.contains("Mata Uang"));

        chapters.findViewById(R.id.action_btn_next).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening shows the saved choice. Toggling class III back on and then cancelling changes
        // neither the saved codes nor the list.
        assertFalse(dialog.getListView().isItemChecked(0));
        assertTrue(dialog.getListView().isItemChecked(1));
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("04", FormEditUserTest.prefs().getString(tslibGlobal.kelasIdentifier(), null));
        assertEquals(6, groups(chapters).size());
    }

    @Test
    public void fewerClassesKeepTheLastOpenedChapterExpanded() {
        formChooseChapters chapters = Robolectric.buildActivity(formChooseChapters.class).setup().get();
        // Opening the second row of Persen makes it the last opened group before the filter shifts
        // its index.
        clickChild(chapters, groups(chapters).indexOf("Persen"), 1);
        chapters.findViewById(R.id.action_btn_next).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);   // Kelas III off
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = chapters.findViewById(R.id.expandableListView);
        // The group is looked up again by title, because its index moves once the class-III
        // chapters disappear.
        assertTrue(list.isGroupExpanded(groups(chapters).indexOf("Persen")));
    }
}
