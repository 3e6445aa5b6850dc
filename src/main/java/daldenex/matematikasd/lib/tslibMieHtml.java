/*
 * Builds HTML fragments and pages for math exercises by filling placeholders in template strings
 * and joining markup. Cell text goes through spanHtmlText, which wraps it in a span with a color,
 * a font family and an optional size. The setHtmlWithColor overloads and array2StringWithSeparator
 * call it for each cell of a row or column, taking colors from mycolormap by index.
 * createHtmlQuestion stacks such rows into a table from tableHtmlTag and closes it with a
 * horizontal rule row. The page builders leave a {TEXT} marker in the body, and tableHtmlTag
 * leaves a {CONTENTS} marker, for later replacement.
 */
package daldenex.matematikasd.lib;

import daldenex.matematikasd.mylib.tsLibMieClass;

public class tslibMieHtml {
    static String html_spacing = "&nbsp;";
    /**
     * Holds 45 entries: the same fifteen colors repeated three times, so indexes i and i+15 give
     * the same color. Valid indexes run from 0 to 44, and code that indexes this array directly
     * must stay below 45.
     */
    static String[] mycolormap = new String[]{"#FF0000", "#0000CD", "#228B22",
            "#FF00FF", "#CD853F", "#6A5ACD", "#F08080", "#2F4F4F", "#000080",
            "#8B0000", "#8A2BE2", "#FFA07A", "#2E8B57", "#FF4500", "#20B2AA",
            "#FF0000", "#0000CD", "#228B22", "#FF00FF", "#CD853F", "#6A5ACD",
            "#F08080", "#2F4F4F", "#000080", "#8B0000", "#8A2BE2", "#FFA07A",
            "#2E8B57", "#FF4500", "#20B2AA", "#FF0000", "#0000CD", "#228B22",
            "#FF00FF", "#CD853F", "#6A5ACD", "#F08080", "#2F4F4F", "#000080",
            "#8B0000", "#8A2BE2", "#FFA07A", "#2E8B57", "#FF4500", "#20B2AA"};
    public static String back_font_color = "#D6D4E0";
    /**
     * Fallback color used for negative color indexes and when multicolor output is off.
     */
    public static String color_default = "#000000";

    public static String font_number_normal = "Courier-Normal";
    public static String font_number_circlebold = "circnumberBold";
    public static String font_number_circle = "circnumber";   //circle number

    //has no background but normal rectangle number
    public static String font_number_rectnumber = "rectnumber";
    public static String font_sketch = "Sketch";
    public static String font_choice = "choice-font";

    static int font_writing_add_size = 5;

    public static String tableHtmlTag(int celspacing, int celpadding) {
        // The {CONTENTS} marker is left in place, and createHtmlQuestion replaces it with the row
        // markup.
        String result = String.format("<table cellspacing=\"%d\" cellpadding=\"%d\" vertical-align=\"middle\">\n{CONTENTS} \n</table>\n", celspacing, celpadding);
        return result;
    }

    public static String getMyColormap(int idx) {
        // A negative index, such as the -1 used elsewhere to mean no color, gives color_default.
        // An index of 45 or more is outside mycolormap and throws.
        return (idx >= 0) ? mycolormap[idx] : color_default;
    }

    /*
    create horizontal line in tabel html
     */
    public static String setRowHtmlHorizontalLine(int ncol, boolean emptylastcolumn, String strlastcolumn) {
        String result = "<tr>\n";
        // The rule cell spans ncol columns so that it lines up with rows built from ncol items.
        result += String.format("<td colspan=\"%d\">\n", ncol);
        // The rule is drawn as a nested one-pixel-high table whose single row has a black
        // background.
        result += "  <table width=\"100%\" height=\"1\">\n   <tr bgcolor=\"#000000\">\n    <td></td>\n   </tr>\n  </table>\n </td>\n";
        // strlastcolumn is dereferenced before emptylastcolumn is checked, so it must be non-null
        // even when no last cell is written. A plain "-" becomes the &minus; entity so it shows as
        // a typographic minus sign.
        if (strlastcolumn.equals("-")) {
            strlastcolumn = "&minus;";
        }
        // When true, this adds the extra cell that holds strlastcolumn, matching the trailing
        // empty cell that setHtmlWithColor adds to each data row when its emptylastcolumn is true.
        // Example: ncol 3 and "+" give a three-column rule cell followed by a cell showing "&nbsp;
        // +".
        if (emptylastcolumn) {
            result += String.format(" <td>&nbsp; %s</td>\n", strlastcolumn);
        }

        result += "</tr>\n";
        return result;
    }

