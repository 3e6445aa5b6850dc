package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

/**
 * Fraction renderer on top of tsLibMieClass, from which it uses fontsize, bsublist, charN, charQF,
 * cssfont, cssanswer and html_question. Every public method returns a finished HTML string, and
 * only the two step methods also fill the instance fields along the way.
 */
public class tslibFraction extends tsLibMieClass {

    /**
     * Steps for turning the mixed inputs into plain fractions, built by the array form of
     * get_frac_campuran2biasa_html. The field is reset to "" at the start of each run, and
     * frac_compute_steps inserts it into the answer only when it is not empty.
     */
    private String html_frac_camp2biasa;
    /**
     * Set to true by the array conversion as soon as any input has a nonzero A. When it is true,
     * the conversion formula is put in front of html_frac_camp2biasa.
     */
    boolean b2biasa;
    private final int idx_bcolor = 3;

    public tslibFraction(int  fontsize_, boolean bsublist_){
        super(fontsize_,bsublist_);
    }

    /**
     * First colour index of the block of three used for fraction idx: A gets idx*3, B gets idx*3+1
     * and C gets idx*3+2. Fraction 1, for example, uses indices 3, 4 and 5. The step builders
     * write j*3+2 and i*3+1 directly, which relies on this same layout.
     */
    private static int getFractionColor(int idx){
        return idx*3;
    }

    /**
     * Wraps sstr in a span whose font family comes from getCssFontName(fontfamily). The
     * {colorname} and {font-size} placeholders are left in the returned text.
     */
    public String get_question_span(String sstr, String fontfamily){
        String result = "<span style=\"color:{colorname}; font-family:{fontname}; font-size:{font-size}pt; ";
        result += "\">{TEXT}</span>";
        result = result.replace("{TEXT}",sstr);
        return result.replace("{fontname}",tslibMieHtml.getCssFontName(fontfamily));
    }
    /**
     * Question-style fraction where the whole number sits in front of a frac1 div that holds B, a
     * slash and C. A mode value of 1 selects one colour for the bottom span and any other value
     * selects the other.
     */
    public String get_frac_question_CreateHtml_v1(fracnumber inumber, String fontname, int mode){
        String sstr;
        if(mode==1)
            sstr = "<span style=\"color:{colorname}; font-family:{font-family}; font-size:{font-size}pt;\">{a}" + 
            "<div class=\"frac1\"><span>{b}</span> <span class=\"symbol\">/</span> <span class=\"bottom\" color=\"#FFFFFF\">{c}</span> </div> </span>";
        else
            sstr = "<span style=\"color:{colorname}; font-family:{font-family}; font-size:{font-size}pt;\">{a}" + 
            "<div class=\"frac1\"><span>{b}</span> <span class=\"symbol\">/</span> <span class=\"bottom\" color=\"#98F5FF\">{c}</span> </div> </span>";
        
        // A zero whole part leaves the {a} slot empty, so 0 1/2 is shown as just 1/2.
        if(inumber.getA()!=0)
            sstr = sstr.replace("{a}",Integer.toString(inumber.getA()));
        else
            sstr = sstr.replace("{a}", "");
        sstr = sstr.replace("{b}",Integer.toString(inumber.getB()));
        sstr = sstr.replace("{c}",Integer.toString(inumber.getC()));
        sstr = sstr.replace("{font-family}",tslibMieHtml.getCssFontName(fontname));
        return sstr;
    }
    /**
     * Plain-text form "A;B;C" with the sign carried on the A part. For example A=2, B=1, C=3 with
     * getSign() true gives "2;1;3", and A=-2 with getSign() false gives "-2;1;3". A=0 with a
     * negative sign gives "-;1;3".
     */
    public String get_frac_to_answer_format(fracnumber inumber){
        String sstr = "{a};{b};{c}";
        String strA="";
        // Math.abs removes any sign stored in A, so only getSign() decides whether a minus
        // appears. Without it a negative A would show two minus signs.
        if(inumber.getA()!=0)
            strA = Integer.toString(Math.abs(inumber.getA()));
        if(!inumber.getSign())
            strA = String.format("-%s",strA);
        sstr = sstr.replace("{a}",strA);
        sstr = sstr.replace("{b}",Integer.toString(inumber.getB()));
        return sstr.replace("{c}",Integer.toString(inumber.getC()));
    }
    /**
     * Table form of one fraction. A is in a cell that spans all three rows, B is on top, a 2px
     * black row acts as the bar, and C is at the bottom. Colours come from
     * tslibMieHtml.getMyColormap and font names from getCssFontName, one per cell, and the same
     * fontsize is used for all cells.
     */
    private String get_frac_CreateHtml(fracnumber inumber, boolean bmulticolor, int startcolor, int fontsize, String fontname1,String fontname2,String fontname3){
        String sstr = "<table class=\"fraction-table1\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n" + "    <tr>\n";
        boolean bsign = inumber.getSign();
        // The whole-number cell is added only when A is nonzero or the number is negative, because
        // it is also where the minus sign goes. A positive proper fraction therefore has no {a}
        // placeholder, and the later replace of {a} does nothing.
        if(inumber.getA()!=0 || (bsign==false))
            sstr +="        <td rowspan=\"3\" nowrap=\"nowrap\" style=\"color:{colorname1}; font-family:{fontname1}; font-size:{fontsize1}pt;\">{a}</td>\n";
        // When B is 0 the bar and C rows are left out, so the value is shown as the A cell alone.
        if(inumber.getB()!=0)
            sstr += "        <td nowrap=\"nowrap\" style=\"color:{colorname2}; font-family:{fontname2}; font-size:{fontsize2}pt; vertical-align: middle; text-align:center;\">{b}</td>\n" + 
                    "    </tr>\n" +
                    "    <tr height=\"2px\" bgcolor=\"#000000\"><td></td></tr>\n" + 
                    "    <tr>\n" + 
                    "        <td class=\"fraction-table_upper_line1\" style=\"color:{colorname3}; font-family:{fontname3}; font-size:{fontsize3}pt; text-align:center;\">{c}</td>\n";
        sstr+="    </tr>\n" + 
                    "</table>";
        int icolor1,icolor2,icolor3;
        // With multicolour, A, B and C take startcolor, startcolor+1 and startcolor+2, matching
        // the block that getFractionColor hands out. Otherwise all three use startcolor; callers
        // pass -1 in that case.
        if(bmulticolor){
            icolor1 = startcolor;
            icolor2 = startcolor+1;
            icolor3 = startcolor+2;
        }else{
            icolor1 =startcolor;
            icolor2 =startcolor;
            icolor3 =startcolor;
        }
        sstr = sstr.replace("{colorname1}",tslibMieHtml.getMyColormap(icolor1));
        sstr = sstr.replace("{colorname2}",tslibMieHtml.getMyColormap(icolor2));
        sstr = sstr.replace("{colorname3}",tslibMieHtml.getMyColormap(icolor3));
        sstr = sstr.replace("{fontsize1}",Integer.toString(fontsize));
        sstr = sstr.replace("{fontsize2}",Integer.toString(fontsize));
        sstr = sstr.replace("{fontsize3}",Integer.toString(fontsize));
        sstr = sstr.replace("{fontname1}",tslibMieHtml.getCssFontName(fontname1));
        sstr = sstr.replace("{fontname2}",tslibMieHtml.getCssFontName(fontname2));
        sstr = sstr.replace("{fontname3}",tslibMieHtml.getCssFontName(fontname3));
        // A negative value gets the HTML minus entity in front of A. When A is 0 only the minus is
        // printed, so -1/2 shows the sign beside the fraction bar.
        if(bsign)
            sstr = sstr.replace("{a}",String.format("%d",inumber.getA()));
        else
            sstr = sstr.replace("{a}","&minus;" + (inumber.getA() != 0 ? Integer.toString(inumber.getA()) : ""));
        sstr = sstr.replace("{b}",Integer.toString(inumber.getB()));
        return sstr.replace("{c}",Integer.toString(inumber.getC()));
    }

