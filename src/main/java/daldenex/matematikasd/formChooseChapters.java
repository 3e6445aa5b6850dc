/*
 * Shows the chapters as an expandable list: each group is a chapter and each child is a
 * sub-chapter with an icon and a total score, limited to the grade ids saved in shared
 * preferences. initializeUI reads the saved grade string and splits it into idKelas. It then has
 * prepareListDataChapter rebuild listDataGroup and listDataChild, and installs a fresh adapter. It
 * runs on create, on every resume and after the grade dialog is confirmed. Tapping a child opens
 * either the add-question screen or the level screen and stores its group in igroup_expand, which
 * is expanded again after each rebuild.
 */
package daldenex.matematikasd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import daldenex.matematikasd.lib.tslibAds;
import daldenex.matematikasd.lib.tslibChapter;
import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.lib.tslibListChapterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class formChooseChapters extends AppCompatActivity {
    /**
     * Children of each group, keyed by the group's chapter name as stored in listDataGroup; the
     * click handler finds a tapped item through that name.
     */
    HashMap<String, List<tslibListChapterItem>> listDataChild;
    List<String> listDataGroup;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * Two-character grade ids currently shown, such as "03" and "04"; filled by
     * stringToKelasStatus from the saved preference before each rebuild.
     */
    String[] idKelas;
    /**
     * Position of the group holding the last tapped child; starts at 0 and is expanded again after
     * each rebuild.
     */
    int igroup_expand;

    SharedPreferences preference_read;
    tslibChapter libchapter;
    /**
     * Grades are numbered from startkelas, so with two grades the ids are "03" and "04", and
     * dialog entry i matches grade startkelas + i.
     */
    int nKelas = 2;
    final int startkelas = 3;

    /**
     * Rebuilds both list fields from libchapter. A chapter becomes a group when its grade id is
     * "00" or one of idKelas, and each of its sub-chapters that passes the same test becomes a
     * child. A visible chapter with no visible sub-chapters still appears, with an empty child
     * list.
     */
    private void prepareListDataChapter() {
        listDataGroup = new ArrayList<String>();
        listDataChild = new HashMap<String, List<tslibListChapterItem>>();

        String PACKAGE_NAME = getApplicationContext().getPackageName();

        int ngroup = libchapter.getBabLength();
        int nchild = libchapter.getSubBabLength();
        int idgroup = 0;

        for (int i = 0; i < ngroup; i++) {
            String curIdKelas = libchapter.getBabKelasId(i);
            if (!(curIdKelas.equals("00") || libchapter.stringExistInListString(idKelas, curIdKelas))) {
                continue;
            }

            listDataGroup.add(libchapter.getBabName(i));
            String babId = libchapter.getBabId(i);
            List<tslibListChapterItem> listitems = new ArrayList<tslibListChapterItem>();

            // Every sub-chapter is scanned for each visible chapter, keeping only those that
            // libchapter places under babId.
            for (int j = 0; j < nchild; j++) {
                if (!libchapter.isSubBabExistInBabId(j, babId)) {
                    continue;
                }

                curIdKelas = libchapter.getSubBabKelasId(j);
                if (!(curIdKelas.equals("00") || libchapter.stringExistInListString(idKelas, curIdKelas))) {
                    continue;
                }

                String subBabId = libchapter.getSubBabId(j);
                String subBabName = libchapter.getSubBabName(j);
                String subBabDesc = libchapter.getSubBabDesc(j);

                String icon_name = String.format("image_%s", subBabId);

                tslibListChapterItem tmpchapter = new tslibListChapterItem();
                // Looks up the drawable image_<subBabId> by name at run time;
                // Resources.getIdentifier returns 0 when no such drawable exists.
                int imageResourceId = getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + icon_name, null, null);

                // Read Skor
                int total_score = libchapter.getTotalSkor(preference_read, subBabId);

                // Create Skor String
                String strSkor = String.format("%s%d", tslibGlobal.strSkorTitle, total_score);

                // Put everything to tmpchapter
                tmpchapter.setTsLibChapterItem(curIdKelas, babId, subBabId, subBabName, subBabDesc, strSkor, imageResourceId);
                listitems.add(tmpchapter);
            }
            // idgroup counts only groups actually added, so it indexes the name just appended even
            // when earlier chapters were skipped; for example, if chapter 0 is filtered out,
            // chapter 1 is stored at index 0.
            listDataChild.put(listDataGroup.get(idgroup), listitems);
            idgroup++;
        }
    }

    /**
     * Needs preference_read, libchapter and expListView set by onCreate first. Replacing the
     * adapter leaves every group collapsed, so callers expand igroup_expand afterwards.
     */
    public void initializeUI() {
        final formChooseChapters chapters = this;

        // A missing or empty value means no grade was chosen, which stringToKelasStatus turns into
        // all grades.
        String strkelas = preference_read.getString(tslibGlobal.kelasIdentifier(), "");
        idKelas = stringToKelasStatus(strkelas);

        prepareListDataChapter();

        listAdapter = new ExpandableListAdapter(this, listDataGroup, listDataChild);
        expListView.setAdapter(listAdapter);

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Group position indexes listDataGroup and child position indexes that group's
                // list, in the order prepareListDataChapter added them.
                tslibListChapterItem item = listDataChild.get(listDataGroup.get(groupPosition)).get(childPosition);
                String bab_id = item.getBabId();
                String subbab_id = item.getSubBabId();
                String subbab_title = item.getTitle();

                // Stored before leaving so onResume expands this group again on return.
                igroup_expand = groupPosition;
                // Sub-chapter id "000" opens the add-question screen for the whole chapter; any
                // other id goes to level selection for that sub-chapter.
                if (subbab_id.equals("000")) {
                    Intent intent = new Intent(chapters, formAddQuestion.class);
                    intent.putExtra("babId", bab_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(chapters, formChooseLevel.class);
                    intent.putExtra("subBabId", subbab_id);
                    intent.putExtra("subBabTitle", subbab_title);
                    startActivity(intent);
                }

                // Returning false reports the click as not consumed, leaving the list view's
                // default child-click handling in place.
                return false;
            }
        });
    }

    /**
     * Builds one checkbox state per grade from the saved string, read in two-character ids. An
     * empty string checks every grade; otherwise, with startkelas 3, the string "04" gives {false,
     * true} because only the id built for index 1 matches.
     */
    private boolean[] getShowKelasStatus(String strkelas, int startkelas) {
        int nstrkelas = strkelas.length();
        boolean[] result = new boolean[nKelas];

        if (nstrkelas == 0) {
            for (int i = 0; i < nKelas; i++) {
                result[i] = true;
            }
        } else {
            for (int i = 0; i < nKelas; i++) {
                result[i] = false;
                String str0 = String.format("0%d", startkelas + i);
                for (int j = 0; j < nstrkelas; j += 2) {
                    String str1 = strkelas.substring(j, j + 2);
                    if (str0.equals(str1)) {
                        result[i] = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Inverse of getShowKelasStatus: it joins the ids of the checked grades, so {true, true} gives
     * "0304". With nothing checked the result is empty, which later reads as all grades shown.
     */
    private String kelasStatusToString(boolean[] bcheck, int startkelas) {
        String strkelas = "";
        for (int i=0; i < nKelas; i++) {
            if (bcheck[i]) {
                strkelas = String.format("%s0%d", strkelas, i+startkelas);
            }
        }

        return strkelas;
    }

    /**
     * Splits the saved string into two-character ids, so "0304" gives {"03", "04"}; an empty
     * string yields every grade id from startkelas on, matching getShowKelasStatus.
     */
    private String[] stringToKelasStatus(String strkelas) {
        String[] r;
        int nstrkelas = strkelas.length();
        if (nstrkelas == 0) {
            r = new String[nKelas];
            for (int i=0; i < nKelas; i++) {
                r[i] = String.format("0%d", i+startkelas);
            }
        }
        else {
            r = new String[(nstrkelas / 2)];
            for (int i=0; i < (nstrkelas / 2); i++) {
                r[i] = strkelas.substring(i*2, (i+1)*2);
            }
        }

        return r;
    }

    /**
     * Opens a multi-choice dialog of the grades, checked according to the saved string; confirming
     * stores the new selection and rebuilds the list.
     */
    private void showFormPilihKelas() {
        String[] strKelas = {"Kelas III", "Kelas IV"};
        final List<Integer> itemsSelected = new ArrayList<>();

        String strkelas = preference_read.getString(tslibGlobal.kelasIdentifier(), "");
        // The same array is handed to the dialog, which updates its entries as boxes are toggled,
        // so the positive button reads the final choice from it.
        final boolean[] bcheck = getShowKelasStatus(strkelas, startkelas);

        AlertDialog.Builder builder = new AlertDialog.Builder(formChooseChapters.this);
        builder.setTitle("Pilih Bab Yang Ingin Ditampilkan");
        builder.setMultiChoiceItems(strKelas, bcheck, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
                if (isSelected) {
                    itemsSelected.add(selectedItemId);
                } else if (itemsSelected.contains(selectedItemId)) {
                    itemsSelected.remove(Integer.valueOf(selectedItemId));
                }
            }
        });

        builder.setPositiveButton("Pilih !", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Written in the same two-character format that initializeUI and
                // getShowKelasStatus read back.
                String str_kelas = kelasStatusToString(bcheck, startkelas);
                SharedPreferences.Editor preference_write = preference_read.edit();
                preference_write.putString(tslibGlobal.kelasIdentifier(), str_kelas);
                preference_write.apply();

                // Rebuild first, then expand, because the new adapter starts with all groups
                // collapsed. The opened chapter keeps its expansion at its new position, or the
                // first group expands when it is no longer shown.
                String group_expand = listDataGroup.get(igroup_expand);
                initializeUI();
                igroup_expand = Math.max(listDataGroup.indexOf(group_expand), 0);
                expListView.expandGroup(igroup_expand);
            }

        });

        // Closing only dismisses the dialog, so the preference and the list stay as they were.
        builder.setNegativeButton("Tutup", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    private void setCustomActionBar(Typeface awesome_font) {
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText(tslibGlobal.strSelectChapter());

        LinearLayout ll = findViewById(R.id.action_bar_levelinfo);
        ll.setVisibility(View.GONE);

        Button btn_list_kelas = findViewById(R.id.action_btn_next);
        btn_list_kelas.setTypeface(awesome_font);
        btn_list_kelas.setText(R.string.icon_kelas);
        btn_list_kelas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showFormPilihKelas();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // Rebuilding on every resume re-reads the grade filter and scores from preferences, so
        // scores saved by screens opened from here show on return; the remembered group is then
        // expanded again.
        initializeUI();
        expListView.expandGroup(igroup_expand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_chapters);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        setCustomActionBar(awesome_font);

        // Must be set before initializeUI, which reads the grade string and the scores through it.
        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);

        expListView = findViewById(R.id.expandableListView);

        libchapter = new tslibChapter();
        // Makes the first group the one expanded on the first resume.
        igroup_expand = 0;

        initializeUI();

        // Load AdView
        AdView mAdView = findViewById(R.id.adView);
        tslibAds.showAdmobAds(mAdView, tslibGlobal.showAdsStatus, tslibGlobal.devicesTest);
    }
}
