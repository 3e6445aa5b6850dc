/*
 * Generates random operands and operator signs for arithmetic exercises and turns them into text.
 * Every random value comes from the one Random given to the constructor, drawn through the
 * inclusive createRandom(min,max). The array builders call it in retry loops that use
 * isNumberExistInArray to keep values distinct, and shuffleNumber supplies random permutations of
 * index ranges. The string helpers join arrays with separators, show one position as a
 * placeholder, map sign keys to HTML entities and list numbers with " dan " before the last item.
 * The remaining methods sum, multiply, repeat or parse values.
 */
package daldenex.matematikasd.lib;

import java.util.Random;

public class tslibMath 
{
    /**
     * Operator keys picked by index in getSignMath(int), so valid indices are 0 to 3; each key is
     * also a case of the static getSignMath(String).
     */
    String[] signmath = {"+","-","x",":"};
    /**
     * Shared by every random method, so a seeded instance from the caller gives the same sequence
     * of exercises for the same sequence of calls.
     */
    private Random random;
               
    public tslibMath(Random random_){
        random = random_; 
    }  
    
    /**
     * Maps an operator key to its display form: "-" becomes &minus;, "x" and "*" both become
     * &times;, "/" and ":" both become ":", "+" stays, and any other key yields "=". A null key
     * throws NullPointerException from the switch.
     */
    public static String getSignMath(String sstr)
    {
        String s;
        switch (sstr) {
            case "+":
                s = "+"; break;
            case "-":
                s = "&minus;"; break;
            case "x":
                s = "&times;"; break;
            case "*":
                s = "&times;"; break;
            case "/":
                s = ":"; break;
            case ":":
                s = ":"; break;
            default:
                s = "="; break;
        }
        return s;       
    }
    
    public String getSignMath(int idx)
    {
        return signmath[idx];       
    }  
       
    /**
     * Each sign is drawn on its own, so repeats are allowed. nsigntype is the highest index and is
     * included: 1 gives only "+" or "-", and values above 3 index past signmath.
     */
    public String[] createRandomMathSign(int n, int nsigntype) {
        String[] R = new String[n];
        for(int i=0;i<n;i++){
            int idx = createRandom(0,nsigntype); 
            R[i] = getSignMath(idx);
        }
        return R;
    }
        
    /**
     * Searches only the first nR slots, so the unfilled tail of an array being built, which still
     * holds zeros, is never matched.
     */
    private boolean isNumberExistInArray(int[] R,int nR,int ival){
        boolean r = false;
        for(int i=0;i<nR;i++){
            if(R[i]==ival){
                r=true;
                break;
            }
        }
        return r;
    }
        
    /**
     * Both bounds are inclusive: (2,5) calls nextInt(4) and adds 2, giving 2 to 5. A maxval below
     * minval makes the bound zero or negative, and nextInt throws IllegalArgumentException.
     */
    public int createRandom(int minval,int maxval){
        int ival = random.nextInt((maxval - minval) + 1) + minval;
        return ival;
    }
        
    /**
     * Keeps values distinct by rejection: a draw already in R[0..i-1] is dropped and drawn again,
     * so the range must hold at least ndata values or the loop never ends.
     */
    public int[] createRandom(int minval,int maxval,int ndata){ 
        int[] R = new int[ndata];
        int i=0;
        while(i<ndata){
            int ival = createRandom(minval,maxval);
            if(isNumberExistInArray(R,i,ival)==false){  
                R[i]=ival;
                i++;                    
            }
        }
        return R;
    }    
       
    public int[] createRandomEven(int minval,int maxval,int ndata){ 
        int[] R = new int[ndata];
        int i=0;
        while(i<ndata){
            int ival = createRandom(minval,maxval);
            int oval = ival % 2;
            // Odd draws are raised by one, so every value is even but can be maxval+1 when maxval
            // is odd: the range 1..5 yields 2, 4 or 6. ndata must not exceed the number of such
            // distinct values.
            if(oval!=0){ ival=ival+1; }
            if(isNumberExistInArray(R,i,ival)==false){
                R[i]=ival;
                i++;
            } 
        }
        return R;
    }    
        
