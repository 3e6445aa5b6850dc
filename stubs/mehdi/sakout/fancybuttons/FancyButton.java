// Stand-in for the FancyButton library view (no registry reached here serves it): a plain button
// that a layout can hold and a click listener can be set on.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
