// Stand-in for the unserved vertical PDF pager (es.voghdev.pdfviewpager): a plain vertical container.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VerticalPdfViewPager extends LinearLayout {
    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
