/*
 * Generates money questions: writing an amount given in words as a number, counting notes of one
 * value in an amount, filling a word removed from an amount written out, and a two-item shopping
 * total. createQuestionByGroup picks a level row and a value from tslibMataUang.NilaiUang, fills
 * dataInput per group and sends the HTML question and the options to libanswer. createAnswerSteps
 * passes dataInput, together with the row's prefix, suffix and item columns, to tslibMataUang.
 * Because the rows have six columns, the base class reads the item column. Group 4 rows need level
 * 2, so level 1 never selects them.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.lib.tslibGlobal;
import daldenex.matematikasd.mylib.tslibMataUang;

public class mataUang extends class_Template {
    // Declare data global private
    private int imode;
    tslibMataUang libstep;

    public mataUang(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // Initialize the 2D array
        String[][] strprefixquestion = new String[][]{
                {"1", "1", "{1} Rupiah ditulis dengan angka ?", "", "Jadi,", ""},
                {"1", "2", "{1} Rupiah = ... lembar {2}an", "", "Jadi,", ""},
                {"1", "3", "{RP1} dibaca {1} Rupiah", "", "Jadi,", ""},
                {"2", "4", "Ibu membeli jeruk dan apel di toko buah. Harga 1 kg jeruk adalah {RP1}. Harga 1 kg apel adalah {RP2}. Ibu membeli {1} kg jeruk dan {2} kg apel. Berapa jumlah uang yang harus dibayarkan ibu?", "1 kg;1 kg", "Jadi, uang yang harus dibayarkan ibu adalah", "jeruk;apel"},
                {"2", "4", "Nina membeli gula pasir {1} kg seharga {RP1} dan kopi {2} kg seharga {RP2}. Berapa jumlah harga barang yang dibeli Nina", "1 kg;1 kg", "Jadi, jumlah harga barang yang dibeli Nina adalah", "gula pasir;kopi"},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibMataUang(fontsize, bsublist);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        int[][] data_range;

        // Each row holds count low and high, two bounds for createRandomWithMultiply, and nmult.
        // Level 1 uses {1, 5, 1, 3, 1}.
        data_range = new int[][]{{1, 5, 1, 3, 1}, {2, 5, 2, 5, 2}, {2, 6, 2, 6, 3}, {3, 10, 2, 6, 3}, {3, 10, 2, 6, 4}};

        int ivar1 = data_range[ilevel][0];
        int ivar2 = data_range[ilevel][1];
        int ivar3 = data_range[ilevel][2];
        int ivar4 = data_range[ilevel][3];
        int nmult = data_range[ilevel][4];
        int idxUnit;
        // pick an index into the currency values
        idxUnit = libmath.createRandom(0, nmult);
        int[] answeridx;
        switch (idxgroup) {
            default:
                dataInput[numVariable - 1] = dataInput[0] * 4;
                break;
            case "1": // nilai yang dibaca lebih dari atau sama dengan 0
                numVariable = 3;
                dataInput = new int[numVariable];
                // dataInput holds count, note value and amount, in that order. A count of 3 gives
                // an amount of three times the note value. The question shows that amount in
                // words, and the options are spaced by the note value and shown with "Rp".
                dataInput[0] = libmath.createRandom(ivar1, ivar2);
                dataInput[1] = tslibMataUang.NilaiUang[idxUnit];
                dataInput[2] = dataInput[0] * dataInput[1];
                strquestion = strquestion.replace("{1}", tslibMataUang.angkaToTerbilang(dataInput[2]));
                answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, dataInput[2], dataInput[1]);
                libanswer.setQuestionAndAnswerWithPrefix(libstep.getHtmlQuestionSmall(strquestion), answeridx, "Rp");
                break;
            case "2": // uang berapa yang lembaran sebanyak
                numVariable = 3;
                dataInput = new int[numVariable];
                // Here the layout is reversed: dataInput[0] is the amount, [1] the note value and
                // [2] the count being asked for. The options are spaced by nmult around that
                // count.
                dataInput[2] = libmath.createRandom(ivar1, ivar2);
                dataInput[1] = tslibMataUang.NilaiUang[idxUnit];
                dataInput[0] = dataInput[2] * dataInput[1];
                strquestion = strquestion.replace("{1}", tslibMataUang.angkaToTerbilang(dataInput[0]));
                strquestion = strquestion.replace("{2}", tslibMataUang.angkaToTerbilang(dataInput[1]));
                answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, dataInput[2], nmult);
                libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
                break;
            case "3": // lengkapi kata yang hilang dari nilai uang yang dibaca
                numVariable = 4;
                dataInput = new int[numVariable];
                dataInput[0] = libmath.createRandom(ivar1, ivar2);
                dataInput[1] = tslibMataUang.NilaiUang[idxUnit];
                dataInput[2] = dataInput[0] * dataInput[1];
                // The amount in words is split on runs of spaces, and one word is chosen to be
                // removed. Its index in tslibMataUang.Huruf becomes the correct option and is kept
                // in the last slot of dataInput for the steps.
                String[] str_matauang = tslibMataUang.angkaToTerbilang(dataInput[2]).split(" +");
                int idxrem = libmath.createRandom(0, str_matauang.length - 1);
                int idx_in_huruf = tslibMataUang.checkStringInHuruf(str_matauang[idxrem]);
                // The other options are Huruf indices drawn with bounds 1 and Huruf.length - 1.
                answeridx = libmath.createRandom(1, tslibMataUang.Huruf.length - 1, libanswer.nanswer, idx_in_huruf);
                dataInput[numVariable - 1] = idx_in_huruf;
                String strmatauang = "";
                for (int i = 0; i < str_matauang.length; i++) {
                    if (i != idxrem) {
                        strmatauang += str_matauang[i];
                    } else {
                        strmatauang += tslibGlobal.strRemoveString;
                    }
                    if (i < str_matauang.length - 1) {
                        strmatauang += " ";
                    }
                }
                // {RP1} shows the same amount in currency form, next to the words with the gap.
                strquestion = strquestion.replace("{RP1}", tslibMataUang.int2MataUang("Rp", dataInput[2]));
                strquestion = strquestion.replace("{1}", strmatauang);
                libanswer.setQuestionAndAnswerMataUangWithIdxHuruf(libstep.getHtmlQuestionSmall(strquestion), answeridx);
                break;
            case "4": // Harga Buah + post Fix Rupiah
                int nterm = 2;
                numVariable = nterm;
                int spasiharga = tslibMataUang.NilaiUang[idxUnit];
                int[] dataVal = libmath.createRandom(ivar1, ivar2, numVariable);
                int[] hargaVal = libmath.createRandomWithMultiply(ivar3, ivar4, numVariable, spasiharga);
                // The first half of dataInput holds the quantities and the second half the prices.
                // Quantities 2 and 3 at prices 5000 and 2000 give result 2 × 5000 + 3 × 2000 =
                // 16000.
                dataInput = new int[numVariable * 2];
                int result = 0;
                for (int i = 0; i < numVariable; i++) {
                    dataInput[i] = dataVal[i];
                    dataInput[numVariable + i] = hargaVal[i];
                    result += dataInput[i] * hargaVal[i];
                    // Placeholder {i+1} takes the i-th quantity and {RPi+1} the i-th price, so
                    // both rows' "{1}…{RP2}" tokens are filled.
                    strquestion = strquestion.replace(String.format("{%d}", i + 1), Integer.toString(dataInput[i]));
                    strquestion = strquestion.replace(String.format("{RP%d}", i + 1), tslibMataUang.int2MataUang("Rp", hargaVal[i]));
                }
                // The options are built around result with spacing spasiharga and shown with the
                // "Rp" prefix.
                answeridx = libmath.createRandomWithSpacing(libanswer.nanswer, result, spasiharga);
                libanswer.setQuestionAndAnswerWithPrefix(libstep.getHtmlQuestionSmall(strquestion), answeridx, "Rp");
                break;
        }
    }

    @Override
    public String createAnswerSteps() {
        libstep.setData(dataInput);
        // strPrefixAnswer and strItemAnswer hold ";"-separated entries per item in group 4 rows,
        // and are empty in the other rows.
        return libstep.completeHtmlAnswer(libmath, strquestion, Integer.parseInt(idxgroup), strPrefixAnswer, strSuffixAnswer, strItemAnswer);
    }
}
