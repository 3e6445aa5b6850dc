/*
 * Profile screen that shows the user's name, school and per-class score tables in a WebView.
 * fillScoreTable walks each class in tslibChapter.curKelas, collects that class's sub-chapters
 * with their total scores from shared preferences, turns each group into an HTML block through
 * tslibProfile, and puts the joined blocks into the profile template's {CONTENTS} placeholder.
 * onCreate opens the preferences before the first fill, and onResume fills again so that scores
 * changed on other screens appear when the user returns. The custom action bar has a home button
 * that finishes the activity and a user button that opens formEditUser with both edit flags set to
 * false.
 */
package daldenex.matematikasd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibChapter;
import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.lib.tslibProfile;

public class formProfile extends AppCompatActivity {
    /**
     * Must be set before fillScoreTable runs; onCreate assigns it before its own call, and
     * onCreate always runs before onResume.
     */
    SharedPreferences preference_read;

    private void fillScoreTable(){

        tslibChapter libchapter = new tslibChapter();

        String html_table = "";
        String[] curKelas = tslibChapter.curKelas;
        int nkelas = curKelas.length;
        int nsubbab = libchapter.listAllSubBab.length;

        // Both arrays are sized to the full sub-chapter count and reused for every class; only the
        // first idx entries belong to the current class, and later slots may still hold entries
        // from an earlier class.
        String[] listChapters = new String[nsubbab];
        int[] listSkor = new int[nsubbab];

        for(int i=0; i< nkelas; i++){
            // Class ids are stored as strings and must parse as integers; a non-numeric value
            // throws NumberFormatException.
            int cur_kelas = Integer.parseInt(tslibChapter.curKelas[i]);
            int idx=0;
            for(int j=0; j<nsubbab; j++){
                // Each row uses column 0 as its class id, column 2 as its sub-chapter id and
                // column 3 as its display name.
                int subbab_kelas_id = Integer.parseInt(libchapter.listAllSubBab[j][0]);
                String subbab_id    =  libchapter.listAllSubBab[j][2];
                String subbab_name  =  libchapter.listAllSubBab[j][3];

                //sub bab dengan kelas 0 dihitung sebagai kelas 3
                if(subbab_kelas_id==0) subbab_kelas_id=3;

                // Rows whose sub-chapter id is 0 are left out of every table. For example, with
                // classes {"3","4"}, a row with class "0" and id "5" is listed under class 3.
                if(cur_kelas==subbab_kelas_id && Integer.parseInt(subbab_id)!=0){
                    int total_score = libchapter.getTotalSkor(preference_read,subbab_id);
                    listChapters[idx] = subbab_name ;
                    listSkor[idx] = total_score;
                    idx++;
                }
            }
            // idx limits the builder to this class's entries; 1+i numbers the tables starting at
            // 1.
            html_table +=  tslibProfile.createProfileKelas(
                    String.format("KELAS %d",cur_kelas), tslibGlobal.strSkorTitle, (1+i),
                    tslibGlobal.tableHeaderProfileScore, listChapters, listSkor, idx
            );
        }

        //mendapatkan nama user dan nama sekolah dari shared preference
        String username = preference_read.getString(tslibGlobal.sharePreferenceUserName,"");
        String usersekolah = preference_read.getString(tslibGlobal.sharePreferenceUserSchool,"");

        String html_profile = tslibProfile.getProfile_01_format(username,usersekolah);
        // Every {CONTENTS} marker in the template is replaced by the concatenated class tables.
        html_profile=html_profile.replace("{CONTENTS}",html_table);

        WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL("file:///android_assets/", html_profile, "text/html","UTF-8",null);
    }

    @Override
    public void onResume() {
        super.onResume();
        fillScoreTable();
    }

    private void setCustomActionBar(Typeface awesome_font){
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_home);
        btn_back.setTypeface(awesome_font);
        // Finishing returns to whichever screen opened the profile.
        btn_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                finish();
            }
        });

        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(tslibGlobal.strProfileTitle());

        //disable user level info ---------------------------------------------------
        LinearLayout bar_level = findViewById(R.id.action_bar_levelinfo);
        bar_level.setVisibility(View.GONE);
        //---------------------------------------------------------------------------

        Button btn_next = findViewById(R.id.action_btn_next);
        btn_next.setText(R.string.icon_user);
        btn_next.setTypeface(awesome_font);

        final Context profile = this;
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(profile,formEditUser.class);

                // Both extras are false when the edit screen is opened from the profile.
                intent.putExtra(tslibGlobal.strPreferenceEditProfile, false);
                intent.putExtra(tslibGlobal.strPreferenceEditProfileStart, false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Typeface awesome_font;

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        //finding typeface from assets
        awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");

        //set custom action bar
        setCustomActionBar(awesome_font);

        //admob ads
        AdView mAdView = findViewById(R.id.adView);
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);

        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);

        fillScoreTable();
    }
}
