/*
 * Lets DiffUtil compare test-series subjects: two rows are the same item when their subject ids
 * match null-safely, and they have the same contents when the whole models are equal. Any other
 * element type fails the cast with ClassCastException.
 */
package app.download;

import com.appx.core.model.TestSeriesSubjectDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    
    @Override
    public boolean areContentsTheSame(Object first, Object second) {
        return Intrinsics.areEqual((TestSeriesSubjectDataModel) first, (TestSeriesSubjectDataModel) second);
    }
    
    @Override
    public boolean areItemsTheSame(Object first, Object second) {
        return Intrinsics.areEqual(((TestSeriesSubjectDataModel) first).getSubjectid(), ((TestSeriesSubjectDataModel) second).getSubjectid());
    }
}
