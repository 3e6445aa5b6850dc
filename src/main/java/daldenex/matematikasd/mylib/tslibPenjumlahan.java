/*
 * Builds an HTML worked answer, with Indonesian step text, for the column addition of the numbers
 * in data_input. show_html_step_with_question fills allstep first, then renders the question.
 * create_html_sum_step draws the stacked table and passes it to create_html_sum_text_step, which
 * adds one sentence per column. The text step works only from the row indices it is given, so
 * tslibPerkalian reuses it for its final addition by passing its own rows.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMie;
import daldenex.matematikasd.lib.tslibMieHtml;

public class tslibPenjumlahan extends tsLibMieClass {
	/**
	 * Grid of digit strings, one row per line of the working. It must be built by
	 * create_step_arraydata before any HTML method reads it by index.
	 */
	private String allstep[][];
	
	public tslibPenjumlahan(int fontsize_, boolean bsublist_) {
		super(fontsize_, bsublist_);
	}
	
	public tslibPenjumlahan(int []data, int fontsize_, boolean bsublist_) {
		super(data, fontsize_, bsublist_);
	}
	
	/**
	 * The three extra rows match the offsets +1, +2 and +3 past the last input row, which
	 * create_html_sum_text_step reads as full sum, carry and written result.
	 */
	private void create_step_arraydata() {
		final int nrowstep = 3;
		final int ncolumn_add = tslibMie.compute_max_length(data_input);
		allstep = tslibMie.convert_int_to_string(data_input, nrowstep, ncolumn_add);
		
		final int ninumb = data_input.length;
		int idx[] = new int[ninumb];
		
		// Every input row takes part in the sum, so idx is just 0..n-1.
		for (int i=0; i<ninumb; i++) {
			idx[i] = i;
		}
		allstep = tslibMie.sum_selected_index(allstep, idx, ninumb);
		allstep = tslibMie.compact_array_column(allstep);
	}
	
	/**
	 * idxsoal must be non-empty with the last operand row last. For idxsoal {0,1}, the full row is
	 * 2, the carry row is 3 and the written row is 4.
	 */
	public String create_html_sum_text_step(String html_solver_number, String sumstep[][], int idxsoal[], boolean bprefixsuffix) {
		final int n_soal = idxsoal.length;
		final int ncol = sumstep[0].length;
		// The carry row is appended to the operand rows, so {0,1} becomes {0,1,3}; a column
		// holding only a leftover carry is then still described.
		int idxrow_step[] = new int[n_soal+1];
		System.arraycopy(idxsoal, 0, idxrow_step, 0, n_soal);
		idxrow_step[n_soal] = idxsoal[n_soal-1]+2;
		
		final int idx_full = idxsoal[n_soal-1]+1;
		final int idx_simpan = idxsoal[n_soal-1]+2;
		final int idx_tulis = idxsoal[n_soal-1]+3;
		String sstr = "";
		
		if (bsublist) { sstr = "<ul>\n"; }
		// Columns go right to left, and the loop stops at the first column where all_raw_empty
		// reports the operand and carry rows empty.
		for (int i=(ncol-1); i>=0; i--) {
			boolean bool_soal_numb = tslibMie.all_raw_empty(sumstep, idxrow_step, i);
			if (bool_soal_numb) {
				break;
			}
			
			if (bsublist) { sstr = sstr + "<li>\n"; }
			// nr_soal counts the filled operand cells in the column, and nr_prev counts the
			// carries there. Together they choose the wording: adding several digits, adding a
			// carry to one digit, or a lone digit or carry coming down ("turun").
			int nr_soal = tslibMie.get_non_empty_cell(sumstep, idxsoal, i, i);
			int nr_prev = tslibMie.get_non_empty_cell(sumstep, idx_simpan, idx_simpan, i, i);
			final String tmp_full = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_full}, -1, i, i, charN, fontsize);
			final String tmp_simpan = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_simpan}, -1, i, i, charCB, fontsize);
			final String tmp_simpan_prev = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_simpan}, -1, i-1, i-1, charCB, fontsize);
			final String tmp_tulis = tslibMieHtml.setHtmlWithColor(sumstep, " + ", new int[] {idx_tulis}, -1, i, i, charR, fontsize);
			
			// ttmp joins the carry in the next column left (i-1) with the written digit of column
			// i. Length 2 means a carry is announced; length 1 means only a digit is written.
			final String ttmp = tslibMie.get_string_in_pos(sumstep, new int[] {idx_simpan, idx_tulis}, new int[] {i-1, i});
			
			final String tmp_full_simpan = tslibMieHtml.spanHtmlText(ttmp, charN, i, fontsize);
			
			if (nr_soal > 1) {
				if (nr_prev == 0) {
					String tmpstr = tslibMieHtml.setHtmlWithColor(sumstep, " + ", idxsoal, idx_full, i, i, charN, fontsize);
					sstr = String.format("%s Tambahkan %s.", sstr, tmpstr);
				}
				else {
					String tmpstr = tslibMieHtml.setHtmlWithColor(sumstep, " + ", idxsoal, -1, i, i, charN, fontsize);
					sstr = String.format("%s Tambahkan %s + %s = %s.", sstr, tmp_simpan, tmpstr, tmp_full_simpan);
				}
				if (ttmp.length() == 1) {
					sstr = String.format("%s Tulis %s.", sstr, tmp_tulis);
				}
			}
			else if (nr_soal == 1) {
				if (nr_prev == 1) {
					sstr = String.format("%s Tambahkan %s + %s = %s.", sstr, tmp_simpan, tmp_full, tmp_full_simpan);
					if (ttmp.length() == 1) {
						sstr = String.format("%s Tulis %s.", sstr, tmp_tulis);
					}
				}
				else {
					sstr = String.format("%s%s turun. Tulis %s.", sstr, tmp_full, tmp_tulis);
				}
			}
			else {
				if (nr_prev == 1) {
					sstr = String.format("%s%s turun. Tulis %s\n", sstr, tmp_simpan, tmp_tulis);
				}
			}
			
			// This check is kept outside the case chain so that the carry sentence follows
			// whichever case ran.
			if (ttmp.length() == 2) {
				sstr = String.format("%s Simpan %s tulis %s.", sstr, tmp_simpan_prev, tmp_tulis);
			}

			sstr = sstr + "</br>\n";
			if (bsublist) { sstr = sstr + "</li>\n"; }
		}
		if (bsublist) { sstr = sstr + "</ul>\n"; }
		
		String strprefix = "";
		String strsuffix = "";
		if (bprefixsuffix) {
			strprefix = tslibMieHtml.array2StringWithSeparator("Lakukan penjumlahan ", sumstep, idxsoal, -1, false, " + ", charN, true, true, false);
			strsuffix = tslibMieHtml.array2StringWithSeparator("Jadi, hasil penjumlahan ", sumstep, idxsoal, idx_tulis, false, " + ", charN, true, true, false);
		}
		
		return strprefix + html_solver_number + sstr + strsuffix;
	}
	
	/**
	 * The table is drawn top to bottom: the carry row (last operand +2), each operand row, a "+"
	 * rule, then the result row (+3).
	 */
	private String create_html_sum_step(final int idxsoal[]) {
		final int idx_last_bil = idxsoal[idxsoal.length-1];
		String html_table = tslibMieHtml.tableHtmlTag(0, 0);
		String strtmp = tslibMieHtml.setHtmlWithColor(allstep[idx_last_bil+2], true, -1, charCB, fontsize, true, true);
		for (int i=0; i<idxsoal.length; i++) {
			strtmp = strtmp + tslibMieHtml.setHtmlWithColor(allstep[idxsoal[i]], true, -1, charN, fontsize, true, true);
		}
		strtmp = strtmp + tslibMieHtml.setRowHtmlHorizontalLine(allstep[0].length, true, "+");
		strtmp = strtmp + tslibMieHtml.setHtmlWithColor(allstep[idx_last_bil+3], true, -1, charR, fontsize, true, true);
		final String html_solver_number = html_table.replace("{CONTENTS}", strtmp);
		
		return create_html_sum_text_step(html_solver_number, allstep, idxsoal, true);
	}
	
	/**
	 * allstep must be built before createHtmlQuestion, since the question and the answer both read
	 * it.
	 */
	public String show_html_step_with_question() {
		final int nsoal = data_input.length;
		String htmltag = tslibMieHtml.createHtmlTagAnswer("body-answer", fontsize, cssfont, cssanswer);
		create_step_arraydata();
		html_question = tslibMieHtml.createHtmlQuestion(allstep, fontsize, nsoal, "+");
		
		final String html_header_answer = "<p><b><u>Jawaban : </u></b></p>\n";
		
		// create steps ....
		html_answer_steps = create_html_sum_step(tslibMie.create_array(0, nsoal-1));
		
		final String html_all_steps = html_question + html_header_answer + html_answer_steps;
		
		return htmltag.replace("{TEXT}", html_all_steps);
	}
}