    /**
     * Static fraction table built from ready-made HTML strings rather than numbers. This lets
     * callers put whole expressions or letters in the upper and lower cells, such as "a &times;
     * d". The side cell is added only when strformat0 is non-empty or bsign is false, and it then
     * holds the minus sign and/or strformat0.
     */
    public static String fractionCreateHtml(boolean bsign, String strformat0, String strpembilang , String strpenyebut){
        String sstr = "<table class=\"fraction-table1\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n" + "    <tr>\n";
        if((!strformat0.equals("")) || (bsign == false))
            sstr += "        <td rowspan=\"3\" nowrap=\"nowrap\" style=\"text-align:center;\">{a}</td>\n";
        sstr +="        <td nowrap=\"nowrap\" style=\"text-align:center;\">{b}</td>\n" + 
                    "    </tr>\n" +
                    "    <tr height=\"2px\" bgcolor=\"#000000\"><td></td></tr>\n" + 
                    "    <tr>\n" + 
                    "        <td style=\"text-align:center;\">{c}</td>\n" + 
                    "    </tr>\n" +
                    "</table>";

        if(bsign)
            sstr = sstr.replace("{a}",strformat0);
        else
            sstr = sstr.replace("{a}",String.format("&minus;%s",strformat0));

        sstr = sstr.replace("{b}",strpembilang);
        return sstr.replace("{c}",strpenyebut);
    }

    /**
     * Lays the given HTML pieces out as cells of one table row, optionally wrapped in the table
     * from tableHtmlTag(0,2). The row always has frac_html.length cells. The first idxstart cells
     * are empty and the rest hold entries 0 to length-idxstart-1, so a non-zero idxstart shifts
     * entries right and drops the last idxstart entries. For example, 4 entries with idxstart 1
     * give one empty cell followed by entries 0, 1 and 2.
     */
    public static String frac_multi_to_column(String[] frac_html, int idxstart, boolean astable){
        int ncol=frac_html.length;
        String r="<tr>\n";
        int i;
        for(i=0; i<idxstart; i++){
            r += "<td></td>\n";
        }
        for(i=idxstart; i<ncol; i++){
            // %s prints a null array element as the text "null". The callers' arrays are sized so
            // that every slot is filled.
            r = String.format("%s<td nowrap=\"nowrap\">%s</td>\n",r,frac_html[i-idxstart]);
        }
        r +="</tr>\n";
        if(astable)
            r = tslibMieHtml.tableHtmlTag(0,2).replace("{CONTENTS}",r);

        return r;
    }

