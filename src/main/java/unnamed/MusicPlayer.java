package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The music. mode is the sound setting, 0 off; while muted no track sounds. Track n is the MIDI
 * resource "/music" + n + ".mid".
 */
public final class MusicPlayer {

    int mode;
    boolean muted;
    /** Whether tracks asked to loop do loop. */
    boolean looping;
    private Player player;

    public static MusicPlayer create() {
        return new MusicPlayer();
    }

    /**
     * Sets the sound mode, muted at 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
        muted = mode == 0;
    }

    /**
     * Plays the track from its start unless muted.
     */
    public void play(int track, boolean loop) {
        if (muted) {
            return;
        }
        stop();
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream("/music" + track + ".mid"), "audio/midi");
            player.setLoopCount(loop && looping ? -1 : 1);
            player.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resumes or pauses the track; it stays silent while muted.
     */
    public void setPlaying(boolean on) {
        if (player == null) {
            return;
        }
        try {
            if (on && !muted) {
                player.start();
            } else {
                player.stop();
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return player != null && player.getState() == Player.STARTED;
    }

    public void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
