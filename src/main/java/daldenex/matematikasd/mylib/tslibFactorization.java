/*
 * Computes the greatest common divisor (shown as FPB) and least common multiple (shown as KPK) of
 * integers by prime factorization, and renders step-by-step HTML explanations. Each value is split
 * by repeated smallest-divisor division into paired quotient and divisor rows. These are grouped
 * into distinct primes with counts, then combined by taking the smaller exponent of shared primes
 * or the larger exponent of all primes, and multiplied back. Arrays keep a paired layout
 * throughout: rows 2i and 2i+1 belong to input i. The HTML builders rerun this pipeline on the
 * inherited input, set inherited question and step fields, and fill the {TEXT} placeholder of an
 * answer template.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMieHtml;

import java.util.Arrays;

/**
 * Reads data_input, fontsize, bsublist, cssfont and cssanswer from the superclass, and writes its
 * html_question and html_answer_steps fields.
 */
public class tslibFactorization extends tsLibMieClass {

    public tslibFactorization(){

    }

    public tslibFactorization(int[] data, int fontsize_, boolean bsublist_){
        super(data,fontsize_,bsublist_);
    }

    public tslibFactorization(int fontsize_, boolean bsublist_){
        super(fontsize_, bsublist_);
    }

    /**
     * Divides each value's current quotient by its smallest divisor from 2 upward until the
     * quotient is 1. Row 2i gets the quotient chain from the value down to 1, and row 2i+1 gets
     * the divisor that produced each quotient, with 0 in slot 0. Example: 12 gives [12, 6, 3, 1]
     * and [0, 2, 2, 3].
     */
    private int[][] createPohonFaktor(int[] data){
        int idx;
        int ntmp, pembagi, sisa;
        int cekdata;
        int ndata;
        int[][] tmpdata;
        int[][] result;

        // An int has at most 31 prime factors counted with multiplicity, so a 100-slot chain fits.
        ntmp=100;
        ndata=data.length;
        result = new int[ndata*2][];

        for (int idata=0;idata<ndata;idata++){
            idx=0;
            // A fresh zero-filled buffer per value is what leaves divisor slot 0 at 0.
            tmpdata = new int[2][ntmp];
            tmpdata[0][idx] = data[idata];
            do{
                cekdata = tmpdata[0][idx];
                // Restarting at 2 for each quotient makes every hit prime, since a composite
                // divisor's smaller prime factor would be found first; divisors therefore come out
                // ascending.
                pembagi=2;
                do{
                    sisa=cekdata % pembagi;
                    if (sisa==0) {
                        idx++;
                        tmpdata[1][idx] =pembagi;
                        tmpdata[0][idx] = cekdata/pembagi;
                        break;
                    }
                    pembagi++;
                }while (true);
            }while(tmpdata[0][idx]!=1);

            // Rows are trimmed to idx+1 entries because later code reads chain length from
            // .length.
            result[idata*2] = new int[idx+1];
            result[idata*2+1] = new int[idx+1];
            System.arraycopy(tmpdata[0],0, result[idata*2],0,idx+1);
            System.arraycopy(tmpdata[1],0, result[idata*2+1],0,idx+1);
        }
        return result;
    }

