/*
 * Shows and edits the user's name and school stored in shared preferences. When a name is already
 * saved, the fields open read-only and only the edit button is offered; pressing it unlocks the
 * fields and reveals cancel and save. When no name is saved, the edit-button row and info text are
 * hidden, leaving only the first-entry save button. Both save buttons go through updateUserInfo
 * and close the screen only when it returns true.
 */
package daldenex.matematikasd;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import daldenex.matematikasd.lib.tslibChapter;
import daldenex.matematikasd.lib.tslibGlobal;

public class formEditUser extends AppCompatActivity {
    SharedPreferences preference_read;
    SharedPreferences.Editor preference_write;
    String username;
    String usersekolah;

    /**
     * Both trimmed fields must be non-empty; otherwise a warning dialog shows and false is
     * returned, so the screen stays open. On success the name, the school and a reset of every
     * stored level score go into one editor and are applied together.
     */
    private boolean updateUserInfo() {
        boolean r = true;
        EditText txtnamalengkap = findViewById(R.id.namalengkap);
        EditText txtsekolah = findViewById(R.id.namasekolah);

        // The fields are overwritten with the trimmed input even when validation then fails and
        // nothing is saved.
        username = txtnamalengkap.getText().toString().trim();
        usersekolah = txtsekolah.getText().toString().trim();
        if (username.length() != 0 && usersekolah.length() != 0) {
            preference_write = preference_read.edit();
            preference_write.putString(tslibGlobal.sharePreferenceUserName, username);
            preference_write.putString(tslibGlobal.sharePreferenceUserSchool, usersekolah);

            // Reset Nilai Siswa
            tslibChapter libchapter = new tslibChapter();
            // Visits every sub-chapter row and uses column 2 as its id; keys "<id>_<k>" for k from
            // 0 to nLevel-1 are the ones the level screen reads scores from.
            int nbab = libchapter.listAllSubBab.length;
            for (int j = 0; j < nbab; j++) {
                String subBabId = libchapter.listAllSubBab[j][2];
                // Ids that parse to 0, such as "000", the add-question entry in the chapter list,
                // get no score keys.
                if (! (Integer.parseInt(subBabId) == 0)) {
                    for (int k = 0; k < tslibGlobal.nLevel; k++) {
                        preference_write.putInt(String.format("%s_%d", subBabId, k), 0);
                    }
                }
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so screens opened next already see the reset scores.
            preference_write.apply();
        } else {
            SweetAlertDialog errDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            errDialog
                    .setTitleText("Informasi")
                    .setContentText("Nama dan Sekolah harus diisi")
                    .show();
            r = false;
        }

        return r;
    }

    private void setCustomActionBar(Typeface awesome_font) {
        Button btn_back = findViewById(R.id.action_btn_back);
        btn_back.setText(R.string.icon_back);
        btn_back.setTypeface(awesome_font);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        TextView action_textview_title = findViewById(R.id.action_textview_title);
        action_textview_title.setText("");

        LinearLayout ll = findViewById(R.id.action_bar_levelinfo);
        ll.setVisibility(View.GONE);

        Button btn_next = findViewById(R.id.action_btn_next);
        btn_next.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_user);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        Typeface awesome_font = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        setCustomActionBar(awesome_font);

        // TextView
        TextView tv = findViewById(R.id.textViewTitle);
        tv.setText(Html.fromHtml(tslibGlobal.strEditUserTitle()));

        final Button btn_batal = findViewById(R.id.btn_batal);
        final Button btn_ubah = findViewById(R.id.btn_ubah);
        final Button btn_simpan = findViewById(R.id.btn_simpan);
        final Button btnSimpan = findViewById(R.id.btnSimpan);

        TextView tv_info = findViewById(R.id.textViewInfo);
        tv_info.setText(tslibGlobal.strEditProfileInfo);

        // Read Preference
        preference_read = getSharedPreferences(tslibGlobal.sharePreferenceName, MODE_PRIVATE);
        username = preference_read.getString(tslibGlobal.sharePreferenceUserName,"");
        usersekolah = preference_read.getString(tslibGlobal.sharePreferenceUserSchool,"");

        final EditText txtnamalengkap = findViewById(R.id.namalengkap);
        final EditText txtsekolah = findViewById(R.id.namasekolah);
        txtnamalengkap.setText(username);
        txtsekolah.setText(usersekolah);
        // Only the saved name decides the mode; a saved school with an empty name still opens the
        // first-entry form.
        if (username.length() > 0) {
            txtnamalengkap.setEnabled(false);
            txtsekolah.setEnabled(false);

            btnSimpan.setVisibility(View.GONE);

            btn_batal.setVisibility(View.GONE);
            btn_simpan.setVisibility(View.GONE);
        } else {
            LinearLayout layout_edit_user = findViewById(R.id.layoutEditUserButton);
            layout_edit_user.setVisibility(View.GONE);
            tv_info.setVisibility(View.GONE);
        }


        // Listener

        btn_ubah.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switches from view to edit mode; nothing is stored until btn_simpan succeeds.
                btn_ubah.setVisibility(View.GONE);

                btn_batal.setVisibility(View.VISIBLE);
                btn_simpan.setVisibility(View.VISIBLE);

                txtnamalengkap.setEnabled(true);
                txtsekolah.setEnabled(true);
            }

        });
        btn_batal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves without writing, so the saved name, school and scores are unchanged.
                finish();
            }
        });
        // btn_simpan saves after editing and btnSimpan saves on first entry; both share
        // updateUserInfo.
        btn_simpan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (updateUserInfo()) {
                    finish();
                }
            }
        });

        // Tombol Save jika belum pernah mengisi
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (updateUserInfo()) {
                    finish();
                }
            }
        });
    }
}
