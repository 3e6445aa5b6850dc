/*
 * Creates whole-number division questions that always divide exactly. It draws a quotient and a
 * divisor, then overwrites the first slot with their product so that it becomes the dividend. The
 * quotient it saved first is the correct answer. createAnswerSteps works from dataInput as left by
 * the last call to createQuestionByGroup.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPembagian;

public class aljabarPembagian extends class_Template {
    private tslibPembagian libstep;

    public aljabarPembagian(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} : {1} = ...", "",       ""},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibPembagian(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Rows are chosen by ilevel (0 to 4); columns give the quotient range, the divisor range,
        // and the spacing between answer choices.
        int data_range[][] = {
                { 4, 10, 2, 6,  1 },
                { 4, 10, 2, 10, 1 },
                { 6, 20, 4, 10, 2 },
                { 10, 20, 5, 20, 2 },
                { 10, 50, 10, 50, 5 },
        };
        int ivar1, ivar2, ivar3, ivar4, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        ivar3 = data_range[ilevel][2];
        ivar4 = data_range[ilevel][3];
        nspacing = data_range[ilevel][4];
        // Group "2" draws two values from the first range; any other group draws one.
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
        // the dividend is the product, so the quotient is the original first value
        int dataanswer = dataInput[0];
        // Example for group "1": drawn values 7 and 4 give dividend 28, the question reads "28 : 4
        // = ...", and the answer is 7.
        dataInput[0] = libmath.muldata(dataInput,numVariable);
        // Wrong choices are placed around the quotient at multiples of nspacing.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                dataanswer,nspacing);

        for(int i=0;i<numVariable;i++) {
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
        }
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // Slot 0 already holds the dividend at this point, so the steps show the division the
        // student actually saw.
        libstep.setData(dataInput);
        return libstep.show_html_step_with_question();
    }
}
