package graph;

/** The application's dependency graph that MainScreenComponent wires. */
public interface AppComponent {
}