    /**
     * Draws input idx as a text tree padded with &nbsp;: the value on top, then per step a "/ \"
     * line and a line with the bold divisor left and the remaining quotient right. The loop stops
     * at nrow-2 because the last quotient is 1, and on that step the quotient is itself the last
     * prime, so it is bolded too. Each step shifts right by akarspacing*2. A prime has nrow 2 and
     * yields only its value line.
     */
    private String createPohonFaktorHtml(int[][]pohon, int idx, int nstartspacing, int akarspacing){
        String sstr0, sstr1;
        String html_spacing;
        String ival,ival2, ival1;
        int nrow, nstart1, nstart2;

        html_spacing="&nbsp;";

        // Maps the input index to its divisor row; idx-1 is then its quotient row.
        idx=idx*2+1;
        nrow=pohon[idx].length;
        ival = Integer.toString(pohon[idx-1][0]);
        String result = String.format("%s%s</br>\n",tslibMath.staticCreateDuplicateString(html_spacing, nstartspacing),
                tslibMieHtml.spanHtmlText(ival, "n",tslibMieHtml.color_default,fontsize));

        for (int i=1;i<nrow-1;i++){
            sstr0 = String.format("%s%s%s%s</br>\n", tslibMath.staticCreateDuplicateString(html_spacing, nstartspacing),"/",
                    tslibMath.staticCreateDuplicateString(html_spacing, akarspacing),"\\");
            ival2 = Integer.toString(pohon[idx-1][i]);
            ival1 = Integer.toString(pohon[idx][i]);
            // Pulls the divisor left by its own width plus 3 so it sits under the "/".
            nstart1 = nstartspacing-ival1.length()-3;
            nstart2 = akarspacing*2;

            if (i ==nrow-2){
                sstr1 = String.format("%s<b>%s</b>%s<b>%s</b></br>\n",
                    tslibMath.staticCreateDuplicateString(html_spacing, nstart1),
                    tslibMieHtml.spanHtmlText(ival1, "c",tslibMieHtml.color_default,fontsize),
                    tslibMath.staticCreateDuplicateString(html_spacing, nstart2),
                    tslibMieHtml.spanHtmlText(ival2, "c",tslibMieHtml.color_default,fontsize));
            }
            else {
                sstr1 = String.format("%s<b>%s</b>%s%s</br>\n",
                    tslibMath.staticCreateDuplicateString(html_spacing, nstart1),
                    tslibMieHtml.spanHtmlText(ival1, "c",tslibMieHtml.color_default,fontsize),
                    tslibMath.staticCreateDuplicateString(html_spacing, nstart2),ival2);
            }
            result=String.format("%s%s%s",result, sstr0,sstr1);
            nstartspacing=nstartspacing+nstart2;
        }

        return result;
    }

    /**
     * Joins divisors from index 1, skipping the placeholder 0, with " x ": 12 gives "2 x 2 x 3".
     */
    private String createFaktorisasiPrimaHtml(int[][] pohon, int idx){
        int nrow;
        String result;
        idx=idx*2+1;
        nrow = pohon[idx].length;
        result=String.format("%d",pohon[idx][1]);
        for (int i =2;i<nrow;i++){
            result = String.format("%s x %d",result,pohon[idx][i]);
        }
        return result;
    }

    /**
     * Lists input idx's distinct primes with ", " and " dan " before the last: [2,3,5] gives "2, 3
     * dan 5", a single prime stands alone.
     */
    private String createFaktorPrimaHtml(int[][] gpohon, int idx){
        int nrow;
        String result;
        idx=idx*2;
        nrow = gpohon[idx].length;
        result = String.format("%d",gpohon[idx][0]);
        for (int i=1;i<nrow;i++){
            if (i==nrow-1){
                result = String.format("%s dan %d",result,gpohon[idx][i]);
            }
            else {
                result = String.format("%s, %d",result,gpohon[idx][i]);
            }
        }
        return result;
    }

    /**
     * True when every count of input idx is at most 1, so a power form would repeat the plain
     * product; 12 with counts [2,1] gives false.
     */
    private boolean isFaktorisasiPrimaGroupSimple(int[][] gpohon, int idx ){
        boolean simple = true;
        idx = idx*2+1;
        for (int i=0;i<gpohon[idx].length;i++){
            if (gpohon[idx][i]>1) {
                simple=false;
                break;
            }
        }
        return simple;
    }

    /**
     * Joins each prime of input idx raised to its count with " x ", 12 giving 2 to the 2 times 3
     * to the 1.
     */
    private String createFaktorisasiPrimaGroupHtml(int[][] gpohon, int idx){
        int nrow;
        String result;
        idx = idx*2;
        nrow = gpohon[idx].length;
        result = String.format("%s",tslibMieHtml.getHtmlMathPow(Integer.toString(gpohon[idx][0]),Integer.toString(gpohon[idx+1][0])));
        for (int i=1;i<nrow;i++){
            result = String.format("%s x %s",result,tslibMieHtml.getHtmlMathPow(Integer.toString(gpohon[idx][i]),Integer.toString(gpohon[idx+1][i])));
        }
        return result;
    }

