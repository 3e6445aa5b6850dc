/*
 * Builds and solves column-addition layouts held in String grids, with one digit per cell and null
 * for an empty cell. convert_int_to_string right-aligns the operands in a grid with spare rows
 * below and spare columns on the left. sum_selected_index writes raw column totals into a spare
 * row and passes them to split_sum_selected_index, which uses the next row for carries and the one
 * after it for result digits. The row and column helpers test and count null cells,
 * compact_array_column trims empty columns on the left, and the rest print grids, save text or
 * format rows through tslibMieHtml.
 */
package daldenex.matematikasd.lib;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;

public class tslibMie 
{    
    /**
     * Width of the longest decimal form, minus sign included; index 0 is read first, so the array
     * must not be empty.
     */
    public static int compute_max_length(int[] inumb){
	String sstr = Integer.toString(inumb[0]);
        int i_max = sstr.length();
        int i;
 
        for(i=1;i<inumb.length;i++){
            sstr = Integer.toString(inumb[i]);
            if(i_max<sstr.length()){ i_max=sstr.length(); }
        }

	return i_max;
    }

    public static void printInt1(String ivar,int[] A){
        System.out.println(ivar);
        for(int i=0;i<A.length;i++){
            System.out.println(Integer.toString(A[i]));
        }
        System.out.println("");
    }
      
    /**
     * The column count comes from row 0, so every row is taken to be that wide; null cells print
     * as "[]".
     */
    public static void printString2(String ivar,String[][] A){
        int i,j;
        int nrow = A.length;
        int ncol = A[0].length;
        System.out.println(ivar);
        for(i=0;i<nrow;i++){
            for(j=0;j<ncol;j++){
                if(A[i][j]==null){ 
                    System.out.print("[] \t");
                } else {
                    System.out.print(String.format("%s \t",A[i][j]));
                }
            }
            System.out.println("");
        }
        System.out.println("");
    }

    /**
     * Adds nrowstep empty rows below the operands and nmultcol empty columns on the left. {47,385}
     * with nrowstep 3 and nmultcol 1 gives 5 rows by 4 columns, with row 0 = [null,null,"4","7"]
     * and row 1 = [null,"3","8","5"].
     */
    public static String[][] convert_int_to_string(int[] inumb,int nrowstep,int nmultcol)
    {
            int i;
            String[][] r;
            String sstr;
            int[] is = new int[2];
            int rinumb = inumb.length;
            int rownumb = rinumb;
            int colnumb = compute_max_length(inumb);
            int rcol = colnumb + nmultcol;
            is[0] = rownumb + nrowstep;
            is[1] = rcol;
            r = (String[][]) Array.newInstance(String.class,is);

            // digits are right-aligned, one digit per cell
            for(i=0;i<rinumb;i++){
                    sstr = Integer.toString(inumb[i]);
                    int nsstr = sstr.length();
                    for(int j1=0;j1<nsstr;j1++){
                            int ii = rcol - j1 - 1;
                            r[i][ii] = sstr.substring(nsstr - j1 - 1,nsstr - j1);
                    }
            }

            return r;
    }

    /**
     * Null reads as 0, so empty cells add nothing to column sums.
     */
    public static int convert_string_to_int(String sval)
    {
            int ival=0;
            if(sval!=null){ ival = Integer.parseInt(sval); }
            return ival;
    }

    /**
     * Rows row1 to row2 inclusive; returns true when every cell of that column in those rows is
     * null.
     */
    public static boolean all_raw_empty(String[][] r,int row1,int row2,int col)
    {
            boolean bcheck = true;
            for(int i=row1;i<=row2;i++){
                    if(r[i][col]!=null){ 
                            bcheck = false;
                            break ;
                    } 
            }

            return bcheck;
    }

    public static boolean all_raw_empty(String[][] r,int[] row1,int col)
    {
            boolean bcheck = true;
            for(int i=0;i<row1.length;i++){
                    if(r[row1[i]][col]!=null){ 
                            bcheck = false;
                            break ;
                    } 
            }

            return bcheck;
    }

    /**
     * Counts non-null cells in the inclusive rectangle of rows r1..r2 and columns c1..c2.
     */
    public static int get_non_empty_cell(String[][] r,int r1,int r2,int c1,int c2)
    {
            int n = 0;
            for(int i=r1;i<=r2;i++){
                    for(int j=c1;j<=c2;j++){
                            if(r[i][j]!=null){ n++; }
                    }
            }

            return n;
    }

    public static int get_non_empty_cell(String[][] r,int[] r12,int c1,int c2)
    {
            int n = 0;
            for(int i=0;i<r12.length;i++){
                    for(int j=c1;j<=c2;j++){
                            if(r[r12[i]][j]!=null){ n++; }
                    }
            }

            return n;
    }

    /**
     * Concatenates the cells at the paired coordinates (irow[i], icol[i]) and skips nulls; icol
     * needs at least irow.length entries.
     */
    public static String get_string_in_pos(String[][] r,int[] irow,int[] icol)
    {
            String curstr;
            String result = "";

            for(int i=0;i<irow.length;i++){
                    curstr = r[irow[i]][icol[i]];
                    if(curstr!=null){ result = result + curstr; }
            }

            return result;
    }
   
