/*
 * Routes touches on a TextView's text to the clickable spans under the finger. Each DOWN or UP is
 * turned into a character offset, and the spans at that offset are looked up. DOWN selects the
 * span's range and UP runs its click. Any touch that lands outside a span returns false.
 */
package com.talrebex.doppler.utils;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets a tap on a ClickableSpan click it, and hands every other touch back to the text view's
 * parents, so the row around the text still gets its own clicks.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    private static ClickableMovementMethod instance;

    /**
     * Created lazily on the first call and shared by every text view afterwards. It holds no
     * per-view state.
     */
    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and cancels are not handled here, so returning false leaves them to the view and
        // its parents.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts the touch point into layout coordinates by removing the padding and adding the
        // scroll. For example, a touch at x=50 with 16 px of left padding and no scroll gives
        // x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            // Clears any highlight left by an earlier DOWN on a span.
            Selection.removeSelection(buffer);
            return false;
        }
        // The click runs only on UP. DOWN just selects the span's range, which shows it as
        // pressed.
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
        }
        return true;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts every newly set text with no selection.
        Selection.removeSelection(text);
    }
}
