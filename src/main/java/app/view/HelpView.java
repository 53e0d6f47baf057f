package app.view;

/** The help form (SubmitHelpCallback). */
public interface HelpView extends BaseView {
}
