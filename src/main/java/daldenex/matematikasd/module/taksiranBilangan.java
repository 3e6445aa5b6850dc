/*
 * Generates an estimation exercise on two numbers with a random operator. Each operand is rounded
 * in the direction set by the group code, and the rounded values are combined into result, which
 * seeds the answer choices. The sign, rounded values and result stay in fields so
 * createAnswerSteps can pass them to tslibTaksiranBilangan together with the rounding helper.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibPembulatanBilangan;
import daldenex.matematikasd.mylib.tslibTaksiranBilangan;

/**
 * L16
 * modul taksiran, contoh soal:
 * 1. taksiran n1 x n2 = ...
 * 2. taksiran terbaik n1 x n2 = ...
 * 3. taksiran keatas n1 x n2 = ...
 * 4. taksiran kebawah n1 x n2 = ...
 */
public class taksiranBilangan extends class_Template{
    String[] dataSign;
    int[] dataValBulat;
    int result;

    private tslibPembulatanBilangan pembulatan;
    private tslibTaksiranBilangan libstep;

    public taksiranBilangan(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // The plain and "terbaik" rows both carry group code "1", so they round the same way.
        String[][] strprefixquestion = new String[][] {
                {"1", "1", "Taksiran {0} {SIGN0} {1} adalah", "", "Jadi, taksiran dari"},
                {"1", "1", "Tentukan taksiran terbaik dari {0} {SIGN0} {1}", "", "Jadi, taksiran terbaik dari"},
                {"1", "2", "Tentukan taksiran atas dari {0} {SIGN0} {1}", "", "Jadi, taksiran atas dari"},
                {"1", "3", "Tentukan taksiran bawah dari {0} {SIGN0} {1}", "", "Jadi, taksiran bawah dari"},
        };
        set_strprefixquestion(strprefixquestion);
        pembulatan = new tslibPembulatanBilangan(fontsize, bsublist);
        libstep = new tslibTaksiranBilangan(fontsize, bsublist);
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
        numVariable = 2;
        // create question
        dataInput = libmath.createRandom(ivar1, ivar2, numVariable);
        dataSign = libmath.createRandomMathSign(numVariable, numVariable);
        // pembulatan
        dataValBulat = new int[numVariable];
        // Operands are rounded before the operator is known; the "x" branch recomputes them after
        // scaling.
        for(int i= 0; i < numVariable; i++) {
            dataValBulat[i] = pembulatan.pembulatanBilangan(dataInput[i], Integer.parseInt(idxgroup));
        }
        // hitung result taksiran & graph
        switch (dataSign[0]) {
            case "+":
                result = dataValBulat[0] + dataValBulat[1];
                break;
            case "x":
                result = 1;
                for(int i= 0; i < numVariable; i++) {
                    // bagi 4 untuk hasil perkalian yang tidak terlalu besar
                    if(dataInput[i] >= 40) {
                        dataInput[i] = (int) Math.round(dataInput[i] / 4.0);
                    }
                    dataValBulat[i] = pembulatan.pembulatanBilangan(dataInput[i], Integer.parseInt(idxgroup));
                    result *= dataValBulat[i];
                }
                break;
            case "-":
                // sort
                if(dataInput[0] < dataInput[1]) {
                    result = dataInput[0];
                    dataInput[0] = dataInput[1];
                    dataInput[1] = result;
                    result = dataValBulat[0];
                    dataValBulat[0] = dataValBulat[1];
                    dataValBulat[1] = result;
                }
                result = dataValBulat[0] - dataValBulat[1];
                break;
            default:
                // Any other sign divides the rounded values with integer division, so 200 and 30
                // give 6.
                result = dataValBulat[0] / dataValBulat[1];
                break;
        }
        // question
        for (int i=0;i<numVariable;i++){
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
            // The loop builds {SIGN0} and {SIGN1} from i, but the templates only contain {SIGN0},
            // so only the first sign appears.
            strquestion = strquestion.replace(String.format("{SIGN%s}",i), dataSign[i]);
        }
        // create answer
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, result, ispacing);

        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        libstep.addLibrary(pembulatan, dataSign, result);
        return libstep.completeHtmlAnswer(strquestion, Integer.parseInt(idxgroup), strSuffixAnswer);
    }

}
