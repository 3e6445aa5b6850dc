/*
 * Shows an HTML answer, or a help text, passed from formAddQuestion in a zoomable WebView under
 * the shared custom action bar, which keeps only the back button and title. onCreate reads the
 * "answerStep" extra, loads it, then starts the ad view.
 */
package daldenex.matematikasd;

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
import daldenex.matematikasd.lib.tslibGlobal;

public class formAnswer extends AppCompatActivity {
    // setup MenuBar
    private void setCustomActionBar(Typeface awesome_font) {
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_back);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // title
        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(tslibGlobal.strAnswerPage);

        LinearLayout ll = findViewById(R.id.action_bar_levelinfo);
        ll.setVisibility(View.GONE);

        Button btn_next = findViewById(R.id.action_btn_next);
        btn_next.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        // create awesome font
        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        setCustomActionBar(awesome_font);

        Bundle extras = getIntent().getExtras();
        String answerStep = extras.getString("answerStep");

        WebView webView = findViewById(R.id.webAnswerView);
        // Built-in zoom lets long step-by-step answers be enlarged.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // With this base URL, relative paths in the HTML resolve to files under the app's
        // mathscribe resource folder through the WebView android_res scheme.
        webView.loadDataWithBaseURL("file:///android_res/mathscribe/",  answerStep, "text/html", "UTF-8", null);
        AdView mAdView = findViewById(R.id.adView);
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);
    }

}