    /**
     * Answer page: links two style sheets and wraps the content in a div with the given class and
     * point size, with the {TEXT} marker left unfilled.
     */
    public static String createHtmlTagAnswer(String bodyname, int fontsize, String cssfont, String cssanswer) {
        String sstr = "<html>\n" +
                "<head>\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssfont}\">\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssanswer}\">\n" +
                "</head>\n" +
                "<body>\n" +
                "<div class=\"{bodyname}\" style=\"font-size:{font-size}pt;\">\n" +
                "{TEXT}\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>";
        sstr = sstr.replace("{bodyname}", bodyname);
        sstr = sstr.replace("{font-size}", Integer.toString(fontsize)).replace("{cssfont}", cssfont).replace("{cssanswer}", cssanswer);
        return sstr;
    }

    /**
     * The {1} and {2} markers, placed in the wrong and right score spans, are not filled here.
     * This is the only instance method in the class.
     */
    public String getHtmlSkor() {
        return "<div align=\"center\" class=\"ScoreButton red\"  >" +
                "<span class=\"fa fa-close fa-lg\"></span><span id=\"score_wrong\" >{1}</span></div>" +
                "\n<div align=\"center\" class=\"ScoreButton green\">" +
                "<span class=\"fa fa-check fa-lg\"></span><span id=\"score_right\" >{2}</span></div>\n";
    }

    /**
     * Question page: like createHtmlTagAnswer, but it also links a button style sheet, a bootstrap
     * style sheet and a script, sets the font family and color on the outer div, and nests the
     * {TEXT} marker inside a contents div.
     */
    public static String createHtmlTagQuestion(String bodyname, int fontsize, String fontcolor, String cssfont, String cssanswer, String cssbutton, String cssbootstrap, String jschoiceanswer,
                                               String font_family_name) {
        String sstr = "<html>\n" +
                "<head>\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssfont}\">\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssanswer}\">\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssbutton}\">\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"{cssbootstrap}\">\n" +
                "<script type=\"text/javascript\" src=\"{jschoiceanswer}\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div class=\"{bodyname}\" style=\"font-family:{font_family_name}; color:{font-color}; font-size:{font-size}pt;\">\n" +
                "<div class=\"contents\" >\n" +
                "{TEXT}\n" +
                "</div>\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>";


        sstr = sstr.replace("{bodyname}", bodyname).replace("{font_family_name}", font_family_name);
        sstr = sstr.replace("{font-size}", Integer.toString(fontsize)).replace("{font-color}", fontcolor).replace("{cssfont}", cssfont).replace("{cssanswer}", cssanswer)
                .replace("{cssbutton}", cssbutton).replace("{cssbootstrap}", cssbootstrap).replace("{jschoiceanswer}", jschoiceanswer);
        return sstr;
    }

    /**
     * Maps the short codes n, cb, c, qf and cf to CSS font family names, and any other code to the
     * rectangle number font. spanHtmlText checks only n, cb and c, so qf and cf reach its last
     * branch there.
     */
    public static String getCssFontName(String font_family_name) {
        return (font_family_name.equals("n")) ? font_number_normal :
                (font_family_name.equals("cb")) ? font_number_circlebold :
                        (font_family_name.equals("c")) ? font_number_circle :
                                (font_family_name.equals("qf")) ? font_sketch :
                                (font_family_name.equals("cf")) ? font_choice :
                                         font_number_rectnumber;
    }

    /*
     * get text in span
     * font_family_name n = font normal
     * font_family_name cb = font circle bold
     * font_family_name c = font circle
     * any other font_family_name = rectangle number font with no background
     * font size is only set when fontsize > 0
     */
    public static String spanHtmlText(String text, String font_family_name, String textcolor, int fontsize) {
        // The size declaration is added only for a positive fontsize, so for 0 or -1 the later
        // {font-size} replacements find nothing. Example: "7", "n", "#FF0000" and 12 give <span
        // style="color:#FF0000; font-family:Courier-Normal; font-size:12pt; ">7</span>.
        String result = "<span style=\"color:{color}; font-family:{font-family}";
        if (fontsize > 0) {
            result += "; font-size:{font-size}pt; ";
        }
        result += "\">{TEXT}</span>";
        if (font_family_name.equals("n")) {
            //normal font
            result = result.replace("{font-family}", font_number_normal);
            result = result.replace("{font-size}", Integer.toString(fontsize)).replace("{TEXT}", text);
        } else if (font_family_name.equals("cb")) {
            //font bold circle
            result = result.replace("{font-family}", font_number_circlebold);
            result = result.replace("{font-size}", Integer.toString(fontsize));
            //convert number to pile number format
            try {
                // Only text that parses as an int is converted. Anything else, such as "&nbsp;", a
                // decimal or a value beyond the int range, throws NumberFormatException and is
                // shown unchanged.
                int angka = Integer.parseInt(text);
                // The circle-font branches insert the string that tslibFont.getNumberpile returns
                // for the parsed number, in place of the raw text.
                String srtangka = tslibFont.getNumberpile(angka);
                result = result.replace("{TEXT}", srtangka);
            } catch (NumberFormatException ex) {
                result = result.replace("{TEXT}", text);
            }
        } else if (font_family_name.equals("c")) {
            result = result.replace("{font-family}", font_number_circle);
            result = result.replace("{font-size}", Integer.toString(fontsize));
            //convert number to pile number format
            try {
                int angka = Integer.parseInt(text);
                String srtangka = tslibFont.getNumberpile(angka);
                result = result.replace("{TEXT}", srtangka);
            } catch (NumberFormatException ex) {
                result = result.replace("{TEXT}", text);
            }
        } else {
            //r
            //font bold rectangle with no background
            result = result.replace("{font-family}", font_number_rectnumber);
            result = result.replace("{font-size}", Integer.toString(fontsize)).replace("{TEXT}", text);
        }
        // The color is filled last, after the branch, so all four font branches share this step.
        return result.replace("{color}", textcolor);
    }

