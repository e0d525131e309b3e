/*
 * Completion callback for a MediaPlayer. It keeps the activity but uses only the player it is
 * passed.
 */
package com.dalveria.ir.activity;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final IRCtrlMainActivity activity;

    CompletionListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinds to the start after playback so the same player can play again from the
        // beginning.
        mediaPlayer.seekTo(0);
    }
}
