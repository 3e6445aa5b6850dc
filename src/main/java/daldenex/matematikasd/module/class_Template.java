package daldenex.matematikasd.module;

import daldenex.matematikasd.lib.tslibAnswer;
import daldenex.matematikasd.lib.tslibMath;

import java.util.Random;

/*
where:
	strPrefixAnswer is string text on the left side of the answer
	strSuffixAnswer is string text on the right side of the answer
Each question row has the following format
 {
	// minimum level of the question
	// a question is used when the current level is at least this level
	"0",
	// question group
	"1",
	// question format string
	"hasil dari {0} / {1} = ...",
	// prefix text before the answer
	"?",
	// suffix text after the answer
	"bersisa {2}",
	// optional sixth column: item answer
 },
 */
public abstract class class_Template {
    // column ids of strprefixquestion[][]
    int idLev = 0;
    public int idGr = 1;
    public int idQu = 2;
    public int idPrefAns = 3; // prefix answer
    public int idSufAns = 4; // suffix answer
    public int idItemAns = 5; // item answer
    String[][] strprefixquestion = new String[][]{};
    public int numVariable, numVariable1, numVariable2;
    public int[] dataInput;
    public int nquestions;
    public int[] idxquestions;
    public int idxquestion;
    public tslibMath libmath;
    public tslibAnswer libanswer;
    public String strquestion;
    public String strPrefixAnswer, strSuffixAnswer, strItemAnswer;
    public String idxgroup;

    /**
     * strprefixquestion is still the empty field initializer here, so nquestions is 0; a subclass
     * must call set_strprefixquestion after super() to load its rows.
     */
    public class_Template(int nanswer) {
        // Inisialisai yang selalu dilakukan
        Random random = new Random();
        libmath = new tslibMath(random);
        libanswer = new tslibAnswer(libmath, nanswer);
        // Dapatkan jumlah pertanyaan
        nquestions = strprefixquestion.length;
        // Susun soal
        idxquestions = libmath.shuffleNumber(0, nquestions - 1);
        // berikan nilai awal idxquestion
        strSuffixAnswer = "";
        // Starts at -1 so the first increment in createQuestion lands on index 0.
        idxquestion = -1;
    }

    /**
     * Replaces the question table and rebuilds the shuffled order; idxquestion keeps its value.
     */
    protected void set_strprefixquestion(String[][] sstr) {
        // Set the 2D array
        strprefixquestion = sstr;
        // Dapatkan jumlah pertanyaan
        nquestions = strprefixquestion.length;
        // Susun soal
        idxquestions = libmath.shuffleNumber(0, nquestions - 1);
    }

    /**
     * Steps through the shuffled order one row per call and takes the next row whose minimum level
     * is at most curLevel. If no row qualifies, the loop never exits, so curLevel must reach the
     * lowest level in the table.
     */
    public tslibAnswer createQuestion(int curLevel) {
        int ii;
        int minlevel;
        int inumberquestion;

        // skip questions whose minimum level is above the current level
        do {
            idxquestion++;
            // Wraps to the start so the shuffled order repeats once every row has been used.
            if (idxquestion >= nquestions) {
                idxquestion = 0;
            }
            ii = idxquestions[idxquestion];
            minlevel = Integer.parseInt(strprefixquestion[ii][idLev]);
        } while (curLevel < minlevel);
        inumberquestion = idxquestions[idxquestion];
        idxgroup = strprefixquestion[inumberquestion][idGr];
        strquestion = strprefixquestion[inumberquestion][idQu];
        strPrefixAnswer = strprefixquestion[inumberquestion][idPrefAns];
        strSuffixAnswer = strprefixquestion[inumberquestion][idSufAns];
        // Only row 0 is checked for a sixth column, so every row in a table must have the same
        // width.
        if (strprefixquestion[0].length == 6)
        {
            strItemAnswer = strprefixquestion[inumberquestion][idItemAns];
        } else {
            strItemAnswer = "";
        }
        // level index passed to the group is zero-based
        createQuestionByGroup(curLevel - 1);
        // The same libanswer instance is returned on every call and is overwritten each time.
        return libanswer;
    }

    public abstract String createAnswerSteps();

    protected abstract void createQuestionByGroup(int ilevel);
}
