/*
 * Serves the chapter table and the sub-chapter table by row index. stringExistInListString tests a
 * class code against a list of selected codes. isSubBabExistInBabId ties a sub-chapter row to its
 * parent chapter. getTotalSkor adds up per-level scores stored in SharedPreferences under keys of
 * the form subBabId_level. getHelpFile builds an asset path from a chapter number.
 */
package daldenex.matematikasd.lib;

import android.content.SharedPreferences;

/**
 * The catalogue of chapters (bab) and sub-chapters (sub bab). Class code "00" is shown whatever
 * classes are selected and counts as class 3. Sub-chapter ids "001".."024" are the question kinds
 * of tslibModule; "000" is the own-question entry of its chapter.
 */
public class tslibChapter {
    /**
     * These are the selectable class codes; "00" is not among them.
     */
    public static String[] curKelas = {"03", "04"};

    // {class code, chapter id, name}
    String[][] listAllBab = {
            {"00", "001", "Operasi Hitung Bilangan"},
            {"03", "301", "Garis Bilangan"},
            {"03", "302", "Pengukuran Panjang dan Berat"},
            {"03", "303", "Mata Uang"},
            {"03", "304", "Bangun Datar"},
            {"04", "401", "Bilangan Romawi"},
            {"04", "402", "KPK dan FPB"},
            {"04", "403", "Pembulatan dan Taksiran"},
            {"04", "404", "Pecahan"},
            {"04", "405", "Persen"},
    };

    // {class code, chapter id, sub-chapter id, name, description}
    public String[][] listAllSubBab = {
            {"00", "001", "000", "Buat Soal Sendiri", "Tulis soal operasi hitung sendiri dan lihat cara menjawabnya"},
            {"00", "001", "001", "Penjumlahan", "Menjumlahkan bilangan cacah"},
            {"00", "001", "002", "Pengurangan", "Mengurangkan bilangan cacah"},
            {"00", "001", "003", "Perkalian", "Mengalikan bilangan cacah"},
            {"00", "001", "004", "Pembagian", "Membagi bilangan cacah"},
            {"03", "301", "005", "Garis Bilangan", "Membandingkan dan mengurutkan bilangan"},
            {"03", "302", "006", "Satuan Panjang", "Mengubah satuan panjang"},
            {"03", "302", "007", "Satuan Berat", "Mengubah satuan berat"},
            {"03", "303", "008", "Mata Uang", "Membaca, menulis dan menghitung nilai uang"},
            {"03", "304", "009", "Persegi", "Keliling persegi"},
            {"03", "304", "010", "Persegi Panjang", "Keliling persegi panjang"},
            {"04", "401", "000", "Buat Soal Sendiri", "Ubah bilangan cacah ke romawi atau sebaliknya"},
            {"04", "401", "011", "Cacah ke Romawi", "Menulis bilangan cacah dengan angka romawi"},
            {"04", "401", "012", "Romawi ke Cacah", "Membaca bilangan romawi"},
            {"04", "402", "000", "Buat Soal Sendiri", "Hitung KPK atau FPB dari bilangan sendiri"},
            {"04", "402", "013", "FPB", "Faktor persekutuan terbesar"},
            {"04", "402", "014", "KPK", "Kelipatan persekutuan terkecil"},
            {"04", "403", "015", "Pembulatan", "Membulatkan bilangan"},
            {"04", "403", "016", "Taksiran", "Menaksir hasil operasi hitung"},
            {"04", "404", "000", "Buat Soal Sendiri", "Hitung operasi pecahan sendiri"},
            {"04", "404", "017", "Pecahan Campuran", "Mengubah pecahan biasa ke pecahan campuran"},
            {"04", "404", "018", "Menyederhanakan Pecahan", "Mengubah pecahan campuran ke pecahan biasa yang paling sederhana"},
            {"04", "404", "019", "Penjumlahan Pecahan", "Menjumlahkan pecahan"},
            {"04", "404", "020", "Pengurangan Pecahan", "Mengurangkan pecahan"},
            {"04", "404", "021", "Perkalian Pecahan", "Mengalikan pecahan"},
            {"04", "404", "022", "Pembagian Pecahan", "Membagi pecahan"},
            {"04", "405", "000", "Buat Soal Sendiri", "Ubah bilangan ke persen atau sebaliknya"},
            {"04", "405", "023", "Persen", "Menyatakan bilangan dalam persen"},
            {"04", "405", "024", "Persen dari Bilangan", "Menghitung persen dari suatu bilangan"},
    };

    public int getBabLength() { return listAllBab.length; }

    public String getBabKelasId(int i) { return listAllBab[i][0]; }

    public String getBabId(int i) { return listAllBab[i][1]; }

    public String getBabName(int i) { return listAllBab[i][2]; }

    public int getSubBabLength() { return listAllSubBab.length; }

    public String getSubBabKelasId(int j) { return listAllSubBab[j][0]; }

    /**
     * Sub-chapter ids are not unique: "000" appears once for each chapter that has an own-question
     * entry. A row is therefore told apart by its chapter id together with its sub-chapter id.
     */
    public String getSubBabId(int j) { return listAllSubBab[j][2]; }

    public String getSubBabName(int j) { return listAllSubBab[j][3]; }

    public String getSubBabDesc(int j) { return listAllSubBab[j][4]; }

    public boolean isSubBabExistInBabId(int j, String babId) {
        // Compares column 1, the parent chapter id. In the table each chapter's rows are
        // consecutive; chapter "404" owns "000" and "017".."022".
        return listAllSubBab[j][1].equals(babId);
    }

    /**
     * Linear scan using equals. An empty list gives false, and the list's elements must be
     * non-null.
     */
    public boolean stringExistInListString(String[] list, String str) {
        for (String s : list) {
            if (s.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sum of the level scores as formChooseLevel shows them: the stored score of each level
     * times its level number.
     */
    public int getTotalSkor(SharedPreferences preference, String subBabId) {
        int total = 0;
        for (int i = 0; i < tslibGlobal.nLevel; i++) {
            // The key joins the sub-chapter id and the 0-based level with '_', and missing keys
            // count as 0. With "002_0"=3 and "002_1"=2 the total is 3*1 + 2*2 = 7.
            total += preference.getInt(String.format("%s_%d", subBabId, i), 0) * (i + 1);
        }
        return total;
    }

    /**
     * The help page (an asset path) of an own-question chapter.
     */
    public static String getHelpFile(int gid) {
        // gid is zero-padded to three digits, so 401 gives "help/help_401.html" and 1 gives
        // "help/help_001.html".
        return String.format("help/help_%03d.html", gid);
    }
}
