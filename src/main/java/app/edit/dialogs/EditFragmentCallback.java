/*
 * Editor fragment callbacks; the observers look the fragment up by tag "edit" and call
 * onEditReady.
 */
package app.edit.dialogs;

public interface EditFragmentCallback {

    void onEditReady();

    void onSaveFinished();

    void onRecordingStarted();

    void onPlaybackStopped();

    void onZoomChanged();

    void onSelectionChanged();

    void onEditCancelled();
}
