/*
 * Keeps a card, its image and its title together with a caller-supplied mode; getCardView returns
 * the card.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemViews {
    public final int mode;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * Both branches store the same three views, so i ends up only in mode.
     */
    public CardItemViews(CardView cardView, ImageView imageView, TextView titleView, int i) {
        this.mode = i;
        if (i != 1) {
            this.cardView = cardView;
            this.imageView = imageView;
            this.titleView = titleView;
        } else {
            this.cardView = cardView;
            this.imageView = imageView;
            this.titleView = titleView;
        }
    }

    /**
     * Mode 0 and every other value return the same cardView.
     */
    public CardView getCardView() {
        switch (this.mode) {
            case 0:
                return this.cardView;
            default:
                return this.cardView;
        }
    }
}
