// Stand-in for a PDF page-loading library part that LayoutBinding's merged factory (layout 16) takes; no member is called.
package reader;

public interface DocumentReader {
}
