/*
 * Generates multiplication questions from random factors for each level. The product of all drawn
 * values is the correct answer, and the answer choices are spaced around it. createAnswerSteps
 * renders the working from the same dataInput.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPerkalian;

public class aljabarPerkalian extends class_Template {
    private tslibPerkalian libstep;

    public aljabarPerkalian(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} x {1} = ...", "",       ""},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibPerkalian(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Columns: first factor range, second factor range, choice spacing; the largest group "1"
        // product is 100 x 50 = 5000 at level 4.
        int data_range[][] = {
                { 4, 10,   2, 10,  5 },
                { 10, 20,   2, 12, 5 },
                { 10, 30,  10, 20, 5 },
                { 10,100, 10, 50, 5 },
                { 50,100, 20, 50, 10 },
        };
        int ivar1, ivar2, ivar3, ivar4, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        ivar3 = data_range[ilevel][2];
        ivar4 = data_range[ilevel][3];
        nspacing = data_range[ilevel][4];
        // Group "2" adds a second factor from the first range, making three factors.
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
        // The product covers all numVariable values; for example, 6 and 7 give 42.
        int dataanswer = libmath.muldata(dataInput, numVariable);
        // Choices step away from the product by nspacing.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                dataanswer,nspacing);

        for(int i=0;i<numVariable;i++) {
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
        }
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // Requires dataInput from the last createQuestionByGroup call.
        libstep.setData(dataInput);
        return libstep.show_html_step_with_question();
    }
}
