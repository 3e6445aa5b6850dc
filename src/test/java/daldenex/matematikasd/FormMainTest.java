package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormMainTest {

    /** Starts the manifest's launcher activity as Android does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherOpensMainMenu() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof formMain);
        int[] ids = {R.id.btn_play, R.id.btn_profile, R.id.btn_rateus, R.id.btn_facebook, R.id.btn_keluar};
        for (int id : ids) {
            Button button = main.findViewById(id);
            assertTrue(button.isShown());
            System.out.println("formMain shows button: " + button.getText());
        }
    }
}
