/*
 * Works a two-number subtraction column by column with borrowing, and renders each column as an
 * HTML step. create_step_arraydata fills allstep: row 0 is the minuend and row 1 the subtrahend.
 * Each later pair of rows holds the minuend after that step's borrows and the result digits
 * written so far. create_html_sum_text_step reads those pairs in order, one column per pair
 * starting from the right, and prints an explanation plus a small table for each.
 * show_html_step_with_question builds the data, renders the question and the steps, and wraps them
 * in the answer template.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMath;
import daldenex.matematikasd.lib.tslibMie;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPengurangan extends tsLibMieClass {
    /**
     * From row 2 on, rows come in pairs: even rows hold the working minuend digits and odd rows
     * the result digits, with one column finished per pair.
     */
    private String [][] allstep;

    public tslibPengurangan(int fontsize_, boolean bsublist_) {
        super(fontsize_, bsublist_);
    }

    public tslibPengurangan(int[] data, int fontsize_, boolean bsublist_) {
        super(data, fontsize_, bsublist_);
    }

    private void create_step_arraydata(){
        int nmaxnumber = tslibMie.compute_max_length(data_input);
        //buat template bentuk soal
        int rowstep = 2;
        int nrowstep = rowstep*nmaxnumber;
        allstep = tslibMie.convert_int_to_string(data_input,nrowstep, 0 );

        //proses pengurangan langkah demi langkah
        int r1, r2, stepIndex;
        stepIndex = 1;
        // Columns are processed from the rightmost. Step k writes rows 2k and 2k+1: it copies the
        // whole previous minuend row, and only the result digits from column i rightward.
        for(int i=nmaxnumber-1;i>=0;i--){
            r1 = rowstep*stepIndex;
            r2 = r1 + 1;
            for(int j=0;j<nmaxnumber;j++){
                allstep[r1][j] = allstep[r1 - rowstep][j];
                if(j >= i) allstep[r2][j] = allstep[r2 - rowstep][j];
            }

            int v, v1, v2;
            v1 = Integer.parseInt(allstep[r1][i]);
            // A null subtrahend cell, where the subtrahend has fewer digits, counts as 0.
            if(allstep[1][i] != null){
                v2 = Integer.parseInt(allstep[1][i]);
            }
            else{
                v2 = 0;
            }
            if(v2 > v1){
                int tmpv1, tmpv2, tmpv3;
                // Borrowing walks left. Each pass adds 10 to column j+1 and takes 1 from column j,
                // stopping at the first column that had a nonzero digit. A zero becomes -1, and
                // then 9 on the next pass. For 503 - 7 the row goes from 5,0,3 to 4,9,13, and the
                // column result is 13 - 7 = 6.
                for(int j=i-1;j>=0;j--){
                    tmpv1 = Integer.parseInt(allstep[r1][j+1]);
                    tmpv2 = Integer.parseInt(allstep[r1][j]);
                    
                    tmpv3 = tmpv2-1;
                    tmpv1 += 10;
                    allstep[r1][j] = Integer.toString(tmpv3);
                    allstep[r1][j+1] = Integer.toString(tmpv1);
                    if(tmpv2 > 0) break;
                }
                // The digit at i is re-read from the updated row because borrowing changed it. v2
                // still comes from the original subtrahend row.
                v = Integer.parseInt(allstep[r1][i]) - v2;
            }
            else{
                v = v1 - v2;
            }
            allstep[r2][i] = Integer.toString(v);
            stepIndex++;
        }
    }
    
    public String create_html_sum_text_step(final String[][] sumstep){
        int pos_col, inumb0, inumb1, inumb2, ncol, nrow,
            idxcolor, previnumb2;
        String  htmltag,
                strinfo_text, strequation, strcompletequation, strresult;
        
        ncol = sumstep[0].length;
        nrow = sumstep.length;
        htmltag = tslibMieHtml.tableHtmlTag(0, 3);
        
        //buat line operator
        String line_operator = tslibMieHtml.setRowHtmlHorizontalLine(ncol+1, true, "-");
        String strsteps = "";
        pos_col = ncol-1;
        String.format("%s%s",
        tslibMieHtml.spanHtmlText("10",charN,-1, this.fontsize), tslibMath.getSignMath("+"));
        
        String[] istr0 = new String[ncol];
        String[] istr1 = new String[ncol];
        String[] istr2 = new String[ncol];
        String[] istr3 = new String[ncol];
        boolean show_mod_number;
        // Each pass of i handles one step pair (minuend row i, result row i+1) and the column
        // pos_col, which moves one place left per pass.
        for(int i=2;i<nrow;i+=2){
            show_mod_number = false;
            //buat template tabel soal
            for(int j=0;j<ncol;j++){
                idxcolor = j;
                istr0[j]=tslibMieHtml.spanHtmlText(sumstep[0][j],charN,idxcolor,fontsize);
                // A digit that differs from the original minuend is struck through, and its new
                // value goes in a row above it. show_mod_number then adds that row to the table.
                if(!sumstep[i][j].equals(sumstep[0][j])){
                    show_mod_number = true;
                    istr2[j]=tslibMieHtml.spanHtmlText(sumstep[i][j],charCB,idxcolor,fontsize);
                    istr0[j] = String.format("<span style=\"text-decoration: line-through; font-size: 2em; position: relative;\"> %s</span>", istr0[j]);                    
                }
                else{
                    istr2[j] = "";
                }
                
                if(sumstep[1][j] != null)
                    istr1[j] = tslibMieHtml.spanHtmlText(sumstep[1][j],charN,idxcolor, fontsize);
                else 
                    istr1[j] = "";
                if(sumstep[i+1][j] != null)
                    istr3[j] = tslibMieHtml.spanHtmlText(sumstep[i+1][j],charC,idxcolor, fontsize);
                else
                    istr3[j] = "";
            }
            inumb0 = Integer.parseInt(sumstep[0][pos_col]);
            // -1 is passed as the fallback, so inumb1 >= 0 is the test that a column has a
            // subtrahend digit. Without one, the digit is simply brought down.
            inumb1 = tslibMath.str2int(sumstep[1][pos_col], -1);
            inumb2 = tslibMath.str2int(sumstep[i][pos_col], -1);
            previnumb2 = tslibMath.str2int(sumstep[i-2][pos_col], -1);                
            
            // An unchanged digit is subtracted directly; a changed one is subtracted using its
            // borrowed value.
            if(inumb0 == inumb2){
                if(inumb1 >= 0){
                    strinfo_text = String.format("Lakukan perhitungan %s %s %s = %s",
                    istr0[pos_col], tslibMath.getSignMath("-"),istr1[pos_col],istr3[pos_col]);
                }
                else{
                    strinfo_text = String.format("Bilangan %s turun. Tulis %s ",istr0[pos_col],istr3[pos_col]);
                }
            }
            else{
                if(inumb1>=0){
                    strinfo_text = "";
                    // The borrow is explained only at the step where this column's digit changed.
                    // The text names the 1 taken from the column to the left and both new digits.
                    // For 503 - 7 it reads 3 smaller than 7, borrow 1 from 0, so 3 becomes 13 and
                    // 0 becomes 9.
                    if(inumb2 != previnumb2){
                        int j = pos_col;
                        if(j >= 0){
                            String str0;
                            
                            if(sumstep[0][j] != sumstep[i][j] && j != (ncol-1)){
                                str0 = tslibMieHtml.spanHtmlText(sumstep[i-2][j], charCB, j, fontsize);
                            }
                            else{
                                str0 = tslibMieHtml.spanHtmlText(sumstep[0][j],charN,j,fontsize);
                            }
                            if(j == pos_col)
                            {
                                strinfo_text = String.format("Bilangan %s lebih kecil dari %s. Pinjam %s dari %s. "+
                                    "</br>Sehingga %s menjadi %s dan %s menjadi %s</br>",
                                    str0,istr1[j],tslibMieHtml.spanHtmlText("1", charN, j-1, fontsize),
                                    tslibMieHtml.spanHtmlText(sumstep[0][j-1], charN, j-1, fontsize),
                                    str0, istr2[j],
                                    tslibMieHtml.spanHtmlText(sumstep[i-2][j-1], charN, j-1, fontsize),
                                    istr2[j-1]
                                );
                            }
                            
                        }
                    }
                    strinfo_text = String.format("%sLakukan perhitungan %s %s %s = %s",strinfo_text,
                            istr2[pos_col], tslibMath.getSignMath("-"), istr1[pos_col],istr3[pos_col]);
                }
                else{
                    strinfo_text = String.format("Bilangan %s turun. Tulis %s ",istr2[pos_col],istr3[pos_col]);
                }
            }
            
            String str0, str1, str2, str3;
            str0 = tslibMieHtml.setHtmlWithColor(istr0,false,-1,"n",fontsize, true, false);
            str1 = tslibMieHtml.setHtmlWithColor(istr1,false,-1,"n",fontsize, true, false);
            str2 = tslibMieHtml.setHtmlWithColor(istr2,false,-1,"n",fontsize, true, false);
            str3 = tslibMieHtml.setHtmlWithColor(istr3,false,-1,"n",fontsize, true, false);
            if(show_mod_number){
                strcompletequation = str2 + str0 + str1 + line_operator + str3;
            } else {
                strcompletequation = str0 + str1 + line_operator + str3;
            }
            strequation = htmltag.replace("{CONTENTS}",strcompletequation);
            strsteps = String.format("%s\n%s",strsteps,tslibMieHtml.setHtmlListItem(strinfo_text+strequation));
            pos_col--;
        }
        // The closing line computes the difference directly from data_input rather than reading it
        // from the table.
        strresult = String.format("Jadi, hasil perhitungan %d %s %d = <b>%d</b>\n",data_input[0],tslibMath.getSignMath("-"),data_input[1],data_input[0]-data_input[1]);
        return tslibMieHtml.setHtmlUnsortedList(strsteps) + strresult;
    }

    public String show_html_step_with_question(){
        int nsoal = data_input.length;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        create_step_arraydata();
        html_question = tslibMieHtml.createHtmlQuestion(allstep, fontsize, nsoal, "-");

        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        html_answer_steps = create_html_sum_text_step(allstep);        
        String html_all_steps = html_question + html_header_answer + html_answer_steps;
        //simpan data awal
        create_step_arraydata();
        return htmltag.replace("{TEXT}", html_all_steps);
    }    
}
