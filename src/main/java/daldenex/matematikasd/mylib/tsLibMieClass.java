/*
 * Base for the HTML builders of the question and answer pages. It holds the asset URLs for CSS and
 * script, the font sizes and colours, and an int array of problem data that subclasses read while
 * building answers. Question pages come from tslibMieHtml.createHtmlTagQuestion, whose {TEXT}
 * placeholder is filled with the caller's markup. Answer choices are built by filling a fixed
 * four-button table template through chained placeholder replacement.
 */
package daldenex.matematikasd.mylib;

import daldenex.matematikasd.lib.tslibMieHtml;

public class tsLibMieClass {
    /**
     * Shared by every instance, since the field is static.
     */
    public static String  answer_list_class = "answer-list";


    /**
     * These Android asset URLs are passed unchanged to tslibMieHtml when page templates are built.
     */
    public String cssfont = "file:///android_asset/css/01.cssfont.css";
    public String cssanswer = "file:///android_asset/css/01.cssanswer.css";
    public String cssquestion = "file:///android_asset/css/01.cssquestion.css";
    public String cssbutton = "file:///android_asset/css/01.buttons.css";
    public String cssbootstrap = "file:///android_asset/css/bootstrap.min.css";
    public String jschoiceanswer = "file:///android_asset/css/01.choiceanswer.js";

    private String questionFontColor = "#FFFFFF";
    private int questionFontSize = 25;
    private int questionFontSizeSmall = 12;
    private String choiceFontColor = "#98F5FF";
    private int choiceFontSize = 18;


    public String charN = "n";
    public String charCB = "cb";
    public String charC = "c";
    public String charR = "c";
    public String charQF = "qf";
    public String charCF = "cf";

    public String html_question = "";
    public String html_answer_steps = "";
    /**
     * Font size for answer pages, which subclasses pass to createHtmlTagAnswer.
     */
    int fontsize;
    boolean bsublist;

    /**
     * Filled only by the array constructors or by setData. The other two constructors leave it
     * null until setData is called, and subclass answer builders read it.
     */
    int[] data_input;

    public tsLibMieClass(){
        this.fontsize = 16;
        this.bsublist = true;
    }

    public tsLibMieClass(int fontSize, boolean sublist){
        this.fontsize = fontSize;
        this.bsublist = sublist;
    }

    public tsLibMieClass(int[] data, int fontSize){
        this.data_input = new int[data.length];
        // Copies the caller's array so later changes to it do not show through.
        System.arraycopy(data, 0, this.data_input, 0, data.length);
        this.fontsize = fontSize;
    }

    public tsLibMieClass(int[] data, int fontSize, boolean sublist){
        this.data_input = new int[data.length];
        System.arraycopy(data, 0, this.data_input, 0, data.length);
        this.fontsize = fontSize;
        this.bsublist = sublist;
    }

    public void setData(int[] data){
        // Stores the caller's array itself, without a copy, so later changes to that array change
        // the generated answers.
        this.data_input = data;
    }

    public void setQuestionFontColor(String strcolor){
        this.questionFontColor = strcolor;
    }

    public String getQuestionFontColor(){
        return this.questionFontColor;
    }

    public void setQuestionFontSize(int ival){
        this.questionFontSize = ival;
    }

    public int getQuestionFontSize(){
        return this.questionFontSize;
    }