    /**
     * Like the two-argument form, but with ignorezeros it skips entries whose row-0 value is 0,
     * dropping primes that hitungFPB zeroed; callers pass idx 0, so row 0 is the prime row. If
     * every entry is skipped the result is empty.
     */
    private String createFaktorisasiPrimaGroupHtml(int[][] gpohon, int idx, boolean ignorezeros){
        int nrow;
        String result;
        int ii;

        result="";
        idx = idx*2;
        nrow = gpohon[idx].length;
        ii=0;
        for (int i=0;i<nrow;i++){
            if (!ignorezeros || gpohon[0][i]!=0){
                if (ii==0) {
                    result = String.format("%s", tslibMieHtml.getHtmlMathPow(Integer.toString(gpohon[idx][i]), Integer.toString(gpohon[idx + 1][i])));
                    ii++;
                }
                else {
                    result = String.format("%s x %s", result, tslibMieHtml.getHtmlMathPow(Integer.toString(gpohon[idx][i]), Integer.toString(gpohon[idx + 1][i])));
                    ii++;
                }
            }
        }
        return result;
    }

    /**
     * Sorting puts equal primes side by side and moves the placeholder 0 to index 0, which
     * createGroup skips. The output keeps the paired layout with primes in row 2i and counts in
     * row 2i+1: 12 gives [2,3] and [2,1].
     */
    private int[][] groupPohonFaktor(int[][]pohon){
        int ngphfactor;
        int[][] phfactorgroup;
        int[] tmp1;
        int[][] tmp1group;
        int idx1, idx2, n1;
        int[][] result;

        ngphfactor=pohon.length;
        phfactorgroup = new int[ngphfactor][];

        for (int i=0; i<ngphfactor/2;i++){
            idx1=i*2;
            idx2=idx1+1;
            n1=pohon[idx1].length;
            tmp1 = new int[n1];
            // The quotient row's length matches the divisor row's, so it sizes the copy.
            System.arraycopy(pohon[idx2],0,tmp1,0,n1);
            Arrays.sort(tmp1);
            tmp1group = createGroup(tmp1);
            phfactorgroup[idx1] = new int[tmp1group[0].length];
            phfactorgroup[idx2] = new int[tmp1group[0].length];
            System.arraycopy(tmp1group[0],0,phfactorgroup[idx1],0,tmp1group[0].length);
            System.arraycopy(tmp1group[1],0,phfactorgroup[idx2],0,tmp1group[0].length);
        }
        result = phfactorgroup;
        return result;
    }

    /**
     * Starts from the first input's primes and counts; for each further input, a shared prime
     * keeps the smaller count and a missing prime has both its prime and count set to 0. A zeroed
     * entry never matches again, since real primes are at least 2. Example 12 and 18: [2,3]/[2,1]
     * against [2,3]/[1,2] gives [2,3]/[1,1].
     */
    private int[][] hitungFPB(int[][] gpohon){
        int ngphfactor;
        int[][] result;
        boolean bgetdata;
        int ntmp,ngp;
        int idx1, idx2;
        int[] tmp1,tmp2;


        ngphfactor=gpohon.length;
        ngp=gpohon[0].length;
        result = new int[2][ngp];
        // Copying first lets the minimum updates work without changing gpohon.
        System.arraycopy(gpohon[0],0,result[0],0,ngp);
        System.arraycopy(gpohon[1],0,result[1],0,ngp);
        for (int i=1; i<ngphfactor/2;i++){
            idx1=i*2;
            idx2=idx1+1;
            ntmp=gpohon[idx1].length;
            tmp1=new int[ntmp];
            tmp2=new int[ntmp];
            System.arraycopy(gpohon[idx1],0,tmp1,0,ntmp);
            System.arraycopy(gpohon[idx2],0,tmp2,0,ntmp);
            for (int j=0;j<ngp;j++){
                bgetdata=false;
                for (int k=0;k<ntmp;k++){
                    if (result[0][j]==tmp1[k]) {
                        bgetdata=true;
                        if (result[1][j]>tmp2[k])
                            result[1][j]=tmp2[k];
                    }
                }
                if (!bgetdata){
                    result[0][j]=0;
                    result[1][j]=0;
                }
            }
        }
        return result;
    }

