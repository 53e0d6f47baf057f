/*
 * Holds a card grid's main card, image, second card and title together with an int mode chosen by
 * the caller; the constructor stores them and getCardView hands back the main card.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardGridViews {
    public final int mode;
    public final CardView cardView;
    public final ImageView imageView;
    public final CardView secondCardView;
    public final TextView titleView;

    /**
     * Every branch stores the same four arguments, so i affects only the mode field; for example i
     * = 1, i = 2 and i = 7 all keep the same view references.
     */
    public CardGridViews(CardView cardView, RelativeLayout layout, ImageView imageView, CardView secondCardView, TextView titleView, int i2) {
        this.mode = i2;
        if (i2 != 1) {
            if (i2 != 2) {
                this.cardView = cardView;
                this.imageView = imageView;
                this.secondCardView = secondCardView;
                this.titleView = titleView;
            } else {
                this.cardView = cardView;
                this.imageView = imageView;
                this.secondCardView = secondCardView;
                this.titleView = titleView;
            }
        } else {
            this.cardView = cardView;
            this.imageView = imageView;
            this.secondCardView = secondCardView;
            this.titleView = titleView;
        }
    }

    /**
     * Each case returns cardView, so mode 0, mode 1 or any other value gives the same card.
     */
    public CardView getCardView() {
        switch (this.mode) {
            case 0:
                return this.cardView;
            case 1:
                return this.cardView;
            default:
                return this.cardView;
        }
    }
}