    /**
     * listanswer needs at least four entries. Entries 0 and 2 fill the first row and entries 1 and
     * 3 fill the second, and each button id matches the index passed to check_answer.
     */
    public String createTableChoice(String[] listanswer){
        String sstr =
                "<table class=\"table-choice-answer\" style=\"font-size:{font-size}pt; font-family:{font-family}; color:{colorname};\">\n" +
                "    <tr>\n" +
                "        <td class=\"expand\"></td>\n" +
                "        <td class=\"choice\" style=\"white-space: nowrap\">\n" +
                "            <Button class=\"btn btn-primary raised\" id=\"0\" onClick=\"check_answer('0')\">\n" +
                "               {A}\n" +
                "            </Button>\n" +
                "        </td>\n" +
                "        <td class=\"choice\" style=\"white-space: nowrap\">\n" +
                "            <Button class=\"btn btn-primary raised\" id=\"2\" onClick=\"check_answer('2')\">\n" +
                "               {C}\n" +
                "            </Button>\n" +
                "        </td>\n" +
                "        <td class=\"expand\"></td>\n" +
                "    </tr>\n" +
                "    <tr>\n" +
                "        <td class=\"expand\"></td>\n" +
                "        <td class=\"choice\" style=\"white-space: nowrap\">\n" +
                "            <Button class=\"btn btn-primary raised\" id=\"1\" onClick=\"check_answer('1')\">\n" +
                "               {B}\n" +
                "            </Button>\n" +
                "        </td>\n" +
                "        <td class=\"choice\" style=\"white-space: nowrap\">\n" +
                "            <Button class=\"btn btn-primary raised\" id=\"3\" onClick=\"check_answer('3')\">\n" +
                "               {D}\n" +
                "            </Button>\n" +
                "        </td>\n" +
                "        <td class=\"expand\"></td>\n" +
                "    </tr>\n" +
        "</table>";
        // Answers are inserted before the style placeholders are filled, so answer text containing
        // "{font-size}", "{colorname}" or "{font-family}" is also replaced.
        String sstr1 = sstr.replace("{A}", listanswer[0]);
        String sstr2 = sstr1.replace("{B}", listanswer[1]);
        String sstr3 = sstr2.replace("{C}", listanswer[2]);
        String sstr4 = sstr3.replace("{D}", listanswer[3]);
        sstr1 = sstr4.replace("{font-size}",Integer.toString(choiceFontSize));
        sstr2 =  sstr1.replace("{colorname}", this.choiceFontColor);
        sstr3 = sstr2.replace("{font-family}", "Arial");
        int l = choiceFontSize/10;
        if (l < 1) l = 1;
        sstr4 = sstr3.replace("{LINEDIV}", Integer.toString(l));
        return sstr4;
    }

    /**
     * Centres the given markup inside the question template at the normal question font size.
     */
    public String getHtmlQuestion(String sstr){
        String str0 = tslibMieHtml.createHtmlTagQuestion("body-question", this.questionFontSize , this.questionFontColor,
                this.cssfont, this.cssquestion, this.cssbutton, this.cssbootstrap, this.jschoiceanswer,"sketch");
        return str0.replace("{TEXT}", String.format("<center>%s</center>", sstr));
    }

    /**
     * Uses the small font size, adds no centring and passes an empty final argument where the
     * other builders pass "sketch".
     */
    public String getHtmlQuestionSmall(String sstr){
        String str0 = tslibMieHtml.createHtmlTagQuestion("body-question", this.questionFontSizeSmall , this.questionFontColor,
                this.cssfont, this.cssquestion, this.cssbutton, this.cssbootstrap, this.jschoiceanswer,"");
        return str0.replace("{TEXT}", sstr);
    }

    /**
     * When breplace is true, the caller's fraction markup gets its style placeholders filled
     * first. {LINEDIV} is the font size divided by 10 with a floor of 1, so 25 gives 2 and 8 gives
     * 1.
     */
    public String getHtmlFractionQuestion(String sstr, boolean breplace){
        String sstrout = sstr;
        if (breplace) {
            sstrout = sstr.replace("{font-size}", Integer.toString(this.questionFontSize));
            sstrout = sstrout.replace("{colorname}", this.questionFontColor);
            int l = this.questionFontSize / 10;
            if (l < 1) l = 1;
            sstrout = sstrout.replace("{LINEDIV}", Integer.toString(l));
        }
        String str0 = tslibMieHtml.createHtmlTagQuestion("body-question", this.questionFontSize , this.questionFontColor,
                this.cssfont, this.cssquestion, this.cssbutton, this.cssbootstrap, this.jschoiceanswer, "sketch");
        return str0.replace("{TEXT}", String.format("<center>\n%s</center>", sstrout));
    }

}