    /**
     * Starts from the first input's groups; a shared prime keeps the larger count and an unseen
     * prime is appended, so order follows first appearance and need not be sorted. Example 4 and
     * 15: [2]/[2], then 3 and 5 appended, giving [2,3,5]/[2,1,1] and product 60.
     */
    private int[][] hitungKPK(int[][] gpohon){
        int ngphfactor;
        int rnfpk;
        int[] tmp1, tmp2;
        boolean bgetdata;
        int[][]tmpfpk;
        int ntmp,ntot;
        int[][] result;
        int idx1, idx2;

        ngphfactor=gpohon.length;
        ntot=0;
        // The sum of all group lengths bounds the distinct primes, so appends stay inside tmpfpk.
        for (int i=0; i<ngphfactor/2;i++) {
            ntot = ntot + gpohon[i * 2].length;
        }
        tmpfpk=new int[2][ntot];
        rnfpk=gpohon[0].length;
        System.arraycopy(gpohon[0],0,tmpfpk[0],0,rnfpk);
        System.arraycopy(gpohon[1],0,tmpfpk[1],0,rnfpk);

        for (int i=1; i<ngphfactor/2;i++){
            idx1=i*2;
            idx2=idx1+1;
            ntmp=gpohon[idx1].length;
            tmp1=new int[ntmp];
            tmp2=new int[ntmp];
            System.arraycopy(gpohon[idx1],0,tmp1,0,ntmp);
            System.arraycopy(gpohon[idx2],0,tmp2,0,ntmp);

            for (int j=0;j<ntmp;j++){
                bgetdata=false;
                // Searches only the rnfpk filled entries; one input's primes are distinct, so its
                // own appends never match again.
                for (int k=0;k<rnfpk;k++){
                    if (tmpfpk[0][k]==tmp1[j]) {
                        bgetdata=true;
                        if (tmpfpk[1][k]<tmp2[j])
                            tmpfpk[1][k]=tmp2[j];
                    }
                }
                if (!bgetdata){
                    tmpfpk[0][rnfpk] = tmp1[j];
                    tmpfpk[1][rnfpk] = tmp2[j];
                    rnfpk++;
                }
            }
        }
        result = new int[2][rnfpk];
        System.arraycopy(tmpfpk[0],0,result[0],0,rnfpk);
        System.arraycopy(tmpfpk[1],0,result[1],0,rnfpk);
        return result;
    }

    /**
     * Multiplies prime to its exponent over entries with a nonzero prime, so with none left the
     * result is 1. [2,3]/[1,1] gives 6.
     */
    private int computePangkatData(int[][] fpb){
        int result;
        int n;
        result = 1;
        n = fpb[0].length;
        for (int i=0;i<n;i++){
            if (fpb[0][i]!=0) {
                result = result * (int) Math.pow(fpb[0][i], fpb[1][i]);
            }
        }
        return result;
    }

