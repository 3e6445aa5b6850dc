/*
 * Builds the worked answer page for the perimeter of a square. Before completeHtmlAnswer runs,
 * setData must supply the side length and then the result as the last value, and setAdditionalData
 * must supply one unit name for each data value. completeHtmlAnswer stores the question, appends
 * the "Jawaban" header and the list of steps, and places everything in the answer template.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibBangunDatarPersegi extends tsLibMieClass {
    String[] unitname;
    public tslibBangunDatarPersegi(int fontSize, boolean sublist){
        super(fontSize, sublist);
    }

    /**
     * Template tokens {valN} and {unitN} map to data_input[N-1] and unitname[N-1]. With data {5,
     * 20} and unit "cm", the steps read 4 × 5 cm = 20 cm, and the last value is shown as the right
     * answer.
     */
    private String answerGroup01(String prefix,String suffix){
        int numVariable = this.data_input.length;
        String strinfo0 = String.format("Diketahui : </br>\n%s {val1} {unit1}\n", prefix);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        String strinfo1 = String.format("Keliling Persegi = 4 %s sisi</br>\n = 4 %s {val1} {unit1}</br>\n = {val2} {unit1}\n",
                tslibMath.getSignMath("*"), tslibMath.getSignMath("*"));
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strrightanswer = Integer.toString(this.data_input[numVariable-1]);
        String strinfo2 = String.format("%s = %s {unit1}\n", suffix, tslibMieHtml.getHtmlRightAnswer(strrightanswer));
        strinfo2 = tslibMieHtml.setHtmlListItem((strinfo2));
        String strinfo = strinfo0 + strinfo1 + strinfo2;
        // unitname is indexed once per data value, so it needs at least as many entries as
        // data_input even though only {unit1} appears.
        for (int i = 0; i < numVariable; i++) {
            strinfo = strinfo.replace(String.format("{val%d}", i+1), Integer.toString(this.data_input[i]));
            strinfo = strinfo.replace(String.format("{unit%d}", i+1), this.unitname[i]);
        }
        return tslibMieHtml.setHtmlUnsortedList(strinfo);
    }

    public void setAdditionalData(String[] unitnames){
        this.unitname = unitnames;
    }

    public String completeHtmlAnswer (String strquestion, int imode, String prefix, String suffix, String listitem){
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", this.fontsize, this.cssfont, this.cssanswer);
        // This also overwrites the inherited html_question field with the given question.
        this.html_question = strquestion;
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        String  html_solver_all;
        if (imode == 1) html_solver_all = answerGroup01(prefix, suffix);
        else html_solver_all = answerGroup01(prefix, suffix);

        String html_all_steps = this.html_question + html_header_answer + html_solver_all;
        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
