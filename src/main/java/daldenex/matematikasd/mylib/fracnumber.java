/*
 * Models a signed fraction with an optional whole part and does its arithmetic. The sign is kept
 * in a separate flag, and the whole, numerator and denominator are stored as given. The
 * two-argument constructor sets that flag from the signs of its inputs and stores their absolute
 * values. compute is the main path: for "+" or "-" as the first operator it first puts the
 * fractions over one denominator with samakan_penyebut, then folds them left to right with
 * operate, reduces the result with sederhana and turns it into a mixed number with campuran. Every
 * arithmetic method reads the numerator through pembilang_signed, so the whole part takes no part
 * in any of it.
 */
package daldenex.matematikasd.mylib;

public class fracnumber {
    private boolean bsign;
    private int whole;
    private int numerator;
    private int denominator;

    public fracnumber(boolean sign,int whole,int numerator,int denominator){
        this.bsign = sign;
        this.whole = whole;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public fracnumber(int whole,int numerator, int denominator){
        // The sign comes from the whole part alone, so a fraction with whole 0 is always positive
        // here.
        if (whole < 0){
            this.bsign = false;
        } else {
            this.bsign = true;
        }

        this.whole = whole;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public fracnumber(int numerator, int denominator) {
        this.whole          = 0;
        this.bsign          = true;
        // Equal signs give a positive result, so 1/2 and -1/-2 are both positive. A zero numerator
        // matches neither case and sets the flag to false.
        if (numerator > 0 && denominator > 0) this.bsign = true;
        else if (numerator < 0 && denominator < 0) this.bsign = true;
        else this.bsign = false;
        this.numerator      = Math.abs(numerator);
        this.denominator    = Math.abs(denominator);
    }

    // Parses text of the form frac(whole,numerator,denominator)
    public fracnumber(String sstr){
        String s = sstr.replace(" ", "");
        this.bsign = true;
        // Input shorter than four characters throws StringIndexOutOfBoundsException here.
        String scompare = s.substring(0, 4);
        if (!scompare.equals("frac")) {
            this.whole = 0;
            this.numerator = 0;
            this.denominator = 0;
        } else {
            // This drops the five characters "frac(" and the last character, which is expected to
            // be ")".
            String s1 = s.substring(5, s.length()-1);
            // String.split drops trailing empty parts, so frac(1,2,) yields two parts and is
            // treated as invalid.
            String[] str1 = s1.split(",");
            if (str1.length != 3) {
                this.whole = 0;
                this.numerator = 0;
                this.denominator = 0;
            } else {
                if (str1[0].length() == 0) {
                    this.whole = 0;
                } else {
                    // A leading "-" only sets the flag. It is then stripped, so frac(-,1,2) is a
                    // negative 1/2 with whole 0.
                    if (str1[0].substring(0, 1).equals("-")) this.bsign = false;
                    str1[0] = str1[0].replace("-", "");
                    if (str1[0].length() == 0) this.whole = 0;
                    else this.whole = Integer.parseInt(str1[0]);
                }
                // An empty numerator or denominator defaults to 1. Any non-digit text throws
                // NumberFormatException.
                if (str1[1].length() == 0) this.numerator = 1;
                else this.numerator = Integer.parseInt(str1[1]);
                if (str1[2].length() == 0) this.denominator = 1;
                else this.denominator = Integer.parseInt(str1[2]);
                // A zero denominator resets everything to 0/0 with a positive sign.
                if (this.denominator == 0) {
                    this.bsign = true;
                    this.whole = 0;
                    this.numerator = 0;
                    this.denominator = 0;
                }
            }
        }
    }

    /**
     * A zero denominator is the only thing counted as invalid. The parsing constructor uses 0/0 as
     * its failure value.
     */
    public boolean isValid() {
        return (this.getC() != 0);
    }

    public boolean isValid(fracnumber f){
        return (f.getC() != 0);
    }

    /**
     * Stops at the first invalid entry. An empty array counts as valid.
     */
    public boolean isValid(fracnumber[] fracs) {
        boolean b = true;
        for (int i = 0; i < fracs.length; i++) {
            if (!isValid(fracs[i])) {
                b = false; break;
            }
        }
        return b;
    }

    /**
     * Writes "2 1/3" or "-2 1/3" to standard output, and drops the whole part when it is 0, as in
     * "-1/3".
     */
    public static void print(fracnumber f) {
        if (f.getSign()) {
            if (f.getA() == 0) System.out.println(String.format("%d/%d", f.getB(), f.getC()));
            else System.out.println(String.format("%d %d/%d", f.getA(), f.getB(), f.getC()));
        } else {
            if (f.getA() == 0) System.out.println(String.format("-%d/%d", f.getB(), f.getC()));
            else System.out.println(String.format("-%d %d/%d", f.getA(), f.getB(), f.getC()));
        }
    }

    public boolean getSign(){
        return bsign;
    }

    public int getA() {
        return this.whole;
    }

    public void setB(int bb) {
        this.numerator = bb;
    }

    public int getB() {
        return this.numerator;
    }

    public int getC() {
        return this.denominator;
    }

    /**
     * Only operator[0] decides whether denominators are unified first, so the operators should all
     * be additive or all be non-additive. Example: 1/2 + 1/3 is unified to 3/6 and 2/6, summed to
     * 5/6, left as it is by sederhana and returned unchanged by campuran.
     */
    public static fracnumber compute(fracnumber[] fracs, String[] operator) {
        fracnumber[] a_sama;
        if (operator[0].equals("+") || operator[0].equals("-")) {
            a_sama = samakan_penyebut(fracs);
        } else {
            a_sama = fracs;
        }
        fracnumber combined = operate(a_sama, operator);
        fracnumber b_sd = sederhana(combined);
        return campuran(b_sd);
    }

    /**
     * Divides the numerator and the denominator by the absolute value of computeFPB's result when
     * that value is above 1. Otherwise f itself is returned, whole part included.
     */
    public static fracnumber sederhana(fracnumber f){
        tslibFactorization fpb = new tslibFactorization();
        int data_inp_fpb[] = new int[2];
        data_inp_fpb[0] = f.getB();
        data_inp_fpb[1] = f.getC();
        int fpbval = fpb.computeFPB(data_inp_fpb);
        fpbval = Math.abs(fpbval);
        if (fpbval > 1) {
            return operate(f, fpbval, fpbval, ":");
        } else {
            return f;
        }
    }

    /**
     * Example: 7/3 becomes whole 2, numerator 7 - 2*3 = 1 and denominator 3, and keeps the sign
     * flag. A denominator of 1, or a numerator no larger than the denominator, returns the reduced
     * fraction as it is.
     */
    public static fracnumber campuran(fracnumber f){
        fracnumber f_sederhana = sederhana(f);
        int pembilang = Math.abs(f_sederhana.getB());
        int penyebut = Math.abs(f_sederhana.getC());
        if (penyebut == 1) {
            return f_sederhana;
        } else if (pembilang <= penyebut) {
            return f_sederhana;
        } else {
            int f_whole = pembilang / penyebut;
            int f_pembilang = pembilang - f_whole*penyebut;
            return new fracnumber(f_sederhana.getSign(), f_whole, f_pembilang, penyebut);
        }
    }

    /**
     * Folds the whole part back in, so 2 1/3 becomes 7/3 and -2 1/3 becomes -7/3. The sign flag
     * is passed on through the two-argument constructor.
     */
    public static fracnumber biasa(fracnumber f) {
        int numerator = pembilang_value(f);
        int denominator = f.getC();
        return new fracnumber(f.getSign() ? numerator : -numerator, denominator);
    }

    /** The numerator with the sign flag applied, so -2/3 gives -2. The whole part is left out. */
    private static int pembilang_signed(fracnumber f) {
        return f.getSign() ? f.getB() : -f.getB();
    }

    /**
     * Ignores the sign and folds the whole part in, so 2 1/3 gives 3*2 + 1 = 7.
     */
    private static int pembilang_value(fracnumber f) {
        int whole = Math.abs(f.getA());
        int f_pembilang = Math.abs(f.getB());
        int penyebut = Math.abs(f.getC());
        return penyebut*whole + f_pembilang;
    }

    /**
     * Compares the three stored fields exactly, so 1/2 and 2/4 count as different.
     */
    public static boolean isequal(fracnumber f1, fracnumber f2) {
        boolean b = false;
        if ((f1.getA() == f2.getA()) && (f1.getB() == f2.getB()) && (f1.getC() == f2.getC()))
            b = true;

        return b;
    }

    /**
     * Each numerator is multiplied by every other denominator, and so is each denominator. For 1/2
     * and 1/3 this gives 3/6 and 2/6. The shared denominator is the product of all the
     * denominators, so int overflow comes quickly with many terms.
     */
    public static fracnumber[] samakan_penyebut(fracnumber[] fracs){

        int n = fracs.length;
        fracnumber[] result = new fracnumber[n];
        for (int i =0; i < n; i++) {
            int r_pemb = pembilang_signed(fracs[i]);
            int r_peny = fracs[i].getC();
            for (int j = 0; j < n; j++) {
                if (i != j) {
                    r_pemb = r_pemb * fracs[j].getC();
                    r_peny = r_peny * fracs[j].getC();
                }
            }
            result[i] = new fracnumber(r_pemb, r_peny);
        }

        return result;
    }

    /**
     * Applies operator[i-1] between the running result and fracs[i], left to right with no
     * precedence. operator needs at least n-1 entries. For "+" and "-" a shared denominator is
     * kept, and unequal ones are multiplied together first. Any unknown operator divides.
     */
    public static fracnumber operate(fracnumber[] fracs, String[] operator ){
        int n = fracs.length;
        int r_pemb = pembilang_signed(fracs[0]);
        int r_peny = fracs[0].getC();
        for (int i = 1; i < n;i++){
            int pemb = pembilang_signed(fracs[i]);
            // Cross-multiplies to a common denominator. Example: 1/2 + 1/3 gives pemb 1*2 = 2,
            // r_pemb 1*3 = 3 and r_peny 6, and the sum is then 5/6.
            if ((operator[i-1].equals("+") || operator[i-1].equals("-")) && r_peny != fracs[i].getC()) {
                pemb = pemb * r_peny;
                r_pemb = r_pemb * fracs[i].getC();
                r_peny = r_peny * fracs[i].getC();
            }
            switch (operator[i-1]) {
                case "+":
                    r_pemb = r_pemb + pemb;
                    break;
                case "-":
                    r_pemb = r_pemb - pemb;
                    break;
                case "*":
                case "x":
                    r_pemb = r_pemb * pemb;
                    r_peny = r_peny * fracs[i].getC();
                    break;
                case "/":
                case ":":
                    // Multiplies by the reciprocal of fracs[i]. A zero numerator in the divisor
                    // leaves a zero denominator, which isValid rejects.
                    r_pemb = r_pemb * fracs[i].getC();
                    r_peny = r_peny * pemb;
                    break;
                default:
                    r_pemb = r_pemb * fracs[i].getC();
                    r_peny = r_peny * pemb;
                    break;
            }
        }

        // The constructor takes absolute values and works the sign out again from the signs of
        // r_pemb and r_peny.
        return new fracnumber(r_pemb, r_peny);
    }

    /**
     * For "+" and "-" the result takes f's denominator and g's is never read, so both must already
     * share one denominator, as samakan_penyebut provides.
     */
    public static fracnumber operate(fracnumber f, fracnumber g, String operator){
        int r_pemb;
        int r_peny;
        int f_pemb = pembilang_signed(f);
        int g_pemb = pembilang_signed(g);
        switch (operator) {
            case "+":
                r_pemb = f_pemb + g_pemb;
                r_peny = f.getC();
                break;
            case "-":
                r_pemb = f_pemb - g_pemb;
                r_peny = f.getC();
                break;
            case "*":
            case "x":
                r_pemb = f_pemb * g_pemb;
                r_peny = f.getC() * g.getC();
                break;
            case "/":
            case ":":
                r_pemb = f_pemb * g.getC();
                r_peny = f.getC() * g_pemb;
                break;
            default:
                r_pemb = f_pemb * g.getC();
                r_peny = f.getC() * g_pemb;
                break;
        }

        return new fracnumber(r_pemb, r_peny);
    }

    /**
     * Applies the operator to the signed numerator and the denominator separately. sederhana uses
     * ":" here, which is exact only when both are divisible by the divisor.
     */
    public static fracnumber operate(fracnumber f, int numerator, int denominator, String operator){
        int r_pemb;
        int r_peny;
        int f_pemb = pembilang_signed(f);
        switch (operator) {
            case "+":
                r_pemb = f_pemb + numerator;
                r_peny = f.getC() + denominator;
                break;
            case "-":
                r_pemb = f_pemb - numerator;
                r_peny = f.getC() - denominator;
                break;
            case "*":
            case "x":
                r_pemb = f_pemb * numerator;
                r_peny = f.getC() * denominator;
                break;
            case "/":
            case ":":
                // Integer division truncates, so the divisor must divide both parts exactly for
                // the value to stay the same.
                r_pemb = f_pemb / numerator;
                r_peny = f.getC() / denominator;
                break;
            default:
                r_pemb = f_pemb / numerator;
                r_peny = f.getC() / denominator;
                break;
        }

        return new fracnumber(r_pemb, r_peny);
    }

    /**
     * Builds one fraction per index from two parallel arrays. ipenyebut must be at least as long
     * as ipembilang.
     */
    public static fracnumber[] create(int[] ipembilang, int[] ipenyebut){
        int n = ipembilang.length;
        fracnumber[] result = new fracnumber[n];
        for(int i = 0; i < n; i++) {
            result[i] = new fracnumber(ipembilang[i], ipenyebut[i]);
        }

        return result;
    }

}
