/*
 * Stand-in for androidx.cardview.widget.CardView's CardViewDelegate (an anonymous class inside
 * CardView): the card and its background. CardView ignores setPadding from outside, so the shadow
 * padding is kept in shadowBounds, as the real delegate keeps it.
 */
package app.support;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class CardViewDelegate {

    public final Drawable cardBackground;
    public final CardView cardView;
    public final Rect shadowBounds = new Rect();

    public CardViewDelegate(CardView card, Drawable background) {
        cardView = card;
        cardBackground = background;
    }

    public boolean getPreventCornerOverlap() {
        return cardView.getPreventCornerOverlap();
    }

    /**
     * Only stores them; CardView's delegate also pads the card by them plus its content padding.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
    }
}
