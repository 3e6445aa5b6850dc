/*
 * Generates HTML worked answers for rupiah questions, turning amounts into Indonesian words and
 * into "Rp" strings with dot grouping and comma decimals. completeHtmlAnswer chooses one of four
 * solvers by mode. Each solver reads its numbers from data_input, fills placeholder tokens such as
 * {RP1} or {ITEM2} in fixed text with String.replace, and wraps the items in an unordered list.
 * The question, a header and that list then go into the answer template's {TEXT} slot. The static
 * helpers need no instance.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class tslibMataUang extends tsLibMieClass {
    /**
     * Words are indexed by value for 0 to 11, followed by the scale words. angkaToTerbilang
     * indexes this table directly and checkStringInHuruf returns positions in it, so reordering it
     * changes both.
     */
    public static String [] Huruf = {"", "Satu", "Dua", "Tiga", "Empat", "Lima", "Enam", "Tujuh", "Delapan", "Sembilan",
    "Sepuluh", "Sebelas", "Belas", "Puluh", "Seratus", "Ratus", "Seribu", "Ribu", "Juta"};
    public static int[] NilaiUang = {100, 200, 500, 1000, 5000, 10000, 20000, 50000, 100000};
    int[] answer;
    tslibMath libmath;
    
    public tslibMataUang(int fontsize_,boolean bsublist_){
        super(fontsize_,bsublist_);
    }

    /**
     * Spells an amount from 0 to 999999999 in words by recursing on each range's quotient and
     * remainder. For 25 it builds "Dua" + " Puluh " + "Lima". For 1500 it builds "Seribu " + "Lima
     * Ratus " + the words for 0, which is the empty Huruf[0], leaving a trailing space. The ranges
     * 100 to 199 and 1000 to 1999 use the fixed words Seratus and Seribu, and larger values return
     * the fallback text.
     */
    public static String angkaToTerbilang(int angka) {
        return (angka < 12) ? Huruf[angka]:
               (angka >= 12 && angka <= 19) ? Huruf[angka % 10] + " Belas":
               (angka >= 20 && angka <= 99) ? angkaToTerbilang(angka / 10) + " Puluh " + Huruf[angka % 10]:
               (angka >= 100 && angka <= 199) ? "Seratus " + angkaToTerbilang(angka % 100):
               (angka >= 200 && angka <= 999) ? angkaToTerbilang(angka / 100) + " Ratus " + angkaToTerbilang(angka % 100):
               (angka >= 1000 && angka <= 1999) ? "Seribu " + angkaToTerbilang(angka % 1000):
               (angka >= 2000 && angka <= 999999) ? angkaToTerbilang(angka / 1000) + " Ribu " + angkaToTerbilang(angka % 1000):
               (angka >= 1000000 && angka <= 999999999) ? angkaToTerbilang(angka / 1000000) + " Juta " + angkaToTerbilang(angka % 1000000):
               "Mata uang belum terdefinisi";
    }

   /**
    * Only the two separators set below shape the result: 15000 becomes "Rp 15.000,00" and 1234567
    * becomes "Rp 1.234.567,00".
    */
   public static String int2MataUang(String strIdMataUang, int ivalue){
       Locale locale = new Locale("en", "UK");
       DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
       symbols.setDecimalSeparator(',');
       symbols.setGroupingSeparator('.');
       
       String pattern = "###,###.00";
       DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
       return strIdMataUang + " " + decimalFormat.format(ivalue);
   }

   /**
    * Case-insensitive search that returns the first matching index in Huruf, or -1 when nothing
    * matches.
    */
   public static int checkStringInHuruf(String strcurrtext){
        int ivalue = -1;
        int nm = Huruf.length;
        for(int i=0;i<nm;i++){
            if(Huruf[i].toLowerCase().equals(strcurrtext.toLowerCase())){
                ivalue = i;
                break;
            }
        }
        return ivalue;
    }

    // Pilihan Jawaban didapatkan dari mengenal Bilangan yang mengandung satuan mata uang Rupiah
    private String answerGroup01(String suffix){
        // The last entry of data_input is the amount. It is shown both in words and in rupiah
        // form, and the rupiah form is highlighted as the answer after the suffix text.
        int ndata = data_input.length;
        String sstr = angkaToTerbilang(data_input[ndata-1]);
        String strrightanswer = int2MataUang("Rp", data_input[ndata-1]);
        String strinfo0 = String.format(
            "%s Dapat dituliskan dengan angka %s.\n",
            sstr,
            strrightanswer);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);

        String strinfo1 = String.format(
            "%s jawaban yang benar adalah = %s\n",
            suffix,
            tslibMieHtml.getHtmlRightAnswer(strrightanswer));
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1);
    }

    // Pilihan Jawaban didapatkan dari mengenal Bilangan yang mengandung satuan mata uang Rupiah
    // Menghitung jumlah lembaran suatu mata uang yang paling banyak dari suatu nilai total mata uang.
    private String answerGroup02(String suffix){
        // Mode 2 expects data_input to hold the total, the denomination and, last, the sheet
        // count. The loop fills {1}, {RP1}, {2} and {RP2} from the entries before the last one.
        // For {50000, 5000, 10} the steps read Rp 50.000,00 = P x Rp 5.000,00, then P = the
        // fraction of those two, then P = 10.
        int ndata = data_input.length;
        String strinfo0 = String.format(
            "Diketahui :</br>\n{1} Rupiah = {RP1} </br>\n{2} Rupiah = {RP2}\n");
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);

        String strinfo1 = String.format(
            "{RP1} = <i>P</i> x {RP2} </br>\n<i>P</i> = {FRAC1} </br>\n<i>P</i> = {3}</li>\n");
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);


        String strinfo2 = String.format(
            "%s {RP1} terdiri dari {rightanswer} lembar uang {RP2}",
            suffix);
        strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2);

        String strinfo = strinfo0+strinfo1+strinfo2;
        for(int i=0;i<ndata-1;i++){
            strinfo = strinfo.replace(String.format("{%d}",i+1), angkaToTerbilang(data_input[i]));
            strinfo = strinfo.replace(String.format("{RP%d}",i+1), int2MataUang("Rp", data_input[i]));
        }
        String strfraction = tslibMieHtml.getHtmlSupFraction(
            int2MataUang("Rp", data_input[0]),
            int2MataUang("Rp", data_input[1]));
        
        // {3} gets the plain count and {rightanswer} gets the highlighted form. Both come from the
        // last entry and are not computed from the fraction.
        String strrightanswer = Integer.toString(data_input[ndata-1]);
        strinfo = strinfo.replace("{3}", strrightanswer).replace("{FRAC1}", strfraction);
        strinfo = strinfo.replace("{rightanswer}", tslibMieHtml.getHtmlRightAnswer(strrightanswer));
        
        return tslibMieHtml.setHtmlUnsortedList(strinfo);
    }

    // Pilihan Jawaban didapatkan dari mengenal Bilangan yang mengandung satuan mata uang Rupiah
    private String answerGroup03(String suffix){
        // Mode 3 writes data_input[2] out in words. It answers with the Huruf word at the index
        // held in the last entry, so 15 gives "Ratus".
        String strinfo0 = String.format(
            "%s dapat dituliskan sebagai %s Rupiah\n",
            int2MataUang("Rp", data_input[2]),
            angkaToTerbilang(data_input[2]));
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        String strrightanswer = Huruf[data_input[data_input.length-1]];
        String strinfo1 = String.format(
            "%s kata yang benar untuk mengisi yang kosong adalah %s\n",
            suffix,
            tslibMieHtml.getHtmlRightAnswer(strrightanswer));
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        
        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1);
    }

    // Menghitung total harga yang harus dibayar dari beberapa barang.
    private String answerGroup04(String prefix, String suffix, String listitem){
        // In mode 4, prefix and listitem are ";"-separated units and item names, and data_input
        // holds nitem quantities followed by nitem unit prices. The text has slots for two items
        // and {val3} for the grand total.
        String[] unitItem = prefix.split(";");
        String[] allItem = listitem.split(";");
                
        String strinfo0 = String.format(
            "Diketahui :</br>\n"+
            " Harga {W1} {ITEM1} = {RP1}</br> \n"+
            " Harga {W2} {ITEM2} = {RP2}\n");
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        
        String strinfo1 = String.format(
            "Total harga {ITEM1} = {1} x {RP1} </br>\n"+
            " = {val1}\n");
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strinfo2 = String.format(
            "Total harga {ITEM2} = {2} x {RP2} </br>\n"+
            " = {val2}\n");
        strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2);
        
        String strinfo3 = String.format(
            "Harga yang harus dibayar = Total harga {ITEM1} + Total harga {ITEM2} </br>\n"+
            " = {val1} + {val2} </br>\n"+
            " = {val3}\n");
        strinfo3 = tslibMieHtml.setHtmlListItem(strinfo3);
        
        String strinfo4 = String.format(
            "%s {rightanswer}\n",
            suffix);
        strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        
        String strinfo = strinfo0+strinfo1+strinfo2+strinfo3+strinfo4;
        int totalharga = 0;
        int curharga;
        int nitem = allItem.length;
        // String.replace substitutes every occurrence, so {val1} and {val2} are filled both in
        // their own line and in the sum line. With quantities {2,3} and prices {1500,2000}, the
        // subtotals are 3000 and 6000 and the total is Rp 9.000,00. unitItem needs at least as
        // many entries as allItem.
        for(int i=0;i<nitem;i++){
            curharga = data_input[i]*data_input[nitem+i];
            totalharga += curharga;
            strinfo = strinfo.replace(String.format("{W%d}",i+1), unitItem[i]);
            strinfo = strinfo.replace(String.format("{%d}",i+1), Integer.toString(data_input[i]));
            strinfo = strinfo.replace(String.format("{RP%d}",i+1), int2MataUang("Rp", data_input[nitem+i]));
            strinfo = strinfo.replace(String.format("{ITEM%d}",i+1), allItem[i]);
            strinfo = strinfo.replace(String.format("{val%d}",i+1), int2MataUang("Rp", curharga));
        }
        String strrightanswer = int2MataUang("Rp", totalharga);
        strinfo = strinfo.replace("{val3}", strrightanswer);
        strinfo = strinfo.replace("{rightanswer}", tslibMieHtml.getHtmlRightAnswer(strrightanswer));

        return tslibMieHtml.setHtmlUnsortedList(strinfo);
    }    

    public String completeHtmlAnswer(tslibMath libmath_, String strquestion, int imode, String prefix, String suffix, String listitem){
        libmath = libmath_;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = strquestion;
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        String html_solver_all;
        if(imode == 1){
            html_solver_all = answerGroup01(suffix);
        }else if(imode == 2){
            html_solver_all = answerGroup02(suffix);
        }else if (imode == 3){
            html_solver_all = answerGroup03(suffix);
        }else{
            html_solver_all = answerGroup04(prefix, suffix, listitem);
        }

        String html_all_steps = html_question + html_header_answer + html_solver_all;

        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