    /**
     * A negative idxcolor selects color_default; otherwise idxcolor must be below 45.
     */
    public static String spanHtmlText(String text, String font_family_name, int idxcolor, int fontsize) {
        return (idxcolor < 0) ? spanHtmlText(text, font_family_name, color_default, fontsize) :
                spanHtmlText(text, font_family_name, mycolormap[idxcolor], fontsize);
    }

    /*
     * join the cells of column idxcol for the rows listed in idxrow, all in the selected color,
     * separated by strspacing; the cell of row idxresult is appended as " = result"
     * when more than one cell was shown
     * n -> normal font
     * cb -> circle bold font
     * c -> circle font
     * r -> rectangle number font
     */
    public static String setHtmlWithColor(String[][] table,
                                          String strspacing,
                                          int[] idxrow,
                                          int idxresult,
                                          int idxcol,
                                          int idxcolor,
                                          String font_family_name,  //number font format (circle, bold circle, normal)
                                          int fontsize) {
        // numShown counts the non-null cells written so far. It decides whether a separator is
        // needed and whether the result cell is appended.
        int numShown = 0;
        int nrow = idxrow.length;

        // Unlike the index overload of spanHtmlText, this has no negative check, so idxcolor must
        // be from 0 to 44.
        String sel_color = mycolormap[idxcolor]; //color
        String r = "";
        for (int i = 0; i < nrow; i++) {
            String curstr = table[idxrow[i]][idxcol];
            // Null cells are skipped entirely, so separators appear only between cells that are
            // shown.
            if (curstr != null) {
                if (numShown > 0) {
                    r += strspacing;
                }
                r += spanHtmlText(curstr, font_family_name, sel_color, fontsize);
                numShown++;
            }
        }
        //check if result need to be included
        if (idxresult >= 0) {
            String curstr = table[idxresult][idxcol];
            // Example: idxrow {0,1}, idxresult 2, column cells "3", "4", "7" and strspacing " + "
            // give span(3) + span(4) = span(7). With only one cell shown, the result is left out.
            if (curstr != null && numShown > 1 && idxresult >= 0) {
                r += " = " + spanHtmlText(curstr, font_family_name, sel_color, fontsize);
            }
        }//end of if idxresult
        return r;
    }

    /*
     * set a single array of string
     * selecting one of column to have unique color (if it is true)
     * if astable=true the function will return html table tr element
     */
    public static String setHtmlWithColor(String[] items,
                                          boolean bmulticolor,
                                          int colorindex,
                                          String font_family_name,
                                          int fontsize,
                                          boolean astable,
                                          boolean emptylastcolumn
    ) {
        String result = "";
        int count = items.length;

        if (astable) {
            result = "<tr>\n";
        }
        // icolor goes up with i, so it always equals the item's position, and each position maps
        // to a fixed color.
        int icolor = 0;
        for (int i = 0; i < count; i++) {
            if (astable) {
                result += " <td align=\"center\">";
            }
            // With bmulticolor false, every item is color_default except the one at colorindex,
            // and a colorindex of -1 highlights none. Example: false and 2 put items 0 and 1 in
            // #000000 and item 2 in #228B22.
            String curcolor = (bmulticolor) ? mycolormap[icolor] : color_default;
            if (items[i] != null) {
                if (i == colorindex) {
                    result += spanHtmlText(items[i], font_family_name, mycolormap[icolor], fontsize);
                } else {
                    result += spanHtmlText(items[i], font_family_name, curcolor, fontsize);
                }
            } else {
                // In table mode, a null item still gets a cell holding a &nbsp; span so that
                // columns stay aligned. In inline mode it adds only the newline.
                if (astable) {
                    result += spanHtmlText(html_spacing, font_family_name, curcolor, fontsize); //HTML spacing
                }
            }
            if (astable) {
                result += " </td>\n";
            } else {
                result += "\n";
            }
            icolor += 1;
        }
        // This trailing empty cell pairs with the last cell added by setRowHtmlHorizontalLine.
        if (astable && emptylastcolumn) { //extra empty column at the end of the row
            result += " <td></td>\n";
        }
        if (astable) {
            result += "</tr>\n";
        }

        return result;
    }//end of set html with color

