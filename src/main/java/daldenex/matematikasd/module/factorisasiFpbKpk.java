/*
 * Builds a KPK or FPB exercise from one question row, "{0} dan {1}", with the mode fixed in the
 * constructor. When the base class calls createQuestionByGroup, it draws numbers for the level,
 * computes the answer with tslibFactorization and hands the HTML question and the options to
 * libanswer. createAnswerSteps reuses the numbers kept in dataInput, so it only reflects a
 * question that has already been made.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibFactorization;

public class factorisasiFpbKpk extends class_Template {
    private int imode;
    private tslibFactorization libstep;

    public factorisasiFpbKpk(int nanswer, String mode, int fontsize, boolean bsublist) {
        super(nanswer);
        // Initialize the 2D array
        String[][] strprefixquestion = new String[][]{
                {"1", "1", "{0} dan {1}", "", ""},
        };
        set_strprefixquestion(strprefixquestion);
        // Any mode string other than "kpk" selects FPB.
        if (mode.equals("kpk")) {
            imode = 0;
        } else {
            imode = 1;
        }
        libstep = new tslibFactorization(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        int dataanswer;
        int[][] data_range;

        // KPK and FPB
        // use array per level for looping
        if (imode == 0) {
            // Each row is {low, high} for one level, and ilevel is curLevel - 1. So level 1 uses
            // {4, 16} for KPK and {4, 20} for FPB.
            data_range = new int[][]{{4, 16}, {6, 24}, {8, 30}, {8, 60}, {10, 100}, {20, 120}}; // KPK
        } else {
            data_range = new int[][]{{4, 20}, {10, 30}, {10, 50}, {20, 100}, {30, 100}, {50, 150}}; // FPB
        }
        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        switch (idxgroup) {
            case "1":
                numVariable = 2;
                break;
            case "2":
                numVariable = 3;
                break;
            default:
                numVariable2 = 2;
                break;
        }
        dataInput = libmath.createRandomEven(ivar1, ivar2, numVariable);

        for (int i = 0; i < numVariable; i++)
        {
            // Each placeholder {i} takes the i-th drawn number, so 6 and 10 turn "{0} dan {1}"
            // into "6 dan 10". The heading "KPK " or "FPB " is added when the HTML is built.
            strquestion = strquestion.replace(String.format("{%d}", i), Integer.toString(dataInput[i]));
        }
        if (imode == 0) {
            dataanswer = libstep.computeKPK(dataInput); // KPK
        } else {
            dataanswer = libstep.computeFPB(dataInput); // FPB
        }
        // The answer options are built from the computed value dataanswer, and libanswer.nanswer
        // sets how many there are.
        int[] answeridx = libmath.createRandom(dataanswer, libanswer.nanswer, 1, false);
        if (imode == 0) {
            libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion("KPK " + strquestion), answeridx);
        } else {
            libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion("FPB " + strquestion), answeridx);
        }
    }

    @Override
    public String createAnswerSteps() {
        // The step builder gets the same dataInput that produced the question, so the steps match
        // the numbers shown.
        libstep.setData(dataInput);
        return (imode == 0) ? libstep.completeHtmlKpk() : libstep.completeHtmlFpb(); // KPK : FPB
    }
}
