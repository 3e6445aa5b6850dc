/*
 * Builds a student profile page in HTML. getProfile_01_format fills the name and school into the
 * page header and returns the whole page with a {CONTENTS} marker between the header and the
 * footer. createProfileKelas builds one score table block with row numbers, item texts, scores and
 * their total, and such blocks can be placed at the {CONTENTS} marker. The page links a style
 * sheet from the Android asset folder.
 */
package daldenex.matematikasd.lib;

public class tslibProfile {

    /**
     * profile page html with a {CONTENTS} placeholder for the tables
     * @param strnamalengkap, full name
     * @param strsekolah, school and class, ex (sd negeri 1, kelas 1)
     */
    public static String getProfile_01_format(String strnamalengkap, String strsekolah) {
        String str_html_header = "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <title>Flat Pricing Tables</title>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <meta name=\"description\" content=\"\">\n" +
                "    <meta name=\"author\" content=\"\">\n" +
                "    <link rel=\"stylesheet\" href=\"file:///android_asset/styles_profile_01.css\" type=\"text/css\"/>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "<div class=\"container-fluid\">\n" +
                "    <div class=\"row-fluid\">\n" +
                "        <h3>{NAMA}</h3>\n" +
                "        <h4>{SEKOLAH}</h4>\n" +
                "    </div>\n" +
                "\n" +
                "    <div class=\"row-fluid\">\n";
        String str_html_footer = "\n" +
                "    </div>\n" +
                "    <div class=\"row-fluid\">\n" +
                "        <p>Kunjungi :</br><a href=\"https://www.facebook.com/sample.page\">facebook</a></br><a href=\"http://www.site.example/sample-page\">website</a></p>\n" +
                "    </div>\n" +
                "\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>";
        // Only the header placeholders are filled here, and {CONTENTS} is left for the tables.
        str_html_header = str_html_header.replace("{NAMA}", strnamalengkap).replace("{SEKOLAH}", strsekolah);
        return str_html_header + "{CONTENTS}" + str_html_footer;
    }

    /**
     * class name = span3 {one,two,three,four}
     * @param strtitle, title
     * @param strSkor, label placed before the total score
     * @param idxtable 1,2,3,4 for css class {one,two,three,four}
     * @param tableheader, column headers
     * @param tablecontents, soal
     * @param iskor, skor
     * @param nrow, number of rows
     * @return html of the score table
     */
    public static String createProfileKelas(String strtitle, String strSkor, int idxtable,
                                            String[] tableheader, String[] tablecontents, int[] iskor, int nrow) {

        // ncol sets only the number of header cells. Each body row always has three cells (number,
        // contents, score), so tableheader needs three entries to line up.
        int ncol = tableheader.length;
        String str_table_contents;

        // Values outside 1 to 4 fall back to the style of table one.
        switch (idxtable) {
            case 1:
                str_table_contents = "<div class=\"span3 one\">\n" +
                        "  <div class=\"table-header-one\">\n";
                break;
            case 2:
                str_table_contents = "<div class=\"span3 two\">\n" +
                        "  <div class=\"table-header-two\">\n";
                break;
            case 3:
                str_table_contents = "<div class=\"span3 three\">\n" +
                        "  <div class=\"table-header-three\">\n";
                break;
            case 4:
                str_table_contents = "<div class=\"span3 four\">\n" +
                        "  <div class=\"table-header-four\">\n";
                break;
            default:
                str_table_contents = "<div class=\"span3 one\">\n" +
                        "  <div class=\"table-header-one\">\n";
        }

        // {TITLE} and {TOTSCORE} are filled at the end, once the total is known.
        str_table_contents += "    <h2>{TITLE}</h2>\n" +
                "    <h3>{TOTSCORE}</h3>\n" +
                "  </div>\n" +
                "  <table>\n" +
                "    <thead>\n" +
                "    <tr>\n";

        for (int j = 0; j < ncol; j++) {
            str_table_contents += "      <th>" + tableheader[j] + "</th>\n";
        }
        str_table_contents += "    </tr>\n" +
                "    </thead>\n";

        String strtmp = "";
        int totalscore = 0;
        // nrow must not exceed the length of tablecontents or iskor, or the indexing throws. Rows
        // are numbered from 1.
        for (int j = 0; j < nrow; j++) {
            strtmp += "    <tr>\n";
            strtmp += "      <td>" + Integer.toString(j + 1) + "</td>\n";
            strtmp += "      <td>" + tablecontents[j] + "</td>\n";
            strtmp += "      <td>" + Integer.toString(iskor[j]) + "</td>\n";
            strtmp += "    </tr>\n";
            // Example: iskor {10, 20, 0} with nrow 3 gives a totalscore of 30.
            totalscore += iskor[j];
        }

        str_table_contents += strtmp;

        str_table_contents += "  </table>\n" +
                "</div>\n";

        // strSkor is joined directly to the number with no space, so "Skor: " and 30 give "Skor:
        // 30".
        String s = strSkor + Integer.toString(totalscore);
        return str_table_contents.replace("{TITLE}", strtitle).replace("{TOTSCORE}", s);
    }
}
