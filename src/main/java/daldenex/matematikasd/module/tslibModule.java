/*
 * Creates one exercise module for a chapter id and forwards question and worked-answer requests to
 * it. The constructor, createRandomQuestion and createAnswerStep switch on the same chapter
 * mapping, so the module built at construction is the only one called; every other module field
 * stays null. Several chapters share one module class set up by a constructor argument, such as an
 * operator or a mode string. Modules build their steps from state kept from the last question, so
 * createRandomQuestion must run before createAnswerStep.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.lib.tslibAnswer;
import daldenex.matematikasd.lib.tslibGlobal;

public class tslibModule {
    /**
     * Parsed once in the constructor; a non-numeric string throws NumberFormatException there.
     */
    private int chapterId;
    /**
     * Only the field matching chapterId is assigned. The rest stay null, so dispatching to any
     * other field would throw NullPointerException.
     */
    aljabarPenjumlahan penjumlahan;
    aljabarPengurangan pengurangan;
    aljabarPerkalian perkalian;
    aljabarPembagian pembagian;
    garisBilangan garis_bilangan;
    alatUkurPanjangDanBerat alat_ukur;
    mataUang mata_uang;
    bangundatarPersegi persegi;
    bangundatarPersegiPanjang persegi_panjang;
    bilanganRomawi bil_romawi;
    factorisasiFpbKpk fpbkpk;
    pembulatanBilangan pembulatan;
    taksiranBilangan taksiran;
    pecahanKonversi pecahan_conv;
    pecahanOperation pecahan_oper;
    bilanganPersen bil_persen;

    /**
     * tslibGlobal.nAnswer sets how many answer choices each module produces; fontsize and bsublist
     * are passed through for rendering.
     */
    public tslibModule(String chapterId_, int fontsize, boolean bsublist) {
        chapterId = Integer.parseInt(chapterId_);
        switch (chapterId){
            case 1:
                penjumlahan = new aljabarPenjumlahan(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 2:
                pengurangan = new aljabarPengurangan(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 3:
                perkalian = new aljabarPerkalian(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 4:
                pembagian = new aljabarPembagian(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 5:
                garis_bilangan = new garisBilangan(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 6:
                // Chapters 6 and 7 share the alat_ukur field and differ only by the "distance" or
                // "weight" argument.
                alat_ukur = new alatUkurPanjangDanBerat("distance", tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 7:
                alat_ukur = new alatUkurPanjangDanBerat("weight", tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 8:
                mata_uang = new mataUang(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 9:
                persegi = new bangundatarPersegi(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 10:
                persegi_panjang = new bangundatarPersegiPanjang(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 11:
                // Chapters 11 and 12 use the same class with "b2r" and "r2b"; chapters 13 and 14
                // likewise use "fpb" and "kpk".
                bil_romawi = new bilanganRomawi(tslibGlobal.nAnswer,"b2r", fontsize, bsublist);
                break;
            case 12:
                bil_romawi = new bilanganRomawi(tslibGlobal.nAnswer,"r2b", fontsize, bsublist);
                break;
            case 13:
                fpbkpk = new factorisasiFpbKpk(tslibGlobal.nAnswer,"fpb", fontsize, bsublist);
                break;
            case 14:
                fpbkpk = new factorisasiFpbKpk(tslibGlobal.nAnswer,"kpk", fontsize, bsublist);
                break;
            case 15:
                pembulatan = new pembulatanBilangan(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 16:
                taksiran = new taksiranBilangan(tslibGlobal.nAnswer, fontsize, bsublist);
                break;
            case 17:
                // Chapters 17 and 18 pass "c" and "s" to pecahanKonversi.
                pecahan_conv = new pecahanKonversi(tslibGlobal.nAnswer, "c", fontsize, bsublist);
                break;
            case 18:
                pecahan_conv = new pecahanKonversi(tslibGlobal.nAnswer, "s", fontsize, bsublist);
                break;
            case 19:
                // Chapters 19 to 22 give pecahanOperation the operators "+", "-", "*" and "/",
                // which it keeps as its mode.
                pecahan_oper = new pecahanOperation(tslibGlobal.nAnswer, "+", fontsize, bsublist);
                break;
            case 20:
                pecahan_oper = new pecahanOperation(tslibGlobal.nAnswer, "-", fontsize, bsublist);
                break;
            case 21:
                pecahan_oper = new pecahanOperation(tslibGlobal.nAnswer, "*", fontsize, bsublist);
                break;
            case 22:
                pecahan_oper = new pecahanOperation(tslibGlobal.nAnswer, "/", fontsize, bsublist);
                break;
            case 23:
                // Chapter 23 passes "%" and chapter 24 a single space as the mode string.
                bil_persen = new bilanganPersen(tslibGlobal.nAnswer, "%", fontsize, bsublist);
                break;
            case 24:
                bil_persen = new bilanganPersen(tslibGlobal.nAnswer, " ", fontsize, bsublist);
                break;
            // An unknown chapter falls back to addition, and the later switches use the same
            // default, so the field they call is the one created here.
            default:
                penjumlahan = new aljabarPenjumlahan(tslibGlobal.nAnswer, fontsize, bsublist);
        }
    }

    /**
     * curLevel is passed unchanged to the module's createQuestion, and its tslibAnswer is returned
     * as is.
     */
    public tslibAnswer createRandomQuestion(int curLevel) {
        tslibAnswer answer;
        switch (chapterId){
            case 1:
                answer = penjumlahan.createQuestion(curLevel);
                break;
            case 2:
                answer = pengurangan.createQuestion(curLevel);
                break;
            case 3:
                answer = perkalian.createQuestion(curLevel);
                break;
            case 4:
                answer = pembagian.createQuestion(curLevel);
                break;
            case 5:
                answer = garis_bilangan.createQuestion(curLevel);
                break;
            // One field serves both chapters of a pair because the constructor set it up with that
            // chapter's own argument.
            case 6:
            case 7:
                answer = alat_ukur.createQuestion(curLevel);
                break;
            case 8:
                answer = mata_uang.createQuestion(curLevel);
                break;
            case 9:
                answer = persegi.createQuestion(curLevel);
                break;
            case 10:
                answer = persegi_panjang.createQuestion(curLevel);
                break;
            case 11:
            case 12:
                answer = bil_romawi.createQuestion(curLevel);
                break;
            case 13:
            case 14:
                answer = fpbkpk.createQuestion(curLevel);
                break;
            case 15:
                answer = pembulatan.createQuestion(curLevel);
                break;
            case 16:
                answer = taksiran.createQuestion(curLevel);
                break;
            case 17:
            case 18:
                answer = pecahan_conv.createQuestion(curLevel);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
                answer = pecahan_oper.createQuestion(curLevel);
                break;
            case 23:
            case 24:
                answer = bil_persen.createQuestion(curLevel);
                break;
            default:
                answer = penjumlahan.createQuestion(curLevel);
        }
        return answer;
    }

    /**
     * Call after createRandomQuestion: modules such as pecahanOperation and taksiranBilangan build
     * their steps from fields filled while creating the last question.
     */
    public String createAnswerStep() {
        String s;
        switch (chapterId){
            case 1:
                s = penjumlahan.createAnswerSteps();
                break;
            case 2:
                s = pengurangan.createAnswerSteps();
                break;
            case 3:
                s = perkalian.createAnswerSteps();
                break;
            case 4:
                s = pembagian.createAnswerSteps();
                break;
            case 5:
                s = garis_bilangan.createAnswerSteps();
                break;
            case 6:
            case 7:
                s = alat_ukur.createAnswerSteps();
                break;
            case 8:
                s = mata_uang.createAnswerSteps();
                break;
            case 9:
                s = persegi.createAnswerSteps();
                break;
            case 10:
                s = persegi_panjang.createAnswerSteps();
                break;
            case 11:
            case 12:
                s = bil_romawi.createAnswerSteps();
                break;
            case 13:
            case 14:
                s = fpbkpk.createAnswerSteps();
                break;
            case 15:
                s = pembulatan.createAnswerSteps();
                break;
            case 16:
                s = taksiran.createAnswerSteps();
                break;
            case 17:
            case 18:
                s = pecahan_conv.createAnswerSteps();
                break;
            // All four fraction-operation chapters reach the same field; the operator difference
            // lives inside the module.
            case 19:
            case 20:
            case 21:
            case 22:
                s = pecahan_oper.createAnswerSteps();
                break;
            case 23:
            case 24:
                s = bil_persen.createAnswerSteps();
                break;
            default:
                s = penjumlahan.createAnswerSteps();
        }
        return s;
    }
}