    /**
     * Run-length encodes a sorted array from index 1, since index 0 holds the placeholder 0, and
     * needs at least two entries. Row 0 holds the values and row 1 their run lengths. [0,2,2,3]
     * gives [2,3] and [2,1].
     */
    private int[][] createGroup(int[] data){
        int[][] tmpgroup;
        int oldval, ningroup, ndata;
        int igroup;
        int[][] group_data;
        igroup =0;
        ndata=data.length;
        tmpgroup = new int[2][ndata];
        oldval=data[1];
        ningroup = 1;
        for (int i =2;i<ndata;i++){
            if (oldval != data[i]) {
                tmpgroup[0][igroup] = oldval;
                tmpgroup[1][igroup] = ningroup;
                oldval = data[i];
                igroup++;
                ningroup=1;
            }
            else {
                ningroup++;
            }
        }
        // The loop only writes a run when the value changes, so the final run is stored here.
        tmpgroup[0][igroup] = oldval;
        tmpgroup[1][igroup] = ningroup;

        group_data = new int[2][igroup+1];
        System.arraycopy(tmpgroup[0],0, group_data[0],0,igroup+1);
        System.arraycopy(tmpgroup[1],0, group_data[1],0,igroup+1);
        return group_data;
    }

    /**
     * Builds one list item per input: its tree (indent 6, branch spacing 2), its product of
     * divisors, a power form only when some prime repeats, and its distinct primes. With bsublist
     * set, the <ul> opened before the factorization is closed inside the item.
     */
    private String completeHtmlFactorization(int [] dataVal, int[][] pohon, int[][] gpohon){
        String str_pohon, str_faktorisasi, str_faktor, str_item, html_step;

        html_step = "";

        for (int i = 0; i<dataVal.length;i++){
            //step to create "Pohon Faktor"
            str_pohon = String.format("Buat pohon faktor dari %d</br>\n%s</br>\n",dataVal[i],
                    createPohonFaktorHtml(pohon,i,6,2));
            // step to create "Faktorisasi prima"
            str_faktorisasi = String.format("<ul>\n<li>Faktorisasi prima dari %d adalah </br>\n= %s</br>\n",
                    dataVal[i],createFaktorisasiPrimaHtml(pohon,i));
            /* show the prime factorization in power form if any prime occurs more than once */
            if (!isFaktorisasiPrimaGroupSimple(gpohon,i)){
                str_faktorisasi=String.format("%s= %s</li>\n",str_faktorisasi,createFaktorisasiPrimaGroupHtml(gpohon,i));
            }
            else
                str_faktorisasi = str_faktorisasi+"</li>\n";

            str_faktor = String.format("<li>Faktor prima dari %d adalah %s</li>\n",dataVal[i],createFaktorPrimaHtml(gpohon,i));
            if (bsublist)
                str_item = str_pohon+str_faktorisasi+str_faktor+"</ul>\n";
            else
                str_item = str_pohon+str_faktorisasi+str_faktor;
            //add to step
            html_step = html_step+tslibMieHtml.setHtmlListItem(str_item);
        }
        return html_step;
    }

