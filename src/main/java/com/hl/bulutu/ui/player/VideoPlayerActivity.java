/*
 * Plays one video whose path arrives as an intent extra, using an ExoPlayer bound to both a player
 * view and a separate control view. start() puts the path into the intent, and onCreate reads it
 * before initView builds the player. A listener on the player hides the loading dialog, and on a
 * playback error it swaps the control layout for an error layout whose button prepares the same
 * player again. onDestroy stops and releases the player.
 */
package com.hl.bulutu.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.hl.bulutu.R;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.utils.TransferLoadingUtil;

import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;

public class VideoPlayerActivity extends BaseStatusBarFragmentActivity {

    private PlayerView playerView;
    private PlayerControlView playerControlView;
    private SimpleExoPlayer player;
    private RelativeLayout controlLayout;
    private RelativeLayout errorLayout;
    private Button errorBtn;
    /**
     * Read once in onCreate; null if the activity was launched without the "path" extra.
     */
    private String path;

    public static void start(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Must run before initView, because initView calls initPlayer, which builds the media
        // source from path.
        path = getIntent().getStringExtra("path");
        initView();
        initListener();
    }

    private void initView() {
        playerView = findViewById(R.id.exo_play_view);
        playerControlView = findViewById(R.id.exoPlayerControls);

        SeekBar seekBar = findViewById(R.id.v_chat_video_seekbar);
        ImageView closeBtn = findViewById(R.id.iv_video_close);
        controlLayout = findViewById(R.id.videoPlayPlayLayout);
        errorLayout = findViewById(R.id.videoPlayErrorLayout);
        errorBtn = findViewById(R.id.videoPlayErrorTextbtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPlayer();
        // The dialog is shown after prepare has been requested and stays up until the listener
        // sees a playing-state change or an error.
        TransferLoadingUtil.showDialogLoading(VideoPlayerActivity.this);
    }

    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerControlView.setPlayer(player);
        new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayerd"));
        MediaSource videoSource = ExoMediaSourceHelper.getInstance(getApplicationContext()).getMediaSource(path, null, true);
        player.setMediaSource(videoSource);
        player.prepare();
        // Playback begins as soon as preparation completes, without the user pressing play.
        player.setPlayWhenReady(true);
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                TransferLoadingUtil.dismissDialogLoading(VideoPlayerActivity.this);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Errors must also dismiss the dialog, or a failed load would leave it on screen;
                // the controls are hidden so only the retry layout stays visible.
                TransferLoadingUtil.dismissDialogLoading(VideoPlayerActivity.this);
                controlLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initListener() {
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // prepare() prepares the same player and media source again after the failure.
                player.prepare();
                // Reverses the layout swap made in onPlayerError and shows the loading dialog
                // again until the listener clears it.
                controlLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                TransferLoadingUtil.showDialogLoading(VideoPlayerActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer nulls the field, so running it a second time does nothing.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
