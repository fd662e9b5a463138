/* Stand-in for ExoPlayer 2.8 (not served by any registry; 2.14+ is AndroidX with another API): the members the virtual run calls, written from its callers; it plays through android.media. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Shows a player's video on a surface; this stand-in draws no playback controls. */
public class SimpleExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private boolean surfaceReady;
    private SimpleExoPlayer player;
    private boolean useController = true;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) this.player.setVideoSurfaceHolder(null);
        this.player = player;
        if (player != null && surfaceReady) player.setVideoSurfaceHolder(surfaceView.getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) player.setVideoSurfaceHolder(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) player.setVideoSurfaceHolder(null);
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
