/*
 * Generates number-line questions: which number lies between two values, which is smaller or
 * larger than one value, and filling a hidden entry of an evenly spaced sequence shown in order or
 * shuffled. The group column of the chosen row picks the case in createQuestionByGroup. That
 * method sets the level's bounds, fills dataInput and hands the HTML question and the options to
 * libanswer. createAnswerSteps then passes dataInput, the stored answer, the filled-in question
 * and the group number to tslibGarisBilangan, so it depends on the state left by the last
 * question.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibGarisBilangan;

public class garisBilangan extends class_Template {
    // Data Global
    int Dspacing, ndata, istart, iend, idxanswer;
    private tslibGarisBilangan libstep;

    public garisBilangan(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // Initialize the 2D array
        String[][] strprefixquestion = new String[][]{
                {"1", "1", "Bilangan yang berada diantara {0} dan {1} adalah ?", "", ""},
                {"1", "1", "Manakah yang berada diantara dua bilangan {0} dan {1} adalah ?", "", ""},
                {"1", "1", "Bilangan yang lebih besar dari {0} dan lebih kecil dari {1} adalah ?", "", ""},
                {"1", "2", "Bilangan yang lebih kecil dari {0} adalah ?", "", ""},
                {"1", "3", "Bilangan yang lebih besar dari {0} adalah ?", "", ""},
                {"1", "4", "Lengkapilah garis bilangan {0}", "", ""},
                {"1", "5", "Urutkan bilangan berikut {0}. Lengkapi bilangan yang belum diketahui", "", ""},
                {"1", "2", "Tentukan ... < {0}", "", ""},
                {"1", "3", "Tentukan ... > {0}", "", ""},
                {"1", "4", "Lengkapi bilangan yang belum diketahui dari garis bilangan berikut {0}", "", ""},
                {"1", "5", "Urutkan garis bilangan {0} dan lengkapi bilangan yang belum diketahui", "", ""},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibGarisBilangan(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // use array per level for looping
        int[][] data_range;
        // Each row holds start bounds low and high, spacing bounds low and high, and the sequence
        // length. Level 1 uses {5, 10, 1, 3, 4}.
        data_range = new int[][]{{5, 10, 1, 3, 4}, {5, 20, 1, 4, 5}, {10, 30, 1, 5, 5}, {10, 50, 2, 6, 6}, {50, 100, 3, 8, 6}};
        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        int ivar3 = data_range[ilevel][2];
        int ivar4 = data_range[ilevel][3];
        ndata = data_range[ilevel][4];
        istart = libmath.createRandom(ivar1 + 1, ivar2 - 1);
        Dspacing = libmath.createRandom(ivar3, ivar4);
        // The end always lies ivar1 above the start, so istart 7 at level 1 gives iend 12.
        iend = istart + ivar1;
        int vanswer, ii;
        int[] answeridx;

        switch (idxgroup) {
            case "1": // manakah diantara dua bilangan A dan B
                dataInput = new int[2];
                dataInput[0] = istart;
                dataInput[1] = iend;
                for (int i = 0; i < dataInput.length; i++) // for binary variable only
                {
                    strquestion = strquestion.replace(String.format("{%d}", i), Integer.toString(dataInput[i]));
                }
                // With istart 7 and iend 12, the correct value is drawn with bounds 8 and 11. The
                // other options are drawn with bounds 13 and 24, all above iend.
                vanswer = libmath.createRandom(istart + 1, iend - 1);
                answeridx = libmath.createRandom(iend + 1, 2 * iend, libanswer.nanswer, vanswer);
                break;
            case "2": // Kecil dari A
                dataInput = new int[1];
                dataInput[0] = istart;
                strquestion = strquestion.replace("{0}", Integer.toString(dataInput[0]));
                // The correct value is drawn with bounds istart / 2 and istart - 1. The other
                // options are drawn with bounds istart + 1 and 2 * iend.
                vanswer = libmath.createRandom(istart / 2, istart - 1);
                answeridx = libmath.createRandom(istart + 1, 2 * iend, libanswer.nanswer, vanswer);
                break;
            case "3": // Lbh besar dari A
                dataInput = new int[1];
                dataInput[0] = istart;
                strquestion = strquestion.replace("{0}", Integer.toString(dataInput[0]));
                vanswer = libmath.createRandom(istart + 1, iend);
                // The other options are drawn below istart, starting ivar1 under it. Clamping to 1
                // keeps the lower bound positive: istart 6 at level 1 gives 0, which is raised to
                // 1.
                ii = istart - 1 - ivar1;
                if (ii < 1) {
                    ii = 1;
                }
                answeridx = libmath.createRandom(ii, istart - 1, libanswer.nanswer, vanswer);
                break;
            case "4": // Lengkapi garis bilangan yang belum diketahui
                dataInput = new int[ndata + 2];
                dataInput[0] = istart;
                // Only the first ndata slots hold the sequence. For example, istart 7, spacing 2
                // and ndata 4 give 7, 9, 11, 13.
                for (int i = 1; i < ndata; i++) {
                    dataInput[i] = dataInput[i - 1] + Dspacing;
                }
                // The hidden position is drawn with bounds 1 and ndata - 2, and arrayToString
                // shows "..." in its place.
                idxanswer = libmath.createRandom(1, ndata - 2);
                String sstr1 = libmath.arrayToString(dataInput, ndata, ",", idxanswer, "...");
                // The two extra slots carry the spacing and the hidden position to the step
                // builder. The text has already been built from the first ndata values, so these
                // slots do not appear in it.
                dataInput[ndata] = Dspacing;
                dataInput[ndata + 1] = idxanswer;
                strquestion = strquestion.replace("{0}", sstr1);
                answeridx = libmath.createRandom(istart + 1, istart + ndata * Dspacing * 2, libanswer.nanswer, dataInput[idxanswer]);
                break;
            default: // Lengkapi garis bilangan yang belum diketahui dari garis bilangan yang urutannya di random
                dataInput = new int[ndata + 2];
                dataInput[0] = istart;
                for (int i = 1; i < ndata; i++) {
                    dataInput[i] = dataInput[i - 1] + Dspacing;
                }
                // The displayed order follows a shuffled index list, while dataInput keeps the
                // sorted sequence. The correct option therefore stays dataInput[idxanswer] of the
                // sorted values.
                int[] idxArr = libmath.shuffleNumber(0, ndata - 1);
                idxanswer = libmath.createRandom(1, ndata - 2);
                String sstr2 = libmath.arrayToString(dataInput, idxArr, ndata, ",", idxanswer, "...");
                dataInput[ndata] = Dspacing;
                dataInput[ndata + 1] = idxanswer;
                strquestion = strquestion.replace("{0}", sstr2);
                answeridx = libmath.createRandom(istart + 1, istart + ndata * Dspacing * 2, libanswer.nanswer, dataInput[idxanswer]);
                break;
        }
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // dataInput must still hold the layout of the last group case, including the two extra
        // slots for groups 4 and 5.
        libstep.setData(dataInput);
        libstep.setAnswer(libanswer.answer);
        return libstep.completeHtmlAnswer(libmath, strquestion, Integer.parseInt(idxgroup));
    }
}
