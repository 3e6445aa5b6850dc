/*
 * Drives the profile editor activity under Robolectric and reads the results straight from the
 * app's shared preferences. The helpers open the editor, fill its two text fields and check which
 * buttons are shown. Each test then clicks one button and checks four things: the stored name and
 * school, the score keys, the visible controls and whether the activity finishes. A test that
 * needs a stored profile or scores writes them to the preferences before opening the editor,
 * because the editor reads them while it is set up.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import daldenex.matematikasd.lib.tslibGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormEditUserTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE; the other activity tests reach the same store through this
     * helper.
     */
    static SharedPreferences prefs() {
        return FormMainTest.context().getSharedPreferences(tslibGlobal.sharePreferenceName, 0);
    }

    static formEditUser open() {
        return Robolectric.buildActivity(formEditUser.class).setup().get();
    }

    static void type(formEditUser editor, String name, String school) {
        ((EditText) editor.findViewById(R.id.namalengkap)).setText(name);
        ((EditText) editor.findViewById(R.id.namasekolah)).setText(school);
    }

    /**
     * isShown is false when the view or any of its ancestors is not visible, so a button inside a
     * hidden layout counts as hidden.
     */
    static boolean shown(formEditUser editor, int id) {
        return editor.findViewById(id).isShown();
    }

    @Test
    public void firstUseSavesNameAndSchoolAndResetsEveryScore() {
        // Scores written before the first save must come back as 0, which shows that the save
        // overwrites existing keys and does not only create missing ones.
        prefs().edit().putInt("005_2", 7).putInt("024_4", 3).commit();
        formEditUser editor = open();
        assertTrue(editor.findViewById(R.id.namalengkap).isEnabled());
        assertTrue(shown(editor, R.id.btnSimpan));
        assertFalse(shown(editor, R.id.btn_simpan) || shown(editor, R.id.btn_batal) || shown(editor, R.id.btn_ubah));

        // The padded name must be stored trimmed.
        type(editor, " Budi Santoso ", "SD Negeri 1");
        editor.findViewById(R.id.btnSimpan).performClick();

        assertEquals("Budi Santoso", prefs().getString(tslibGlobal.sharePreferenceUserName, ""));
        assertEquals("SD Negeri 1", prefs().getString(tslibGlobal.sharePreferenceUserSchool, ""));
        // A score key is the three-digit kind id from 001 to 024 and a level index from 0 to 4,
        // e.g. "005_2"; all 120 must exist, since a missing key would read as -1 here.
        for (int id = 1; id <= 24; id++) {
            for (int level = 0; level < 5; level++) {
                assertEquals(0, prefs().getInt(String.format("%03d_%d", id, level), -1));
            }
        }
        // Kind ids start at 001, so no key for 000 may be written.
        assertFalse(prefs().contains("000_0"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyOrBlankNameOrSchoolWarnsAndStoresNothing() {
        // One case has an empty name and one has a school of only spaces, so blank text must count
        // as empty too.
        String[][] inputs = {{"", "SD 1"}, {"Budi", "   "}};
        for (String[] input : inputs) {
            formEditUser editor = open();
            type(editor, input[0], input[1]);
            editor.findViewById(R.id.btnSimpan).performClick();
            assertEquals("Nama dan Sekolah harus diisi",
                    FormMainTest.sweetText(FormMainTest.latestSweetAlert(), cn.pedant.SweetAlert.R.id.content_text));
            assertFalse(prefs().contains(tslibGlobal.sharePreferenceUserName));
            assertFalse(editor.isFinishing());
        }
    }

    @Test
    public void storedProfileIsLockedUntilUbahThenSimpanSaves() {
        // With a stored name the editor opens read-only; saving an edited profile must also reset
        // scores, which the 9 stored here checks.
        prefs().edit().putString(tslibGlobal.sharePreferenceUserName, "Budi")
                .putString(tslibGlobal.sharePreferenceUserSchool, "SD 1").putInt("001_0", 9).commit();
        formEditUser editor = open();
        assertFalse(editor.findViewById(R.id.namalengkap).isEnabled());
        assertTrue(shown(editor, R.id.btn_ubah));
        assertFalse(shown(editor, R.id.btnSimpan) || shown(editor, R.id.btn_simpan) || shown(editor, R.id.btn_batal));

        editor.findViewById(R.id.btn_ubah).performClick();
        assertTrue(editor.findViewById(R.id.namasekolah).isEnabled());
        assertTrue(shown(editor, R.id.btn_simpan) && shown(editor, R.id.btn_batal));
        assertFalse(shown(editor, R.id.btn_ubah));

        type(editor, "Ani", "SD 2");
        editor.findViewById(R.id.btn_simpan).performClick();
        assertEquals("Ani", prefs().getString(tslibGlobal.sharePreferenceUserName, ""));
        assertEquals(0, prefs().getInt("001_0", -1));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void batalClosesAndKeepsTheStoredProfile() {
        prefs().edit().putString(tslibGlobal.sharePreferenceUserName, "Budi")
                .putString(tslibGlobal.sharePreferenceUserSchool, "SD 1").commit();
        formEditUser editor = open();
        editor.findViewById(R.id.btn_ubah).performClick();
        type(editor, "Ani", "SD 2");
        editor.findViewById(R.id.btn_batal).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("Budi", prefs().getString(tslibGlobal.sharePreferenceUserName, ""));
        // The container of the edit buttons must stay visible after batal.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutEditUserButton).getVisibility());
    }
}
