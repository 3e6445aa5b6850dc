/*
 * Holds one multiple-choice question and its shuffled choices. Each overload turns int values into
 * display strings (plain, currency with a prefix, Roman, or a word from the Huruf table) and then
 * calls the String version, which shuffles through tslibMath.
 */
package daldenex.matematikasd.lib;

import daldenex.matematikasd.mylib.tslibMataUang;
import daldenex.matematikasd.mylib.tslibRomawi;

/**
 * One multiple-choice question. Every setter is given the right value first; the choices are
 * shuffled and rightanswer records where the right one went.
 */
public class tslibAnswer {
    public int nanswer;
    public String[] answer;
    public int rightanswer;
    public String strquestion;
    private tslibMath libmath;

    public tslibAnswer(tslibMath libmath_, int nanswer_) {
        libmath = libmath_;
        nanswer = nanswer_;
        answer = new String[nanswer];
    }

    public void setQuestionAndAnswer(String question, String[] answers) {
        strquestion = question;
        // Slot i takes answers[idx[i]], so rightanswer is the slot that received index 0. For
        // example, with idx {2,0,3,1}, slot 1 gets answers[0] and rightanswer becomes 1. The
        // answers array needs at least nanswer entries.
        int[] idx = libmath.shuffleNumber(0, nanswer - 1);
        for (int i = 0; i < nanswer; i++) {
            answer[i] = answers[idx[i]];
            if (idx[i] == 0) {
                rightanswer = i;
            }
        }
    }

    public void setQuestionAndAnswer(String question, int[] answers) {
        String[] s = new String[nanswer];
        for (int i = 0; i < nanswer; i++) {
            s[i] = Integer.toString(answers[i]);
        }
        setQuestionAndAnswer(question, s);
    }

    public void setQuestionAndAnswerWithPrefix(String question, int[] answers, String prefix) {
        String[] s = new String[nanswer];
        for (int i = 0; i < nanswer; i++) {
            s[i] = tslibMataUang.int2MataUang(prefix, answers[i]);
        }
        setQuestionAndAnswer(question, s);
    }

    public void setQuestionAndAnswerRomawi(String question, int[] answers) {
        String[] s = new String[nanswer];
        for (int i = 0; i < nanswer; i++) {
            s[i] = tslibRomawi.intToRomawi(answers[i]);
        }
        setQuestionAndAnswer(question, s);
    }

    public void setQuestionAndAnswerMataUangWithIdxHuruf(String question, int[] answers) {
        String[] s = new String[nanswer];
        for (int i = 0; i < nanswer; i++) {
            // Each value here is an index into the Huruf table, not an amount.
            s[i] = tslibMataUang.Huruf[answers[i]];
        }
        setQuestionAndAnswer(question, s);
    }
}
