/*
 * Checks the profile screen, which renders the stored name, the school and one score table per
 * class as HTML in a WebView. The tests read back the last HTML loaded, cut out one table by its
 * heading with table() and compare its text. The screen must rebuild that HTML when it resumes, so
 * new scores appear.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import daldenex.matematikasd.lib.tslibGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FormProfileTest {
    static String html(formProfile profile) {
        WebView web = profile.findViewById(R.id.webView);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The rows of the table that follows the given title, as "name score" lines, and its total. */
    static String table(String html, String title) {
        // Takes the text from the heading up to the first closing table tag after it; a title that
        // is not there makes indexOf return -1 and substring throw.
        String t = html.substring(html.indexOf("<h2>" + title + "</h2>"));
        t = t.substring(0, t.indexOf("</table>"));
        // A row's leading number cell becomes a line break, later cell boundaries become a space
        // and all other tags are dropped, so a row reads "Penjumlahan 10".
        return t.replaceAll("<h2>.*</h2>", "").replaceAll("(?s)<thead>.*</thead>", "").replaceAll("\\s*<td>\\d+</td>\\s*<td>", "\n")
                .replaceAll("</td>\\s*<td>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s*\n\\s*", "\n").trim();
    }

    @Test
    public void showsNameSchoolAndOneScoreTablePerClassAndRebuildsOnReturn() {
        FormEditUserTest.prefs().edit().putString(tslibGlobal.sharePreferenceUserName, "Budi")
                .putString(tslibGlobal.sharePreferenceUserSchool, "SD Negeri 1")
                .putInt("001_0", 4).putInt("001_2", 2)    // 4x1 + 2x3 = 10
                .putInt("008_1", 5)                       // 5x2 = 10
                .putInt("014_4", 1).commit();             // 1x5 = 5
        ActivityController<formProfile> controller = Robolectric.buildActivity(formProfile.class).setup();
        String html = html(controller.get());
        assertTrue(html.contains("<h3>Budi</h3>") && html.contains("<h4>SD Negeri 1</h4>"));
        assertFalse(html.contains("Buat Soal Sendiri"));

        String kelas3 = table(html, "KELAS 3");
        // Class 3 adds kind 001 (10) and kind 008 (10) for a score of 20, while the other kinds
        // listed stay at 0.
        assertTrue(kelas3, kelas3.startsWith("Skor : 20\nPenjumlahan 10\nPengurangan 0\n"));
        assertTrue(kelas3, kelas3.contains("\nMata Uang 10\n") && kelas3.endsWith("\nPersegi Panjang 0"));
        // One score line plus ten rows.
        assertEquals(1 + 10, kelas3.split("\n").length);
        String kelas4 = table(html, "KELAS 4");
        assertTrue(kelas4, kelas4.startsWith("Skor : 5\nCacah ke Romawi 0\n") && kelas4.contains("\nKPK 5\n"));

        FormEditUserTest.prefs().edit().putInt("012_0", 3).commit();
        // Pausing and resuming must reload the HTML: kind 012's 3 at level index 0 adds 3 to kind
        // 014's 5, giving 8.
        controller.pause().resume();
        assertTrue(table(html(controller.get()), "KELAS 4").startsWith("Skor : 8\n"));
    }

    @Test
    public void userButtonOpensTheProfileEditor() {
        formProfile profile = Robolectric.buildActivity(formProfile.class).setup().get();
        profile.findViewById(R.id.action_btn_next).performClick();
        assertEquals(formEditUser.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
