/*
 * Stand-in for androidx.cardview.widget.CardView's CardViewDelegate (an anonymous class inside
 * CardView): s = the card background, t = the card, l() = getPreventCornerOverlap,
 * p(...) = setShadowPadding. CardView ignores setPadding from outside, so the shadow padding is
 * kept in shadowBounds, as the real delegate keeps it.
 */
package app.support;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class CardViewDelegate {

    public final Drawable s;
    public final CardView t;
    public final Rect shadowBounds = new Rect();

    public CardViewDelegate(CardView card, Drawable background) {
        t = card;
        s = background;
    }

    public boolean l() {
        return t.getPreventCornerOverlap();
    }

    public void p(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
    }
}
