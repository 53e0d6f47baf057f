package app.view;

/** A screen that opens a live class from its video link (VimeoLinksCallback); errors come back as BaseView's. */
public interface LiveVideoLinkView extends BaseView {
}
