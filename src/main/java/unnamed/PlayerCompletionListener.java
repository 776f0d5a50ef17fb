/*
 * Frees each push sound's MediaPlayer when playback ends, so no player outlives its sound.
 */
package unnamed;

import android.media.MediaPlayer;

/** Releases a push sound's player once it has played. */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
