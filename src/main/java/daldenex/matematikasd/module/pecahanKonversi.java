package daldenex.matematikasd.module;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.mylib.fracnumber;
import daldenex.matematikasd.mylib.tslibFraction;

public class pecahanKonversi extends class_Template {
    // private data
    private String mode;
    private fracnumber frac_data;
    private String[] operator;
    // declaration object step
    private tslibFraction libstep;

    public pecahanKonversi(int nanswer, String strmode, int fontsize, boolean bsublist) {
        // this constructor should send the number of answers
        super(nanswer);
        // Initialize the 2D array
        String[][] strprefixquestion = new String[][]{
                {"1", "1", "", "", ""}
        };
        set_strprefixquestion(strprefixquestion);
        mode = strmode;
        // Instantiate the library
        libstep = new tslibFraction(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        int[][] data_range;
        // data terdiri dari min angka1, max angka 1, min angka2, max angka2, beda angka dalam soal agar mudah dicocokan untuk level
        data_range = new int[][]{{2, 20, 2, 5, 1}, {10, 30, 2, 6, 1}, {20, 80, 5, 15, 2}, {30, 100, 5, 15, 2}, {50, 200, 10, 20, 2}};
        numVariable = 2; // mandatory, please set it
        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        int ivar3 = data_range[ilevel][2];
        int ivar4 = data_range[ilevel][3];
        int nspacing = data_range[ilevel][4];
        // Holds the mode string repeated once per variable.
        operator = tslibMath.createDuplicateArrayString(mode, numVariable); // mode
        // The whole-number part, used only in mode "s".
        int inumber = libmath.createRandom(1, 10);
        int ipembilang = libmath.createRandom(ivar1, ivar2);
        int ipenyebut = libmath.createRandom(ivar3, ivar4);
        // Ensures the numerator exceeds the denominator so the fraction is improper. Equal values
        // add 1, e.g. 5 and 5 become 6/5.
        if (ipembilang < ipenyebut)
        {
            // swap the number
            int itmp = ipenyebut;
            ipenyebut = ipembilang;
            ipembilang = itmp;
        } else if (ipembilang == ipenyebut) {
            ipembilang += 1;
        }
        // create object fraction
        // adjust to operator or mode question
        fracnumber frac_answer;
        switch (mode) {
            // Improper fraction to mixed number.
            case "c": // konversi biasa ke campur
                frac_data = new fracnumber(ipembilang, ipenyebut);
                frac_answer = fracnumber.campuran(frac_data);
                break;
            // Mixed number with inumber as the whole part, converted to an ordinary fraction and
            // then simplified.
            case "s":
                frac_data = new fracnumber(inumber, ipembilang, ipenyebut);
                frac_answer = fracnumber.sederhana(fracnumber.biasa(frac_data));
                break;
            default:
                frac_data = new fracnumber(ipembilang, ipenyebut);
                frac_answer = fracnumber.campuran(frac_data);
                break;
        }
        strquestion = tslibFraction.frac_multi_to_column(new String[]{libstep.get_frac_question_CreateHtml_v1(frac_data, "qf", 1), libstep.get_question_span(" = ...", "qf")}, 0, true);
        // Only the B part of the answer fraction varies between the options.
        int dataanswer = frac_answer.getB();
        // Options are spaced nspacing apart, per the level's last column.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, dataanswer, nspacing); // answer options around the correct value
        String[] arr_answer = new String[libanswer.nanswer];
        for (int i = 0; i < libanswer.nanswer; i++) {
            fracnumber tmp = frac_answer;
            tmp.setB(answeridx[i]);
            arr_answer[i] = libstep.get_frac_to_answer_format(tmp);
        }
        // simpan ke variable strquestion
        strquestion = libstep.getHtmlFractionQuestion(strquestion, true);
        // set question and answer options
        libanswer.setQuestionAndAnswer(strquestion, arr_answer);
    }

    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        // The steps are rebuilt from frac_data and mode of the last generated question.
        return libstep.frac_convert_steps(frac_data, mode);
    }
}
