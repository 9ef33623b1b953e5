package com.briritia.taxi10driver.utils.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.briritia.taxi10driver.R;

/**
 * Plays each sound once with a fresh MediaPlayer, released when playback ends.
 */
public class SoundRepositoryImpl implements SoundRepository {

    private final Context context;

    public SoundRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void playNewOrderSound() {
        play(R.raw.new_order);
    }

    @Override
    public void playNewBroadcastOrderSound() {
        play(R.raw.new_broadcast_order);
    }

    private void play(int soundId) {
        MediaPlayer player = MediaPlayer.create(context, soundId);
        // create returns null when the sound cannot be prepared.
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