    /**
     * Picks ndata distinct values around val0, with val0 itself at index 0. The window reaches
     * nspacing*(ndata/2) to each side, and the values inside it are any integers, not multiples of
     * nspacing: val0=10, ndata=4, nspacing=3 gives 4 to 16.
     */
    public int[] createRandom(int val0,int ndata,int nspacing,boolean acceptnegative) 
    { 
        int nspace = ndata/2;
        int minval = val0 - nspacing*nspace;
        int maxval;
        if(acceptnegative==false){
            // When negatives are refused and the window reaches 0 or below, the floor becomes 1
            // and the ceiling is widened to val0+nspacing*ndata: val0=2, ndata=4, nspacing=3 gives
            // 1 to 14 instead of -4 to 8.
            if(minval<=0){
                minval = 1;//number can't be minus value
                maxval = val0 + nspacing*(ndata); 
            } else {
                maxval = val0 + nspacing*(nspace); 
            }
        } else {
            maxval = val0 + nspacing*(nspace); 
        }           
            
        return createRandom(minval,maxval,ndata,val0);
    }
        
    public int[] createRandom(int minval,int maxval,int ndata,int val0) 
    { 
        int[] R = new int[ndata];
        // val0 is stored before any draw and the duplicate check covers index 0, so no other entry
        // can equal val0; val0 itself need not lie in [minval, maxval].
        R[0]=val0;
        int i=1;
        while(i<ndata){
            int ival = createRandom(minval,maxval);
            if(isNumberExistInArray(R,i,ival)==false){  
                R[i]=ival;
                i++;                    
            } 
        }
        return R;
    }    
        
    /**
     * Draws one value per range with no distinctness check. ndata must be at least 2, the third
     * range is used only when ndata is exactly 3, and any further slots stay 0.
     */
    public int[] createRandom(int minval1,int maxval1,int minval2,int maxval2,int minval3,int maxval3,int ndata) 
    { 
        int[] R = new int[ndata];
        R[0] = createRandom(minval1,maxval1);
        R[1] = createRandom(minval2,maxval2);
        if(ndata==3){
            R[2] = createRandom(minval3,maxval3);
        }
        return R;
    } 
        
    /**
     * Each half is distinct within itself, but the same value can appear in both halves when the
     * two ranges overlap.
     */
    public int[] createRandom(int minval1,int maxval1,int ndata1,
                              int minval2,int maxval2,int ndata2)
    { 
        int[] R = new int[ndata1+ndata2];
        int[] R1 = createRandom(minval1,maxval1,ndata1);
        int[] R2 = createRandom(minval2,maxval2,ndata2);
        System.arraycopy(R1,0,R,0,ndata1);
        System.arraycopy(R2,0,R,ndata1,ndata2);
        return R;
    } 
        
    /**
     * Builds the array from val0 and spacing alone, with no random draw.
     */
    public int[] createRandom(int minval,int maxval,int ndata,int val0,int spacing) 
    { 
        int[] R = new int[ndata];
        R[0]=val0;
        int i=1;
        int jj = spacing;
        int ival = val0 / spacing;
            
        // Divides val0 by spacing, then by spacing*10, spacing*100 and so on while the quotient
        // stays positive, then fills the rest with val0 times spacing, spacing squared and so on:
        // val0=500, spacing=10, ndata=5 gives {500, 50, 5, 5000, 50000}.
        while(ival>0 && i<ndata){
            if(ival>0){
                R[i] = ival; i++;
                jj = jj * 10;
                ival = val0 / jj;
            }
         }
            
         jj = spacing;
         for(int ii=i;ii<ndata;ii++){
             R[ii] = val0 * jj; 
             jj = jj * spacing;
         }
            
        return R;
    }  
        
    /**
     * Scales each inclusive draw by multwith, so (1,5,3,10) gives three multiples of 10 between 10
     * and 50; duplicates are allowed.
     */
    public int[] createRandomWithMultiply(int minval,int maxval,int ndata,int multwith)
    { 
        int[] R = new int[ndata]; 
        for(int i=0;i<ndata;i++){
            R[i] = createRandom(minval,maxval);
            R[i] = R[i] * multwith;
        }
        return R;
    } 
    
    /**
     * Returns val0 followed by ndata-1 neighbours that differ from it by multiples of ndiffval, in
     * random order. R is filled first with the positive values val0-k*ndiffval going down, then
     * with val0+k*ndiffval going up until all 2*ndata slots are full.
     */
    public int[] createRandomWithSpacing(int ndata,int val0,int ndiffval)
    {
        int nndata = ndata*2;
        int[] R = new int[nndata]; 
        int[] RR = new int[ndata]; 
        R[0] = val0;
        int i=1;
        int ii=1;
        int ival = val0 - ii * ndiffval;
        // Example ndata=3, val0=10, ndiffval=4: going down gives 6 and 2 and then -2 ends the
        // loop; going up fills 14, 18 and 22. The result is 10 plus two of {6, 2, 14, 18, 22}.
        while(ival>0 && i<=ndata){
            if(ival>0){
                R[i] = ival; i++; ii++;
                ival = val0 - ii * ndiffval;
            }
        }   
        int jj=1;
        for(ii=i;ii<nndata;ii++){
            R[ii] = jj * ndiffval + val0;
            jj++;
        }        
        
        // idx is a permutation of 1..2*ndata-1 and idx[0] is never read, so the ndata-1 picks are
        // different slots of R and R[0] stays at the front.
        int[] idx = shuffleNumber(1,nndata-1);
        RR[0] = R[0];
        
        for(i=1;i<ndata;i++){
            RR[i] = R[idx[i]];
        }
        return RR;
    }
    
