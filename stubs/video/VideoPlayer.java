// Stand-in for the video player library's player (the YouTube player SDK, not served here): the
// members VideoFragment calls. No instance is ever handed out by the stand-in VideoBaseFragment.
package video;

public interface VideoPlayer {

    void setScaleMode(int mode);

    void release();

    int getCurrentPosition();

    void play(String videoId);

    void play(String videoId, int startTimeMillis);

    interface PlayerProvider {
    }

    interface PlayerListener {
        void onPlayerReady(PlayerProvider provider, VideoPlayer player, boolean restored);

        void onPlayerReleased(PlayerProvider provider, PlayerResult result);
    }
}
