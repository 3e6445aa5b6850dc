/*
 * Converts between integers and Roman numerals and renders HTML step-by-step answers for both
 * directions. intToRomawi builds a numeral greedily from the thirteen-entry
 * numbersRoman/lettersRoman table, while romawi2Int parses one recursively from the seven
 * single-symbol tables. romawi_is_invalid checks a value by converting it to a numeral and back.
 * The number-to-numeral answer splits data_input[0] into parts with tslibMath, breaks each part
 * into Roman values with int2SeparateRomanDiv, and joins the parts' numerals. The
 * numeral-to-number answer marks each symbol as added or subtracted by comparing its table index
 * with the next symbol's.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

import java.util.Random;

public class tslibRomawi extends tsLibMieClass{
    /**
     * romawi_out_of_range reports only values above this limit, so 3500 itself counts as in range.
     */
    public static int maxRomawiNumber = 3500;
    /**
     * Ordered from largest to smallest, and romawi2Int relies on this order to pick the largest
     * symbol present first.
     */
    static char[] symbol = {'M','D','C','L','X','V','I' };
    static int[] value = {1000,500,100,50,10,5,1};
    /**
     * A larger index means a smaller value, which romawiToStringDesc uses to detect subtractive
     * pairs.
     */
    static String[] roman_symbol = { "M","D","C","L","X","V","I" };
    static int[] roman_value = { 1000,500,100,50,10,5,1 };
    /**
     * Includes the six subtractive pairs, so the greedy loop emits CM, XL or IV rather than
     * repeated symbols. The descending order is required for the greedy loop to work.
     */
    private static int[] numbersRoman = {1000,900,500,400,100,90,50,40,10,9,5,4,1};
    private static String[] lettersRoman = {"M","CM","D","CD","C","XC","L","XL","X","IX","V","IV","I"};
    /**
     * Holds its own Random instance; in the code shown it is only used for
     * separateIntByUnitToArray.
     */
    tslibMath libmath = new tslibMath(new Random());

    public tslibRomawi(int fontsize_, boolean bsublist_) {
        super(fontsize_, bsublist_);
    }

    public static boolean romawi_out_of_range(int ival)
    {
        return ival>maxRomawiNumber;
    }

    /**
     * True when converting to a numeral and back does not give ival. A negative ival gives an
     * empty string that parses to 0, so it counts as invalid, while 0 round-trips to 0.
     */
    public static boolean romawi_is_invalid(int ival)
    {
        String sval = intToRomawi(ival);
        int ival0 = romawi2Int(sval);
        return ival!=ival0;
    }

    /**
     * Finds the largest-valued symbol present, takes its first occurrence, and returns its value
     * minus the value of the text to its left plus the value of the text to its right. For "XIV",
     * X gives 10 - 0 + value("IV"), and in "IV" V gives 5 - 1 + 0 = 4, so the total is 14. Empty
     * input, or a string with no known symbol, yields 0.
     */
    public static int romawi2Int(String  roman)
    {
        int i=0;
        String s = roman.toUpperCase();

        if (s.length() == 0)
            return i;

        for (int i1=0; i1 < symbol.length; i1++)
        {
            int pos = s.indexOf(symbol[i1]);
            if (pos >= 0)
                return (value[i1]-romawi2Int(s.substring(0, pos))+romawi2Int(s.substring(pos+1)));
        }

        return i;
    }

    // Converts a decimal number to roman numerals
    public static String intToRomawi(int N)
    {

        // For each table value from 1000 down, the loop appends that value's letters while N still
        // covers it. For 1994 it appends M (994 left), then CM (94), then XC (4), then IV, giving
        // MCMXCIV. An N of 0 or less leaves the string empty.
        String roman = "";

        for (int i = 0; i < numbersRoman.length; i++) {

            while (N >= numbersRoman[i]) {

                roman += lettersRoman[i];
                N -= numbersRoman[i];
            }
        }

        return roman;
    }

    /**
     * Scans numbersRoman from the smallest value upward and returns the index just after the first
     * entry larger than ival, which is the index of the largest table value not above ival. For 7,
     * index 9 (value 9) is the first above 7, so it returns 10 (value 5). An ival of 1000 or more
     * finds no larger entry and returns 0. ival must be at least 1, because 0 would give 13, past
     * the end of the table.
     */
    public int getRomawiIndexFromInt(int ival)
    {
        int maxidx = numbersRoman.length;
        int result = 0;
        for(int i=maxidx-1;i>=0;i--)
        {
            if(numbersRoman[i]>ival) {
                result = i + 1;
                break;
            }
        }

        return result;
    }

    public int getNumbersRoman(int idx)
    {
        return numbersRoman[idx];
    }

    /**
     * Linear lookup of a one-letter string in roman_symbol; returns -1 when the letter is not
     * found.
     */
    public static int getRomawiIndexFromChar(String R)
    {
        int rr = -1;
        int r = rr;
        for(int i=0;i<roman_symbol.length;i++)
        {
            if (R.equals(roman_symbol[i])) {
                return i;
            }
        }
        return r;
    }

    /**
     * Returns the Roman values that make up ival. The six subtractive values map to {larger,
     * -smaller}, so 40 gives {50, -10}. Other values are split greedily, so 8 gives 5, 1, 1, 1 and
     * 3000 gives 1000, 1000, 1000. The greedy path fills a ten-slot buffer, needs ival of at least
     * 1, and returns only the slots it used.
     */
    public int[] int2SeparateRomanDiv(int ival)
    {

        int[] result;
        if(ival==4)
        {
            result = new int[2];
            result[0] = 5;
            result[1] = -1;
        }else if(ival==9)
        {
            result = new int[2];
            result[0] = 10;
            result[1] = -1;
        }else if(ival==40)
        {
            result = new int[2];
            result[0] = 50;
            result[1] = -10;
        }else if(ival==90)
        {
            result = new int[2];
            result[0] = 100;
            result[1] = -10;
        }else if(ival==400)
        {
            result = new int[2];
            result[0] = 500;
            result[1] = -100;
        }else if(ival==900)
        {
            result = new int[2];
            result[0] = 1000;
            result[1] = -100;
        }else {
            int[] R = new int[10];
            int idx = 0;
            int ii;
            do {
                ii = getRomawiIndexFromInt(ival);
                R[idx] = getNumbersRoman(ii);
                ival = ival - R[idx];
                idx++;
            } while (ival != 0);

            result = new int[idx];
            System.arraycopy(R, 0, result, 0, idx);
        }
        return result;
    }

    private String bilangan_romawi_desc()
    {
        return "Bilangan romawi terdiri dari <b>M (1000)</b>, <b>D (500)</b>, <b>C (100)</b>," +
                "<b>L (50)</b>, <b>X (10)</b>, <b>V (5)</b> dan <b>I (1)</b>";
    }

    private String html_number_to_romawi()
    {
        int ival = data_input[0];
        // Each element is shown as one term. With more than one element, an extra item shows ival
        // as their sum.
        int[] iseparate = libmath.separateIntByUnitToArray(ival);
        int nunits = iseparate.length;
        String separator = " + ";
        String separate00 = tslibMieHtml.setHtmlListItem(bilangan_romawi_desc());
        String separate0 = "";

        if(nunits>1)
        {
            separate0 = "Uraikan bilangan</br>\n";
            String result = "";
            for (int i = 0; i < nunits; i++) {
                result = result + tslibMieHtml.spanHtmlText( Integer.toString(iseparate[i]),charN, i, fontsize );
                if (i < nunits-1) {
                    result = result + separator;
                }
            }

            separate0 = tslibMieHtml.setHtmlListItem( String.format("%s%d = %s </br>\n",
                                                              separate0,ival,result) );
        }

        String separate1 = "Pisahkan berdasarkan nilai bilangan romawi</br>\n";
        String separate11 = "";
        String tmp2 = "";
        for(int i=0;i<nunits;i++)
        {
            // Builds each term from the absolute values, and the sign of the next element chooses
            // " + " or " - " between them. Each step wraps the text built so far in another span.
            // For 40 this renders "50 - 10", which is put in parentheses when ival has several
            // parts.
            int [] tmp = int2SeparateRomanDiv(iseparate[i]);
            String tmp1 = "";
            for(int j=0;j<tmp.length;j++) {
                tmp1 = tmp1 + Integer.toString( Math.abs(tmp[j]) );
                if(j<tmp.length-1) {
                    if(tmp[j+1]>0) {
                        tmp1 = tslibMieHtml.spanHtmlText(tmp1,charN, i, fontsize)+separator;
                    }else{
                        tmp1 = tslibMieHtml.spanHtmlText(tmp1,charN, i, fontsize)+" - ";
                    }
                }else {
                    tmp1 = tslibMieHtml.spanHtmlText(tmp1, charN, i, fontsize);
                }
            }
            if(nunits>1 && tmp.length>1){
                tmp1 = "( "+tmp1+" ) ";
            }
            if(i<nunits-1) {
                tmp1 += " + ";
                // tmp2 collects each part's numeral joined by the separator; parts 1000 and 900
                // give "M + CM".
                tmp2 = tmp2 + tslibMieHtml.spanHtmlText( intToRomawi(iseparate[i]) ,
                                charN, i, fontsize) + separator;
            }else{
                tmp2 = tmp2 + tslibMieHtml.spanHtmlText( intToRomawi(iseparate[i]) ,
                        charN,i, fontsize);
            }
            separate11 += tmp1;

        }
        String separate2;
        String separate3;
        if(nunits>1){
            separate1 += " = "+separate11+"</br>\n";
            separate2 = " = "+tmp2+"</br>\n";
            // Removing the separators joins the parts' numerals into one string, so "M + CM"
            // becomes "MCM".
            separate3 = " = " + tmp2.replace(separator,"")+"</br>\n";
        }else{
            // With a single part, the line itself starts with "ival =" and the joined-numerals row
            // is left out.
            separate1 += Integer.toString(ival) + " = " +
                    separate11+"</br>\n";
            separate3 = " = " + tslibMieHtml.spanHtmlText(intToRomawi(ival),charN, 0, fontsize)+
                    "</br>\n";
            separate2 = "";
        }
        separate1 = tslibMieHtml.setHtmlListItem(separate1);
        String separate4 = tslibMieHtml.setHtmlListItem( String.format("Jadi, bilangan romawi dari %d adalah <b>%s</b>\n",ival,intToRomawi(ival)) );
        return tslibMieHtml.setHtmlUnsortedList(separate00+separate0+separate1+separate2+separate3+
                separate4);
    }

    /**
     * Shows how the numeral for data_input[0] adds up. A symbol whose roman_symbol index is larger
     * than the next symbol's has a smaller value, so it is written with the minus sign from
     * getSignMath. Other symbols get plus, except a first symbol that is added, which is written
     * bare.
     */
    private String romawiToStringDesc()
    {
        String res_romawi, res_cacah, res_result;
        String strinfo1,strinfo2;
        String ival = intToRomawi(data_input[0]);

        String neg_symbol = String.format(" %s ",tslibMath.getSignMath("-"));
        String pos_symbol = String.format(" %s ",tslibMath.getSignMath("+"));
        int nromawi = ival.length();
        int[] idx_romawi = new int[nromawi];
        for(int i=0;i<nromawi;i++)
        {
            idx_romawi[i] = getRomawiIndexFromChar(ival.substring(i,i+1));
        }

        res_romawi = String.format("%s = ",ival);
        res_cacah = " = ";
        res_result = String.format(" = %d",data_input[0]);

        for(int i=0;i<nromawi;i++)
        {
            String htmlromawi = tslibMieHtml.spanHtmlText( ival.substring(i,i+1),charN,i, fontsize );
            String htmlcacah = tslibMieHtml.spanHtmlText( Integer.toString(roman_value[idx_romawi[i]]), charN,i, fontsize );
            if(i<nromawi-1) {
                if (idx_romawi[i] > idx_romawi[i + 1]) {
                    res_romawi += neg_symbol + htmlromawi;
                    res_cacah += neg_symbol + htmlcacah;
                } else {
                    if(i==0) {
                        res_romawi += htmlromawi;
                        res_cacah += htmlcacah;
                    }else{
                        res_romawi += pos_symbol + htmlromawi;
                        res_cacah += pos_symbol + htmlcacah;
                    }
                }
            }else{
                if(i==0) {
                    res_romawi += htmlromawi;
                    res_cacah += htmlcacah;
                }else{
                    res_romawi += pos_symbol + htmlromawi;
                    res_cacah += pos_symbol + htmlcacah;
                }
            }
        }
        String str1 = "Uraikan bilangan</br>\n";
        String strinfo0 = tslibMieHtml.setHtmlListItem( bilangan_romawi_desc() );
        strinfo1 = str1 + res_romawi + "</br>\n" + res_cacah + "</br>\n" + res_result;

        strinfo1 = tslibMieHtml.setHtmlListItem( strinfo1 );
        strinfo2 = tslibMieHtml.setHtmlListItem( String.format("Jadi, bilangan cacah dari %s adalah <b>%d</b>\n",ival,data_input[0]) );
        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1+strinfo2);
    }

    /**
     * Sets html_question and html_answer_steps as side effects before filling the {TEXT} marker of
     * the answer template.
     */
    public String show_html_step_to_romawi()
    {
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = String.format("Bentuk romawi dari %d adalah ...", data_input[0]);
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        html_answer_steps = html_number_to_romawi();
        String html_all_steps = html_question + html_header_answer + html_answer_steps;
        return htmltag.replace("{TEXT}", html_all_steps);
    }

    /**
     * The question shows intToRomawi(data_input[0]), so the numeral being explained is the same
     * one the question displays.
     */
    public String show_html_step_to_latin()
    {
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        html_question = String.format("Bentuk cacah dari %s adalah ...",intToRomawi(data_input[0]));
        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        html_answer_steps = romawiToStringDesc();
        String html_all_steps = html_question + html_header_answer + html_answer_steps;
        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