    /**
     * Each of the first nsoal rows of sumstep becomes a table row in the default color and the
     * normal font, with an empty last cell, so nsoal must not exceed sumstep.length. The closing
     * rule spans sumstep[0].length columns, so rows are expected to share that length, and
     * strHitungType is shown in the last cell after the rule.
     */
    public static String createHtmlQuestion(String[][] sumstep, int fontsize, int nsoal, String strHitungType) {
        String html_table = tableHtmlTag(1, 1);
        String strtmp = "";
        for (int i = 0; i < nsoal; i++) {
            strtmp += setHtmlWithColor(sumstep[i], false, -1, "n", fontsize, true, true);
        }
        strtmp += setRowHtmlHorizontalLine(sumstep[0].length, true, strHitungType);
        return html_table.replace("{CONTENTS}", strtmp);
    }

    //simple sumstep in form of string with separator strseparator
    public static String array2StringWithSeparator(String strlabel,
                                                   String[][] sumstep,
                                                   int[] idx,
                                                   int idxresult,
                                                   boolean bmulticolor,
                                                   String strseparator,
                                                   String font_family_name,
                                                   boolean isbold,
                                                   boolean result_underline,
                                                   boolean asparagraph) {
        // Each selected row is rendered inline with no font size (-1) and no highlighted column,
        // then joined with strseparator, which is not added after the last row.
        int n = idx.length;
        String r = "";
        for (int i = 0; i < n; i++) {
            r += setHtmlWithColor(sumstep[idx[i]], bmulticolor,
                    -1, font_family_name, -1, false, false);
            if (i < (n - 1)) {
                r += strseparator;
            }
        }
        // A negative idxresult leaves out the " = result" part.
        if (idxresult > -1) {
            if (result_underline) {
                r += " = <u>" + setHtmlWithColor(sumstep[idxresult], bmulticolor,
                        -1, font_family_name, -1, false, false) + "</u>";
            } else {
                r += " = " + setHtmlWithColor(sumstep[idxresult], bmulticolor,
                        -1, font_family_name, -1, false, false);
            }

        }
        // strlabel is used only when isbold is true, where it is placed before the bold run.
        if (isbold) {
            r = strlabel + "<b>" + r + "</b>";
        }
        if (asparagraph) {
            r = "<p>\n" + r + "</p>\n";
        }
        return r;
    }

    public static String setHtmlListClass(String strcontents) {
        // The list's CSS class comes from tsLibMieClass.answer_list_class.
        return String.format("<ol class=\"%s\">%s</ol>\n", tsLibMieClass.answer_list_class, strcontents);
    }

    public static String setHtmlListItem(String strcontents) {
        return String.format("<li>%s</li>\n", strcontents);
    }

    public static String setHtmlUnsortedList(String strcontents) {
        return String.format("<ul>\n%s</ul>\n", strcontents);
    }

    /*
     * fraction with superscript numerator, &frasl; and subscript denominator
     */
    public static String getHtmlSupFraction(String pembilang, String penyebut) {
        // Example: "3" and "4" give <sup>3</sup>&frasl;<sub>4</sub>, which renders as a slanted
        // 3/4.
        return "<sup>" + pembilang + "</sup>&frasl;<sub>" + penyebut + "</sub>";
    }

    /*
     * set superscript numbers to denote a number to the power of ipangkat (number in super script)
     * ex 2^2  in superscript
     */
    public static String getHtmlMathPow(String inumb, String ipangkat) {
        // Example: "2" and "3" give 2<sup>3</sup>.
        return inumb + "<sup>" + ipangkat + "</sup>";
    }

    public static String setHtmlBold(int i) {
        return String.format("<b>%d</b>", i);
    }

    public static String setHtmlBold(String i) {
        return String.format("<b>%s</b>", i);
    }

    public static String getHtmlRightAnswer(String sstr) {
        // The colors for right and wrong answers come from tslibGlobal.rightColor and
        // tslibGlobal.wrongColor.
        return "<span style=\"color:" + tslibGlobal.rightColor + "\">" + sstr + "</span>";
    }

    public static String getHtmlWrongAnswer(String sstr) {
        return "<span style=\"color:" + tslibGlobal.wrongColor + "\">" + sstr + "</span>";
    }
}
