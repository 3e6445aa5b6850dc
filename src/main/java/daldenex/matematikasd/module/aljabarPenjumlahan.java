/*
 * Generates addition questions by drawing numbers for each level, summing them for the correct
 * answer and scattering distractors around it. The filled template and choices go to libanswer,
 * and createAnswerSteps later hands the same dataInput to the step renderer.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPenjumlahan;

public class aljabarPenjumlahan extends class_Template {
    private tslibPenjumlahan libstep;

    public aljabarPenjumlahan(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} + {1} = ...", "",       ""},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibPenjumlahan(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Per level: range of the first operand(s), range of the last operand, spacing between
        // choices; at level 4 a two-term sum can reach 4000.
        int data_range[][] = {
                { 10, 20,  2, 10, 1 },
                { 10, 30, 10, 20, 2 },
                { 10, 100, 10, 50, 5 },
                { 100, 500, 50, 100, 10 },
                { 500, 2000, 500, 2000, 10 },
        };
        int ivar1, ivar2, ivar3, ivar4, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        ivar3 = data_range[ilevel][2];
        ivar4 = data_range[ilevel][3];
        nspacing = data_range[ilevel][4];
        // Group "2" draws two values from the first range and one from the second, giving three
        // terms.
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
        // Sums every drawn value, so in group "2" the sum includes a term the two-slot template
        // does not display. Example: 15 and 8 give 23.
        int dataanswer = libmath.sumdata(dataInput, numVariable);
        // Distractors are offset from the sum in multiples of nspacing.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                dataanswer,nspacing);

        for(int i=0;i<numVariable;i++) {
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
        }
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // Steps are rebuilt from the values of the last generated question, so this must follow
        // createQuestionByGroup.
        libstep.setData(dataInput);
        return libstep.show_html_step_with_question();
    }

}
