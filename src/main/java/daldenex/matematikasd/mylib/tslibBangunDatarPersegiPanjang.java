/*
 * Builds the worked answer page for the perimeter of a rectangle. setData must supply width,
 * length and perimeter in that order, and setAdditionalData must supply the unit names.
 * answerGroup01 fills a list of steps from these values, and completeHtmlAnswer puts the question,
 * the "Jawaban" header and that list into the answer template.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibBangunDatarPersegiPanjang extends tsLibMieClass {
    String[] unitname;
    public tslibBangunDatarPersegiPanjang(int fontSize, boolean sublist){
        super(fontSize, sublist);
    }

    /**
     * data_input[0] is the width ({val1}), data_input[1] the length ({val2}) and the last value is
     * the perimeter. With {3, 5, 16} the steps read (2×5) + (2×3) = 10 + 6 = 16.
     */
    private String answerGroup01(String prefix,String suffix){
        int numVariable = this.data_input.length;
        String strinfo0 = String.format("Diketahui : </br>\n%s panjang {val2} {unit1} dan lebar {val1} {unit1}</br>", prefix);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        String strinfo1 = String.format("Keliling Persegi Panjang = (2 x panjang) + (2 x lebar)</br>\n = (2%s{val2}{unit1}) + (2%s{val1}{unit1})</br>\n = {val4}{unit1} + {val5}{unit1}</br>\n = {val3}{unit1}\n",
                tslibMath.getSignMath("*"), tslibMath.getSignMath("*"));
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strrightanswer = Integer.toString(this.data_input[numVariable-1]);
        String strinfo2 = String.format("%s = %s {unit1}\n", suffix, tslibMieHtml.getHtmlRightAnswer(strrightanswer));
        strinfo2 = tslibMieHtml.setHtmlListItem((strinfo2));
        String strinfo = strinfo0 + strinfo1 + strinfo2;
        // Each data value fills its own {valN}. With more than three values the loop would also
        // fill {val4} and {val5} before the lines below run.
        for (int i = 0; i < numVariable; i++) {
            strinfo = strinfo.replace(String.format("{val%d}", i+1), Integer.toString(this.data_input[i]));
            strinfo = strinfo.replace(String.format("{unit%d}", i+1), this.unitname[i]);
        }
        // The two doubled sides are computed here rather than passed in. With exactly three data
        // values these placeholders are still empty at this point.
        strinfo = strinfo.replace("{val4}", Integer.toString(this.data_input[1]*2));
        strinfo = strinfo.replace("{val5}", Integer.toString(this.data_input[0]*2));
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
