/*
 * Quiz screen for one sub-chapter at one level, both passed in as intent extras. onCreate reads
 * the extras, builds the four answer buttons and the action bar, loads this level's stored totals,
 * creates the tslibModule, then calls setRandomQuestion, which shows a generated question in a
 * WebView with four answers and starts a countdown that drains the progress bar. A click on an
 * answer goes to update_score_and_ui: only the first click on a question can change scores, and
 * only if the step-by-step answer was not opened; a correct click also loads the next question.
 * Totals are saved under keys built from subBabId and curLevel-1.
 */
package daldenex.matematikasd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibAnswer;
import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.module.tslibModule;

import mehdi.sakout.fancybuttons.FancyButton;

public class formQuestions_v1 extends AppCompatActivity {
    TextView action_textview_title;
    TextView action_textview_level;
    TextView action_textview_wrong_right;
    mathButton btnA, btnB, btnC, btnD;
    ProgressBar timeProgressBar;
    WebView webView;
    int rightAnswerChoice; //0 -> A, 1 -> B, 2 -> C, 3 -> D
    /**
     * Counts clicks on the current question; scores change only while it is 0, and
     * setRandomQuestion resets it.
     */
    int first_answer;
    int curLevel;
    /**
     * Session score shown in the title, reset on each onCreate; totalExp is the stored total that
     * it is added to.
     */
    int curExp;
    int expLevelWrong;
    int expLevelRight;
    int totalExp;
    boolean bsublist;
    int cur_choice_right;
    int cur_choice_wrong;
    String answerStep;
    String subBabId;
    String subBabTitle;
    MyCountDownTimer myCountDownTimer;
    SharedPreferences preference_read;
    SharedPreferences.Editor preference_write;
    Bundle bundleParam;
    tslibModule libmodule;
    tslibAnswer answer;
    /**
     * Cleared when the step answer screen is opened, so that question can no longer score;
     * setRandomQuestion sets it again.
     */
    boolean bcountanswer;
    int fontsize;

    /**
     * Wrong count in orange, right count in green, as HTML for Html.fromHtml.
     */
    private String createLevelFormat(int wrong, int right){
        return String.format("<font color=\"#FF4500\"> %d</font> / <font color=\"#7FFF00\"> %d</font>",wrong,right);
    }

    /**
     * Refreshes both action bar texts and saves the three totals. For example, subBabId "12" at
     * curLevel 2 writes keys "12_1", "12_1_wrong" and "12_1_right". It relies on preference_write,
     * which updateUserDataExperienced creates.
     */
    private void updateProgressBar(int curexp,int wrongexp,int rightexp){
        action_textview_wrong_right.setText(Html.fromHtml(createLevelFormat(cur_choice_wrong,cur_choice_right)));
        action_textview_title.setText(String.format("%s %d", tslibGlobal.strLevelSkorTitle(),curExp));

        //write data to preference
        preference_write.putInt(String.format("%s_%d",subBabId,(curLevel-1)), curexp); //skor total
        preference_write.putInt(String.format("%s_%d_wrong",subBabId,(curLevel-1)), wrongexp); //tebakkan yg salah
        preference_write.putInt(String.format("%s_%d_right",subBabId,(curLevel-1)), rightexp); //tebakkan yg benar
        preference_write.apply();
    }

