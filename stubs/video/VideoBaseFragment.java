// Stand-in for the video player library's player fragment (the YouTube player SDK, not served here):
// a plain Fragment whose initPlayer reports at once that no player service is available.
package video;

import androidx.fragment.app.Fragment;

public class VideoBaseFragment extends Fragment {

    public void initPlayer(String apiKey, VideoPlayer.PlayerListener listener) {
        listener.onPlayerReleased(new VideoPlayer.PlayerProvider() {}, PlayerResult.SERVICE_MISSING);
    }
}
