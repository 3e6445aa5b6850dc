/*
 * Main menu screen that checks for a newer published version and routes the user to the other
 * screens. onCreate reads the stored user name and update counter from shared preferences, may
 * fetch a version string through checkNewUpdate, and offers a store dialog when that string
 * differs from the installed version. It then inflates the layout, wires five icon-font buttons,
 * sends a user with no stored name to formEditUser, and starts the ad banner. The store and
 * Facebook links go through MyStartActivity, which turns a missing handler into a false result so
 * that a fallback link or an error dialog can follow.
 */
package daldenex.matematikasd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibGlobal;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class formMain extends Activity {
    /**
     * Persisted run counter for update checks: a fetch happens only while it is 0 on a check day,
     * it grows on each later start that day, and it resets to 0 on any other day. For example, if
     * the check divisor were 5, the first start on day 10 fetches and stores 1, and later starts
     * on day 10 only raise the count.
     */
    int nCheckUpdate;
    /**
     * Starts empty and stays empty unless a fetch returns in time; onCreate then replaces any
     * string whose length differs from the installed version's.
     */
    String newVersion="";
    SharedPreferences preference_read;
    SharedPreferences.Editor preference_write;

    /**
     * Returns the web page address by default; if the Facebook app is installed, it swaps in one
     * of two app-scheme links depending on the app's version code. NameNotFoundException means the
     * app is absent, so the web address is kept.
     */
    public String getFacebookPageURL(Context context) {
        String FACEBOOK_URL = String.format("https://www.facebook.com/%s",tslibGlobal.getFacebookID());
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                FACEBOOK_URL = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                FACEBOOK_URL = "fb://page/"+tslibGlobal.getFacebookID();
            }
        } catch (PackageManager.NameNotFoundException e) {
            //normal web url
        }
        return FACEBOOK_URL;
    }

    /**
     * Tries the store app's scheme first, then the web store page, and shows an error dialog only
     * if neither intent finds a handler.
     */
    public void getPlayStoreProject(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format("market://details?id=%s", tslibGlobal.getApplicationID())));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", tslibGlobal.getApplicationID())));
            if (!MyStartActivity(intent)) {
                new SweetAlertDialog(formMain.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText("Could not open Android market, please install the market app.")
                        .show();
            }
        }
    }

    /**
     * Only ActivityNotFoundException is turned into false; any other exception from startActivity
     * propagates to the caller.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    public void addListenerOnButton(Typeface awesome_font) {
        Button play_button = findViewById(R.id.btn_play);
        Button profile_button = findViewById(R.id.btn_profile);
        Button rateus_button = findViewById(R.id.btn_rateus);
        Button fb_button = findViewById(R.id.btn_facebook);
        Button close_button = findViewById(R.id.btn_keluar);

        play_button.setTypeface(awesome_font);
        profile_button.setTypeface(awesome_font);
        rateus_button.setTypeface(awesome_font);
        fb_button.setTypeface(awesome_font);
        close_button.setTypeface(awesome_font);

        // Captured as final so that the anonymous listeners can pass the activity as a Context;
        // inside them, this would be the listener.
        final Context main = this;

        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main, formChooseChapters.class);
                startActivity(intent);
            }
        });

        profile_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                Intent intent = new Intent(main, formProfile.class);
                startActivity(intent);
            }
        });

        rateus_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                getPlayStoreProject();
            }
        });

        fb_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                // If the Facebook link chosen by getFacebookPageURL has no handler, no fallback is
                // tried; only the error dialog is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageURL(main);
                intent.setData(Uri.parse(facebookUrl));
                if (!MyStartActivity(intent))
                    new SweetAlertDialog(main, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText("Could not open facebook link.")
                            .show();
            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Decides from the day of the month whether today is a check day, fetches only on the first
     * start of such a day, and always stores the updated counter, including the reset to 0.
     */
    void checkNewUpdate(){
        Calendar calendar = Calendar.getInstance();
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        if((dd%tslibGlobal.update_day_check_day) == 0){
            if(nCheckUpdate == 0) {
                OkHttpHandler handler = new OkHttpHandler();
                try {
                    // Waits at most 2 seconds for the request's result, so a slow network cannot
                    // freeze the start. If it is interrupted, fails or takes longer, newVersion
                    // keeps its previous value.
                    newVersion = handler.execute(tslibGlobal.getVersionUrl()).get(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                } catch (TimeoutException e) {
                }
            }
            // Incremented even when the fetch fails, so a failed check is not retried until a
            // later check day.
            nCheckUpdate += 1;
        }else{
            nCheckUpdate = 0;
        }

        // Written on every call so that the counter survives between launches; apply saves
        // asynchronously.
        preference_write = preference_read.edit();
        preference_write.putInt(tslibGlobal.ncheckUpdate,nCheckUpdate);
        preference_write.apply();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //shared preference
        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);
        // An empty default marks a user who has not registered yet, which later sends them to
        // formEditUser.
        String nama_user = preference_read.getString(tslibGlobal.sharePreferenceUserName, "");
        // Must be loaded before checkNewUpdate, which reads and updates this counter.
        nCheckUpdate = preference_read.getInt(tslibGlobal.ncheckUpdate, 0);

        checkNewUpdate();

        // A length mismatch discards the fetched value. An empty result (no fetch, failure or
        // timeout) always mismatches, so no dialog appears; for example, with an installed version
        // "1.2", a fetched "" becomes "1.2", while a fetched "1.3" is kept and triggers the
        // dialog.
        if(newVersion.length() != tslibGlobal.getVersion().length()){
            newVersion = tslibGlobal.getVersion();
        }

        //check new version
        if(!newVersion.equals(tslibGlobal.getVersion())){

            String strtitle = String.format("Update ke Versi %s",newVersion);
            String strinfo = String.format("Belajar Matematika SD terinstall %s. Apakah anda ingin melakukan update ?",
                            tslibGlobal.getVersion());

            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(strtitle)
                    .setContentText(strinfo)
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Opens the store page first, then closes the dialog whether or not a
                            // store handler was found.
                            getPlayStoreProject();
                            sDialog.cancel();
                        }
                    })
                    .show();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_form);

        //finding typeface from assets
        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");

        //custom add listener button
        addListenerOnButton(awesome_font);

        //check if there is a new user
        if(nama_user.equals("")) {
            // Opens the user edit screen on top of the menu; the menu stays in the back stack
            // underneath it.
            Intent intent = new Intent(this, formEditUser.class);
            startActivity(intent);
        }

        //admob ads
        AdView mAdView = findViewById(R.id.adView);
        // Whether ads show, and which test devices are used, come from global flags.
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);
    }
}
