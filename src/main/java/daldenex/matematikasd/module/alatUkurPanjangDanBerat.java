/*
 * Builds unit-conversion questions. The level row picks value ranges, and the converter library
 * picks random units and their conversion factors. The drawn values are written into the template,
 * and the last slot is replaced by the converted total, which seeds the answer choices.
 * createQuestionByGroup must run before createAnswerSteps, because the steps reuse dataInput,
 * idxUnit and unit_dif left in these fields on the same libstep.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibUnitConverter;

public class alatUkurPanjangDanBerat extends class_Template {
    int[] idxUnit;
    double[] unit_dif;
    String unitType;
    private tslibUnitConverter libstep;

    public alatUkurPanjangDanBerat(String imode, int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        unitType = imode;
        // Templates use {n} for a number and {Dn} for a unit name; the last unit has no number
        // beside it because it is the unit the answer is asked in.
        String[][] strprefixquestion = {
                { "1", "1", "{0} {D0} = ... {D1}",          "",                            "Jadi,"},
                { "1", "2", "{0} {D0} + {1} {D1} = ... {D2}", "",       "Jadi,"},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibUnitConverter(fontsize, bsublist);
        libstep.addLibrary(libmath);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Indexed by ilevel, so only levels 0 to 4 exist; columns are first min/max, second
        // min/max, then the unit spacing given to getRandomUnit.
        int data_range[][] = {
                { 1, 9, 1, 4, 1 },
                { 1, 9, 1, 9, 1 },
                { 1, 15, 1, 9, 2 },
                { 1, 15, 1, 9, 2 },
                { 4, 20, 4, 20, 2 },
        };
        int answerrange = 10;
        int answerspacing = 10;
        int ivar1, ivar2, ivar3, ivar4, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        ivar3 = data_range[ilevel][2];
        ivar4 = data_range[ilevel][3];
        nspacing = data_range[ilevel][4];

        // Group "2" needs three slots (two amounts plus the answer slot); every other group uses
        // one amount plus the answer slot.
        switch ( idxgroup ) {
            case "1":
                numVariable = 2;
                break;
            case "2":
                numVariable = 3;
                break;
            default:
                numVariable = 2;
                break;
        }
        idxUnit = libstep.getRandomUnit(unitType,numVariable,nspacing);
        unit_dif = libstep.getUnitDiff( unitType,idxUnit, numVariable );
        // The third range repeats the first, so in group "2" both amounts come from ivar1..ivar2
        // while the answer slot uses ivar3..ivar4.
        dataInput = libmath.createRandom(ivar1,ivar2,
                ivar3,ivar4,
                ivar1,ivar2,
                numVariable);

        // dataInput is replaced here, and the question shows these converted values, not the raw
        // draws.
        dataInput = libstep.convertUnitNoFraction(unit_dif,dataInput,numVariable);
        int[] dataValC = libstep.convertUnitInt(unit_dif,dataInput,numVariable);
        // For group "1" the template has no {1}, so the answer slot's number never appears and
        // only its unit name {D1} is filled.
        for(int i=0;i<numVariable;i++) {
            strquestion = strquestion.replace(String.format("{%d}",i), Integer.toString(dataInput[i]));
            strquestion = strquestion.replace(String.format("{D%d}",i), libstep.getUnitName(unitType,false,idxUnit[i]));
        }
        // Only the first numVariable-1 converted values are summed, so in group "1" the answer is
        // the single amount expressed in the target unit.
        dataInput[numVariable-1] = libmath.sumdata(dataValC,numVariable-1);
        int vanswer = dataInput[numVariable-1];
        // Choices are drawn within 10 of the correct value, using a spacing of 10.
        int[] answeridx = libmath.createRandom(vanswer-answerrange,
                vanswer+answerrange,
                libanswer.nanswer,
                vanswer, answerspacing);
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // Both setters must run before completeHtmlAnswer, which renders steps from the values,
        // units and factors of the last generated question.
        libstep.setData(dataInput);
        libstep.setAdditionalData(unitType,idxUnit,unit_dif);

        return libstep.completeHtmlAnswer(strquestion,Integer.parseInt(idxgroup),strPrefixAnswer,strSuffixAnswer,strItemAnswer);
    }
}
