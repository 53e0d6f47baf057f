package app.download;

import com.appx.core.model.TestSeriesSubjectDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectDiffCallback extends androidx.recyclerview.widget.r_2.e_2 {
    
    /**
     * Compares whole models. Both arguments must be TestSeriesSubjectDataModel or the cast throws.
     */
    @Override
    public boolean a(Object first, Object second) {
        return Intrinsics.areEqual((TestSeriesSubjectDataModel) first, (TestSeriesSubjectDataModel) second);
    }
    
    /**
     * Compares subject ids only.
     */
    @Override
    public boolean b(Object first, Object second) {
        return Intrinsics.areEqual(((TestSeriesSubjectDataModel) first).getSubjectid(), ((TestSeriesSubjectDataModel) second).getSubjectid());
    }
}
