/*
 * Maps a numeric group id to the question-type labels shown for it and to the worked-answer
 * generator for given input data. Each getAnswerSteps call builds a fresh step library from its
 * arguments, so nothing carries over between calls except the group id.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.fracnumber;
import daldenex.matematikasd.mylib.tslibFactorization;
import daldenex.matematikasd.mylib.tslibFraction;
import daldenex.matematikasd.mylib.tslibPembagian;
import daldenex.matematikasd.mylib.tslibPengurangan;
import daldenex.matematikasd.mylib.tslibPenjumlahan;
import daldenex.matematikasd.mylib.tslibPerkalian;
import daldenex.matematikasd.mylib.tslibPersen;
import daldenex.matematikasd.mylib.tslibRomawi;

/**
 * modules group
 */
public class tslibGroupModule {
    private int groupId;

    public tslibGroupModule(String strgroup) {
        // A non-numeric group string makes Integer.parseInt throw NumberFormatException.
        groupId = Integer.parseInt(strgroup);
    }

    public int getGID() { return groupId; }

    /**
     * Label order matches the imode values the run methods expect. For 402, index 0 is KPK and 1
     * is FPB; for 401 and 405, index 0 converts from a whole number. Groups 1, 404 and any
     * unlisted id get the four arithmetic labels.
     */
    public String[] addQuestionSpinner(){
        String[] ss;
        switch (groupId) {
            case 1:
            case 404:
                ss = new String[]{"Penjumlahan (+)", "Pengurangan (-)", "Perkalian (x)", "Pembagian (:)"};
                break;
            case 401:
                ss = new String[]{"Cacah ke Romawi", "Romawi ke Cacah"};
                break;
            case 402:
                ss = new String[]{"KPK", "FPB"};
                break;
            case 405:
                ss = new String[]{"Cacah ke Persen", "Persen ke Cacah"};
                break;
            default:
                ss = new String[]{"Penjumlahan (+)", "Pengurangan (-)", "Perkalian (x)", "Pembagian (:)"};
        }

        return ss;
    }

    /**
     * Group ids other than 1, 401 and 405 all reach runFactorization.
     */
    public String getAnswerSteps(int imode, int fontsize, boolean bsublist, int[] data){
        String s;
        switch (groupId) {
            case 1:
                s = runModeAljabar(imode, fontsize, bsublist, data);
                break;
            case 401:
                s = runRomawi(imode, fontsize, bsublist, data);
                break;
            case 402:
                s = runFactorization(imode, fontsize, bsublist, data);
                break;
            case 405:
                s = runPersen(imode, fontsize, bsublist, data);
                break;
            default:
                s = runFactorization(imode, fontsize, bsublist, data);
        }
        return s;
    }

    /**
     * This overload ignores groupId and always produces fraction steps.
     */
    public String getAnswerSteps(int imode, int fontsize, boolean bsublist, fracnumber[] data){
        return runModeFraction(imode, fontsize, bsublist, data);
    }

    private String runPersen(int imode, int fontsize, boolean bsublist, int[] data) {
        tslibPersen libstep = new tslibPersen(data, fontsize, bsublist);
        // imode 0 converts a number to a percent; any other value converts a percent back to a
        // number.
        return imode == 0 ? libstep.completeHtmlNumberToPersen() : libstep.completeHtmlPersenToNumber();
    }

    private String runRomawi(int imode, int fontsize, boolean bsublist, int[] data) {
        tslibRomawi libstep = new tslibRomawi(fontsize, bsublist);
        libstep.setData(data);
        return imode == 0 ? libstep.show_html_step_to_romawi() : libstep.show_html_step_to_latin();
    }

    /**
     * imode 0, 1 and 2 pick addition, subtraction and multiplication; any other value, including a
     * negative one, gives division.
     */
    private String runModeAljabar(int imode, int fontsize, boolean bsublist, int[] data) {
        String s;
        if (imode == 0) {
            tslibPenjumlahan libstep = new tslibPenjumlahan(data, fontsize, bsublist);
            s = libstep.show_html_step_with_question();
        } else if (imode == 1) {
            tslibPengurangan libstep = new tslibPengurangan(data, fontsize, bsublist);
            s = libstep.show_html_step_with_question();
        } else if (imode == 2) {
            tslibPerkalian libstep = new tslibPerkalian(data, fontsize, bsublist);
            s = libstep.show_html_step_with_question();
        } else {
            tslibPembagian libstep = new tslibPembagian(data, fontsize, bsublist);
            s = libstep.show_html_step_with_question();
        }

        return s;
    }

    private String runFactorization(int imode, int fontsize, boolean bsublist, int[] data) {
        String s;
        // Any value of 1 or less stops with a plain message before the factorization library is
        // built; an empty array passes the check.
        for(int i=0;i<data.length;i++){
            if (data[i] <= 1) {
                s = "input less than 2";
                return s;
            }
        }
        tslibFactorization libstep = new tslibFactorization(data, fontsize, bsublist);
        s = imode == 0 ? libstep.completeHtmlKpk() : libstep.completeHtmlFpb();
        return s;
    }

    private String runModeFraction(int imode, int fontsize, boolean bsublist, fracnumber[] data) {
        String s;
        tslibFraction libstep = new tslibFraction(fontsize, bsublist);
        // Each branch passes a one-element operator array, so the data are treated as operands
        // joined by that single operator. imode above 2 or below 0 gives division.
        s = imode == 0 ? libstep.frac_compute_steps(data, new String[] {"+"}, "+") :
                imode == 1 ? libstep.frac_compute_steps(data, new String[] {"-"}, "-") :
                        imode == 2 ? libstep.frac_compute_steps(data, new String[] {"*"}, "*") :
                                libstep.frac_compute_steps(data, new String[] {"/"}, "/");
        return s;
    }
}
