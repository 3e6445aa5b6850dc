/*
 * Builds step-by-step HTML answers for two percent exercises on the two-element data_input:
 * writing a fraction a/b as a percent, and taking a percent of a number. Each public complete
 * method sets html_question, calls its private solver, and puts the question, an answer header and
 * the solver's HTML list into the {TEXT} marker of the template from createHtmlTagAnswer. Both
 * solvers build each step as a list item. They call computeFPB from tslibFactorization to decide
 * whether a simplification step is shown. They print an exact integer when the division leaves no
 * remainder and a two-decimal value otherwise.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPersen extends tsLibMieClass
{

    public tslibPersen(int fontsize_, boolean bsublist_)
    {
        super(fontsize_,bsublist_);
    }
    public tslibPersen(int[] data, int fontsize_, boolean bsublist_)
    {
        super(data,fontsize_,bsublist_);
    }

    /**
     * Reads data_input[0] as the final value (numerator) and data_input[1] as the initial value
     * (denominator), then shows the formula, the filled-in fraction and the multiplication by
     * 100%. When computeFPB's result has magnitude above 1, an extra simplification item comes
     * before the multiply-by-100 rows; otherwise those rows are appended to the formula item.
     */
    private String html_bilangan2persen()
    {

        int ipembilang = data_input[0];
        int ipenyebut = data_input[1];
        String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(ipenyebut),charN,0,fontsize);
        String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(ipembilang),charN,1,fontsize);

        String str_penyebut = tslibMieHtml.spanHtmlText( "nilai awal",charN,0,fontsize);
        String str_pembilang = tslibMieHtml.spanHtmlText("nilai akhir",charN,1,fontsize);

        String str_equation = tslibFraction.fractionCreateHtml(true,"",str_pembilang,str_penyebut);
        String str_equation_fill = tslibFraction.fractionCreateHtml(true,"",strpembilang,strpenyebut);

        String str0 = String.format("Diketahui, %s=%s, %s=%s.\n",
                str_penyebut,strpenyebut,str_pembilang,strpembilang);

        String str1 = "Rumus konversi bilangan ke persen </br>\n";
        str1 += tslibFraction.frac_multi_to_column(new String[]{"Nilai Persen", "=",
                        str_equation, tslibMath.getSignMath("*"), "100%" }, 0,
                true);
        str1 += tslibFraction.frac_multi_to_column(new String[]{"=", str_equation_fill,
                        tslibMath.getSignMath("*"), "100%" }, 0,
                true);
        String strinfo2 = "";
        tslibFactorization fpb = new tslibFactorization(
                                        fontsize,bsublist);
        // The denominator goes first and the numerator second in the array passed to computeFPB.
        int[] data_inp_fpb = new int[]{ data_input[1], data_input[0] };
        int fpbval = fpb.computeFPB(data_inp_fpb);
        if(Math.abs(fpbval)>1) {
            String str2 = String.format("Sederhanakan pecahan. Bagi %s dan %s dengan %d\n",
                    strpenyebut, strpembilang, fpbval);

            String str3 = tslibFraction.fractionCreateHtml(true, "",
                    String.format("%s %s %d", strpembilang, tslibMath.getSignMath("/"), fpbval),
                    String.format("%s %s %d", strpenyebut, tslibMath.getSignMath("/"), fpbval));

            str3 = tslibFraction.frac_multi_to_column(new String[]{"=", str3,
                            tslibMath.getSignMath("*"), "100%"}, 0,
                    true);

            // Only the numerator is kept as an int, but strpembilang and strpenyebut are rebuilt
            // from the divided values, so the rows built at 73 and 78 show the simplified
            // fraction.
            ipembilang = data_input[0] / fpbval;
            strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(data_input[1] / fpbval), charN, 0, fontsize);
            strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(data_input[0] / fpbval), charN, 1, fontsize);

            String str4 = tslibFraction.fractionCreateHtml(true, "", strpembilang, strpenyebut);
            str4 = tslibFraction.frac_multi_to_column(new String[]{"=", str4,
                            tslibMath.getSignMath("*"), "100%"}, 0,
                    true);

            strinfo2 = str2 + str3 + str4;
        }

        String str5;
        str5 = tslibFraction.fractionCreateHtml(true, "",
                String.format("%s %s 100%%",strpembilang, tslibMath.getSignMath("*")), strpenyebut);
        str5 = tslibFraction.frac_multi_to_column(new String[]{"=", str5},0,true);

        // The numerator is multiplied by 100 before being shown with a percent sign. For 3/4 with
        // nothing divided out, this row shows 300% over 4.
        strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(ipembilang*100),charN,1,fontsize);
        String str6 = tslibFraction.fractionCreateHtml(true,"",
                String.format("%s%%",strpembilang),strpenyebut);
        str6 = tslibFraction.frac_multi_to_column(new String[]{"=",
                        str6},0,true);

        String strresult, strinfo_double = "";
        // The exactness test uses the undivided inputs. For {3,4}, 300 % 4 == 0, so the result is
        // "75 %". For {1,3}, 100 % 3 = 1, so the double path gives "33.33%" and adds the note
        // about rounding to two digits after the comma.
        if((data_input[0]*100)%data_input[1]==0)
        {
            int result = data_input[0]*100/data_input[1];
            strresult = String.format("%d %%", result);
        }else{
            double result = (double)data_input[0]/data_input[1]*100.0;
            strresult = String.format("%.2f%%", result);
            strinfo_double = " (pembulatan dua angka dibelakang koma)";
        }

        String str7 = tslibFraction.frac_multi_to_column(new String[]{"=", strresult,
                        strinfo_double}, 0,
                true);

        String strinfo4 = String.format("Jadi, %d dari %d adalah <b>%s</b>",
                                         data_input[0],data_input[1],strresult);
        strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);


        String s;
        String strinfo0 = tslibMieHtml.setHtmlListItem(str0);
        String strinfo1;
        // A non-empty strinfo2 means the simplification branch ran, so the calculation rows get
        // their own item after it. Otherwise they join the formula item, which keeps the list at
        // known values, working, and the closing "Jadi" sentence.
        if(strinfo2.length()>0) {

            strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2 + str5 + str6 + str7);
            strinfo1 = tslibMieHtml.setHtmlListItem(str1);
            s = tslibMieHtml.setHtmlUnsortedList(strinfo0 + strinfo1 + strinfo2 + strinfo4);
        }else{
            strinfo2 = str5+str6+str7;
            strinfo1 = tslibMieHtml.setHtmlListItem( str1 + strinfo2 );
            s = tslibMieHtml.setHtmlUnsortedList(strinfo0 + strinfo1 + strinfo4);

        }
        return s;
    }

    /**
     * Computes data_input[0] percent of data_input[1]. It writes the percent as data_input[0]/100,
     * may divide both parts by computeFPB's value, multiplies the numerator by data_input[1], then
     * divides.
     */
    private String html_persen2bilangan()
    {
        String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(data_input[0]),charN,0,fontsize);
        String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(data_input[1]),charN,2,fontsize);
        String strpersen  = tslibMieHtml.spanHtmlText("%",charN,1,fontsize);
        String str_penyebut = tslibMieHtml.spanHtmlText("100",charN,1,fontsize);

        String frac_strdata = tslibFraction.fractionCreateHtml(true,"",
                strpembilang,str_penyebut);

        String str0 = String.format("Ubah %s%s kedalam bentuk pecahan\n",
                strpembilang,strpersen);
        String str1 = tslibFraction.frac_multi_to_column(new String[]{ strpembilang+strpersen,"=",
                frac_strdata },0, true);

        String strinfo0 = tslibMieHtml.setHtmlListItem( str0+str1 );

        int ipembilang = data_input[0];
        int ipenyebut = 100;

        String strinfo2 = "";
        tslibFactorization fpb = new tslibFactorization(fontsize,
                bsublist);
        int[] data_inp_fpb = new int[]{ data_input[0], 100 };
        int fpbval = fpb.computeFPB(data_inp_fpb);
        if(Math.abs(fpbval)>1) {
            String str2 = String.format("Sederhanakan pecahan. Bagi %s dan %s dengan %d\n",
                    strpembilang, str_penyebut, fpbval);

            String str3 = tslibFraction.fractionCreateHtml(true, "",
                    String.format("%s %s %d", strpembilang, tslibMath.getSignMath("/"), fpbval),
                    String.format("%s %s %d", str_penyebut, tslibMath.getSignMath("/"), fpbval));
            str3 = tslibFraction.frac_multi_to_column(new String[]{"=", str3},0,true);
            // The divided numerator and denominator feed the multiply step below. When the branch
            // is skipped, they stay data_input[0] and 100.
            ipembilang = data_input[0] / fpbval;
            ipenyebut = 100 / fpbval;

            str_penyebut = tslibMieHtml.spanHtmlText(Integer.toString(ipenyebut), charN, 0, fontsize);
            strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(ipembilang), charN, 1, fontsize);

            frac_strdata = tslibFraction.fractionCreateHtml(true, "", strpembilang, str_penyebut);
            String str4 = tslibFraction.frac_multi_to_column(new String[]{"=", frac_strdata},0,true);
            strinfo2 = str2 + str3 + str4;
        }

        // The simplification item is only wrapped and included when it was built. An empty
        // strinfo2 adds nothing to the final list.
        if(strinfo2.length()>0)
            strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2);

        String str3 = String.format("Kalikan bilangan pecahan dengan %s\n",strpenyebut);
        String str4;
        str4 = tslibFraction.frac_multi_to_column(new String[]{"=",frac_strdata,
                tslibMath.getSignMath("*"),strpenyebut},0,true);

        // Trace for {25, 80}: without reduction, 25*80 = 2000 over 100 gives exactly 20. If the
        // fraction was reduced to 1/4, 1*80 = 80 over 4 also gives 20, so reduction changes only
        // the steps shown, not the result.
        ipembilang = ipembilang*data_input[1];
        str_penyebut = tslibMieHtml.spanHtmlText(Integer.toString(ipenyebut),charN,0,fontsize);
        strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(ipembilang),charN,1,fontsize);

        frac_strdata = tslibFraction.fractionCreateHtml(true,"",
                strpembilang,str_penyebut);
        String str5 = tslibFraction.frac_multi_to_column(new String[]{ "=", frac_strdata },0,
                         true);
        String strresult, strinfo_double = "";
        // ipenyebut is 100, or 100 divided by the common divisor. The remainder test chooses
        // between an integer print and a two-decimal value with the rounding note.
        if(ipembilang%ipenyebut==0)
        {
            int result = ipembilang/ipenyebut;
            strresult = String.format("%d",result);
        }else{
            double result = ipembilang/(double)ipenyebut;
            strresult = String.format("%.2f",result);
            strinfo_double = " (pembulatan dua angka dibelakang koma)";
        }

        String str7 = tslibFraction.frac_multi_to_column(new String[]{"=", strresult,
                        strinfo_double},0,true);

        String strinfo3 = tslibMieHtml.setHtmlListItem(str3+str4+str5+str7);

        String strinfo4 = String.format("Jadi, %d%% dari %d adalah <b>%s</b>",
                data_input[0],data_input[1],strresult);
        strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);

        String s = tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo2+strinfo3+strinfo4);
        return s;
    }
    /**
     * Renders the question as "a dari b = ... %". It also stores that question in the inherited
     * html_question field, so calling this method changes object state.
     */
    public String completeHtmlNumberToPersen()
    {
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = String.format("%d dari %d = ... %%",data_input[0],data_input[1]);
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        String html_solver_all = html_bilangan2persen();
        String html_all_steps = html_question + html_header_answer + html_solver_all;
        return htmltag.replace("{TEXT}", html_all_steps);

    }

    /**
     * Works like completeHtmlNumberToPersen, but the question puts the percent sign after
     * data_input[0] and the solver is html_persen2bilangan.
     */
    public String completeHtmlPersenToNumber()
    {
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = String.format("%d%% dari %d = ...",data_input[0],data_input[1]);
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        String html_solver_all = html_persen2bilangan();
        String html_all_steps = html_question + html_header_answer + html_solver_all;
        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
