/*
 * Lists every level of one sub-chapter with its score and starts the question screen for the
 * tapped level. onCreate takes the sub-chapter id and title from the launching intent.
 * initializeUI then builds one row per level from the scores in preferences and installs the
 * adapter. onResume repeats this so the scores stay current after returning to this screen.
 */
package daldenex.matematikasd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.lib.tslibListLevelItem;

import java.util.ArrayList;

public class formChooseLevel extends AppCompatActivity {
    SharedPreferences preference_read;
    String subBabId;
    String subBabTitle;

    /**
     * Builds tslibGlobal.nLevel rows. Level i (0-based) reads the integer stored under
     * "<subBabId>_<i>", defaulting to 0, and multiplies it by i+1, so a stored 5 on the third
     * level (i = 2) shows 15.
     */
    private ArrayList<tslibListLevelItem> addDataToList() {
        ArrayList<tslibListLevelItem> listitems = new ArrayList<tslibListLevelItem>();
        for (int i = 0; i< tslibGlobal.nLevel; i++) {
            tslibListLevelItem tmpchapter = new tslibListLevelItem();

            int cur_skor = preference_read.getInt(String.format("%s_%d", subBabId, i), 0)*(i+1);
            String str_level = String.format("%s %d", tslibGlobal.strLevelText(), i+1);
            String str_skor = String.format("%s%d", tslibGlobal.strLevelSkorTitle(), cur_skor);
            tmpchapter.setTslibListLevelItem(str_level, str_skor);
            listitems.add(tmpchapter);
        }

        return listitems;
    }

    public void initializeUI() {
        ListView lv = findViewById(R.id.listView);

        ArrayList<tslibListLevelItem> listitems = addDataToList();

        ListAdapterLevel adapter = new ListAdapterLevel(this, listitems);
        lv.setAdapter(adapter);

        final formChooseLevel level = this;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(level, formQuestions_v1.class);
                intent.putExtra("subBabId", subBabId);
                intent.putExtra("subBabTitle", subBabTitle);
                // Levels are passed 1-based, so the first row starts level 1.
                intent.putExtra("levelId", position+1);

                startActivity(intent);
                // This screen closes once the questions start, so backing out of them returns past
                // it.
                finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // Rebuilding re-reads the scores, which may have changed while another screen was on top.
        initializeUI();
    }

    private void setCustomActionBar(Typeface awesome_font) {
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_home);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(tslibGlobal.strSelectLevel());

        LinearLayout ll = findViewById(R.id.action_bar_levelinfo);
        ll.setVisibility(View.GONE);

        Button btn_next = findViewById(R.id.action_btn_next);
        // The shared action bar layout is reused here with its level info and right-hand button
        // hidden.
        btn_next.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_level);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        setCustomActionBar(awesome_font);

        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);

        // Expects the subBabId and subBabTitle extras that the chapter list puts on its intent;
        // initializeUI builds the score keys from subBabId.
        Bundle bundleParam = getIntent().getExtras();
        subBabId = bundleParam.getString("subBabId");
        subBabTitle = bundleParam.getString("subBabTitle");

        initializeUI();

        // Load AdView
        AdView mAdView = findViewById(R.id.adView);
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);
    }
}