    /**
     * Turns the column totals in row idxfull into digits, going right to left until both rows are
     * empty in a column. The carry from column j goes to row idxsimpan at j-1 and is read back as
     * prev_sisa in the next step, so idxsimpan must equal idxfull+1, as sum_selected_index passes
     * it. A carry out of column 0 would index -1, so the grid needs a spare column on the left.
     */
    public static String[][] split_sum_selected_index(
            String[][] r,
            int idxfull,
            int idxsimpan,
            int idxtulis
            )
    {
            int j;
            int rcol = r[0].length;
            for(j=(rcol-1);j>=0;j--){
                    boolean bcheck = all_raw_empty(r,idxfull,idxfull+1,j);
                    if(bcheck==true){ break; }
                    int s_sum = convert_string_to_int(r[idxfull][j]);
                    int prev_sisa = convert_string_to_int(r[idxfull+1][j]);
                    // For 47+385 the totals row is [null,"3","12","12"]: column 3 gives 12, carry
                    // 1 and digit 2; column 2 gives 12+1=13, carry 1 and digit 3; column 1 gives
                    // 3+1=4. The result row reads 432.
                    int cur_sum = s_sum + prev_sisa;
                    String str_cur_sum = Integer.toString(cur_sum);
                    // carry the tens digit into the next column on the left
                    if(cur_sum >= 10){
                            r[idxsimpan][j-1] = str_cur_sum.substring(0,1);
                            r[idxtulis][j] = str_cur_sum.substring(1,2);
                    } else {
                            r[idxtulis][j] = str_cur_sum;
                    }

            }
            return r;
    }

    /**
     * Writes each column's total over the rows in idx into row idxr, as a string that may have two
     * digits, stopping at the first column from the right where all those rows are empty. Rows
     * idxr+1 and idxr+2 then receive the carries and the result, so the grid needs all three rows.
     */
    public static String[][] sum_selected_index(
            String[][] r,
            int[] idx,
            int idxr
            )
    {
            int j,i;
            int rcol = r[0].length;
            int nidx = idx.length;

            for(j=(rcol-1);j>=0;j--){
                    int s_sum=0;
                    boolean bcheck = all_raw_empty(r,idx,j);
                    if(bcheck==true){ break; }
                    for(i=0;i<nidx;i++){
                            int tmpval = convert_string_to_int(r[idx[i]][j]);
                            s_sum = s_sum + tmpval;
                    }
                    r[idxr][j] = Integer.toString(s_sum);

            }

            return split_sum_selected_index(r,idxr,idxr+1,idxr+2);
    }

    public static void save2textfile(String filename,String strtext)
    {
            try	{
                    // false truncates any existing file. An IOException is only printed, so
                    // callers cannot tell the write failed. The writer is closed either way.
                    try (FileWriter ww = new FileWriter(filename,false)) {
                            ww.write(strtext);
                    }
            } catch(IOException e){
                    e.printStackTrace();
            }
    }

    /**
     * Inclusive sequence: (3,6) gives {3,4,5,6}, and iend = istart-1 gives an empty array.
     */
    public static int[] create_array(int istart,int iend)
    {
		int i;
		int n = iend - istart + 1;
                int[] r = new int[n];

                for(i=0;i<n;i++){ r[i] = istart + i; }

                return r;
    }

    public static String[][] compact_array_column(String[][] A)
    {
            boolean bcheck=true;
            int nrow = A.length;
            int ncol = A[0].length;
            int i;
            int startcol=ncol;

            // Example: if columns 0 and 1 are empty and column 2 is the first filled one, startcol
            // is 1 and the result keeps columns 1 to ncol-1.
            for(i=0;i<ncol;i++){
                    bcheck = all_raw_empty(A,0,nrow-1,i);
                    // One empty column is kept to the left of the first filled column, where
                    // there is one. An all-empty grid is returned unchanged.
                    if(bcheck==false){ startcol = Math.max(i - 1, 0); break; }
            }

            if(bcheck==false){
                    int[] is = new int[2];
                    is[0] = nrow;
                    int newcol = ncol-startcol;
                    is[1] = newcol;
                    String[][] r = (String[][]) Array.newInstance(String.class,is);
                    for(i=0;i<nrow;i++){
                            for(int j=0;j<newcol;j++){
                                    r[i][j] = A[i][startcol+j];
                            }
                    }
                    A = r;
            }

            return A;
    }

    /**
     * Shifts the entries by idx places, fills the vacated slots with null and drops what falls
     * off: {"a","b","c"} gives {null,"a","b"} with 1 and {"b","c",null} with -1. If |idx| exceeds
     * the length, the copy length is negative and arraycopy throws.
     */
    public static String[] moveStringPosition(String[] A,int idx)
    {
		int nA = A.length;
		int nB = nA - Math.abs(idx);
                String[] B = new String[nA];

		if(idx<0){
                    System.arraycopy(A,Math.abs(idx),B,0,nB);
		} else {
                    System.arraycopy(A,0,B,Math.abs(idx),nB);
		}

                return B;
    }

    /**
     * Passes rows idxr1 and idxr2 of sumstep to tslibMieHtml.setHtmlWithColor with the fixed
     * arguments shown and the given fontsize, and returns them as "strprefix row1 x row2 </br>".
     */
    public static String array2StringWithSeparator(
        String strprefix,
        String[][] sumstep,
        int idxr1,
        int idxr2,
        int ncolumn,
        String strseparator,
        int fontsize
    )
    {
		String r;
                String tmpstr1 = tslibMieHtml.setHtmlWithColor(sumstep[idxr1],true,-1,"normal",fontsize,false,false);
                String tmpstr2 = tslibMieHtml.setHtmlWithColor(sumstep[idxr2],true,-1,"normal",fontsize,false,false);
                r = String.format("%s %s x %s </br>",strprefix,tmpstr1,tmpstr2);

                return r;
    }

}