    /**
     * Fisher–Yates shuffle of the inclusive range ifrom..ito: position i swaps with a random
     * position from i to the end, so each ordering is equally likely.
     */
    public int[] shuffleNumber(int ifrom,int ito) 
    { 
        int n = (ito-ifrom)+1;
        int[] A = new int[n];
        int i;
        int ii=0;
        for(i=ifrom;i<=ito;i++){
            A[ii]=i; ii++;
        }
        
        for (i = 0; i < n; i++) {
            int index = createRandom(i,n-1);
            int tmp = A[i];
            A[i] = A[index];
            A[index] = tmp;
        }
        return A;
    }
           
    /**
     * Concatenates with no separator and stops at the first null, so entries after a gap are
     * dropped even when they lie within nA.
     */
    public String arrayToString(String[] A,int nA) {
        String strA ="";
        for(int i=0;i<nA;i++){
            if(A[i]!=null){
                strA=strA+A[i];
            } else {
                break;
            }
        }
        return strA;
    }
    
    /**
     * Puts the separator only between items: {3,4,5} with ", " gives "3, 4, 5", and an empty array
     * gives "".
     */
    public String arrayToString(int[] A,String separator) {
        String result = "";
        for(int i=0;i<A.length;i++){
            if(i<A.length-1){
                result = result + Integer.toString(A[i]) + separator;
            } else {
                result = result + Integer.toString(A[i]);
            }
        }
        return result;
    }
    
    /**
     * Shows the entry at idxreplace as strreplace instead of its number: {3,4,7}, nA 3, " + ",
     * idxreplace 2, "?" gives "3 + 4 + ?". An index outside 0..nA-1 replaces nothing.
     */
    public String arrayToString(int[] A,int nA,String separator,int idxreplace,String strreplace) {
        String sstr = "";
        for(int i=0;i<nA;i++){
            if(i==idxreplace){
                sstr = sstr + strreplace;
            } else {
                sstr = sstr + Integer.toString(A[i]);
            } 
            if(i<nA-1){
                sstr = sstr + separator;
            }
        }
        return sstr;
    }
    
    /**
     * Prints A in the order given by idxA. idxreplace is compared with the original index idxA[i],
     * not with the output position, so the hidden entry stays hidden wherever the order puts it.
     */
    public String arrayToString(int[] A,int[] idxA,int nA,String separator,int idxreplace,String strreplace) {
        String sstr = "";
        for(int i=0;i<nA;i++){
            if(idxA[i]==idxreplace){
                sstr = sstr + strreplace;
            } else {
                sstr = sstr + Integer.toString(A[idxA[i]]);
            } 
            if(i<nA-1){
                sstr = sstr + separator;
            }
        }
        return sstr;
    }
        
    /**
     * Returns the sign that makes "ianswer sign istart" true, e.g. (3,5) gives "<".
     */
    public String checkValueOf(int ianswer,int istart) {
        String strstatus;
	if(ianswer==istart){
            strstatus = "=";
        } else if(ianswer<istart) {
            strstatus = "<";
        } else {
            strstatus = ">";
        }
        return strstatus;
    }
        
    public static void print1var(String strvar,int[] A,int nA) {
        System.out.println("");
        System.out.println(strvar);
        for(int i=0;i<nA;i++){
            System.out.println(Integer.toString(i+1) + ". " +Integer.toString(A[i]));
        }
        System.out.println("");
    }
        
    public static void print1var(String strvar,double[] A,int nA) {
        System.out.println("");
        System.out.println(strvar);
        for(int i=0;i<nA;i++){
            // Double.toString on the counter makes the labels read "1.0. ", unlike the int
            // overload.
            System.out.println(Double.toString(i+1) + ". " +Double.toString(A[i]));
        }
        System.out.println("");
    }
    
    public int sumdata(int[] A,int nA)
    {
        int R=0;
        
        for(int i=0;i<nA;i++){
            R += A[i];
        }
        
        return R;
    }
    