    /**
     * Loads the three stored totals for this sub-chapter and level, defaulting to 0, and creates
     * the editor that updateProgressBar reuses; the apply here has no pending changes.
     */
    private void updateUserDataExperienced(){
        //get current experience from preference
        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);
        totalExp = preference_read.getInt(String.format("%s_%d",subBabId,(curLevel-1)), 0);
        expLevelWrong  = preference_read.getInt(String.format("%s_%d_wrong",subBabId,(curLevel-1)), 0);
        expLevelRight  = preference_read.getInt(String.format("%s_%d_right",subBabId,(curLevel-1)), 0);
        preference_write = preference_read.edit();
        preference_write.apply();
    }

    private void setCustomActionBar(Typeface awesome_font){
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_home);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                finish();
            }
        });


        //set user-level to action bar
        action_textview_level = findViewById(R.id.action_textview_level);
        action_textview_level.setText(tslibGlobal.strLevelText() + " " + Integer.toString(curLevel));

        action_textview_wrong_right = findViewById(R.id.action_textview_wrong_right);
        action_textview_wrong_right.setText(Html.fromHtml(createLevelFormat(cur_choice_wrong,cur_choice_right)));

        action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(String.format("%s %d", tslibGlobal.strLevelSkorTitle(),curExp));

        final Context questions_v = this;

        //set button answer
        FancyButton btn_answer = findViewById(R.id.btn_stepanswer);
        btn_answer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                bcountanswer = false;
                answerStep = libmodule.createAnswerStep();
                Intent intent = new Intent(questions_v,formAnswer.class);
                intent.putExtra("answerStep",answerStep);
                startActivity(intent);
            }
        });

        Button btn_next = findViewById(R.id.action_btn_next);
        btn_next.setText(R.string.icon_next);
        btn_next.setTypeface(awesome_font);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The old timer is cancelled first because setRandomQuestion builds a new one;
                // otherwise both would keep updating the progress bar.
                myCountDownTimer.cancel();
                setRandomQuestion();
            }
        });
    }

    /**
     * The award is the remaining-time fraction times curLevel, rounded, but never less than
     * curLevel. For example, at curLevel 4 a progress of 5000 gives round(0.5*4)=2, which is
     * raised to 4. A wrong first click adds exactly 1 to the wrong totals.
     */
    private void update_score_and_ui(mathButton btn, int choiceId){

        if(rightAnswerChoice==choiceId) {
            // for the first time, update current score
            if(first_answer==0 && bcountanswer){
                cur_choice_right+=1;
                float fratio = timeProgressBar.getProgress() / 10000.0F;
                int addexp = Math.round(fratio * curLevel);
                if(addexp < (curLevel)) addexp = curLevel ; //set minimum
                curExp += addexp;
                totalExp += addexp;
                expLevelRight += addexp;

                //set to progress bar
                updateProgressBar(totalExp,expLevelWrong,expLevelRight);
            }

            //set background button green
            btn.setBackgroundResource(R.drawable.custom_btn_green);

            //update to the next question
            first_answer++;
            myCountDownTimer.cancel();
            setRandomQuestion();
        } else {
            if(first_answer==0 && bcountanswer){
                //set to progress bar
                expLevelWrong += 1;
                cur_choice_wrong+=1;
                updateProgressBar(totalExp,expLevelWrong,expLevelRight);
            }
            // After a wrong click the question stays open, but a later correct click no longer
            // scores.
            first_answer++;
            btn.setBackgroundResource(R.drawable.custom_btn_orange);
        }
    }

    private void button_initialization(){
        // This local font size is for the buttons only; the field of the same name is passed to
        // tslibModule.
        float fontsize = 20;
        String fontcolor = "#0000FF";
        btnA = new mathButton(this,R.id.btn_A);
        btnB = new mathButton(this,R.id.btn_B);
        btnC = new mathButton(this,R.id.btn_C);
        btnD = new mathButton(this,R.id.btn_D);

        btnA.setup(fontsize,fontcolor);
        btnB.setup(fontsize,fontcolor);
        btnC.setup(fontsize,fontcolor);
        btnD.setup(fontsize,fontcolor);

        //listener A,B,C,D
        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                update_score_and_ui(btnA,0);
            }
        });

        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                update_score_and_ui(btnB,1);
            }
        });

        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                update_score_and_ui(btnC,2);
            }
        });

        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                update_score_and_ui(btnD,3);
            }
        });
    }

    // for auto responsive button answer
    private void setButtonAnswer(mathButton btn, String sstr){
        // An answer with more than one part separated by ";" must have at least three parts, since
        // parts 0 to 2 are passed on; a two-part string throws ArrayIndexOutOfBoundsException.
        String[] s = sstr.split(";");
        if(s.length > 1){
            btn.setText(s[0],s[1],s[2]);
        }else{
            btn.setText(s[0]);
        }
    }

    /**
     * Resets the per-question state, asks the module for a new question at curLevel, and loads the
     * question and four answers. Its rightanswer index matches the choice ids 0 to 3 that
     * button_initialization gives to A to D.
     */
    private void setRandomQuestion(){
        first_answer = 0;
        bcountanswer = true;
        answer = libmodule.createRandomQuestion(curLevel);
        rightAnswerChoice = answer.rightanswer;

        //update question
        webView.loadDataWithBaseURL("file:///android_res/",answer.strquestion, "text/html","UTF-8",null);

        setButtonAnswer(btnA,answer.answer[0]);
        setButtonAnswer(btnB,answer.answer[1]);
        setButtonAnswer(btnC,answer.answer[2]);
        setButtonAnswer(btnD,answer.answer[3]);

        //reset button to default color
        btnA.setBackgroundResource(R.drawable.custom_btn_beige);
        btnB.setBackgroundResource(R.drawable.custom_btn_beige);
        btnC.setBackgroundResource(R.drawable.custom_btn_beige);
        btnD.setBackgroundResource(R.drawable.custom_btn_beige);

        //timer --------------------------------------------------------
        myCountDownTimer = new MyCountDownTimer(tslibGlobal.getMaxProgressbarTime(),
                                                tslibGlobal.getDeltaProgressbarTime());
        myCountDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_v1);

        // get data from intent parsing
        bundleParam = getIntent().getExtras();
        // The extras must be present; a null bundle throws here.
        subBabId =  bundleParam.getString("subBabId");
        subBabTitle =  bundleParam.getString("subBabTitle");
        curLevel = bundleParam.getInt("levelId");

        // Runs before the action bar setup and before any question, since setRandomQuestion and
        // the click handlers use these buttons.
        button_initialization();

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

        //webview that displays the question
        webView = findViewById(R.id.webSoalView);

        //reset progress bar
        timeProgressBar = findViewById(R.id.timeProgressBar);
        // The bar's maximum equals the timer length, so the remaining milliseconds map directly
        // onto progress.
        timeProgressBar.setMax(tslibGlobal.getMaxProgressbarTime());

        //reset score
        curExp = 0;

        //reset choise value
        cur_choice_right = 0;
        cur_choice_wrong = 0;

        //get some define value
        fontsize  = tslibGlobal.getAnswerFontSize();
        bsublist  = tslibGlobal.getAnswerSubList();

        //get current user data
        updateUserDataExperienced();

        //module library
        libmodule = new tslibModule(subBabId,fontsize,bsublist);

        setRandomQuestion();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from reaching the progress bar after the screen is destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Sets the progress bar to the remaining milliseconds on each tick and to 0 at the end;
     * reaching 0 does not close the question, it only lowers the time part of the award so the
     * minimum of curLevel applies.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int progress = (int) (millisUntilFinished);
            timeProgressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            timeProgressBar.setProgress(0);
        }
    }
}
