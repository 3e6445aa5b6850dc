/*
 * Generates a single-number rounding exercise and its worked answer. The group code from the
 * question table sets the rounding direction passed to tslibPembulatanBilangan, and the drawn
 * number stays in dataInput so createAnswerSteps explains the same question.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPembulatanBilangan;

/**
 * L15
 * modul pembulatan bilangan: terbaik, keatas, kebawah
 */
public class pembulatanBilangan extends class_Template {
    private tslibPembulatanBilangan libstep;

    public pembulatanBilangan(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // The second column is the group code. It is parsed as an int and used as the rounding
        // mode, so it must stay numeric.
        String[][] strprefixquestion = new String[][] {
                {"1","1", "{0} dibulatkan terbaik menjadi", "", "Jadi,"},
                {"1","2", "{0} dibulatkan keatas menjadi", "", "Jadi,"},
                {"1","3", "{0} dibulatkan kebawah menjadi", "", "Jadi,"},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibPembulatanBilangan(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // data create
        // RANGE1, RANGE2, LIMIT SPACING ANSWER
        int[][] data_range = new int[][]{{10, 50, 10}, {40, 200, 10}, {50, 500, 100}, {100, 2000, 100}, {1000, 10000, 1000}};
        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        int ispacing = data_range[ilevel][2];

        // create question
        numVariable = 1;
        // Draws one number from the level's range; level 2, for example, uses 50 to 500 with
        // answer spacing 100.
        dataInput = libmath.createRandom(ivar1,ivar2,numVariable);
        final int result = libstep.pembulatanBilangan(dataInput[0], Integer.parseInt(idxgroup));
        // question
        for (int i=0;i<numVariable;i++){
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
        }
        // create answer
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, result, ispacing);

        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        return libstep.completeHtmlAnswer(strquestion, Integer.parseInt(idxgroup), strSuffixAnswer);
    }
}
