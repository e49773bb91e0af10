package unnamed

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent

/** Media playback keys (play/pause, next, previous) sent through the audio manager. */
class MediaController(private val context: Context) {
    fun sendKey(keyCode: Int) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }
}
