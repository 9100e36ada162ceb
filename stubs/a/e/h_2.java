// Stand-in for com.downloader.Status (PRDownloader 0.6.0, obfuscated a.e.h_2): download states, in
// PRDownloader's order (COMPLETED is ordinal 3, UNKNOWN 6).
package a.e;

public enum h_2 {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
