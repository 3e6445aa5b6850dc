/*
 * Rounds the first input number to its leading place value and explains the rounding as an HTML
 * list. pembulatanBilangan does the arithmetic: it scales the number to one integer digit, rounds
 * by the chosen mode and scales back. answerGroup calls it for the result, and separately splits
 * the number into its leading part and remainder to write the explanation. completeHtmlAnswer
 * wraps the question, a header and that list in the answer template. Mode 1 rounds to nearest, 2
 * rounds up, and any other value rounds down.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPembulatanBilangan extends tsLibMieClass {

    public tslibPembulatanBilangan(int fontsize_, boolean bsublist_){
        super(fontsize_, bsublist_);
    }

    /**
     * Numbers below 10 are divided by 10 and scaled back by 10. So 7 gives 10 when rounding to
     * nearest or up, and 0 when rounding down. Negative input also takes this branch.
     */
    public int pembulatanBilangan(final int bilangan, final int pembulatantype){
        double nilai, d_pow;
        if(bilangan < 10){
            nilai = bilangan/10.0;
            d_pow = 10.0;
        }
        else{
            // Larger numbers are divided by 10 to the power (digit count - 1). For 347, d_pow is
            // 100 and nilai is 3.47, which gives 300 for modes 1 and 0 and 400 for mode 2.
            String sstr = Integer.toString(bilangan);
            d_pow = Math.pow(10, sstr.length()-1.0);
            nilai = bilangan/d_pow;
        }
        int iresult;
        switch(pembulatantype){
            case 1:
                // Math.round rounds halves upward, so 350 becomes 3.5 and then 400.
                iresult = (int)Math.round(nilai);
                break;
            case 2:
                iresult = (int)Math.ceil(nilai);
                break;
            case 0:
            default:
                iresult = (int)Math.floor(nilai);
                break;
        }
        return iresult*(int)d_pow;
    }

    public String answerGroup(final String suffix, final int pembulatantype){
        int bilangan = data_input[0];

        String sstr = "", strLangkah, strDetail;
        int nbil = Integer.toString(bilangan).length();
        String prevbilangan, curbilangan;
        int midbilangan;
        // Place names follow the digit count, and the default case covers six or more digits.
        // midbilangan is the threshold the text compares the remainder against. For two to six
        // digits it is half of pembagi, e.g. 50 for three digits.
        switch(nbil){
            case 1:
                prevbilangan = "";
                curbilangan = "satuan";
                midbilangan = 5;
                break;
            case 2:
                prevbilangan = "satuan";
                curbilangan = "puluhan";
                midbilangan = 5;
                break;
            case 3:
                prevbilangan = "puluhan";
                curbilangan = "ratusan";
                midbilangan = 50;
                break;
            case 4:
                prevbilangan = "ratusan";
                curbilangan = "ribuan";
                midbilangan = 500;
                break;
            case 5:
                prevbilangan = "ribuan";
                curbilangan = "puluhanribu";
                midbilangan = 5000;
                break;
            default:
                prevbilangan = "puluhanribu";
                curbilangan = "ratusanribu";
                midbilangan = 50000;
                break;
        }
        int iresult = pembulatanBilangan(bilangan, pembulatantype);
        // pembagi is the leading place value, so hasil is the leading digit and sisa the rest: 347
        // gives 3 and 47. A one-digit number has pembagi 1 and sisa 0, so only the closing
        // sentence is written for it.
        int pembagi = (int)Math.pow(10, nbil-1);
        int hasil = bilangan/pembagi;
        int sisa = bilangan%pembagi;
        switch (pembulatantype) {
            case 1: //Pembulatan Normal
                // With sisa 0 the number is already round, and every mode writes only the closing
                // sentence.
                if(sisa > 0){
                    strDetail = String.format("Pembulatan terbaik bilangan <b>%s</b> %d\n",curbilangan,bilangan);
                    sstr = tslibMieHtml.setHtmlListItem(strDetail);
                    
                    strDetail = String.format("%d = Angka %s + <b>Angka %s</b> <br>\n",bilangan,curbilangan,prevbilangan);
                    strDetail = String.format("%s = %d + <b>%d</b>\n", strDetail, hasil*pembagi, sisa);
                    sstr = sstr + tslibMieHtml.setHtmlListItem(strDetail);

                    // A remainder equal to midbilangan takes the upward branch, matching
                    // Math.round's half-up result. For example, 350 has sisa 50, which is not
                    // below 50, so it is explained as 300 + 100 = 400.
                    if(sisa< midbilangan){
                        strDetail = String.format("<b>Angka %s</b> lebih kecil dari %d, maka dilakukan pembulatan kebawah\n",prevbilangan, midbilangan);
                        sstr = sstr + tslibMieHtml.setHtmlListItem(strDetail);
                        strDetail = String.format(" = Angka %s + 0 </br>\n = %d + 0</br>\n = %d",curbilangan,  hasil*pembagi, iresult);
                        sstr = sstr + tslibMieHtml.setHtmlListItem(strDetail);
                    }
                    else{
                        strLangkah = String.format("<b>Angka %s</b> lebih besar dari %d, maka dilakukan pembulatan keatas.\n",prevbilangan, midbilangan);
                        sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                        strLangkah = String.format(" = Angka %s + <b>%d</b></br>\n = %d + %d</br>\n = %d\n", curbilangan, pembagi, hasil*pembagi, pembagi, iresult);
                        sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                    }
                }
                strLangkah = String.format("%s Pembulatan terbaik dari %d adalah <b>%d</b>",suffix,bilangan, iresult);
                sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                break;
            case 2: { //Pembulatanke Atas
                if(sisa > 0){
                    strLangkah = String.format("Pembulatan keatas bilangan <b>%s</b> %d.\n",curbilangan,bilangan);
                    sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                    strLangkah = String.format("%d = Angka %s + <b>Angka %s</b> <br>\n = %d + <b>%d</b>\n",bilangan,curbilangan,prevbilangan,hasil*pembagi, sisa);
                    sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                    // Rounding up replaces the remainder with one unit of pembagi, so 347 is shown
                    // as 300 + 100 = 400.
                    strLangkah = String.format("<b>Angka %s</b> (<b>%d</b>) lebih besar dari 0, maka ubah <b>Angka %s</b> menjadi %d<br>\n = Angka %s + %d</br>\n = %d + %d</br>\n = %d\n", prevbilangan, sisa, prevbilangan, pembagi, curbilangan, pembagi,hasil*pembagi,pembagi,  iresult);
                    sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                }
                strLangkah = String.format("%s Pembulatan keatas dari %d adalah <b>%d</b>",suffix,bilangan, iresult);
                sstr = sstr + tslibMieHtml.setHtmlListItem(strLangkah);
                break;
            }
            default: {      //Pembulatan Ke bawah
                if(sisa > 0){
                    strLangkah = String.format("Pembulatan kebawah bilangan <b>%s</b> %d.\n",curbilangan,bilangan);
                    sstr = sstr +tslibMieHtml.setHtmlListItem(strLangkah);
                    strLangkah = String.format("%d = Angka %s + <b>Angka %s</b> <br>\n = %d + <b>%d</b>\n",bilangan,curbilangan,prevbilangan,hasil*pembagi, sisa);
                    sstr = sstr +tslibMieHtml.setHtmlListItem(strLangkah);
                    // Rounding down replaces the remainder with 0, so 347 is shown as 300 + 0 =
                    // 300.
                    strLangkah = String.format("Ubah <b>Angka %s</b> (<b>%d</b>) menjadi %d</br>\n = Angka %s + %d</br>\n = %d + %d</br>\n = %d\n", prevbilangan, sisa, 0, curbilangan,0,hasil*pembagi,0, iresult);
                    sstr = sstr +tslibMieHtml.setHtmlListItem(strLangkah);
                }
                strLangkah = String.format("%s Pembulatan kebawah dari %d adalah <b>%d</b>",suffix,bilangan, iresult);
                sstr = sstr +tslibMieHtml.setHtmlListItem(strLangkah);
                break;
            }
        }
        return tslibMieHtml.setHtmlUnsortedList(sstr);
    }

    /**
     * imode is passed on as the rounding mode, and suffix goes at the start of the closing
     * sentence. html_question is set to the given text before the answer is built.
     */
    public String completeHtmlAnswer(final String strquestion, final int imode, final String suffix){
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = strquestion;
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        String html_solver_all = answerGroup(suffix, imode);
        String html_all_steps = html_question + html_header_answer + html_solver_all;
        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
