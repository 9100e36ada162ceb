package app.di;

/**
 * Component for the main application graph.
 */
public interface AppComponent {

}
