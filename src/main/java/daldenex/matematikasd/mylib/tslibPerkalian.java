/*
 * Builds an HTML worked answer for the long multiplication of data_input[0] by data_input[1].
 * create_step_arraydata sizes allstep, and mult_data fills it with one six-row block per digit of
 * the second number, each shifted left by its place, followed by the rows for their final sum.
 * create_html_multiply_step renders one list item per block, then the final addition, whose
 * sentences come from tslibPenjumlahan.create_html_sum_text_step. show_html_step_with_question
 * runs these steps in order.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMie;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPerkalian extends tsLibMieClass {
	private String allstep[][];
	/**
	 * Every block offset is a multiple of this. In create_html_multiply_step, offsets +0 to +4 are
	 * the first factor, the current digit of the second, the full product, the carry and the
	 * written digits, and +5 is the left-shifted copy.
	 */
	private int nrow_in_step = 6; // 6 = bil1+bil2+hasil+simpan+tulis+step
	/**
	 * Instance initializers run after super() returns, so this reads fontsize and bsublist after
	 * the superclass constructor has run. Only create_html_sum_text_step of this object is used.
	 */
	private tslibPenjumlahan libjumlah = new tslibPenjumlahan(fontsize, bsublist);
	
	public tslibPerkalian(int fontsize_, boolean bsublist_) {
		super(fontsize_, bsublist_);
	}
	
	public tslibPerkalian(int []data, int fontsize_, boolean bsublist_) {
		super(data, fontsize_, bsublist_);
	}
	
	private void create_step_arraydata() {
		final int row_sum = 3;
		// One block per digit of the second number: for 23, nrowstep is 2, giving 6*2+3 = 15
		// working rows. The column count is doubled because a product can have as many digits as
		// both factors together.
		final int nrowstep = Integer.toString(data_input[1]).length();
		final int nrows = nrow_in_step*nrowstep + row_sum;
		
		final int ncolumn_add = tslibMie.compute_max_length(data_input)*2;
		allstep = tslibMie.convert_int_to_string(data_input, nrows, ncolumn_add);
		
		mult_data(nrowstep, data_input.length);
		allstep = tslibMie.compact_array_column(allstep);
	}
	
	/**
	 * n2 is the block count and row_soal is the number of input rows, so the first block starts
	 * right after the question rows.
	 */
	private void mult_data(int n2, int row_soal) {
		final int rcol = allstep[0].length;
		int resultfix[] = new int[n2];
		int resultfixleft[] = new int[n2];
		int ii = 0;
		
		for (int i = (rcol-1); i>=0; i--) { // loop bilangan 2, one step per digit
			// With two inputs, the rightmost column gives idx_start 2 and the next column to the
			// left gives 8, one block apart.
			int idx_start = (rcol-i-1)*nrow_in_step + row_soal;
			boolean bcheck2 = tslibMie.all_raw_empty(allstep, 1, 1, i);
			if (bcheck2) { break; }
			
			int val2 = tslibMie.convert_string_to_int(allstep[1][i]);
			
			// Each digit of the first number is multiplied by val2, and both factors are copied
			// into the block so that the text step can show them column by column.
			for (int j=(rcol-1); j>=0; j--) {
				boolean bcheck1 = tslibMie.all_raw_empty(allstep, 0, 0, j);
				if (bcheck1) { break; }
				
				int val1 = tslibMie.convert_string_to_int(allstep[0][j]);
				int val12 = val1*val2;
				
				allstep[idx_start] [j] = Integer.toString(val1);
				allstep[idx_start+1] [j] = Integer.toString(val2);
				allstep[idx_start+2] [j] = Integer.toString(val12);
			}
			
			int idxr = idx_start+2;
			allstep = tslibMie.split_sum_selected_index(allstep, idxr, idxr+1, idxr+2);
			// The row idxr+2 (block offset +4) is remembered as the row to shift later.
			resultfix[ii] = idxr+2;
			ii++;
		}
		
		// Each block's written row is copied into the row below it, moved i columns left for place
		// value; the second digit's row moves one column.
		for (int i=0; i<n2; i++) {
			for (int j=(rcol-1); (j-i)>=0; j--) {
				String tmpvar = allstep[resultfix[i]] [j];
				resultfixleft[i] = resultfix[i]+1;
				allstep[resultfixleft[i]] [j-i] = tmpvar;
			}
		}
		
		// The copy leaves the cells to the right of the shifted digits null. Filling them with "0"
		// shows the place-value zeros and gives the sum a value in those cells.
		for (int i=0; i<n2; i++) {
			for (int j=(rcol-1); (j>=0) && (allstep[resultfixleft[i]] [j] == null); j--) {
				allstep[resultfixleft[i]] [j] = "0";
			}
		}
		
		// The sum goes into the row after the last shifted row. The carry and result rows follow
		// it, as create_html_sum_text_step expects.
		int idxr = resultfixleft[n2-1]+1;
		allstep = tslibMie.sum_selected_index(allstep, resultfixleft, idxr);
	}
	
	/**
	 * Walks the columns right to left like the addition text. Columns are passed as the pair i and
	 * i-istep to follow block istep's shift. idx_tulis arrives as the shifted row, so idx_tulis-1
	 * is the unshifted written row.
	 */
	private String create_html_multiply_text_step(String str_step_number, String sumstep[][], int istep, int idxbil1, int idxbil2, int idx_full, int idx_simpan, int idx_tulis, int fontsize, boolean bsublist) {
		final int ncol = sumstep[0].length;
		String sstr = "";
		
		if (bsublist) { sstr = "<ul>\n"; }
		for (int i=(ncol-1); i>=0; i--) { // horizontal
			// The carry row is part of this check, so a carry left past the first number's
			// leftmost digit still gets a "turun" sentence.
			boolean bool_soal_numb = tslibMie.all_raw_empty(sumstep, new int []{idxbil1, idxbil2, idx_simpan}, i);
			if (bool_soal_numb) {
				break;
			}
			
			if (bsublist) { sstr = sstr + "<li>\n"; }
			
			final String tmp_full = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_full}, -1, i, i-istep, charN, fontsize);
			final String tmp_simpan = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_simpan}, -1, i, i-istep, charCB, fontsize);
			final String tmp_simpan_prev = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_simpan}, -1, i-1, i-istep-1, charCB, fontsize);
			final String tmp_tulis = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_tulis-1}, -1, i, i-istep, charR, fontsize);
			
			String ttmp = tslibMie.get_string_in_pos(sumstep, new int[] {idx_simpan, idx_tulis-1}, new int[] {i-1, i});
			final String tmp_full_simpan = tslibMieHtml.spanHtmlText(ttmp, charN, i, fontsize);
			
			int nr_prev = tslibMie.get_non_empty_cell(sumstep, idx_simpan, idx_simpan, i, i);
			
			String strbil2 = sumstep[idxbil2][i];
			// A null here means no digit of the first number was stored in this column, so only a
			// pending carry can be written.
			if (strbil2 != null) {
				String strbil1 = tslibMieHtml.spanHtmlText(sumstep[idxbil1] [i], charN, i, fontsize);
				// The second factor's digit takes column ncol-istep-1, the same column highlighted
				// in the table through idx_sel_color.
				strbil2 = tslibMieHtml.spanHtmlText(sumstep[idxbil2] [i], charN, ncol-istep-1, fontsize);
				
				if (nr_prev != 0) {
					sstr = String.format("%s Hitung %s + (%s x %s) = %s.", sstr, tmp_simpan, strbil1, strbil2, tmp_full_simpan);
				}
				else {
					sstr = String.format("%s Hitung %s x %s = %s.", sstr, strbil1, strbil2, tmp_full);
				}
				
				// If the carry cell holds "5" and the written cell "6", ttmp is "56" with length
				// 2, and a carry sentence follows. Otherwise only the digit is written.
				if (ttmp.length() == 2) {
					sstr = String.format("%s Simpan %s tulis %s.", sstr, tmp_simpan_prev, tmp_tulis);
				}
				else {
					sstr = String.format("%s Tulis %s.", sstr, tmp_tulis);
				}
			}
			else if (nr_prev != 0) {
				sstr = String.format("%s %s turun. Tulis %s.", sstr, tmp_simpan, tmp_tulis);
			}
			
			sstr = sstr + "</br>\n";
			if (bsublist) { sstr = sstr + "</li>\n"; }
		}
		if (bsublist) { sstr = sstr + "</ul>\n"; }
		
		return (str_step_number + sstr);
	}
	
	private String create_html_multiply_step(String [][]sumstep, int idxsoal[], int fontsize, boolean bsublist) {
		String total_step = "";
		final int row_sum = 3;
		final int ncolumn = sumstep[0].length;
		final int n_soal = idxsoal.length;
		// Works out the block count from the row count: with 2 inputs and 17 rows, (17-3-2)/6 = 2.
		final int nrowstep = (sumstep.length-row_sum-n_soal)/nrow_in_step;
		int idxsumstep[] = new int[nrowstep]; // last indecies of each step
		
		String html_table = tslibMieHtml.tableHtmlTag(1, 1);
		
		for (int istep=0; istep<nrowstep; istep++) {
			int idxbil1 = n_soal + nrow_in_step*istep;
			int idxbil2 = nrow_in_step*istep + n_soal + 1;
			int idx_full = nrow_in_step*istep + n_soal + 2;
			int idx_simpan = nrow_in_step*istep + n_soal + 3;
			int idx_tulis = nrow_in_step*istep + n_soal + 4;
			idxsumstep[istep] = idx_tulis+1;
			
			// write carry
			String []arrtmpsimpan = tslibMie.moveStringPosition(sumstep[idx_simpan], -istep);
			String str_step_number = tslibMieHtml.setHtmlWithColor(arrtmpsimpan, true, -1, charCB, fontsize, true, true);
			
			// write both multiply numbers and horizontal line
			int idx_sel_color = ncolumn-istep-1;
			String str_step_number1 = str_step_number + tslibMieHtml.setHtmlWithColor(sumstep[idxsoal[0]], true, -1, charN, fontsize, true, true);
			String str_step_number2 = str_step_number1 + tslibMieHtml.setHtmlWithColor(sumstep[idxsoal[1]], false, idx_sel_color, charN, fontsize, true, true);
			str_step_number2 = str_step_number2 + tslibMieHtml.setRowHtmlHorizontalLine(sumstep[0].length, true, "x");
			
			// write the results of the steps so far
			for (int i=0; i<=istep; i++) {
				// This reassigns idx_tulis. After the loop it holds this block's shifted row,
				// (istep+1)*6+n_soal-1, which is why the text step reads idx_tulis-1.
				idx_tulis = (i+1)*nrow_in_step + n_soal - 1;
				if (i == istep) {
					str_step_number2 = str_step_number2 + tslibMieHtml.setHtmlWithColor(sumstep[idx_tulis], true, -1, charR, fontsize, true, true);
				}
				else {
					str_step_number2 = str_step_number2 + tslibMieHtml.setHtmlWithColor(sumstep[idx_tulis], false, -1, charN, fontsize, true, true);
				}
			}
			
			str_step_number2 = html_table.replace("{CONTENTS}", str_step_number2);
			
			String str_step_text = create_html_multiply_text_step(str_step_number2, sumstep, istep, idxbil1, idxbil2, idx_full, idx_simpan, idx_tulis, fontsize, bsublist);
			str_step_text = tslibMieHtml.setHtmlListItem(str_step_text);
			
			total_step = total_step + str_step_text;
		}
		
		// final sum-step
		int idx_simpan = idxsumstep[nrowstep-1]+2;
		int idx_tulis = idxsumstep[nrowstep-1]+3;
		
		String str_last_sum = tslibMieHtml.setHtmlWithColor(sumstep[idx_simpan], true, -1, charCB, fontsize, true, true);
		for (int i=0; i<n_soal; i++) {
			str_last_sum = str_last_sum + tslibMieHtml.setHtmlWithColor(sumstep[i], false, -1, charN, fontsize, true, true);
		}
		str_last_sum = str_last_sum + tslibMieHtml.setRowHtmlHorizontalLine(sumstep[0].length, true, "x");
		
		for (int istep=0; istep<nrowstep; istep++)
		{
			str_last_sum = str_last_sum + tslibMieHtml.setHtmlWithColor(sumstep[idxsumstep[istep]], true, -1, charN, fontsize, true, true);
		}
		str_last_sum = str_last_sum + tslibMieHtml.setRowHtmlHorizontalLine(sumstep[0].length, true, "+");
		str_last_sum = str_last_sum + tslibMieHtml.setHtmlWithColor(sumstep[idx_tulis], true, -1, charR, fontsize, true, true);
		str_last_sum = html_table.replace("{CONTENTS}", str_last_sum);
		// The addition sentences use idxsumstep as their operand rows, with the prefix and suffix
		// turned off because the multiplication adds its own.
		str_last_sum = tslibMieHtml.setHtmlListItem(libjumlah.create_html_sum_text_step(str_last_sum, sumstep, idxsumstep, false));
		
		String strsuffix = tslibMieHtml.array2StringWithSeparator("Jadi, hasil perkalian ", sumstep, idxsoal, idx_tulis, false, " x ", charN, true, true, false);
		strsuffix = tslibMieHtml.setHtmlListItem(strsuffix);
		String str_prefix = "Perhatikan bilangan yang diberi warna (selain warna hitam). Bilangan-bilangan tersebut merupakan langkah-langah penyelesaian.\n";
		str_prefix = tslibMieHtml.setHtmlListItem(str_prefix);
		
		return (str_prefix + total_step + str_last_sum + strsuffix);
	}
	
	public String show_html_step_with_question() {
		final int nsoal = data_input.length;
		String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
		create_step_arraydata();
		// allstep must be filled before the question is drawn from it and before the steps are
		// rendered from it.
		html_question = tslibMieHtml.createHtmlQuestion(allstep, fontsize, nsoal, "x");
		
		final String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
		
		// create steps ....
		String html_solver_all = create_html_multiply_step(allstep, tslibMie.create_array(0, data_input.length-1), fontsize, bsublist);
		html_solver_all = tslibMieHtml.setHtmlListClass(html_solver_all);
		
		final String html_all_steps = html_question + html_header_answer + html_solver_all;
		
		return htmltag.replace("{TEXT}", html_all_steps);
	}
}
