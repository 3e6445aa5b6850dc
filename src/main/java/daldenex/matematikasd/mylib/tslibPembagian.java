/*
 * Builds the HTML answer page for a two-number division question, and also has helpers that
 * explain column addition step by step. show_html_step_with_question first fills allstep through
 * create_step_arraydata. It then writes a one-line question and a direct quotient from
 * data_input[0] and data_input[1]. The addition helpers read allstep: create_html_sum_step draws
 * the carry, operand and result rows as a table, and create_html_sum_text_step explains each
 * column from right to left. fontsize, bsublist, the color keys and the html_ fields come from the
 * shared base class.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMie;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPembagian extends tsLibMieClass {

    /**
     * Digit table built by create_step_arraydata, with rows for the numbers and columns for their
     * digits. It stays null until that method runs, so create_html_sum_step needs it to have been
     * called first.
     */
    private String[][] allstep;

    public tslibPembagian(int fontsize_, boolean bsublist_) {
        super(fontsize_, bsublist_);
    }

    public tslibPembagian(int[] data, int fontsize_, boolean bsublist_) {
        super(data, fontsize_, bsublist_);
    }

    private void create_step_arraydata() {
        final int nrowstep = 3;
        int ncolumn_add = tslibMie.compute_max_length(data_input);

        //buat template bentuk soal
        allstep = tslibMie.convert_int_to_string(data_input,nrowstep, ncolumn_add );
        //proses penjumlahan langkah demi langkah
        int ninumb = data_input.length;
        // Every input row is passed as an operand, so the sum covers all of data_input.
        int[] idx = new int[ninumb];
        for (int i = 0; i < ninumb; i++) idx[i] = i;
        allstep = tslibMie.sum_selected_index(allstep, idx, ninumb);
        allstep = tslibMie.compact_array_column(allstep);
    }

    public String create_html_sum_text_step(final String html_solver_number,
        final String[][] sumstep, final int[] idxsoal, final boolean bprefixsuffix) {

        int n_soal = idxsoal.length;
        int ncol = sumstep[0].length;
        // The walk stops at a column that is empty in every operand row and in the carry row.
        // Adding the carry row (last operand + 2) lets a carry on the far left still get its own
        // step.
        int [] idxrow_step=new int[n_soal+1];
        System.arraycopy(idxsoal, 0, idxrow_step, 0, n_soal);
        idxrow_step[n_soal]=idxsoal[n_soal-1]+2;

        // Rows after the operands are laid out as follows: last+1 holds the full column sum,
        // last+2 the carried digits and last+3 the written result digits. create_html_sum_step
        // draws these same rows.
        int idx_full = idxsoal[n_soal-1]+1;
        int idx_simpan = idxsoal[n_soal-1]+2;
        int idx_tulis = idxsoal[n_soal-1]+3;
        String sstr = "";
        if(bsublist) sstr = "<ul>\n";
        for(int i=ncol-1;i>=0;i--){
            boolean bool_soal_numb ;
            bool_soal_numb = tslibMie.all_raw_empty(sumstep, idxrow_step, i);
            if(bool_soal_numb) break;
            
            if(bsublist) sstr = sstr + "<li>\n";
            
            int nr_soal = tslibMie.get_non_empty_cell(sumstep, idxsoal, i, i);
            int nr_prev = tslibMie.get_non_empty_cell(sumstep, idx_simpan, idx_simpan, i, i);
            String tmp_full = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[]{idx_full}, -1, i,i, charN, fontsize);
            String tmp_simpan = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[]{idx_simpan}, -1, i,i, charCB, fontsize);
            String tmp_simpan_prev = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[]{idx_simpan}, -1, i-1,i-1, charCB, fontsize);
            String tmp_tulis = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[]{idx_tulis}, -1, i,i, charR, fontsize);
            // ttmp joins the carry-row cell left of column i with the result cell at i. When it
            // has two characters, the column produced a carry, which the check further down
            // announces with "Simpan".
            String ttmp = tslibMie.get_string_in_pos(sumstep, new int[]{idx_simpan, idx_tulis}, new int[]{i-1,i});
            String tmp_full_simpan = tslibMieHtml.spanHtmlText(ttmp, charN, i, fontsize);

            // nr_soal, counted over the operand rows, picks the wording. Several digits are added,
            // with the incoming carry when nr_prev is not 0. A single digit is either added to a
            // carry or just brought down. With no digit, only a carry is brought down.
            if(nr_soal > 1){
                if(nr_prev == 0){
                    String tmpstr = tslibMieHtml.setHtmlWithColor(sumstep, " + ", idxsoal, idx_full, i,i, charN, fontsize);
                    sstr = String.format("%s Tambahkan %s.",sstr,tmpstr);
                }
                else {
                    String tmpstr = tslibMieHtml.setHtmlWithColor(sumstep, " + ", idxsoal, -1, i,i, charN, fontsize);
                    sstr = String.format("%s Tambahkan %s + %s = %s.",sstr,tmp_simpan, tmpstr,tmp_full_simpan);
                    
                }
                if(ttmp.length() == 1) sstr = String.format("%s Tulis %s.",sstr,tmp_tulis);
                
            }
            else if(nr_soal == 1){
                if(nr_prev == 1){
                    sstr = String.format("%s Tambahkan %s + %s = %s.",sstr,tmp_simpan,tmp_full,tmp_full_simpan);
                    if(ttmp.length() == 1) sstr = String.format("%s Tulis %s.",sstr,tmp_tulis);
                }
                else{
                    sstr = String.format("%s%s turun. Tulis %s.",sstr,tmp_full,tmp_tulis);
                }
            }
            else{
                if(nr_prev == 1){
                    sstr = String.format("%s%s turun. Tulis %s\n",sstr,tmp_simpan,tmp_tulis);
                }                    
            }
            if(ttmp.length() == 2){
                sstr = String.format("%s Simpan %s tulis %s.",sstr,tmp_simpan_prev, tmp_tulis);
            }
            sstr = sstr + "</br>\n";
            if(bsublist) sstr = sstr + "</li>\n";
        }

        if(bsublist) sstr = sstr + "</ul>\n";

        // With bprefixsuffix, the steps get an opening sentence that lists the operands and a
        // closing sentence that gives the result row idx_tulis.
        String strprefix="", strsuffix="";
        if(bprefixsuffix){
            strprefix = tslibMieHtml.array2StringWithSeparator(
                "Lakukan penjumlahan ", sumstep, idxsoal, -1, false,
                " + ", charN, true, true, false);
            strsuffix = tslibMieHtml.array2StringWithSeparator(
                "Jadi, hasil penjumlahan ", sumstep, idxsoal, idx_tulis, false,
                " + ", charN, true, true, false);
        }
        return strprefix + html_solver_number + sstr + strsuffix;
    }

    private String create_html_sum_step(final int[] idxsoal){
        // Table rows are stacked top to bottom: the carry row, the operands, a rule with a plus
        // sign, then the result row.
        int idx_last_bil = idxsoal[idxsoal.length-1];
        String html_table = tslibMieHtml.tableHtmlTag(0, 0);        
        String strtmp = tslibMieHtml.setHtmlWithColor(allstep[idx_last_bil+2],true,-1,charCB, fontsize,true,true);
        for(int i=0;i<idxsoal.length;i++){
            String tmpstr = tslibMieHtml.setHtmlWithColor(allstep[idxsoal[i]],true, -1, charN, fontsize, true, true);
            strtmp = strtmp + tmpstr;
        }
        strtmp = strtmp + tslibMieHtml.setRowHtmlHorizontalLine(allstep[0].length, true, "+");
        strtmp = strtmp + tslibMieHtml.setHtmlWithColor(allstep[idx_last_bil+3], true, -1, charR, fontsize, true, true);
        String html_solver_number = html_table.replace("{CONTENTS}", strtmp);

        return create_html_sum_text_step(html_solver_number, allstep, idxsoal, true);
    }

    public String show_html_step_with_question(){
        int nsoal = data_input.length;
        String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
        create_step_arraydata();
        html_question = tslibMieHtml.createHtmlQuestion(allstep, fontsize, nsoal, "-");

        String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
        // This line replaces the text createHtmlQuestion just produced, so the page shows "a : b =
        // ...".
        html_question = String.format("%d : %d = ... </br>\n",data_input[0], data_input[1]);
        // A zero divisor throws ArithmeticException here. Exact division prints an integer, e.g.
        // 12 : 4 = 3. Otherwise the quotient is a double shown with two decimals, e.g. 7 : 2 =
        // 3.50.
        if(data_input[0]%data_input[1] == 0){
            html_answer_steps  = String.format("%d : %d = %d",
                    data_input[0], data_input[1], data_input[0]/data_input[1]);
        } else {
            html_answer_steps  = String.format("%d : %d = %.2f",
                    data_input[0], data_input[1], (double)data_input[0]/data_input[1]);
        }

        // No worked division steps are produced; a notice is appended after the result instead.
        html_answer_steps = String.format("%s\n</br>\n Langkah-langkah penyelesaian akan diupdate pada release berikutnya. Terimakasih",html_answer_steps);
        String html_all_steps = html_question + html_header_answer + html_answer_steps;
        return htmltag.replace("{TEXT}", html_all_steps);
    }
}