    /**
     * An empty range returns 1. As in sumdata, results beyond the int range wrap around without
     * error.
     */
    public int muldata(int[] A,int nA)
    {
        int R=1;
        
        for(int i=0;i<nA;i++){
            R = R * A[i];
        }
        
        return R;
    }
              
    /**
     * Repeats ss ndata times; zero or negative ndata gives "".
     */
    public static String staticCreateDuplicateString(String ss,int ndata)
    {
        String result = "";
        for(int i=0;i<ndata;i++){
            result = result + ss;
        }
        return result;
    }
    
    /**
     * Same loop as staticCreateDuplicateString; separateIntByUnitToArray uses it to pad digits
     * with zeros.
     */
    public String createDuplicateString(String ss,int ndata)
    {
        String result = "";
        for(int i=0;i<ndata;i++){
            result = result + ss;
        }
        return result;
    }
    
    /**
     * Every slot holds the same ss reference.
     */
    public static String[] createDuplicateArrayString(String ss,int ndata)
    {
        String[] result = new String[ndata];
        for(int i=0;i<ndata;i++){
            result[i] = ss;
        }
        return result;
    }
    
    /**
     * Splits a number into its place values and drops zero digits: 4052 gives {4000, 50, 2}, and 0
     * gives an empty array. Each nonzero digit is padded with one zero for every digit after it,
     * parsed back, and the result is trimmed to the count found.
     */
    public int[] separateIntByUnitToArray(int ival){
        String sval = Integer.toString(ival);  
        int nmaxvalue = sval.length();
        int[] result = new int[nmaxvalue];
        int idx = 0;
        for(int i=0;i<nmaxvalue;i++){
            String curchar = sval.substring(i,i+1);
            if(curchar.equals("0")==false){
                result[idx] = Integer.parseInt(curchar + this.createDuplicateString("0",nmaxvalue-i-1));
                idx++;
            }
        }
        int[] result0 = new int[idx];
        System.arraycopy(result, 0, result0, 0, idx);
        return result0;
    }
    
    /**
     * Joins with ", " and puts " dan " before the last number: {1,2,3} gives "1, 2 dan 3", and a
     * single element gives just that number. X[0] is read before the loop, so X must not be empty.
     */
    public static String int2StringText(int[] X){
        int nrow = X.length;
        String result = String.format("%d",X[0]);
        for(int i=1;i<nrow;i++){
            if(i==nrow-1){
                result = String.format("%s dan %d",result,X[i]);
            } else {
                result = String.format("%s, %d",result,X[i]);
            }
        }
        
        return result;
    }
    
    /**
     * ndata is the output position that gets " dan ": nrow-1 when zeros are kept, otherwise the
     * count of nonzero entries after index 0, which is the last position when X[0] is nonzero.
     * {3,0,5,2} with ignorezero gives ndata=2 and "3, 5 dan 2"; empty or all-zero input returns
     * "".
     */
    public static String int2StringText_static(int[] X, boolean ignorezero){
        String result = "";
        int nrow = X.length;
        int ndata = ignorezero ? 0 : nrow - 1;
        if (ignorezero){
            for(int i=1;i<nrow;i++){
                if (X[i]!=0){
                    ndata ++;
                }
            }
        }
        int ii = 0;
        for(int i=0;i<nrow;i++){
            if (!ignorezero || (ignorezero && X[i]!=0)){               
                if(ii==0){
                    result = String.format("%d",X[i]);
                    ii++;
                } else {
                    if(ii==ndata){
                        result = String.format("%s dan %d",result,X[i]);
                    } else {
                        result = String.format("%s, %d",result,X[i]);
                    } 
                    ii++;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Same steps as int2StringText_static, so the example there applies.
     */
    public static String int2StringText(int[] X, boolean ignorezero){
        String result = "";
        int nrow = X.length;
        int ndata = ignorezero ? 0 : nrow - 1;
        if (ignorezero){
            for(int i=1;i<nrow;i++){
                if (X[i]!=0){
                    ndata ++;
                }
            }
        }
        int ii = 0;
        for(int i=0;i<nrow;i++){
            if (!ignorezero || (ignorezero && X[i]!=0)){               
                if(ii==0){
                    result = String.format("%d",X[i]);
                    ii++;
                } else {
                    if(ii==ndata){
                        result = String.format("%s dan %d",result,X[i]);
                    } else {
                        result = String.format("%s, %d",result,X[i]);
                    } 
                    ii++;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Only null falls back to vdefault; an empty or non-numeric string makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static int str2int(String s,int vdefault){
        int r;
        if(s!=null){
            r = Integer.parseInt(s);
        } else {
            r = vdefault;
        }
        
        return r;
    }
}