    /**
     * Puts operator signs between the fraction pieces, giving 2n-1 entries. For n=3 the order is
     * f0, op0, f1, op1, f2. operator needs at least n-1 entries, and an empty sstr makes the array
     * size negative, which throws.
     */
    private String[] get_fraction_question(String[] sstr, String[] operator, boolean bquestion){
        int n = sstr.length;
        String[] result = new String[2*n-1];
        int ii=0;
        for(int i=0; i<n-1; i++){
            result[ii]=sstr[i];
            // Question mode draws the sign with get_question_span in the charQF font. Answer mode
            // draws it with spanHtmlText in charN at colour index -1.
            if(bquestion)
                result[ii+1] = get_question_span(tslibMath.getSignMath(operator[i]),charQF);
            else
                result[ii+1] = tslibMieHtml.spanHtmlText(tslibMath.getSignMath(operator[i]),charN,-1,fontsize);
            ii+=2;
        }
        result[ii]=sstr[n-1];
        return result;
    }

    /**
     * Step that turns a number with a whole part into a plain fraction: the mixed form, then (C x
     * A + B) over C, then the result of fracnumber.biasa. Colours 0, 1 and 2 tie A, B and C in the
     * middle term to the same cells of the first table, which is drawn with startcolor 0. For 2
     * 1/3 the middle term reads 3 x 2 + 1 over 3. It returns "" when A is 0.
     */
    private String get_frac_html_pecahan_biasa(fracnumber frac_input){
//        Pecahan Biasa
        String r0, strinfo, strA,strB,strC, strpembilang;
        String result="";
        if(frac_input.getA()!=0){
            strinfo = "Ubah ke bentuk pecahan biasa.</br>\n";
            r0 = get_frac_CreateHtml(frac_input, true,0,fontsize,charN,charN,charN);
            strA = tslibMieHtml.spanHtmlText(Integer.toString(frac_input.getA()),charN,0,fontsize);
            strB = tslibMieHtml.spanHtmlText(Integer.toString(frac_input.getB()),charN,1,fontsize);
            strC = tslibMieHtml.spanHtmlText(Integer.toString(frac_input.getC()),charN,2,fontsize);
            strpembilang=String.format("%s %s %s %s %s", strC, tslibMath.getSignMath("x"),strA, tslibMath.getSignMath("+"), strB);
            String[] r = new String[5];
            r[0]=r0;
            r[1]=" = ";
            r[2]=fractionCreateHtml(true,"", strpembilang, strC);
            r[3]= " = ";
            fracnumber frac_biasa = fracnumber.biasa(frac_input);
            r[4] = get_frac_CreateHtml(frac_biasa, true,0,fontsize,charN,charN,charN);
            result = strinfo+frac_multi_to_column(r,0,true);
        }
        return result;
    }
    /**
     * Reduction step. It takes computeFPB of B and C, and when the absolute result is above 1 it
     * shows B:FPB over C:FPB and then the result of fracnumber.sederhana. For 4/6 with FPB 2 this
     * gives 4:2 over 6:2 = 2/3. It returns "" when there is nothing to divide out, and the callers
     * depend on that.
     */
    private String get_frac_html_sederhana(fracnumber frac_input){
        String result="";
        tslibFactorization fpb=new tslibFactorization(fontsize,bsublist);
            int[] data_inp_fpb = {frac_input.getB(),frac_input.getC()};
            int fpbval=fpb.computeFPB(data_inp_fpb);
            if(Math.abs(fpbval)>1){
                String strinfo = "Sederhanakan pecahan. Gunakan nilai FPB untuk membagi pembilang dan penyebutnya.</br>\n";
                strinfo = String.format("%s FPB dari %s adalah <b>%d</b></br>\n",strinfo,tslibMath.int2StringText(data_inp_fpb),fpbval);
                String[] arr_1 = new String[2];
                arr_1[0] = tslibMath.getSignMath("=");
                String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_input.getB()),charN,1,fontsize)+
                                    tslibMath.getSignMath(":")+tslibMieHtml.spanHtmlText(Integer.toString(fpbval),charN,-1,fontsize);
                String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_input.getC()),charN,2,fontsize)+
                                    tslibMath.getSignMath(":")+tslibMieHtml.spanHtmlText(Integer.toString(fpbval),charN,-1,fontsize);
                // The divided fraction keeps the sign of the input, so a negative value stays
                // negative in this row.
                arr_1[1] = fractionCreateHtml(frac_input.getSign(),"",strpembilang,strpenyebut);
                fracnumber frac_sd = fracnumber.sederhana(frac_input);
                String[] arr_2 = {tslibMath.getSignMath("="),get_frac_CreateHtml(frac_sd,true,0,fontsize,charN,charN,charN)};
                result = frac_multi_to_column(arr_1,0,true) + frac_multi_to_column(arr_2,0,true);
                // When the reduced lower value is 1, one more row gives the bare whole number, for
                // example 6/3 followed by "= 2".
                if(frac_sd.getC()==1){
                    String[] arr_3 = {tslibMath.getSignMath("="),tslibMieHtml.spanHtmlText(Integer.toString(frac_sd.getB()),charN,-1,fontsize)};
                    result += frac_multi_to_column(arr_3,0,true);
                }
                result = strinfo + result;
            }
        return result;
    }

    /**
     * Step that rewrites a fraction as a mixed number. It is shown only when fracnumber.campuran
     * gives something that fracnumber.isequal treats as different from the input, and it returns
     * "" otherwise. C must be nonzero here, because b / c and b % c on int throw
     * ArithmeticException on zero.
     */
    private String get_frac_html_campuran(fracnumber frac_input){
        String result="";
        fracnumber frac_camp = fracnumber.campuran(frac_input);
        if(!fracnumber.isequal(frac_input,frac_camp)){       
            int b = frac_input.getB();
            int c = frac_input.getC();
            String str1 = tslibMieHtml.spanHtmlText(Integer.toString(Math.abs(b)),charN,1,fontsize);
            String str2 = tslibMieHtml.spanHtmlText(Integer.toString(Math.abs(c)),charN,2,fontsize);
            // Java int division truncates toward zero and % takes the sign of B, and both are
            // printed as absolute values. For 7/3 this shows 7 : 3 = 2 remainder 1. For -7/3 it
            // shows the same digits, since the sign is handled elsewhere.
            String strsama = tslibMieHtml.spanHtmlText(Integer.toString(Math.abs(b / c)),charN,0,fontsize);
            String strsisa = tslibMieHtml.spanHtmlText(Integer.toString(Math.abs(b % c)),charN,1,fontsize);
            result = "Lakukan pembagian pembilang dengan penyebut ";
            result = String.format("%s %s : %s = %s sisa %s </br>\n", result, str1,str2,strsama,strsisa);
            result += " Atau dalam pecahan campuran dapat dituliskan sebagai</br>\n";

            String[] arr_1 = {tslibMath.getSignMath("="),get_frac_CreateHtml(frac_camp,true,0,fontsize,charN,charN,charN)};
            result += frac_multi_to_column(arr_1,0,true);
        }
        return result;
    }

    /**
     * Addition and subtraction steps for n fractions. The first row is the problem followed by
     * each fraction multiplied by the product of the other lower values over itself. The next row
     * shows those products as single fractions. The fractions from samakan_penyebut follow, then
     * the sum of their upper values over one lower value, then the result of fracnumber.operate,
     * and finally the reduce and mixed-number steps.
     */
    private String get_frac_add_sub_html(fracnumber[] frac_input, String[] operator){
        int n = frac_input.length;

        String[] frac_input_html = new String[n];
        for(int i=0; i<n; i++)
            frac_input_html[i] = get_frac_CreateHtml(frac_input[i],true,getFractionColor(i),fontsize,charN,charN,charN);
        int itr,idxcolor1,idxcolor2;

        // The size 2n+(4n-1) is exact. It holds 2n-1 entries for the problem row, one for "=", and
        // four per fraction (fraction, x, factor, operator) minus the operator after the last one.
        // For n=2 that gives 11 slots.
        String[] arr_12 = new String[2*n+(4*n-1)];
        itr=0;
        for(int i=0; i<n; i++){
            arr_12[itr]=frac_input_html[i];
            if(i<(n-1)){
                arr_12[itr+1] = tslibMath.getSignMath(operator[i]);
                itr+=2;
            }else
                itr++;
        }
        arr_12[itr] = tslibMath.getSignMath("=");
        itr++;

        for(int i=0; i<n; i++){
            String strpembilang=""; 
            String strpenyebut="";
            for(int j=0; j<n; j++){
                // j*3+2 is the colour index of fraction j's lower value, so each factor is
                // coloured like the lower value it came from.
                idxcolor2=j*3+2;
                if(i!=j){
                    // The x sign goes only between factors, never before the first one. With n=1
                    // both strings stay empty.
                    if(!strpembilang.equals("")){
                        strpembilang += tslibMath.getSignMath("x");
                        strpenyebut += tslibMath.getSignMath("x");
                    }
                    strpembilang += tslibMieHtml.spanHtmlText(Integer.toString(frac_input[j].getC()),charN,idxcolor2,fontsize);
                    strpenyebut += tslibMieHtml.spanHtmlText(Integer.toString(frac_input[j].getC()),charN,idxcolor2,fontsize);
                }
            }
            arr_12[itr]=frac_input_html[i];
            arr_12[itr+1]=tslibMath.getSignMath("x");
            arr_12[itr+2] = fractionCreateHtml(true,"",strpembilang,strpenyebut);
            if(i<(n-1)){
                arr_12[itr+3] = tslibMath.getSignMath(operator[i]);
                itr+=4;
            }else
                itr+=3;
        }

        // 2n slots: "=", then n fractions with n-1 operators between them. The last increment
        // steps past the end without writing to it.
        String[] arr_3 = new String[2*n];
        arr_3[0] = tslibMath.getSignMath("=");
        itr=1;
        for(int i=0; i<n; i++){
            // i*3+1 and i*3+2 are fraction i's upper and lower colours, and they are the same ones
            // its table used in the first row.
            idxcolor1 = i*3+1;
            String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getB()),charN,idxcolor1,fontsize);
            String strpenyebut  = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getC()),charN,idxcolor1+1,fontsize);
            for(int j=0; j<n; j++){
                idxcolor2=j*3+2;
                if(i!=j){
                    strpembilang += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[j].getC()),charN,idxcolor2,fontsize);
                    strpenyebut += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[j].getC()),charN,idxcolor2,fontsize);
                }
            }
            arr_3[itr] = fractionCreateHtml(true,"",strpembilang,strpenyebut);
            if(i<(n-1))
                arr_3[itr+1] = tslibMath.getSignMath(operator[i]);
            itr+=2;
        }

        // The equal-lower-value row below is drawn from what samakan_penyebut returns. Those
        // values, not the products shown above, are what later feed operate.
        fracnumber[] frac_same_peny =fracnumber.samakan_penyebut(frac_input);
        String[] arr_4 = new String[2*n];
        arr_4[0] = tslibMath.getSignMath("=");
        itr=1;
        for(int i=0; i<n; i++){
            arr_4[itr]=get_frac_CreateHtml(frac_same_peny[i],true,getFractionColor(i),fontsize,charN,charN,charN);
            if(i<(n-1))
                arr_4[itr+1] = tslibMath.getSignMath(operator[i]);
            itr+=2;
        }

        String[] arr_5 = new String[2];
        arr_5[0] = tslibMath.getSignMath("=");
        String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_same_peny[0].getB()),charN,1,fontsize);
        // The shared lower value is read from the first entry only. This row is correct only when
        // samakan_penyebut gives every entry the same C.
        String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_same_peny[0].getC()),charN,-1,fontsize);
        // operator[0] is placed directly after the first upper value, and the loop adds
        // operator[i] only after each middle term. For 3/6 + 2/6 the upper cell reads 3 + 2 over
        // 6.
        strpembilang += tslibMath.getSignMath(operator[0]);
        for(int i=1; i<n; i++){
            int idxcolor_2=i*3+1;
            strpembilang += tslibMieHtml.spanHtmlText(Integer.toString(frac_same_peny[i].getB()),charN,idxcolor_2,fontsize);
            if(i<(n-1))
                strpembilang+=tslibMath.getSignMath(operator[i]);
        }
        arr_5[1] = fractionCreateHtml(true,"",strpembilang,strpenyebut);

        fracnumber frac_result = fracnumber.operate(frac_same_peny,operator);
        String[] arr_6 = new String[2];
        arr_6[0] = tslibMath.getSignMath("=");
        strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getB()),charN,-1,fontsize);
        strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getC()),charN,-1,fontsize);
        arr_6[1] = fractionCreateHtml(frac_result.getSign(),"",strpembilang,strpenyebut);

        String str_7 = get_frac_html_sederhana(frac_result);
        // The mixed-number step works on the reduced result, so a value such as 14/6 is shown as
        // 7/3 and then as 2 1/3.
        fracnumber frac_sd = fracnumber.sederhana(frac_result);
        String str_8 = get_frac_html_campuran(frac_sd);
        
        // INFO
        String strinfo0 = "Rumus menyamakan nilai penyebut\n";
        String s0 = fractionCreateHtml(true,"","a","b");
        String s1 = fractionCreateHtml(true,"","c","d");
        String s2 = fractionCreateHtml(true,"","a &times; d","b &times; d");
        String s3 = fractionCreateHtml(true,"","c &times; b","d &times; b");
        strinfo0+=frac_multi_to_column(new String[]{s0,"+",s1,"=",s2,"+",s3},0,true);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        String strinfo1 = "Samakan nilai penyebut menggunakan rumus diatas</br>\n";
        strinfo1+=frac_multi_to_column(arr_12,0,true);
        strinfo1+=frac_multi_to_column(arr_3,0,true);
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strinfo4="Jumlahkan nilai pembilang.</br>\n";
        strinfo4+=frac_multi_to_column(arr_4,0,true);
        strinfo4+=frac_multi_to_column(arr_5,0,true);
        strinfo4+=frac_multi_to_column(arr_6,0,true);
        strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        // A zero upper value adds a plain "= 0" row after the sum's list item, so the answer ends
        // in a whole number instead of 0 over something.
        if(Math.abs(frac_result.getB())==0){
            String[] arr_4_1 = {tslibMath.getSignMath("="),tslibMieHtml.spanHtmlText("0",charN,-1,fontsize)};
            strinfo4+=frac_multi_to_column(arr_4_1,0,true); 
        }

        String strinfo7 = "";
        // The reduce and mixed-number steps become list items only when they produced text.
        // Otherwise they add nothing to the list.
        if(!str_7.equals("")){
            strinfo7 = str_7;
            if(!strinfo7.equals(""))
                strinfo7 = tslibMieHtml.setHtmlListItem(strinfo7);
        }
        String strinfo8 = "";
        if(!str_8.equals("")){
            strinfo8 = str_8;
            if(!strinfo8.equals(""))
                strinfo8 = tslibMieHtml.setHtmlListItem(strinfo8);
        }

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1+strinfo4+strinfo7+strinfo8);

    }

    /**
     * Multiplication steps. The problem row is followed by one fraction whose upper cell is the
     * product of all the upper values and whose lower cell is the product of all the lower values,
     * then the result of fracnumber.operate, the reduce and mixed-number steps, and the general
     * formula, which is placed first in the final list. Colours follow the getFractionColor
     * blocks, so B of fraction i uses i*3+1 and C uses i*3+2.
     */
    private String get_frac_mul_html(fracnumber[] frac_input, String[] operator){
        int n = frac_input.length;
        String[] frac_input_html = new String[n];
        for(int i=0; i<n; i++)
            frac_input_html[i] = get_frac_CreateHtml(frac_input[i],true,getFractionColor(i),fontsize,charN,charN,charN);
        int itr;
        // 2n+1 slots: 2n-1 for the problem row, then "=" at index 2n-1 and the product fraction at
        // index 2n.
        String[] arr_12 = new String[2*n+1];
        itr=0;
        for(int i=0; i<n; i++){
            arr_12[itr]=frac_input_html[i];
            if(i<(n-1)){
                arr_12[itr+1] = tslibMath.getSignMath(operator[i]);
                itr+=2;
            }else
                itr++;
        }
        arr_12[itr] = tslibMath.getSignMath("=");
        String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[0].getB()),charN,1,fontsize);
        String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[0].getC()),charN,2,fontsize);
        for(int i=1; i<n; i++){
            int idxcolor_2=i*3;
            strpembilang += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getB()),charN,idxcolor_2+1,fontsize);
            strpenyebut  += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getC()),charN,idxcolor_2+2,fontsize);
        }
        // The sign of the product row comes from the first fraction only. The result row below
        // uses the sign of the computed result.
        arr_12[itr+1] = fractionCreateHtml(frac_input[0].getSign(),"",strpembilang,strpenyebut);
        
        fracnumber frac_result = fracnumber.operate(frac_input,operator);
        String[] arr_3 = new String[2];
        arr_3[0] = tslibMath.getSignMath("=");
        strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getB()),charN,1,fontsize);
        strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getC()),charN,2,fontsize);
        arr_3[1] = fractionCreateHtml(frac_result.getSign(),"",strpembilang,strpenyebut);

        String str_4 = get_frac_html_sederhana(frac_result);
        fracnumber frac_sd = fracnumber.sederhana(frac_result);
        String str_5 = get_frac_html_campuran(frac_sd);

        // INFO
        String strinfo1 = "Kalikan nilai semua pembilang dan penyebut.</br>\n";
        strinfo1+=frac_multi_to_column(arr_12,0,true);
        strinfo1+=frac_multi_to_column(arr_3,0,true);
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strinfo4="";
        if(!str_4.equals("")){
            strinfo4 = str_4;
            if(!strinfo4.equals(""))
                strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        }
        String strinfo5="";
        if(!str_5.equals("")){
            strinfo5 = str_5;
            if(!strinfo5.equals(""))
                strinfo5 = tslibMieHtml.setHtmlListItem(strinfo5);
        }
        String strinfo0 = "Rumus perkalian pecahan\n";
        String s0 = fractionCreateHtml(true,"","a","b");
        String s1 = fractionCreateHtml(true,"","c","d");
        String s2 = fractionCreateHtml(true,"","a &times; c","b &times; d");
        strinfo0+=frac_multi_to_column(new String[]{s0,"&times;",s1,"=",s2},0,true);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);


        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1+strinfo4+strinfo5);
    }

    /**
     * Division steps, built in the same order as get_frac_mul_html. The product row takes the
     * upper and lower value of each later fraction according to the operator in front of it. The
     * formula row shows the two-fraction case a/b : c/d.
     */
    private String get_frac_div_html(fracnumber[] frac_input, String[] operator){
        int n = frac_input.length;
        String[] frac_input_html = new String[n];
        for(int i=0; i<n; i++)
            frac_input_html[i] = get_frac_CreateHtml(frac_input[i],true,getFractionColor(i),fontsize,charN,charN,charN);
        int itr;
        String[] arr_12 = new String[2*n+1];
        itr=0;
        for(int i=0; i<n; i++){
            arr_12[itr]=frac_input_html[i];
            if(i<(n-1)){
                arr_12[itr+1] = tslibMath.getSignMath(operator[i]);
                itr+=2;
            }else
                itr++;
        }
        arr_12[itr] = tslibMath.getSignMath("=");

        String strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[0].getB()),charN,1,fontsize);
        String strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_input[0].getC()),charN,2,fontsize);
        for(int i=1; i<n; i++){
            int idxcolor_2=i*3;
            // A fraction after a division sign is shown flipped (C over B), and one after a
            // multiplication sign is kept as it is, as operate computes it. For a/b : c/d this
            // gives a x d over b x c, matching the formula row.
            if(operator[i-1].equals("*") || operator[i-1].equals("x")){
                strpembilang += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getB()),charN,idxcolor_2+1,fontsize);
                strpenyebut  += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getC()),charN,idxcolor_2+2,fontsize);
            }else{
                strpembilang += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getC()),charN,idxcolor_2+2,fontsize);
                strpenyebut  += tslibMath.getSignMath("x") + tslibMieHtml.spanHtmlText(Integer.toString(frac_input[i].getB()),charN,idxcolor_2+1,fontsize);
            }
        }
        
        // The product fraction is drawn with a positive sign whatever the inputs. The sign of the
        // result appears in the next row, which uses getSign() of operate's result.
        arr_12[itr+1] = fractionCreateHtml(true,"",strpembilang,strpenyebut);
        
        fracnumber frac_result = fracnumber.operate(frac_input,operator);
        String[] arr_3 = new String[2];
        arr_3[0] = tslibMath.getSignMath("=");
        strpembilang = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getB()),charN,1,fontsize);
        strpenyebut = tslibMieHtml.spanHtmlText(Integer.toString(frac_result.getC()),charN,2,fontsize);
        arr_3[1] = fractionCreateHtml(frac_result.getSign(),"",strpembilang,strpenyebut);

        String str_4 = get_frac_html_sederhana(frac_result);
        fracnumber frac_sd = fracnumber.sederhana(frac_result);
        String str_5 = get_frac_html_campuran(frac_sd);

        // INFO
        String strinfo1 = "Kalikan pembilang dengan penyebut.</br>\n";
        strinfo1+=frac_multi_to_column(arr_12,0,true);
        strinfo1+=frac_multi_to_column(arr_3,0,true);
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);
        String strinfo4="";
        if(!str_4.equals("")){
            strinfo4 = str_4;
            if(!strinfo4.equals(""))
                strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        }
        String strinfo5="";
        if(!str_5.equals("")){
            strinfo5 = str_5;
            if(!strinfo5.equals(""))
                strinfo5 = tslibMieHtml.setHtmlListItem(strinfo5);
        }

        String strinfo0 = "Rumus pembagian pecahan\n";
        String s0 = fractionCreateHtml(true,"","a","b");
        String s1 = fractionCreateHtml(true,"","c","d");
        String s2 = fractionCreateHtml(true,"","a &times; d","b &times; c");
        strinfo0+=frac_multi_to_column(new String[]{s0,":",s1,"=",s2},0,true);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);

        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo1+strinfo4+strinfo5);
    }

    /**
     * Steps for rewriting a plain fraction as a mixed number: reduce it first, then split the
     * reduced value into a whole number and a remainder. Either step is left out when its helper
     * returns "", and both missing gives an empty list.
     */
    private String get_frac_biasa2campuran_html(fracnumber frac_input){
        String str_4 = get_frac_html_sederhana(frac_input);
        fracnumber frac_sd = fracnumber.sederhana(frac_input);
        String strinfo4="";
        if(!str_4.equals("")){
            strinfo4 = str_4;
            if(!strinfo4.equals(""))
                strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        }
        String str_5 = get_frac_html_campuran(frac_sd);
        String strinfo5="";
        if(!str_5.equals("")){
            strinfo5 = str_5;
            if(!strinfo5.equals(""))
                strinfo5 = tslibMieHtml.setHtmlListItem(strinfo5);
        }
        return tslibMieHtml.setHtmlUnsortedList(strinfo4+strinfo5);
    }
    /**
     * Converts every input that has a whole part into a reduced plain fraction and leaves the
     * others as they are. The returned array is the data the operation steps run on. It also
     * rebuilds html_frac_camp2biasa with one sub-list per converted input, and puts the formula
     * list in front only when at least one input was converted.
     */
    private fracnumber[] get_frac_campuran2biasa_html(fracnumber[] frac_input){
        html_frac_camp2biasa="";
        b2biasa=false;
        fracnumber[] frac_output = new fracnumber[frac_input.length];
        String strinfo0 = "Rumus konversi pecahan campuran ke biasa :\n";
        String s0 = fractionCreateHtml(true,"a","b","c");
        String s1 = fractionCreateHtml(true,"","c &times; a + b","c");
        strinfo0+=frac_multi_to_column(new String[]{s0,"=",s1},0,true);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        for(int i=0; i<frac_input.length; i++){
            if(frac_input[i].getA()==0){
                frac_output[i]=frac_input[i];
            }else{
                b2biasa=true;
                String str_4 = get_frac_html_pecahan_biasa(frac_input[i]);
                fracnumber frac_biasa = fracnumber.biasa(frac_input[i]);
                String strinfo4="";
                if(!str_4.equals("")){
                    strinfo4 = str_4;
                    if(!strinfo4.equals(""))
                        strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
                }
                String str_5 = get_frac_html_sederhana(frac_biasa);
                String strinfo5="";
                if(!str_5.equals("")){
                    strinfo5 = str_5;
                    if(!strinfo5.equals(""))
                        strinfo5 = tslibMieHtml.setHtmlListItem(strinfo5);
                }
                // The array passed on holds the reduced form, so later steps run on 7/3 rather
                // than 14/6.
                frac_output[i] = fracnumber.sederhana(frac_biasa);
                html_frac_camp2biasa += tslibMieHtml.setHtmlUnsortedList(strinfo4+strinfo5)+"\n";
            }
        }
        if(b2biasa)
            html_frac_camp2biasa = tslibMieHtml.setHtmlUnsortedList(strinfo0) + html_frac_camp2biasa;
        
        return frac_output;
    }
    /**
     * Conversion steps for a single number, used by frac_convert_steps: the formula, the
     * plain-fraction step and the reduce step. Unlike the array form it returns its HTML and does
     * not touch html_frac_camp2biasa or b2biasa.
     */
    private String get_frac_campuran2biasa_html(fracnumber frac_input){
        String strinfo0 = "Rumus konversi pecahan campuran ke biasa :\n";
        String s0 = fractionCreateHtml(true,"a","b","c");
        String s1 = fractionCreateHtml(true,"","c &times; a + b","c");
        strinfo0+=frac_multi_to_column(new String[]{s0,"=",s1},0,true);
        strinfo0 = tslibMieHtml.setHtmlListItem(strinfo0);
        String str_4 = get_frac_html_pecahan_biasa(frac_input);
        fracnumber frac_biasa = fracnumber.biasa(frac_input);
        String strinfo4="";
        if(!str_4.equals("")){
            strinfo4 = str_4;
            if(!strinfo4.equals(""))
                strinfo4 = tslibMieHtml.setHtmlListItem(strinfo4);
        }
        String str_5 = get_frac_html_sederhana(frac_biasa);
        String strinfo5="";
        if(!str_5.equals("")){
            strinfo5 = str_5;
            if(!strinfo5.equals(""))
                strinfo5 = tslibMieHtml.setHtmlListItem(strinfo5);
        }
        
        return tslibMieHtml.setHtmlUnsortedList(strinfo0+strinfo4+strinfo5);
    }
    
    /**
     * Builds the question row and also stores it in html_question. Question mode uses the compact
     * v1 layout in charQF. Otherwise each fraction is a table, either in its own colour block or
     * all at index -1. With bresult a final " = ..." cell is added after the last fraction.
     */
    public String frac_create_question(fracnumber[] data, String[] operator, boolean bmulticolor, boolean bresult, boolean bquestion){
        int i;
        int ndata = data.length;
        String[] strfrac = new String[ndata];
        for(i=0; i<ndata; i++){
            if(bquestion)
                strfrac[i] = get_frac_question_CreateHtml_v1(data[i],charQF,1);
            else
                if(bmulticolor)
                    strfrac[i] = get_frac_CreateHtml(data[i],true, getFractionColor(i),fontsize,charN,charN,charN);
                else 
                    strfrac[i] = get_frac_CreateHtml(data[i],false, -1,fontsize,charN,charN,charN);
        }
        
        if(bresult){
            strfrac = get_fraction_question(strfrac, operator,bquestion);
            String[] strfrac1 = new String[strfrac.length+1];
            // The copy is one slot longer so the " = ..." cell can follow the operator-joined
            // fractions.
            System.arraycopy(strfrac,0,strfrac1,0,strfrac.length);
            if(bquestion)
                strfrac1[strfrac.length] = get_question_span(" = ...",charQF);
            else
                strfrac1[strfrac.length] = tslibMieHtml.spanHtmlText(" = ...",charN,-1,fontsize);
            html_question = frac_multi_to_column(strfrac1,0,true);
        }else{
            html_question = frac_multi_to_column(get_fraction_question(strfrac, operator,bquestion),0,true);
        }

        return html_question;
    }

    /**
     * Entry point for an operation exercise. The question is always drawn as a coloured-sign table
     * row with " = ...". Mixed inputs are converted first, and strmode selects a step builder,
     * while the operators used in the maths come from the operator array.
     */
    public String frac_compute_steps(fracnumber[] data, String[] operator, String strmode){
        int i=0;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer",fontsize,cssfont,cssanswer);
        html_question = frac_create_question(data,operator,false,true,false);

        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        fracnumber[] newdata;
        // This must run before the step builder and before html_frac_camp2biasa is read below,
        // because it resets and refills that field and supplies the converted data.
        newdata = get_frac_campuran2biasa_html(data);

        // The mode string is first mapped to a number. "+" and "-" both use the
        // addition/subtraction builder, "*" and "x" use multiplication, "/" and ":" use division,
        // and any other string, which maps to -1, falls back to addition/subtraction.
        switch(strmode){
            case "*":i=2;
            break;
            case "/":i=4;
            break;
            case "x":i=3;
            break;
            case ":":i=5;
            break;
            case "+":i=0;
            break;
            case "-":i=1;
            break;
            default:i=-1;
        }

        String htmll_steps;
        switch(i){
            case 0: htmll_steps = get_frac_add_sub_html(newdata, operator);
            break;
            case 1: htmll_steps = get_frac_add_sub_html(newdata, operator);
            break;
            case 2: // *
            case 3: // x
                    htmll_steps = get_frac_mul_html(newdata, operator);
            break;
            case 4: // /
            case 5: // :
            htmll_steps = get_frac_div_html(newdata, operator);
            break;
            default: htmll_steps = get_frac_add_sub_html(newdata, operator);
            break;
        }
        // The conversion steps are put between the answer header and the operation steps only when
        // at least one input had a whole part.
        if(html_frac_camp2biasa.length()>0)
            return htmltag.replace("{TEXT}", html_question+html_header_answer+html_frac_camp2biasa+htmll_steps);
        else
            return htmltag.replace("{TEXT}", html_question+html_header_answer+htmll_steps);
    }

    /**
     * Entry point for a conversion exercise on one number. strmode "c" asks for the mixed form and
     * any other value asks for the plain form. The question label and the fraction table are
     * placed in one table row, and html_question is overwritten as a side effect.
     */
    public String frac_convert_steps(fracnumber data, String strmode){
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer",fontsize,cssfont,cssanswer);
        // Drawn single-colour with index -1, the same as a non-multicolour question fraction.
        String strfrac = get_frac_CreateHtml(data,false,-1,fontsize,charN,charN,charN);

        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        String html_steps;
        if(strmode.equals("c")){// ke formatan camp
            html_question = frac_multi_to_column(new String[]{"Bentuk campuran dari ",strfrac},0,true);
            html_steps = get_frac_biasa2campuran_html(data);
        }else{ // ke format biasa
            html_question = frac_multi_to_column(new String[]{"Bentuk pecahan biasa dari ",strfrac},0,true);
            html_steps = get_frac_campuran2biasa_html(data);
        }

        return htmltag.replace("{TEXT}", html_question+html_header_answer+html_steps);
    }
}
