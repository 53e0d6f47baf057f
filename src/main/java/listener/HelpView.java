package listener;

/** The user's help tickets (UserHelpCallback). */
public interface HelpView extends app.view.HelpView {
}
