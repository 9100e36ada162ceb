/*
 * Keeps one FileViewerViewModel reference, set once at construction.
 */
package app.library.fileviewer;

public final class PresenterHolder {
	public final FileViewerViewModel presenter;

	public PresenterHolder(FileViewerViewModel presenter) {
		this.presenter = presenter;
	}
}
