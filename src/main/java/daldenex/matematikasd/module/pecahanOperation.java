/*
 * Builds one fraction exercise: two or three improper fractions joined by one operator, rendered
 * by tslibFraction with multiple-choice answers. The fractions, operator list and normalised mode
 * stay in fields, and createAnswerSteps reads them, so a question must be created first.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.mylib.fracnumber;
import daldenex.matematikasd.mylib.tslibFraction;

public class pecahanOperation extends class_Template {
    /**
     * Operands of the most recent question, read again by createAnswerSteps.
     */
    private fracnumber[] frac_data;
    private String[] operator;
    /**
     * Set from the constructor, then normalised on every question to "+", "-", "*" or "/": "x"
     * becomes "*", ":" becomes "/", and anything unknown becomes "+".
     */
    private String mode;
    private tslibFraction libstep;

    public pecahanOperation(int nanswer, String strmode, int fontsize, boolean bsublist) {
        super(nanswer);
        String[][] strprefixquestion = {
                {"1", "1", "{0} {SIGN} {1} = ...", "", ""},
        };
        set_strprefixquestion(strprefixquestion);
        mode = strmode;
        libstep = new tslibFraction(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Group "2" gives three fractions; "1" and any other group give two.
        switch (idxgroup) {
            case "1":
                numVariable = 2;
                break;
            case "2":
                numVariable = 3;
                break;
            default:
                numVariable = 2;
        }

        // data range
        // PEMBILANG(min, max), PENYEBUT(min, max), SPACING ANSWER
        int[][] data_range;
        switch (mode) {
            case "+":
                data_range = new int[][]{{1, 10, 1, 10, 1}, {2, 15, 2, 10, 2}, {5, 15, 5, 15, 2}, {6, 20, 6, 20, 2}, {10, 20, 10, 20, 2}};
                mode = "+";
                break;
            case "-":
                data_range = new int[][]{{1, 10, 1, 10, 1}, {2, 15, 2, 10, 2}, {5, 15, 5, 15, 2}, {6, 20, 6, 20, 2}, {10, 20, 10, 20, 2}};
                mode = "-";
                break;
            case "*":
            case "x":
                data_range = new int[][]{{1, 10, 1, 10, 1}, {2, 15, 2, 10, 2}, {5, 15, 5, 10, 2}, {5, 15, 5, 15, 2}, {5, 20, 5, 20, 2}};
                mode = "*";
                break;
            case ":":
            case "/":
                data_range = new int[][]{{1, 10, 1, 10, 1}, {2, 15, 2, 10, 2}, {5, 15, 5, 10, 2}, {5, 15, 5, 15, 2}, {5, 20, 5, 20, 2}};
                mode = "/";
                break;
            default:
                data_range = new int[][]{{1, 10, 1, 10, 1}, {2, 15, 2, 10, 2}, {5, 15, 5, 15, 2}, {6, 20, 6, 20, 2}, {10, 20, 10, 20, 2}};
                mode = "+";
        }

        // ilevel picks one of five rows, so only 0 to 4 are valid. For example, level 1 under "+"
        // gives numerators from 2 to 15, denominators from 2 to 10 and answer spacing 2.
        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        int ivar3 = data_range[ilevel][2];
        int ivar4 = data_range[ilevel][3];
        int nspacing = data_range[ilevel][4];

        // create question
        operator = tslibMath.createDuplicateArrayString(mode, numVariable);
        int[] ipembilang = libmath.createRandom(ivar1,ivar2,numVariable);
        int[] ipenyebut = libmath.createRandom(ivar3,ivar4,numVariable);
        // Makes every fraction improper. A smaller numerator swaps with its denominator (3 over 7
        // becomes 7 over 3), and an equal pair gets its numerator raised (5 over 5 becomes 6 over
        // 5).
        for (int i=0;i<numVariable;i++){
            if (ipembilang[i] < ipenyebut[i]){
                int itmp = ipenyebut[i];
                ipenyebut[i] = ipembilang[i];
                ipembilang[i] = itmp;
            }
            else if (ipembilang[i] == ipenyebut[i]){
                ipembilang[i] += 1;
            }
        }
        frac_data = fracnumber.create(ipembilang, ipenyebut);
        // get question
        strquestion = libstep.frac_create_question(frac_data, operator, false, true, true);

        // create answer
        fracnumber frac_answer = fracnumber.compute(frac_data, operator);
        // Only the B part of the computed result is varied to build the answer choices, with
        // nspacing setting how far apart the generated values lie.
        int dataanswer = frac_answer.getB();
        int [] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, dataanswer, nspacing);

        String[] arr_answer = new String[libanswer.nanswer];
        for (int i=0;i<libanswer.nanswer;i++){
            // tmp is the same object as frac_answer, so each setB overwrites the last value; the
            // formatted string is taken before the next pass changes it.
            fracnumber tmp = frac_answer;
            tmp.setB(answeridx[i]);
            arr_answer[i] = libstep.get_frac_to_answer_format(tmp);
        }

        strquestion = libstep.getHtmlFractionQuestion(strquestion, true);
        libanswer.setQuestionAndAnswer(strquestion, arr_answer);
    }

    @Override
    public String createAnswerSteps() {
        // The steps come from frac_data, operator and the normalised mode left by the last
        // question.
        libstep.setData(dataInput);
        return libstep.frac_compute_steps(frac_data, operator, mode);
    }

}
