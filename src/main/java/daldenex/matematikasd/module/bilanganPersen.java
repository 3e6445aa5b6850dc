/*
 * Generates percent questions in two modes. Mode 0 asks what percent a part is of a whole, and the
 * other mode asks for a given percent of a number. Both modes draw a percent index and a base
 * number, scale them, fill the template and seed the choices. createAnswerSteps then picks the
 * matching step renderer.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPersen;

public class bilanganPersen extends class_Template {
    private int imode;
    private tslibPersen libstep;

    public bilanganPersen(int nanswer, String mode, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} dari {1}", "", ""},
        };
        set_strprefixquestion(strprefixquestion);
        // Any mode string other than "%" selects the percent-of-number mode.
        if ( mode.equals("%")) imode = 0; else imode = 1;
        libstep = new tslibPersen(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Percent step for each level; every step is a multiple of 10.
        int [] levelPercSpacing = {100,50,20,20,10};
        int data_range[][] = {
                { 1, 10 },
                { 4, 20 },
                { 8, 40 },
                { 12, 60 },
                { 30, 100 },
        };
        int ivar1, ivar2;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        int max_perc = 500;
        // The number of percent steps up to 500%; for example, step 100 gives 5 and step 10 gives
        // 50.
        int idx_max_perc = max_perc / levelPercSpacing[ilevel];
        // Slot 0 is a percent index from 1 to idx_max_perc; slot 1 is a base from the level range,
        // scaled by 10 below.
        dataInput = libmath.createRandom(1,idx_max_perc,1,ivar1,ivar2,1);

        int[] answeridx;

        if ( imode == 0 ) {
            // Example at level 2 (step 20): index 3 gives 60%, base 25 becomes 250, and the part
            // is 250*60/100 = 150, so the question is "150 dari 250 = ...%". Because the whole is
            // a multiple of 10 and the percent is a multiple of 10, the division by 100 is exact.
            int dataanswer = dataInput[0] * levelPercSpacing[ilevel];
            dataInput[1] = dataInput[1] * 10;
            dataInput[0] = dataInput[1] * dataanswer / 100;

            strquestion = strquestion.replace("{0}", Integer.toString(dataInput[0]));
            strquestion = strquestion.replace("{1}",Integer.toString(dataInput[1]));
            strquestion = strquestion+ " = ...%";
            answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                    dataanswer,levelPercSpacing[ilevel]);
        } else {
            // Example: 20% of 250 gives 50; the same multiples of 10 keep this integer division
            // exact.
            dataInput[0] = dataInput[0] * levelPercSpacing[ilevel];
            dataInput[1] = dataInput[1] * 10;
            int dataanswer = ( dataInput[0] * dataInput[1] ) / 100;
            strquestion = strquestion.replace("{0}", String.format("%d%%",dataInput[0]));
            strquestion = strquestion.replace("{1}", Integer.toString(dataInput[1]));
            strquestion = strquestion+ " = ...";
            // Here choices are spaced by 5 rather than by the level's percent step.
            answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                    dataanswer,5);
        }

        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
    }


    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        // The mode chosen in the constructor selects which step renderer explains the answer.
        return (imode==0)? libstep.completeHtmlNumberToPersen():libstep.completeHtmlPersenToNumber();
    }
}
