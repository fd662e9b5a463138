/* Stand-in for ExoPlayer 2.8 (not served by any registry; 2.14+ is AndroidX with another API): the members the virtual run calls, written from its callers; it plays through android.media. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a MediaSource with android.media.MediaPlayer. Calls may come from any thread; the player
 * works and tells its listeners on the main thread, as ExoPlayer does on the thread it was made on.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /** The duration before the media is known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private VideoRendererEventListener videoDebugListener;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private MediaSource source;
    private volatile boolean playWhenReady;
    private volatile int playbackState = STATE_IDLE;
    private volatile int repeatMode = REPEAT_MODE_OFF;
    private volatile PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    /** Opens the source's file; the player is READY once it can play, BUFFERING until then. */
    public void prepare(final MediaSource mediaSource) {
        onMain(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
                source = mediaSource;
                final MediaPlayer mp = new MediaPlayer();
                mediaPlayer = mp;
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        if (player != mediaPlayer) return;
                        setState(STATE_READY);
                        if (playWhenReady) startPlaying();
                    }
                });
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                        // Rotation and pixel ratio are always 0 and 1 here, while ExoPlayer passes
                        // the values from the video's format.
                        if (videoDebugListener != null) videoDebugListener.onVideoSizeChanged(width, height, 0, 1f);
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (player == mediaPlayer && !player.isLooping()) setState(STATE_ENDED);
                    }
                });
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        if (player == mediaPlayer) fail("media error " + what + "/" + extra);
                        return true;
                    }
                });
                mp.setLooping(mediaSource.isLooping() || repeatMode != REPEAT_MODE_OFF);
                if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
                try {
                    Uri uri = mediaSource.getUri();
                    if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                        mp.setDataSource(uri.getPath());
                    } else {
                        mp.setDataSource(context, uri);
                    }
                    // Listeners only ever hear of state, playback parameters, seeks and errors
                    // here; unlike ExoPlayer, no timeline, track or loading events are sent.
                    setState(STATE_BUFFERING);
                    mp.prepareAsync();
                } catch (IOException | RuntimeException e) {
                    fail(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Plays while READY when true, pauses when false. */
    public void setPlayWhenReady(final boolean play) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (playWhenReady == play) return;
                playWhenReady = play;
                if (playbackState == STATE_READY) {
                    if (play) {
                        startPlaying();
                    } else {
                        mediaPlayer.pause();
                    }
                }
                tellState();
            }
        });
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(final int mode) {
        repeatMode = mode;
        onMain(new Runnable() {
            @Override
            public void run() {
                // No onRepeatModeChanged reaches the listeners here, which ExoPlayer sends on a
                // change of mode.
                if (mediaPlayer != null) mediaPlayer.setLooping(mode != REPEAT_MODE_OFF || source.isLooping());
            }
        });
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    /** Speed and pitch take effect at once while playing, else when play starts. */
    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters == null ? new PlaybackParameters(1f, 1f) : parameters;
        onMain(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && playbackState == STATE_READY && mediaPlayer.isPlaying()) applySpeed();
                for (Player.EventListener l : listeners) l.onPlaybackParametersChanged(playbackParameters);
            }
        });
    }

    /** The media's length in ms, or a large negative value while it is not known. */
    public long getDuration() {
        MediaPlayer mp = mediaPlayer;
        return mp != null && (playbackState == STATE_READY || playbackState == STATE_ENDED) ? mp.getDuration() : TIME_UNSET;
    }

    public long getCurrentPosition() {
        MediaPlayer mp = mediaPlayer;
        return mp != null && (playbackState == STATE_READY || playbackState == STATE_ENDED) ? mp.getCurrentPosition() : 0;
    }

    public void seekTo(final long positionMs) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // A seek made while IDLE or BUFFERING is dropped here, while ExoPlayer keeps it
                // and starts from that position once prepared.
                if (mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_ENDED)) {
                    mediaPlayer.seekTo((int) positionMs);
                    // onSeekProcessed is sent as soon as the seek is issued, before MediaPlayer
                    // has finished moving to the position.
                    for (Player.EventListener l : listeners) l.onSeekProcessed();
                }
            }
        });
    }

    /** Stops and lets go of the media: the player is IDLE until prepared again. */
    public void stop() {
        onMain(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
                setState(STATE_IDLE);
            }
        });
    }

    public void release() {
        onMain(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
                listeners.clear();
            }
        });
    }

    /** Where the video is drawn (SimpleExoPlayerView hands in its surface). */
    public void setVideoSurfaceHolder(final SurfaceHolder holder) {
        onMain(new Runnable() {
            @Override
            public void run() {
                surfaceHolder = holder;
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }
        });
    }

    private void startPlaying() {
        mediaPlayer.start();
        applySpeed();
    }

    /** Speed needs API 23; before it the media plays at normal speed. */
    private void applySpeed() {
        // Below API 23, speed and pitch are ignored here, while ExoPlayer changes them on any API
        // level.
        if (Build.VERSION.SDK_INT < 23) return;
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void fail(String message) {
        releasePlayer();
        setState(STATE_IDLE);
        ExoPlaybackException error = new ExoPlaybackException(message);
        for (Player.EventListener l : listeners) l.onPlayerError(error);
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        tellState();
    }

    private void tellState() {
        for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playbackState);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
