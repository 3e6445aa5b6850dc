/*
 * Generates subtraction questions from two random numbers. The first number is drawn from a higher
 * range than the second, so that the difference comes out positive. The answer and choices are
 * fixed here, and createAnswerSteps replays dataInput from the last question.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPengurangan;

public class aljabarPengurangan extends class_Template {
    private tslibPengurangan libstep;

    public aljabarPengurangan(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} - {1} = ...", "",       ""},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibPengurangan(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // In every row the minuend's minimum exceeds the subtrahend's maximum (for example 12 > 10
        // and 500 > 300), so a draw inside the bounds never gives a negative result.
        int data_range[][] = {
                { 12, 20, 2, 10,  1 },
                { 15, 30, 5, 10, 2 },
                { 30, 100, 10, 25, 5 },
                { 100, 500, 50, 90, 5 },
                { 500, 2000, 100, 300, 10 },
        };
        int ivar1, ivar2, ivar3, ivar4, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        ivar3 = data_range[ilevel][2];
        ivar4 = data_range[ilevel][3];
        nspacing = data_range[ilevel][4];
        // Group "2" draws two minuend-range values; the default draws one.
        switch ( idxgroup ) {
            case "1":
                numVariable1 = 1;
                numVariable2 = 1;
                break;
            case "2":
                numVariable1 = 2;
                numVariable2 = 1;
                break;
            default:
                numVariable1 = 1;
                numVariable2 = 1;
                break;
        }
        numVariable = numVariable1 + numVariable2;
        dataInput = libmath.createRandom(ivar1,ivar2,numVariable1,
                ivar3,ivar4,numVariable2);
        // Only the first two slots are used; for example, 17 and 6 give the answer 11.
        int dataanswer = dataInput[0]-dataInput[1];
        // Wrong answers are spread around the difference at steps of nspacing.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                dataanswer,nspacing);

        // The template holds only {0} and {1}, so any third value is not shown.
        for(int i=0;i<numVariable;i++) {
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
        }
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // dataInput must come from the preceding createQuestionByGroup on this same object.
        libstep.setData(dataInput);
        return libstep.show_html_step_with_question();
    }
}
