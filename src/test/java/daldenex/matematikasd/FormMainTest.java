/*
 * Exercises the launcher menu activity: the buttons it shows, the screens and links they start,
 * the fallback and error dialogs for links nothing can open, the version check against a local
 * HTTP server, and the ad view. The version check is steered through two static fields of
 * tslibGlobal, the check day and the version URL. setUp switches checks off, serveVersion switches
 * them on and points them at a MockWebServer, and tearDown restores both so no test leaks them
 * into the next. Dialogs are found through Robolectric's record of the latest dialog, and started
 * activities through the activity shadow's queue of intents.
 */
package daldenex.matematikasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibGlobal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FormMainTest {
    MockWebServer server;
    /**
     * JUnit builds a new instance for each test, so these initializers capture the static values
     * before setUp or the test changes them.
     */
    final int defaultCheckDay = tslibGlobal.update_day_check_day;
    final String defaultUrl = tslibGlobal.versionUrl;

    @Before
    public void setUp() {
        // no update check unless a test asks for one: no day of the month divides by 32
        tslibGlobal.update_day_check_day = 32;
    }

    @After
    public void tearDown() throws Exception {
        tslibGlobal.update_day_check_day = defaultCheckDay;
        tslibGlobal.versionUrl = defaultUrl;
        // server stays null in tests that never call serveVersion.
        if (server != null) server.shutdown();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void storeUser(String name) {
        context().getSharedPreferences(tslibGlobal.sharePreferenceName, 0).edit()
                .putString(tslibGlobal.sharePreferenceUserName, name).commit();
    }

    /** Starts the manifest's launcher activity as Android does. */
    static Activity launch() throws Exception {
        // Resolving the launch intent through the package manager tests the manifest's launcher
        // entry instead of assuming which activity it names.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so when this returns the tests can already see what
        // the activity did on start: the editor being opened or the update dialog.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; each call takes the returned intent off the
        // queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Makes the package manager resolve a VIEW intent for exactly this URI to a dummy app, so with
     * activity checking on, only this link can be started.
     */
    static void registerHandler(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.app";
        info.activityInfo.name = "some.app.View";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static SweetAlertDialog latestSweetAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown, and also when the latest one is another type or already
        // dismissed, so tests can assert that no alert is up.
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    static String sweetText(SweetAlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainMenu() throws Exception {
        storeUser("Budi");
        Activity main = launch();
        assertTrue(main instanceof formMain);
        int[] ids = {R.id.btn_play, R.id.btn_profile, R.id.btn_rateus, R.id.btn_facebook, R.id.btn_keluar};
        for (int id : ids) {
            Button button = main.findViewById(id);
            assertTrue(button.isShown());
            System.out.println("formMain shows button: " + button.getText());
        }
        // A stored user must keep the editor from opening, so the queue is still empty after the
        // menu starts.
        assertNull("no profile editor once a user is stored", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndKeluarCloses() throws Exception {
        storeUser("Budi");
        Activity main = launch();
        assertEquals(formChooseChapters.class.getName(), clickAndGetStarted(main, R.id.btn_play).getComponent().getClassName());
        assertEquals(formProfile.class.getName(), clickAndGetStarted(main, R.id.btn_profile).getComponent().getClassName());
        main.findViewById(R.id.btn_keluar).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutStoredUserTheProfileEditorOpensOnTop() throws Exception {
        Activity main = launch();
        // With no stored name, the menu must start the profile editor itself.
        assertEquals(formEditUser.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreThenTheWebPageThenShowsTheError() throws Exception {
        storeUser("Budi");
        Activity main = launch();
        // Without activity checking every start succeeds, so the first choice, the store link, is
        // recorded.
        assertEquals("market://details?id=daldenex.matematikasd", clickAndGetStarted(main, R.id.btn_rateus).getDataString());

        // From here on, a start that nothing resolves throws ActivityNotFoundException; only the
        // web page link is registered, so the menu must fall back to it and show no error.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        registerHandler("https://play.google.com/store/apps/details?id=daldenex.matematikasd");
        Intent web = clickAndGetStarted(main, R.id.btn_rateus);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=daldenex.matematikasd", web.getDataString());
        assertNull(latestSweetAlert());
    }

    @Test
    public void rateAndFacebookShowTheErrorWhereNothingHandlesTheLink() throws Exception {
        storeUser("Budi");
        Activity main = launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.btn_rateus).performClick();
        assertEquals("Could not open Android market, please install the market app.",
                sweetText(latestSweetAlert(), cn.pedant.SweetAlert.R.id.content_text));
        // Once dismissed, the first alert reads as null in latestSweetAlert, so the next check can
        // only pass on a new dialog.
        latestSweetAlert().dismiss();
        main.findViewById(R.id.btn_facebook).performClick();
        assertEquals("Could not open facebook link.", sweetText(latestSweetAlert(), cn.pedant.SweetAlert.R.id.content_text));
    }

    @Test
    public void facebookOpensThePageLink() throws Exception {
        storeUser("Budi");
        Activity main = launch();
        Intent intent = clickAndGetStarted(main, R.id.btn_facebook);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/matematikasd", intent.getDataString());
    }

    private void serveVersion(String version) throws Exception {
        server = new MockWebServer();
        // With null nothing is queued, so the server accepts the request but never answers it.
        if (version != null) server.enqueue(new MockResponse().setBody(version));
        server.start();
        tslibGlobal.versionUrl = server.url("/version.txt").toString();
        // 1 divides every day of the month, so each launch falls on a check day.
        tslibGlobal.update_day_check_day = 1;
        // A stored user keeps the profile editor from opening during these launches.
        storeUser("Budi");
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseYesOpensTheStore() throws Exception {
        serveVersion("1.1");
        Activity main = launch();
        SweetAlertDialog dialog = latestSweetAlert();
        assertEquals("Update ke Versi 1.1", sweetText(dialog, cn.pedant.SweetAlert.R.id.title_text));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("market://details?id=daldenex.matematikasd", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionOtherLengthOrNoServerShowNoDialog() throws Exception {
        // A reply of "1.0", a reply of a different length and a refused connection must all pass
        // without a dialog; for "ERROR" the server is shut down before the launch, so the request
        // fails.
        for (String version : new String[]{"1.0", "1.0.1", "ERROR"}) {
            serveVersion(version);
            if (version.equals("ERROR")) server.shutdown();
            launch();
            assertNull(version, latestSweetAlert());
            server.shutdown();
        }
    }

    @Test
    public void anUnansweredUpdateCheckDoesNotHoldUpTheStart() throws Exception {
        serveVersion(null);
        long start = System.nanoTime();
        launch();
        // The launch must return within five seconds, although the server never answers.
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
        assertNull(latestSweetAlert());
    }

    @Test
    public void onlyTheFirstStartOfACheckDayFetchesAndTheCountIsSaved() throws Exception {
        serveVersion("1.0");
        launch();
        launch();
        // Two launches on the same check day must make only one request, and the saved count must
        // read 2.
        assertEquals(1, server.getRequestCount());
        assertEquals(2, context().getSharedPreferences(tslibGlobal.sharePreferenceName, 0).getInt(tslibGlobal.ncheckUpdate, -1));

        // On a day that is not a check day, the saved count must be reset to 0.
        tslibGlobal.update_day_check_day = 32;
        launch();
        assertEquals(0, context().getSharedPreferences(tslibGlobal.sharePreferenceName, 0).getInt(tslibGlobal.ncheckUpdate, -1));
    }

    @Test
    public void adViewsGetARequestOrAreHidden() throws Exception {
        storeUser("Budi");
        AdView adView = launch().findViewById(R.id.adView);
        assertNotNull(adView.getLastRequest());

        // Passing false must hide the view instead of loading an ad.
        tslibAds.showAdmobAds(adView, false, tslibGlobal.devicesTest);
        assertEquals(View.GONE, adView.getVisibility());
    }
}
