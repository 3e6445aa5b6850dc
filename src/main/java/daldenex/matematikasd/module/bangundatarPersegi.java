/*
 * Generates questions on the perimeter of a square. It draws a side length and a random length
 * unit, writes them into one of the templates, and stores four times the side as the answer in the
 * last data slot. createAnswerSteps passes the values and the unit names built here to the square
 * step library.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibBangunDatarPersegi;
import daldenex.matematikasd.mylib.tslibUnitConverter;

public class bangundatarPersegi extends class_Template {
    String unitname[];
    tslibBangunDatarPersegi libstep;
    tslibUnitConverter libuconv ;

    public bangundatarPersegi(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // Each row has a template using {1}/{D1} for the side, a lead-in sentence for the working,
        // and a closing sentence before the result.
        String[][] strprefixquestion = {
                { "1", "1", "Hitunglah keliling persegi dengan panjang sisi {1} {D1}", "Persegi memiliki sisi dengan ukuran", "Jadi, keliling persegi adalah"},
                { "1", "1", "Diketahui suatu persegi memiliki panjang sisi {1} {D1}, hitunglah keliling persegi tersebut", "Persegi memiliki sisi dengan ukuran", "Jadi, keliling persegi adalah"},
                { "1", "1", "Hitunglah keliling persegi, jika panjang sisinya adalah {1} {D1}", "Persegi memiliki sisi dengan ukuran", "Jadi, keliling persegi adalah"},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibBangunDatarPersegi(fontsize,bsublist);
        libuconv = new tslibUnitConverter(fontsize,bsublist);
        libuconv.addLibrary(libmath);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Columns: minimum side, maximum side, unit spacing for getRandomUnit.
        int data_range[][] = {
                { 2, 8,   1 },
                { 4, 10,  1 },
                { 5, 10,  1 },
                { 8, 20,  1 },
                { 10, 50,  1 },
        };
        int ivar1, ivar2, nspacing;
        ivar1 = data_range[ilevel][0];
        ivar2 = data_range[ilevel][1];
        nspacing = data_range[ilevel][2];

        numVariable = 2;
        String unitType = "distance";
        // Only idxUnit[0] is read below, so the side and the perimeter share one unit.
        int[] idxUnit = libuconv.getRandomUnit(unitType,numVariable,nspacing);
        // Slot 0 is the side; slot 1 is drawn only to be overwritten by the perimeter.
        dataInput = libmath.createRandom(ivar1,ivar2,numVariable);

        unitname = new String[numVariable];

        // Placeholders are numbered from 1, so i=0 fills {1}, and {2} for i=1 has no match in any
        // template.
        for(int i=0;i<numVariable;i++) {
            unitname[i] = libuconv.getUnitName(unitType,false,idxUnit[0]);
            strquestion = strquestion.replace(String.format("{%d}",i+1), Integer.toString(dataInput[i]));
            strquestion = strquestion.replace(String.format("{D%d}",i+1), unitname[i]);
        }
        // Every group gives the perimeter as 4 x side; for example, a side of 7 gives 28.
        switch ( idxgroup ) {
            case "1":
                dataInput[numVariable-1] = dataInput[0]*4;
                break;
            default:
                dataInput[numVariable-1] = dataInput[0]*4;
                break;
        }

        int vanswer = dataInput[numVariable-1];
        // Choices are spaced by 2, independent of level.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                vanswer,2);
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // unitname is filled only by createQuestionByGroup, so that method must have run first.
        libstep.setData(dataInput);
        libstep.setAdditionalData(unitname);

        return libstep.completeHtmlAnswer(strquestion,Integer.parseInt(idxgroup),strPrefixAnswer,strSuffixAnswer,strItemAnswer);
    }
}
