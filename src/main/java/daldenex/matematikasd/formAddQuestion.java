/*
 * Collects one or two inputs for a chapter's question type, checks them, and has the group module
 * build HTML answer steps that a separate screen shows. onCreate reads the chapter id from the
 * intent, creates tslibGroupModule and takes its gid. It then calls updateUI, which sets the
 * spinner, hints, length limits and character filter for that gid. The fields filter_data, minchar
 * and maxchar are shared state: updateUI and the spinner listener write them, and the input filter
 * and createAnswerStep read them. A process click stores the spinner position and runs
 * createAnswerStep; on success it starts formAnswer with the HTML in the "answerStep" extra, and
 * the help button sends the chapter's help asset the same way.
 */
package daldenex.matematikasd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;
import com.rengwuxian.materialedittext.MaterialEditText;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibChapter;
import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.module.tslibGroupModule;
import daldenex.matematikasd.mylib.fracnumber;
import daldenex.matematikasd.mylib.tslibRomawi;

import info.hoang8f.widget.FButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class formAddQuestion extends AppCompatActivity {
    /**
     * Rendering options read from tslibGlobal in onCreate and passed unchanged to every
     * getAnswerSteps call.
     */
    int fontsize;
    boolean bsublist;
    /**
     * Largest digit count allowed for each comma-separated number in the 402 case; 8 digits keeps
     * every value below Integer.MAX_VALUE, so parseInt cannot overflow there.
     */
    int nmaxnumber;

    /**
     * Question-type code from the group module; updateUI and createAnswerStep both switch on it,
     * handling 401, 402, 404, 405 and 1.
     */
    int gid;
    tslibGroupModule groupmodule;

    /**
     * Spinner position copied on each process click, before createAnswerStep runs, and passed to
     * getAnswerSteps to pick the variant.
     */
    int  spin_index;
    /**
     * HTML handed to formAnswer, written either by createAnswerStep or by the help button.
     */
    String answerStep;
    Spinner spinnerDropDown;

    MaterialEditText text_input1;
    MaterialEditText text_input2;
    /**
     * Allowed characters for both inputs; the input filter reads this field on every edit, so a
     * change made in the spinner listener applies at once.
     */
    String filter_data;
    /**
     * Inclusive length limits that createAnswerStep checks on both inputs, including a hidden
     * second input.
     */
    int minchar, maxchar;

    private void show_error_alert(String strtitle, String strmessage) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strtitle)
                .setContentText(strmessage)
                .show();
    }
    /**
     * Opens the help asset that tslibChapter picks for gid and appends its lines with no
     * separator, because readLine strips line endings; returns null if the asset cannot be opened
     * or read.
     */
    private String read_raw_file() {
        String filename = tslibChapter.getHelpFile(gid);
        String response = null;
        try (InputStream input = getAssets().open(filename)) {
            StringBuffer output = new StringBuffer();

            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            String line = "";

            while ((line = br.readLine()) != null){
                output.append(line);
            }
            response = output.toString();
        }
        catch (IOException e) {}
        return response;
    }
    /**
     * Checks the two inputs for the current gid, converts them to the form the module expects and
     * stores the result in answerStep; returns false after showing an error dialog, and true
     * otherwise.
     */
    private boolean createAnswerStep() {
        boolean is_success = false;
        String str1 = text_input1.getText().toString();
        String str2 = text_input2.getText().toString();

        // Both fields are checked even when the second is hidden, which is why hidden inputs are
        // preset to a value that fits the range, e.g. "456" for 402.
        if ((str1.length() < minchar) || (str1.length()>maxchar)
                ||(str2.length() < minchar) || (str2.length()>maxchar)) {
            show_error_alert("Error ...", "Input diluar range yang diperbolehkan !\n" +
                            "Silahkan buka 'Help' untuk informasi lebih lengkap.");
            return is_success;
        }

        switch (gid) {
            case 401:
                // baca inputnilai
                int[] data_romawi = new int[1];
                // Position 0 takes a decimal number; any other position takes Roman letters.
                if (spin_index == 0) {
                    data_romawi[0] = Integer.parseInt(str1);
                }
                else {
                    String str_romawi = str1.toUpperCase();
                    data_romawi[0] = tslibRomawi.romawi2Int(str_romawi);
                    // Round trip: the letters are converted to an int and back, and the input must
                    // equal the rebuilt numeral, so letter sequences that do not rebuild to the
                    // same text are rejected.
                    if (!str_romawi.equals(tslibRomawi.intToRomawi(data_romawi[0]).toUpperCase())) {
                        show_error_alert("Error ...", "Input bilangan romawi tidak dikenal");
                        return is_success;
                    }
                }
                if (tslibRomawi.romawi_out_of_range(data_romawi[0])) {
                    show_error_alert("Error ...", "Input bilangan terlalu besar. Silahkan buka 'Help' untuk informas");
                    return is_success;
                }
                answerStep = groupmodule.getAnswerSteps(spin_index, fontsize, bsublist, data_romawi);
                break;
            case 402:
                String StrBil2Hitung = str1;
                // split drops trailing empty strings, so "12,20," yields 2 parts and passes, while
                // "12,,20" keeps an empty middle part that the loop below reports.
                String [] arrstrbil2hitung = StrBil2Hitung.split(",");
                int nbil2hitung = arrstrbil2hitung.length;
                // Example: "12,20" gives 2 numbers and passes; "4,6,8,10,12" gives 5 and is
                // rejected.
                if ((nbil2hitung > 4)||(nbil2hitung < 2)) {
                    show_error_alert("Error ...", "Masukkan 2, 3 atau 4 bilangan yang ingin di hitung nilai KPK atau FPB nya");
                    return is_success;
                }
                int[] data_kpk_fpb = new int[nbil2hitung];
                // baca bilangannya
                for (int i=0;i<nbil2hitung;i++) {
                    if (arrstrbil2hitung[i].length() == 0) {
                        show_error_alert("Error ...", "Input yang diberikan ada yang bernilai kosong");
                        return is_success;
                    }
                    // cek apakah angka ini terlalu besar
                    if (arrstrbil2hitung[i].length() > nmaxnumber) {
                        show_error_alert("Error ...", "Bilangan yang akan dihitung terlalu besar");
                        return is_success;
                    }
                    data_kpk_fpb[i] = Integer.parseInt(arrstrbil2hitung[i]);
                    // Each number must be at least 2; "1,4" is rejected at its first part.
                    if (data_kpk_fpb[i] <= 1) {
                        show_error_alert("Error ...", "Masukkan bilangan yang lebih besar dari 1");
                        return is_success;
                    }
                }
                answerStep = groupmodule.getAnswerSteps(spin_index, fontsize, bsublist, data_kpk_fpb);
                break;
            case 404:
                fracnumber[] data_int = new fracnumber[2];
                // Each input is wrapped before fracnumber parses it, e.g. "12,5,3" becomes
                // "frac(12,5,3 )"; both must be valid.
                data_int[0] = new fracnumber(String.format("frac(%s )", str1));
                data_int[1] = new fracnumber(String.format("frac(%s )", str2));

                if (data_int[0].isValid() && data_int[1].isValid()) {
                    answerStep = groupmodule.getAnswerSteps(spin_index, fontsize, bsublist, data_int);
                }
                else {
                    show_error_alert("Error ...", "Bilangan pecahan tidak valid. Silahkan buka 'Help' untuk informas");
                    return is_success;
                }
                break;
            case 405:
                int[] data_int2 = new int[2];
                // Stored swapped: the second field, labelled as the end value, goes to index 0 and
                // the first field to index 1.
                data_int2[0] = Integer.parseInt(str2);
                data_int2[1] = Integer.parseInt(str1);
                answerStep = groupmodule.getAnswerSteps(spin_index, fontsize, bsublist, data_int2);
                break;
            case 1:
                int[] data_int1 = new int[2];
                data_int1[0] = Integer.parseInt(str1);
                data_int1[1] = Integer.parseInt(str2);
                answerStep = groupmodule.getAnswerSteps(spin_index, fontsize, bsublist, data_int1);
                break;
        }
        // Also reached for a gid with no case, which leaves answerStep unchanged.
        is_success = true;
        return is_success;
    }
    // setup MenuBar
    private void setCustomActionBar(Typeface awesome_font) {
        // Back finishes this activity; the level info and next button of the shared bar layout are
        // hidden, and the help and process buttons of the form are wired here too.
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_home);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // title
        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(tslibGlobal.strAddQuestion());

        LinearLayout ll = findViewById(R.id.action_bar_levelinfo);
        ll.setVisibility(View.GONE);

        Button btn_next = findViewById(R.id.action_btn_next);
        btn_next.setVisibility(View.GONE);

        // Help, process
        final Context question = this;
        FButton btn_help = findViewById(R.id.btn_help);
        btn_help.setTypeface(awesome_font);
        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text replaces answerStep; the next successful process click recomputes
                // it.
                answerStep = read_raw_file();
                Intent activity_addquestion = new Intent(question, formAnswer.class);
                activity_addquestion.putExtra("answerStep", answerStep);
                startActivity(activity_addquestion);
            }
        });

        //Reprocess the data
        FButton btn_process = findViewById(R.id.btn_process);
        btn_process.setTypeface(awesome_font);
        btn_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come first, because createAnswerStep reads spin_index.
                spin_index = spinnerDropDown.getSelectedItemPosition();
                if (createAnswerStep()) {
                    Intent activity_question = new Intent(question, formAnswer.class);
                    activity_question.putExtra("answerStep", answerStep);
                    startActivity(activity_question);
                }
            }
        });
    }

    /**
     * Compares the typed char with each byte of the filter string. This works for ASCII filter
     * strings, where byte and char indexes match, and a char beyond ASCII never matches.
     */
    private boolean check_exist_in_filter(String curfilter, char cekdata) {
        byte[] bcurfilter = curfilter.getBytes();
        for (int i=0;i<curfilter.length();i++) {
            if (bcurfilter[i] == cekdata) {
                return  true;
            }
        }
        return  false;
    }

    /**
     * Must run after onCreate has set gid and groupmodule; the spinner items come from the module.
     */
    private void updateUI() { // update UI untuk menampilkan item tertentu
        // setup spinner and input editor
        spinnerDropDown = findViewById(R.id.spinner1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                groupmodule.addQuestionSpinner());
        spinnerDropDown.setAdapter(adapter);

        text_input1 = findViewById(R.id.text_input1);
        text_input2 = findViewById(R.id.text_input2);

        switch (gid) {
            // For 401 the hint, limits and filter are set by the spinner listener when an item is
            // selected.
            case 401:
                text_input2.setVisibility(View.GONE);
                filter_data = "0123456789";
                break;
            case 402:
                minchar=3; maxchar=20;
                text_input1.setHint("12,20");
                text_input1.setMinCharacters(minchar); text_input1.setMaxCharacters(maxchar);
                // The second input is hidden but still length-checked, so it gets a 3-character
                // value inside 3..20.
                text_input2.setText("456");
                text_input2.setVisibility(View.GONE);
                filter_data = "0123456789,";
                text_input1.setFloatingLabelText("Input bilangan");
                break;
            case 404:
                minchar=4; maxchar=20;
                text_input1.setHint("12,5,3");
                text_input2.setHint("1,2,5");
                text_input1.setMinCharacters(minchar); text_input1.setMaxCharacters(maxchar);
                text_input2.setMinCharacters(minchar); text_input2.setMaxCharacters(maxchar);
                filter_data = "0123456789,";
                text_input1.setFloatingLabelText("Input pecahan pertama");
                text_input2.setFloatingLabelText("Input pecahan kedua");
                break;
            case 405:
                minchar=1; maxchar=8;
                text_input1.setHint("230");
                text_input2.setHint("150");
                text_input1.setMinCharacters(minchar); text_input1.setMaxCharacters(maxchar);
                text_input2.setMinCharacters(minchar); text_input2.setMaxCharacters(maxchar);
                filter_data = "0123456789";
                text_input1.setFloatingLabelText("Input bilangan awal");
                text_input2.setFloatingLabelText("Input Bilangan akhir");
                break;
            case 1:
                minchar=1; maxchar=8;
                text_input1.setHint("123");
                text_input2.setHint("456");
                text_input1.setMinCharacters(minchar); text_input1.setMaxCharacters(maxchar);
                text_input2.setMinCharacters(minchar); text_input2.setMaxCharacters(maxchar);
                filter_data = "0123456789";
                text_input1.setFloatingLabelText("Input bilangan pertama");
                text_input2.setFloatingLabelText("Input bilangan kedua");
                break;
            default:
                text_input2.setVisibility(View.GONE);
                filter_data = "0123456789";
                break;
        }
        // rejects the typed text if any character is not in filter_data
        final InputFilter input_text_filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the inserted text, and returning "" discards all of it, so
                // a paste with one disallowed character is dropped whole.
                boolean cekflag = true;
                for (int i = start; i < end; i++) {
                    if (!check_exist_in_filter(filter_data, source.charAt(i))) {
                        cekflag= false;
                        break;
                    }
                }
                return cekflag ? null : "";
            }
        };
        // One filter object serves both fields; because it reads filter_data on each call, it
        // follows later changes to that field.
        text_input1.setFilters(new InputFilter[] { input_text_filter });
        text_input2.setFilters(new InputFilter[] { input_text_filter });
        // listener
        spinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (gid) {
                    case 401: //konversi romawi
                        if (position == 0) {
                            text_input1.setFloatingLabelText("Input bilangan cacah");
                            filter_data = "0123456789";
                            text_input1.setHint("1234");
                            minchar = 1;maxchar = 4;
                            // The hidden second input gets a value that passes the 1..4 length
                            // check.
                            text_input2.setText("1");
                        }
                        else {
                            text_input1.setFloatingLabelText("Input bilangan romawi");
                            filter_data = "mdclxviMDCLXVI";
                            text_input1.setHint("MDCLXVI");
                            minchar = 1;maxchar = 10;
                            // "M" is one character, so it passes the 1..10 length check.
                            text_input2.setText("M");
                        }
                        text_input1.setMinCharacters(minchar);text_input1.setMaxCharacters(maxchar);
                        // Cleared because text entered for the other variant may not fit the new
                        // filter and limits.
                        text_input1.setText("");text_input1.setFilters(new InputFilter[]{input_text_filter});
                        break;
                    case 405:
                        if (position == 0) {
                            // For 405 only the second label changes; other positions mark the end
                            // value as a percentage.
                            text_input2.setFloatingLabelText("Input Bilangan akhir");
                        }
                        else {
                            text_input2.setFloatingLabelText("Input Bilangan akhir (%)");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_add_question);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        // create awesome font
        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        // Icon font from the assets, used for the action bar and form buttons.
        setCustomActionBar(awesome_font);

        AdView mAdView = findViewById(R.id.adView);
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);

        // The starting intent must carry a "babId" extra; it selects the group module and so the
        // gid.
        Bundle extras = getIntent().getExtras();
        String babId = extras.getString("babId");

        fontsize = tslibGlobal.getAnswerFontSize();
        bsublist = tslibGlobal.getAnswerSubList();
        // Limits each number in the 402 case to 8 digits.
        nmaxnumber = 8;

        groupmodule = new tslibGroupModule(babId);
        // gid has to be set here, before updateUI, which switches on it.
        gid = groupmodule.getGID();

        // update diplay
        updateUI();
    }
}
