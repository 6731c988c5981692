// Stand-in for the video player library's initialization result (the YouTube player SDK, not served
// here).
package video;

public enum PlayerResult {
    SUCCESS,
    SERVICE_MISSING
}
