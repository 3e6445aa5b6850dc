/*
 * Generates questions on the perimeter of a rectangle. It draws a length and a width in one random
 * length unit, fills the template, and stores 2 x length + 2 x width in the third slot as the
 * answer. createAnswerSteps hands those values and unit names to the rectangle step library.
 */
package daldenex.matematikasd.module;

import daldenex.matematikasd.mylib.tslibBangunDatarPersegiPanjang;
import daldenex.matematikasd.mylib.tslibUnitConverter;

public class bangundatarPersegiPanjang extends class_Template {
    String unitname[];
    tslibBangunDatarPersegiPanjang libstep;
    tslibUnitConverter libuconv ;

    public bangundatarPersegiPanjang(int nanswer, int fontsize, boolean bsublist) {
        super(nanswer);
        // Templates use {1}/{D1} for the length and {2}/{D2} for the width; the other two strings
        // frame the written working.
        String[][] strprefixquestion = {
                { "0", "1", "Hitunglah keliling persegi panjang yang memiliki panjang {1} {D1} dan lebar {2} {D2}", "Suatu persegi panjang dengan ukuran", "Jadi, keliling persegi panjang adalah "},
                { "1", "1", "Diketahui suatu persegi panjang memiliki memiliki panjang {1} {D1} dan lebar {2} {D2}, hitunglah keliling persegi panjang tersebut", "Suatu persegi panjang dengan ukuran", "Jadi, keliling persegi panjang adalah "},
        };
        set_strprefixquestion(strprefixquestion);
        libstep = new tslibBangunDatarPersegiPanjang(fontsize,bsublist);
        libuconv = new tslibUnitConverter(fontsize,bsublist);
        libuconv.addLibrary(libmath);
    }

    @Override
    protected void createQuestionByGroup(int ilevel) {
        // Both sides are drawn from the same min/max, and nothing here makes the length larger
        // than the width.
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

        numVariable = 3;
        String unitType = "distance";
        // Only idxUnit[0] is used later, so all three slots carry the same unit name.
        int[] idxUnit = libuconv.getRandomUnit(unitType,numVariable,nspacing);
        // Slots 0 and 1 are the sides; slot 2 is a placeholder replaced by the perimeter.
        dataInput = libmath.createRandom(ivar1,ivar2,numVariable);

        unitname = new String[numVariable];

        // With i+1 numbering, i=0 and i=1 fill {1} and {2}, while {3} for i=2 is absent from the
        // templates.
        for(int i=0;i<numVariable;i++) {
            unitname[i] = libuconv.getUnitName(unitType,false,idxUnit[0]);
            strquestion = strquestion.replace(String.format("{%d}",i+1), Integer.toString(dataInput[i]));
            strquestion = strquestion.replace(String.format("{D%d}",i+1), unitname[i]);
        }
        // Both branches compute 2p + 2l; for example, 9 and 5 give 18 + 10 = 28.
        switch ( idxgroup ) {
            case "1":
                dataInput[numVariable-1] = dataInput[0]*2 + dataInput[1]*2;
                break;
            default:
                dataInput[numVariable-1] = dataInput[0]*2 + dataInput[1]*2;
                break;
        }

        int vanswer = dataInput[numVariable-1];
        // Choice spacing is fixed at 2.
        int[] answeridx = libmath.createRandomWithSpacing(libanswer.nanswer,
                vanswer,2);
        libanswer.setQuestionAndAnswer(libstep.getHtmlQuestionSmall(strquestion), answeridx);
    }

    @Override
    public String createAnswerSteps() {
        // Relies on dataInput and unitname from the last createQuestionByGroup.
        libstep.setData(dataInput);
        libstep.setAdditionalData(unitname);

        return libstep.completeHtmlAnswer(strquestion,Integer.parseInt(idxgroup),strPrefixAnswer,strSuffixAnswer,strItemAnswer);
    }
}
