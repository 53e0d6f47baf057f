/*
 * Holds an already inflated card and the child with id course_image found inside it; that child is
 * null when the card lacks the id.
 */
package app.layout.binding;

import android.view.View;

/** A shareable course card (item_share_course): the card and the course image that is shared. */
public final class CourseCardViews {
    public final View card;
    public final View courseImage;

    public CourseCardViews(View card) {
        this.card = card;
        this.courseImage = card.findViewById(com.life.timecourses.R.id.course_image);
    }
}
