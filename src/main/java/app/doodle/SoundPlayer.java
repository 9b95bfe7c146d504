/*
 * Loads sounds into a SoundPool under keys the caller chooses and plays them one per call, cycling
 * through the keys. playSoundAsync runs each step on an AsyncTask, and playNext advances a shared
 * index under a lock. No sound plays while MainActivity.soundEnabled is false.
 */
package app.doodle;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

import java.util.HashMap;

public class SoundPlayer {

    public SoundPool soundPool = null;
    public HashMap<Integer, Integer> soundIds = null;
    public AudioManager audioManager = null;
    public Context context = null;
    public int soundIndex = 0;
    public Object lock = new Object();

    public SoundPlayer(Context context) {
        soundIds = new HashMap<>();
        this.context = context;

        try {
            // Up to two streams play at once on the music stream. If construction throws,
            // soundPool stays null.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        catch (Exception e) {
        }

        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void loadSound(int id, int resId) {
        try {
            // Maps the caller's key to the id the pool returns. A failed load is swallowed and
            // leaves the key unmapped.
            soundIds.put(id, soundPool.load(context, resId, 1));
        }
        catch (Exception e) { }
    }

    public void playSoundAsync() {
        if (MainActivity.soundEnabled) {
            try {
                new PlayTask().execute();
            }
            catch (Exception e) {
                return;
            }
        }
    }

    public void playNext() {
        if (MainActivity.soundEnabled) {
            int soundKey = 0;
            // Yield through the sound set
            synchronized (lock) {
                // The index advances before it is read, so the first call plays key 1. With three
                // sounds the keys go 1, 2, 0, 1. The index is used as the map key, so only sounds
                // loaded under keys 0 to size-1 are ever found.
                soundIndex++;
                if (soundIndex >= soundIds.size()) {
                    soundIndex = 0;
                }

                soundKey = soundIndex;
            }

            // Check again before playing
            if (MainActivity.soundEnabled) {
                Integer soundId = soundIds.get(soundKey);
                // A key with no loaded sound is skipped silently.
                if (soundId != null) {
                    // Play the sound
                    soundPool.play(soundId, 1f, 1f, 1, 0, 1.0f);
                }
            }
        }
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    class PlayTask extends AsyncTask<String, Integer, Long> {
        @Override
        public Long doInBackground(String... filePaths) {
            playNext();

            return null;
        }
    }
}
