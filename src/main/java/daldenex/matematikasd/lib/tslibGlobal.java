package daldenex.matematikasd.lib;

/**
 * The app's settings, preference keys and screen texts.
 */
public class tslibGlobal {
    // number of answer choices (A-D) and of levels per sub-chapter
    public static final int nAnswer = 4;
    public static final int nLevel = 5;

    // shared preference file and its keys
    public static final String sharePreferenceName = "matematikasd_preference";
    public static final String sharePreferenceUserName = "user_name";
    public static final String sharePreferenceUserSchool = "user_school";
    public static final String ncheckUpdate = "ncheckUpdate";
    public static final String strPreferenceEditProfile = "edit_profile";
    public static final String strPreferenceEditProfileStart = "edit_profile_start";

    // ads
    public static boolean showAdsStatus = true;
    public static String devicesTest = "";

    // update check: on days of the month divisible by update_day_check_day the version text at
    // versionUrl is fetched; both are settings
    public static int update_day_check_day = 5;
    public static String versionUrl = "http://localhost/matematikasd/version.txt";

    // colours of right and wrong values in the worked answers
    public static final String rightColor = "#228B22";
    public static final String wrongColor = "#FF4500";
    // the blank that replaces a word in the money questions
    public static final String strRemoveString = "....";

    public static final String strSkorTitle = "Skor : ";
    public static final String strAnswerPage = "Jawaban";
    public static final String strEditProfileInfo = "Tekan Ubah untuk mengganti nama dan sekolah. Menyimpan profil akan mengulang semua skor dari 0.";
    public static final String[] tableHeaderProfileScore = {"No", "Sub Bab", "Skor"};

    public static String getVersion() { return "1.0"; }

    public static String getVersionUrl() { return versionUrl; }

    public static String getApplicationID() { return "daldenex.matematikasd"; }

    public static String getFacebookID() { return "matematikasd"; }

    // length of the answer time bar and its tick, in milliseconds
    public static int getMaxProgressbarTime() { return 20000; }

    public static int getDeltaProgressbarTime() { return 100; }

    // font size and sub-list switch of the worked answers
    public static int getAnswerFontSize() { return 16; }

    public static boolean getAnswerSubList() { return true; }

    public static String kelasIdentifier() { return "kelas_ditampilkan"; }

    public static String strEditUserTitle() { return "<b>Profil Pengguna</b><br/>Isi nama lengkap dan nama sekolah"; }

    public static String strLevelText() { return "Level"; }

    public static String strLevelSkorTitle() { return "Skor :"; }

    public static String strSelectChapter() { return "Pilih Bab"; }

    public static String strSelectLevel() { return "Pilih Level"; }

    public static String strProfileTitle() { return "Profil"; }

    public static String strAddQuestion() { return "Buat Soal Sendiri"; }
}
