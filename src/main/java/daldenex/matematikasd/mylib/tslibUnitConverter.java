/*
 * Generates and explains metric distance or weight conversions as HTML. The two tables give each
 * unit's count per kilometre or kilogram. getRandomUnit picks nearby unit indices and getUnitDiff
 * turns them into factors toward the last chosen unit. convertUnitInt and convertUnitNoFraction
 * scale integer values by those factors. setAdditionalData stores the unit type, indices and
 * factors, and completeHtmlAnswer then renders either a one-value conversion or a two-value sum in
 * the target unit. addLibrary must supply libmath before getRandomUnit is called.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibUnitConverter extends tsLibMieClass{


    /**
     * Column 2 is how many of this unit make one kilometre, so dividing two entries gives a
     * conversion factor. For example, m over km is 1000/1.
     */
    public String[][] distanceUnit = {
            {"km","kilometer","1"},
            {"hm","hektometer","10"},
            {"dam","dekameter","100"},
            {"m","meter","1000"},
            {"dm","desimeter","10000"},
            {"cm","centimeter","100000"},
            {"mm","milimeter","1000000"}
    };

    public String[][] weightUnit = {
            {"kg","kilogram","1"},
            {"ons","hektogram","10"},
            {"dag","dekagram","100"},
            {"g","gram","1000"},
            {"dg","desigram","10000"},
            {"cg","centigram","100000"},
            {"mg","miligram","1000000"}
    };

    //untuk konversi ukuran
    String unitType;
    /**
     * Indices into the active table, one per value; the answer templates treat the last one as the
     * target unit.
     */
    int[] idxUnit;
    /**
     * Factors from getUnitDiff: how many target units equal one unit at the same position.
     */
    double[] unit_dif;
    tslibMath libmath;

    public tslibUnitConverter(int fontsize_, boolean bsublist_){
        super(fontsize_, bsublist_);
    }

    public void addLibrary(tslibMath libmath_){
        libmath=libmath_;
    }

    public String getUnitName(String strtype, boolean bfullname, int idx){
        String s;
        switch(strtype){
            case "distance":
                if (bfullname)
                    s = distanceUnit[idx][1];
                else
                    s = distanceUnit[idx][0];
                break;
            case "weight":
                if (bfullname)
                    s = weightUnit[idx][1];
                else
                    s = weightUnit[idx][0];
                break;
            default:
                if (bfullname)
                    s = distanceUnit[idx][1];
                else
                    s = distanceUnit[idx][0];
        }

        return s;
    }

    /**
     * The target is the last index, and its factor is taken from the distanceUnit row. Each result
     * is the target factor over the unit's own factor. For {0,3} (km, m) that gives 1000/1 = 1000
     * and 1000/1000 = 1. For {3,0} it gives 1/1000 = 0.001.
     */
    public double[] getUnitDiff(String strtype, int[] idxunit, int ndata){
        int ii;
        double[] R = new double[ndata];
        double idxtarget;

        ii = idxunit[ndata-1];
        idxtarget = Double.parseDouble(distanceUnit[ii][2]);
        for (int i=0; i<ndata; i++){
           ii = idxunit[i];
           double val1=0;
           switch(strtype){
               case "distance":
                   val1 = Double.parseDouble(distanceUnit[ii][2]);
                   break;
               case "weight":
                   val1 = Double.parseDouble(weightUnit[ii][2]);
                   break;
               default:
                   val1 = Double.parseDouble(distanceUnit[ii][2]);
           }
           R[i] = idxtarget/val1;
        }
        return R;
    }

    /**
     * A factor below 1 means the unit is smaller than the target. Dividing by it multiplies by the
     * reciprocal, so 5 with 0.001 gives 5000, truncated to int. Values at a factor of 1 or more
     * are copied unchanged.
     */
    public int[] convertUnitNoFraction(double[] unitdiff, int[] data, int ndata){
        int[] R = new int[ndata];

        for (int i=0; i<ndata; i++){
            if (unitdiff[i]<1){
                R[i] = (int)(data[i]/unitdiff[i]);
            }
            else{
                R[i]=data[i];
            }
        }
        return R;
    }

    /**
     * Multiplies each value by its factor and truncates, for example 3 × 1000 = 3000. Factors
     * below 1 can truncate to 0.
     */
    public int[] convertUnitInt(double[] unitdiff, int[] data, int ndata){
        int[] R = new int[ndata];
        for (int i=0; i<ndata; i++){
            R[i] = (int)(data[i]*unitdiff[i]);
        }
        return R;
    }

    /**
     * A random centre index is widened by nspacing on each side and clamped to the table. With 7
     * units and nspacing 2, centre 6 gives a right edge of 8, clamped to 6, so the window is 4..6.
     * Centre 1 gives -1, clamped to 0, so the window is 0..3. Each index is drawn on its own, so
     * repeats can occur.
     */
    public int[] getRandomUnit(String strtype, int ndata, int nspacing){
        int[] R = new int[ndata];
        int narr = 0;
        int leftidx=0, rightidx=0;
        switch(strtype){
            case "distance":
                narr=distanceUnit.length;
                break;
            case "weight":
                narr=weightUnit.length;
                break;
            default:
                narr=distanceUnit.length;
        }
        int firstidx = libmath.createRandom(0,narr-1);
        leftidx=firstidx-nspacing;
        if (leftidx<0) leftidx=0;
        rightidx=firstidx+nspacing;
        // When the right edge is clamped, the left edge is recomputed from it so the window keeps
        // nspacing below the last index.
        if (rightidx>=narr){
            rightidx=narr-1;
            leftidx=rightidx-nspacing;
        }

        for (int i=0; i<ndata; i++){
            R[i]=libmath.createRandom(leftidx,rightidx);
        }
        return R;
    }

    /**
     * Renders one value converted into a second unit and needs at least two entries in data_input,
     * idxUnit and unit_dif. For 3 km to m with factors {1000, 1}, the answer is 3 × 1000 = 3000.
     */
    private String answerGroup01(String suffix){
        String str_dif, htmlret;
        String strunit, strunitfull;
        String strinfo0, strinfo1, strinfo2;
        String strinfo="";
        int numVariable = 2;
        double drightanswer;

        strinfo0 = "Ukuran yang digunakan adalah {unit1} ({unit1full}) dan {unit2} ({unit2full}).</br>\n"+
                "Konversi dari ukuran ini adalah :</br>\n"+
                "1 {unit1} = {str_dif1} {unit2}\n";
        strinfo0=tslibMieHtml.setHtmlListItem(strinfo0);

        strinfo1 = "Ubah ke ukuran {unit2} ({unit2full}) : </br>\n" +
                " = {val1} {unit1} </br> \n" +
                " = {val1} x {str_dif1} {unit2} </br> \n" +
                " = {val2} {unit2}\n";
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);

        strinfo2 = String.format("%s {val1} {unit1} = {rightanswer} {unit2}\n",suffix);
        strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2);
        strinfo=strinfo0+strinfo1+strinfo2;

        for (int i=0; i<numVariable; i++){
            // A factor below 1 is shown as 1 over its truncated reciprocal, so 0.001 appears as a
            // 1/1000 fraction instead of a decimal.
            if (unit_dif[i]<1){
                str_dif = tslibMieHtml.getHtmlSupFraction("1",Integer.toString((int)(1/unit_dif[i])));
            }
            else{
                str_dif = Integer.toString((int)unit_dif[i]);
            }
            strunit = getUnitName(unitType, false, idxUnit[i]);
            strunitfull = getUnitName(unitType, true, idxUnit[i]);
            strinfo=strinfo.replace(String.format("{val%d}",(i+1)),Integer.toString(data_input[i]));
            strinfo=strinfo.replace(String.format("{unit%d}",(i+1)),strunit);
            strinfo=strinfo.replace(String.format("{unit%dfull}",(i+1)),strunitfull);
            strinfo=strinfo.replace(String.format("{str_dif%d}",(i+1)),str_dif);
        }
        drightanswer=0;
        // Only the first value feeds the answer; the second value only fills {val2} in the steps.
        for (int i=0; i<1; i++){
            drightanswer+=(data_input[i]* unit_dif[i]);
        }
        strinfo=strinfo.replace("{rightanswer}",tslibMieHtml.getHtmlRightAnswer(Integer.toString((int)drightanswer)));

        htmlret = tslibMieHtml.setHtmlUnsortedList(strinfo);
        return htmlret;
    }

    /**
     * Renders two values in different units summed in a third unit and needs three entries in each
     * array. For 2 km + 300 m into m with factors {1000, 1, 1}, the answer is 2000 + 300 = 2300.
     */
    private String answerGroup02(String suffix){
        String str_dif, htmlret;
        String strunit, strunitfull;
        String strinfo0, strinfo1, strinfo2;
        String strinfo="";
        int numVariable = 3;
        double ddconv, drightanswer;

        strinfo0 = "Ukuran yang digunakan adalah {unit1} ({unit1full}), {unit2} ({unit2full}) dan {unit3} ({unit3full}).</br>\n"+
                "Konversi dari ukuran ini adalah : </br>\n"+
                "1 {unit1} = {str_dif1} {unit3} </br>\n" +
                "1 {unit2} = {str_dif2} {unit3}\n";
        strinfo0=tslibMieHtml.setHtmlListItem(strinfo0);

        strinfo1 = "Ubah ke ukuran {unit3} ({unit3full}) : </br> \n" +
                " = {val1} {unit1} + {val2} {unit2}</br> \n" +
                " = ({val1} x {str_dif1} {unit3}) + ({val2} x {str_dif2} {unit3})</br> \n" +
                " = {conv1} {unit3} + {conv2} {unit3}</br> \n =" +
                " {val3} {unit3}\n";
        strinfo1 = tslibMieHtml.setHtmlListItem(strinfo1);

        strinfo2 = String.format("%s {val1} {unit1} + {val2} {unit2} = {rightanswer} {unit3}\n", suffix);
        strinfo2 = tslibMieHtml.setHtmlListItem(strinfo2);
        strinfo=strinfo0+strinfo1+strinfo2;

        for (int i=0; i<numVariable; i++){
            if (unit_dif[i]<1){
                str_dif = tslibMieHtml.getHtmlSupFraction("1",Integer.toString((int)(1/unit_dif[i])));
            }
            else{
                str_dif = Integer.toString((int)unit_dif[i]);
            }
            // The per-term conversions are printed rounded with %.0f, while the final answer below
            // is truncated with an int cast.
            ddconv=data_input[i]*unit_dif[i];
            strunit = getUnitName(unitType, false, idxUnit[i]);
            strunitfull = getUnitName(unitType, true, idxUnit[i]);
            // {val3} is filled from data_input[2], so the third input must already hold the sum
            // given by the caller.
            strinfo=strinfo.replace(String.format("{val%d}",(i+1)),Integer.toString(data_input[i]));
            strinfo=strinfo.replace(String.format("{conv%d}",(i+1)),String.format("%.0f",ddconv));
            strinfo=strinfo.replace(String.format("{unit%d}",(i+1)),strunit);
            strinfo=strinfo.replace(String.format("{unit%dfull}",(i+1)),strunitfull);
            strinfo=strinfo.replace(String.format("{str_dif%d}",(i+1)),str_dif);
        }
        drightanswer=0;
        // Sums only the first two converted values.
        for (int i=0; i<2; i++){
            drightanswer+=(data_input[i]* unit_dif[i]);
        }
        strinfo=strinfo.replace("{rightanswer}",tslibMieHtml.getHtmlRightAnswer(Integer.toString((int)drightanswer)));

        htmlret = tslibMieHtml.setHtmlUnsortedList(strinfo);
        return htmlret;
    }

    /**
     * Must be called before completeHtmlAnswer, which reads all three fields through the
     * answerGroup methods.
     */
    public void setAdditionalData(String unitType_, int[] idxUnit_, double[] unit_dif_){
        unitType=unitType_;
        idxUnit = idxUnit_;
        unit_dif = unit_dif_;
    }

    public String completeHtmlAnswer(String strquestion, int imode, String prefix, String suffix, String listitem){
        String html_header_answer;
        String html_solver_all, html_all_steps;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer",fontsize,cssfont,cssanswer);

        html_question = strquestion;

        html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        // Mode 2 selects the three-value sum; every other mode falls back to the two-value
        // conversion.
        if (imode==1) html_solver_all=answerGroup01(suffix);
        else if (imode==2) html_solver_all = answerGroup02(suffix);
        else html_solver_all=answerGroup01(suffix);


        html_all_steps=html_question+html_header_answer+html_solver_all;

        return htmltag.replace("{TEXT}",html_all_steps);
    }



}
