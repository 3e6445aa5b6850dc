package daldenex.matematikasd.lib;

/**
 * Text for the number fonts of the worked answers.
 */
public class tslibFont {
    /**
     * The number as the text the circle-number font draws: one glyph per digit, so its digits.
     */
    public static String getNumberpile(int angka) {
        return Integer.toString(angka);
    }
}
