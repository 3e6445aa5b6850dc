/*
 * Wraps one Button found by id in the given activity. setup sets the text size in sp and the
 * colour, and turns off all-caps so mixed-case answers appear as given. The two setText forms
 * write either plain text or a fraction rendered from HTML.
 */
package daldenex.matematikasd;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * An answer button: a number or text, or a fraction as whole part with numerator over
 * denominator.
 */
public class mathButton {
    private Button button;

    public mathButton(Activity activity, int viewId) {
        button = activity.findViewById(viewId);
    }

    public void setup(float fontsize, String fontcolor) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        button.setTextColor(Color.parseColor(fontcolor));
        button.setAllCaps(false);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setText(String whole, String numerator, String denominator) {
        // For example, whole "1", numerator "3" and denominator "4" give "1
        // <sup>3</sup>&frasl;<sub>4</sub>". Html.fromHtml renders this as a superscript numerator,
        // a fraction slash and a subscript denominator.
        button.setText(Html.fromHtml(String.format("%s <sup>%s</sup>&frasl;<sub>%s</sub>", whole, numerator, denominator)));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setBackgroundResource(int resid) {
        button.setBackgroundResource(resid);
    }
}
