// Stand-in for a PDF page-loading library's page loader, built by LayoutBinding's merged factory (layout 16).
package cache;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Keeps its seven constructor arguments in public final fields and loads nothing itself.
 */
public class PageLoader {
    public final Context context;
    public final reader.DocumentReader reader;
    public final paging.PageIndex pageIndex;
    public final CacheStrategy cacheStrategy;
    public final Executor executor;
    public final calc.PageCalculator pageCalculator;
    public final sizing.SizeFinder sizeFinder;

    public PageLoader(Context context, reader.DocumentReader reader, paging.PageIndex pageIndex, CacheStrategy cacheStrategy,
            Executor executor, calc.PageCalculator pageCalculator, sizing.SizeFinder sizeFinder) {
        this.context = context;
        this.reader = reader;
        this.pageIndex = pageIndex;
        this.cacheStrategy = cacheStrategy;
        this.executor = executor;
        this.pageCalculator = pageCalculator;
        this.sizeFinder = sizeFinder;
    }
}
