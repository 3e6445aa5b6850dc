/*
 * Builds an HTML worked answer for number-line questions from the integers in data_input.
 * completeHtmlAnswer stores the tslibMath helper, picks one of four solvers by mode, and puts the
 * question, a header and the solver's list into the answer template. Modes 1 to 3 grade every
 * parsed option in answer against one or two bounds from data_input, so setAnswer must run before
 * them. Mode 4 ignores answer and explains the missing term of an evenly spaced sequence whose
 * layout is packed into data_input.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibGarisBilangan extends tsLibMieClass{
    /**
     * Option values parsed by setAnswer; they stay null until then, and modes 1 to 3 loop over
     * them.
     */
    int[] answer;
    /**
     * Assigned at the start of completeHtmlAnswer, before any solver calls checkValueOf or
     * arrayToString on it.
     */
    tslibMath libmath;

    public tslibGarisBilangan(int fontsize_,boolean bsublist_){
        super(fontsize_,bsublist_);
    }

    public tslibGarisBilangan(int[] data, int fontsize_,boolean bsublist_){
        super(data,fontsize_,bsublist_);
    }

    /**
     * Mode 1 counts an option as correct only when it lies strictly between data_input[0] and
     * data_input[1]. With bounds 10 and 20, option 15 is BENAR, while 10 and 20 are both SALAH.
     */
    private String answerGroup01(){
        String sistart = tslibMieHtml.spanHtmlText(Integer.toString(data_input[0]), charN, -1, fontsize);
        String siend = tslibMieHtml.spanHtmlText(Integer.toString(data_input[1]), charN, -1, fontsize);
        String str0 = String.format(
            "Lakukan pengecekan dari semua pilihan jawaban untuk mendapatkan bilangan yang 'Lebih Besar Dari %d' dan bilangan tersebut 'Lebih Kecil Dari %d' atau dapat dituliskan sebagai (?>%s) dan (?<%s)</br> \n",
            data_input[0],
            data_input[1],
            sistart,
            siend);
        String strinfo0 = tslibMieHtml.setHtmlListItem(str0);

        String strinfo1 = "";
        for(int i=0;i<answer.length;i++){
            int curanswer = answer[i];
            boolean banswer = (curanswer > data_input[0]) && (curanswer < data_input[1]);
            String str1;
            if(banswer){
                str1 = tslibMieHtml.getHtmlRightAnswer("BENAR");
            }else{
                str1 = tslibMieHtml.getHtmlWrongAnswer("SALAH");
            }
            // The relation text returned for each bound is placed between the option and that
            // bound in the reason line.
            String strstatus1 = libmath.checkValueOf(answer[i], data_input[0]);
            String strstatus2 = libmath.checkValueOf(answer[i], data_input[1]);
            
            str1 = String.format(
                "Pilihan jawaban %d %s.</br> Sebab %d%s%d Dan %d%s%d\n",
                answer[i],
                str1,
                answer[i],
                strstatus1,
                data_input[0],
                answer[i],
                strstatus2,
                data_input[1]);
            // Each option becomes its own list item, appended after the instruction item built
            // above.
            strinfo1 = String.format("%s%s\n", strinfo1, tslibMieHtml.setHtmlListItem(str1));
        }

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1);
    }

    /**
     * Mode 2 uses strict less-than against data_input[0]. With bound 50, option 49 is BENAR and 50
     * is SALAH.
     */
    private String answerGroup02(){
        String sistart = tslibMieHtml.spanHtmlText(Integer.toString(data_input[0]), charN, -1, fontsize);
        String str0 = String.format(
            "Lakukan pengecekan dari semua pilihan jawaban untuk mendapatkan bilangan yang 'Lebih Kecil Dari %d' atau dapat dituliskan sebagai (?<%s)\n",
            data_input[0],
            sistart);
        String strinfo0 = tslibMieHtml.setHtmlListItem(str0);

        String strinfo1 = "";
        for(int i=0;i<answer.length;i++){
            int curanswer = answer[i];
            boolean banswer = (curanswer < data_input[0]);
            String str1;
            if(banswer){
                str1 = tslibMieHtml.getHtmlRightAnswer("BENAR");
            }else{
                str1 = tslibMieHtml.getHtmlWrongAnswer("SALAH");
            }
            String strstatus1 = libmath.checkValueOf(answer[i], data_input[0]);
            str1 = String.format(
                "Pilihan jawaban %d %s.</br> Sebab %d%s%d\n",
                answer[i],
                str1,
                answer[i],
                strstatus1,
                data_input[0]);
            strinfo1 = String.format("%s%s\n", strinfo1, tslibMieHtml.setHtmlListItem(str1));
        }

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1);
    }

    /**
     * Mode 3 mirrors mode 2 with strict greater-than, so an option equal to data_input[0] is
     * SALAH.
     */
    private String answerGroup03(){
        String sistart = tslibMieHtml.spanHtmlText(Integer.toString(data_input[0]), charN, -1, fontsize);
        String str0 = String.format(
            "Lakukan pengecekan dari semua pilihan jawaban untuk mendapatkan bilangan yang 'Lebih Besar Dari %d' atau dapat dituliskan sebagai (?>%s)\n",
            data_input[0],
            sistart);
        String strinfo0 = tslibMieHtml.setHtmlListItem(str0);

        String strinfo1 = "";
        for(int i=0;i<answer.length;i++){
            int curanswer = answer[i];
            boolean banswer = (curanswer > data_input[0]);
            String str1;
            if(banswer){
                str1 = tslibMieHtml.getHtmlRightAnswer("BENAR");
            }else{
                str1 = tslibMieHtml.getHtmlWrongAnswer("SALAH");
            }
            String strstatus1 = libmath.checkValueOf(answer[i], data_input[0]);
            str1 = String.format(
                "Pilihan jawaban %d %s.</br> Sebab %d%s%d\n",
                answer[i],
                str1,
                answer[i],
                strstatus1,
                data_input[0]);
            strinfo1 = String.format("%s%s\n", strinfo1, tslibMieHtml.setHtmlListItem(str1));
        }

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1);
    }

    /**
     * Mode 4 reads data_input as the sorted sequence followed by two extra entries: the common
     * spacing and the index of the missing term. That index needs a neighbour on both sides inside
     * the sequence, so it must run from 1 to n-4. For {2,4,6,8,10,2,2}: n=7, spacing 2 and index 2
     * give iprev=4, icur=6 and inext=8, and both 4+2 and 8-2 give 6.
     */
    private String answerGroup04(){
        int n = data_input.length;
        int Dspacing = data_input[n-2];
        int idxanswer = data_input[n-1];
        int iprev = data_input[idxanswer-1];
        int icur = data_input[idxanswer];
        int inext = data_input[idxanswer+1];
        String strinfo0 = tslibMieHtml.setHtmlListItem("Urutkan bilangan dari Kecil ke Besar\n");
        // Only the first n-2 entries form the sequence; the missing index and the "..." marker are
        // passed along with it.
        String strinfo1 = tslibMieHtml.setHtmlListItem(String.format(
            "Bilangan setelah diurutkan menjadi : </br> %s\n",
            libmath.arrayToString(data_input, n-2, ",", idxanswer, "..."))
        );

        String strinfo2 = tslibMieHtml.setHtmlListItem(String.format(
            "Hitung selisih antara dua bilangan yang berurutan. Selisih dari urutan bilangan ini didapatkan = %d\n",
            Dspacing)
        );

        // The same highlighted icur closes both routes: previous plus spacing and next minus
        // spacing.
        String strinfo3 = tslibMieHtml.setHtmlListItem(String.format(
            "Bilangan yang hilang dapat dihitung dari : </br>'Nilai Bilangan Sebelumnya + Spasi Bilangan' (%d+%d=%s)</br>Atau </br>'Nilai Bilangan Setelahnya - Spasi Bilangan' (%d-%d=%s)\n",
            iprev,
            Dspacing,
            tslibMieHtml.getHtmlRightAnswer(Integer.toString(icur)),
            inext,
            Dspacing,
            tslibMieHtml.getHtmlRightAnswer(Integer.toString(icur)))
        );
        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1+strinfo2+strinfo3);
    }

    /**
     * Throws NumberFormatException if any entry is not a plain integer. Each call replaces the
     * array rather than extending it.
     */
    public void setAnswer(String stranswer[]){
        answer = new int[stranswer.length];
        for(int i=0;i<stranswer.length;i++){
            answer[i] = Integer.parseInt(stranswer[i]);
        }
    }

    public String completeHtmlAnswer(tslibMath libmath_, String strquestion, int imode){
        libmath = libmath_;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = strquestion;
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        String html_solver_all;
        // Any mode other than 1, 2 or 3, including 0 or negatives, falls through to the sequence
        // solver.
        if(imode == 1){
            html_solver_all = answerGroup01();
        }else if(imode == 2){
            html_solver_all = answerGroup02();
        }else if (imode == 3){
            html_solver_all = answerGroup03();
        }else{
            html_solver_all = answerGroup04();
        }
        String html_all_steps = html_question + html_header_answer + html_solver_all;
        // The template's {TEXT} placeholder receives the question, the header and the solution, in
        // that order.
        return htmltag.replace("{TEXT}", html_all_steps);
    }    
}