    /**
     * Returns 0 or 1 as soon as a 0 or a 1 (or -1) is reached, so [1, 0] gives 1 and [0, 1] gives 0.
     */
    public int computeFPB(int[] data){
        int result;
        int[][] pohon,gpohon,fpb;

        result=1;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                result = 0;
                return result;
            }
            if (Math.abs(data[i]) == 1) {
                return result;
            }
            // Absolute values are written into the caller's array, so entries before an early
            // return are already changed.
            data[i] = Math.abs(data[i]);
        }

        // Factor, group, take the smallest shared exponents, then multiply back.
        pohon =  createPohonFaktor(data);
        gpohon = groupPohonFaktor(pohon);
        fpb = hitungFPB(gpohon);
        result = computePangkatData(fpb);
        return result;
    }

    public int computeKPK(int[] data) {
        int result;
        int[][] pohon,gpohon,kpk;

        // Same pipeline as computeFPB, but merging with the largest exponent of each prime.
        pohon =  createPohonFaktor(data);
        gpohon = groupPohonFaktor(pohon);
        kpk = hitungKPK(gpohon);
        result = computePangkatData(kpk);
        return result;
    }

    public String completeHtmlFpb(){
        int pohon[][], gpohon[][], fpb[][], result;
        String htmltag, html_all_steps, html_header_answer;
        String html_factorization, str_info_end;

        // The result is computed before any HTML because the closing text depends on it and on
        // fpb's prime row.
        pohon =  createPohonFaktor(data_input);
        gpohon = groupPohonFaktor(pohon);
        fpb = hitungFPB(gpohon);
        result = computePangkatData(fpb);

        //complete answer
        htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont,cssanswer);

        //question
        html_question = String.format("FPB dari %s", tslibMath.int2StringText(data_input));

        html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        // step to create "Faktorisasi prima and factor prima"
        html_factorization = completeHtmlFactorization(data_input,pohon,gpohon);

        // info final to create FPB for all data
        str_info_end = "<li>FPB dapat dicari dengan mengambil faktor prima yang sama dan ambil pangkat " +
                "yang terkecil dari dua atau lebih bilangan.</br>\n";
        // A result of 1 means no prime is shared by all inputs, so the text says FPB does not
        // exist instead of showing a product.
        if (result<2){
            str_info_end = str_info_end + String.format("</li>\n<li>FBP dari %s tidak ada. " +
                            "Silahkan gunakan bilangan yang lain.</li>",
                    tslibMath.int2StringText(data_input));
        }
        else {
            // The power form uses ignorezeros so primes zeroed by hitungFPB are left out.
            str_info_end = str_info_end + String.format("Faktor prima dari %s yang sama adalah %s, " +
                            "dan pangkat yang terkecil adalah %s = %d</li>\n", tslibMath.int2StringText(data_input),
                    tslibMath.int2StringText(fpb[0], true),
                    createFaktorisasiPrimaGroupHtml(fpb, 0, true), result);
            str_info_end = str_info_end + String.format("<li>Jadi, FPB dari %s adalah <b><u>%d</b></u></li>",tslibMath.int2StringText(data_input), result);
        }
        // merge step to create FPB
        html_answer_steps = tslibMieHtml.setHtmlListClass(html_factorization+str_info_end);

        // merge question, answer and steps
        html_all_steps = html_question+html_header_answer+html_answer_steps;
        // The template from createHtmlTagAnswer carries a {TEXT} placeholder that receives the
        // question, header and steps.
        return htmltag.replace("{TEXT}",html_all_steps);
    }

    public String completeHtmlKpk(){
        int[][] pohon,gpohon,kpk;
        String htmltag, html_all_steps, html_header_answer;
        String html_factorization, str_info_end;
        int result;

        // Same order as completeHtmlFpb, but the closing text always shows a product.
        pohon =  createPohonFaktor(data_input);
        gpohon = groupPohonFaktor(pohon);
        kpk = hitungKPK(gpohon);
        result = computePangkatData(kpk);

        htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont,cssanswer);

        //question
        html_question = String.format("KPK dari %s", tslibMath.int2StringText(data_input));

        html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";

        // step to create "Faktorisasi prima and factor prima"
        html_factorization = completeHtmlFactorization(data_input,pohon,gpohon);

        // info final to create KPK for all data
        str_info_end = "<li>KPK dapat dilakukan dengan cara semua bilangan faktor dikalikan dan apabila " +
                "ada yang sama ambil yang terbesar serta apabila keduanya sama ambil salah satunya.</br>\n";
        // hitungKPK only stores primes found by factoring, so ignorezeros drops nothing here.
        str_info_end = str_info_end + String.format("Faktor prima dari %s adalah %s, " +
                        "dan pangkat yang terbesar adalah %s = %d</li>\n", tslibMath.int2StringText(data_input),
                tslibMath.int2StringText(kpk[0], true),
                createFaktorisasiPrimaGroupHtml(kpk, 0, true),result);
        str_info_end = str_info_end + String.format("<li>Jadi, KPK dari %s adalah <b><u>%d</b></u></li>",
                tslibMath.int2StringText(data_input), result);

        // merge step to create KPK
        html_answer_steps = tslibMieHtml.setHtmlListClass(html_factorization+str_info_end);

        // merge question, answer and steps
        html_all_steps = html_question+html_header_answer+html_answer_steps;
        return htmltag.replace("{TEXT}",html_all_steps);
    }

}
