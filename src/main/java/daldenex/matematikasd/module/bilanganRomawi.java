/*
 * Generates conversion questions between ordinary numbers and Roman numerals. One number is drawn
 * for each level. In mode 0 the number is shown and the choices go through
 * setQuestionAndAnswerRomawi. Otherwise the number is shown as a numeral from intToRomawi and the
 * choices are plain numbers. The same numeric choices are used in both modes.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibRomawi;

public class bilanganRomawi extends class_Template {

    private int imode;
    tslibRomawi libstep;

    public bilanganRomawi(int nanswer, String mode, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                { "1", "1", "{0} = ...", "", ""},
        };
        set_strprefixquestion(strprefixquestion);

        // Any mode other than "b2r" selects the Roman-to-number direction.
        if ( mode.equals("b2r")) imode = 0; else imode = 1;
        libstep = new tslibRomawi(fontsize,bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Number ranges by level; level 4 reaches 3000.
        int data_range[][] = {
                { 2, 20 },
                { 8, 50 },
                { 40, 150 },
                { 80, 700 },
                { 200, 3000 },
        };
        int ivar1, ivar2;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];

        numVariable = 1;
        dataInput = libmath.createRandomEven(ivar1,ivar2,numVariable);
        int dataanswer = dataInput[0];
        // The choices are built around the drawn number; only setQuestionAndAnswerRomawi differs
        // between the modes.
        int[] answeridx = libmath.createRandom(dataanswer,libanswer.nanswer,1,false);

        if ( imode == 0 ) {
            strquestion = strquestion.replace("{0}", Integer.toString(dataInput[0]));
            libanswer.setQuestionAndAnswerRomawi(libstep.getHtmlQuestion(strquestion), answeridx);
        } else {
            strquestion = strquestion.replace("{0}", tslibRomawi.intToRomawi(dataInput[0]));
            libanswer.setQuestionAndAnswer(libstep.getHtmlQuestion(strquestion), answeridx);
        }

    }

    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        // Mode 0 shows steps toward a Roman numeral; the other mode shows steps back to a number.
        return (imode==0)? libstep.show_html_step_to_romawi():libstep.show_html_step_to_latin();
    }
}
