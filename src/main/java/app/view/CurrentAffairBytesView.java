package app.view;

/** The current-affairs bytes screen (CurrentAffairBytesViewModel). */
public interface CurrentAffairBytesView extends BaseView {
}
