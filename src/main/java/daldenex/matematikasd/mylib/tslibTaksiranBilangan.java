/*
 * Builds an HTML worked answer for estimating a two-operand calculation by rounding each operand
 * first. answerGroup rounds every value of the inherited data_input with the pembulatan helper and
 * lists each rounding. It then fills a template with the original operands, the rounded operands
 * and the result, and appends the final answer line. addLibrary must run before
 * completeHtmlAnswer, because answerGroup reads pembulatan, dataSign and hasilhitung.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibTaksiranBilangan extends tsLibMieClass{

    tslibPembulatanBilangan pembulatan;
    String[] dataSign;
    int hasilhitung;

    public tslibTaksiranBilangan(int fontsize_, boolean bsublist_){
        super(fontsize_, bsublist_);
    }

    public String answerGroup(String suffix, int pembulatantype){
        String sstr, sstr01;
        String sinfotemplate;
        String strhead="";
        int ibulat;
        int numVariable = data_input.length;
        sinfotemplate="{0}{SIGN0}{1} = {B0}{SIGN0}{B1} </br>\n = {result}";

        sstr="";
        for (int i=0; i<numVariable; i++){
            // Mode 1 is labelled best rounding, 2 upward, and any other value downward. strhead is
            // overwritten on each pass, but it gets the same text every time.
            ibulat = pembulatan.pembulatanBilangan(data_input[i],pembulatantype);
            switch(pembulatantype){
                case 1:
                    sstr01 = String.format("Pembulatan terbaik dari %d adalah %d\n",data_input[i],ibulat);
                    strhead="Taksiran terbaik dari </br>\n";
                    break;
                case 2:
                    sstr01 = String.format("Pembulatan keatas dari %d adalah %d\n",data_input[i],ibulat);
                    strhead="Taksiran keatas dari </br>\n";
                    break;
                default:
                    sstr01 = String.format("Pembulatan kebawah dari %d adalah %d\n",data_input[i],ibulat);
                    strhead="Taksiran kebawah dari </br>\n";
                    break;
            }

            sstr+=tslibMieHtml.setHtmlListItem(sstr01);
            // The template only has {0}, {1}, {B0}, {B1} and {SIGN0}, so indices above 1 replace
            // nothing. dataSign must still have an entry for every index, or dataSign[i] throws.
            // For example, 47 "+" 32 rounded to 50 and 30 gives "47+32 = 50+30".
            sinfotemplate=sinfotemplate.replace(String.format("{%d}",i),Integer.toString(data_input[i]));
            sinfotemplate=sinfotemplate.replace(String.format("{SIGN%d}",i),dataSign[i]);
            sinfotemplate=sinfotemplate.replace(String.format("{B%d}",i),Integer.toString(ibulat));
        }
        // hasilhitung is shown exactly as addLibrary received it; it is never recomputed from the
        // rounded operands here.
        sinfotemplate=sinfotemplate.replace("{result}",Integer.toString(hasilhitung));
        strhead += sinfotemplate;
        strhead = tslibMieHtml.setHtmlListItem(strhead);
        // Reads data_input[0] and [1] directly, so at least two inputs are required.
        sstr01 = String.format("%s %d%s%d = %s",suffix,data_input[0],dataSign[0],data_input[1],
                tslibMieHtml.getHtmlRightAnswer(Integer.toString(hasilhitung)));
        sstr01 = tslibMieHtml.setHtmlListItem(sstr01);
        sstr+=(strhead+sstr01);
        return tslibMieHtml.setHtmlUnsortedList(sstr);

    }

    public void addLibrary(tslibPembulatanBilangan pembulatan_, String[] dataSign_, int hasilhitung_){
        this.pembulatan = pembulatan_;
        this.dataSign=dataSign_;
        this.hasilhitung=hasilhitung_;
    }

    public String completeHtmlAnswer(String strquestion, int imode, String suffix){
        String html_header_answer;
        String html_solver_all, html_all_steps;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer",fontsize,cssfont,cssanswer);

        html_question = strquestion;

        html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        html_solver_all=answerGroup(suffix,imode);


        html_all_steps=html_question+html_header_answer+html_solver_all;

        return htmltag.replace("{TEXT}",html_all_steps);
    }



}
