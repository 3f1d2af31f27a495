/*
 * Builds a black overlay at half alpha that fills the given parent and centres a spinner. Because
 * it is clickable, it takes the taps meant for views beneath it.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A dimmed layer with a spinner over the engine's frame layout. */
public class LoadingView extends FrameLayout {
    public LoadingView(Activity activity, FrameLayout parent) {
        super(activity);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setClickable(true);
        addView(new ProgressBar(activity), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The view attaches itself in its constructor, so creating one shows it at once.
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
