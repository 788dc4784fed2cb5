// Small working replacement for the JcPlayer library view com.example.jean.jcplayer.view.JcPlayerView,
// written from the app's calls: it plays a JcAudio URL with MediaPlayer, shows the current title,
// and after createNotification() also shows it in a notification.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub view holds only a title line, while the JcPlayer view it imitates also has play,
 * pause, next and previous controls and a seek bar.
 */
public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 100;

    private final TextView titleView;
    private List<JcAudio> playlist = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean notificationEnabled;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void createNotification() {
        notificationEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = new ArrayList<>(playlist);
        if (currentAudio == null) {
            titleView.setText(playlist.isEmpty() ? "" : playlist.get(0).getTitle());
        }
    }

    public void playAudio(JcAudio audio) {
        release();
        currentAudio = audio;
        titleView.setText(audio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
            titleView.setText(audio.getTitle() + ": " + e.getMessage());
            return;
        }
        if (notificationEnabled) {
            NotificationManagerCompat.from(getContext()).notify(NOTIFICATION_ID,
                    new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                            .setSmallIcon(android.R.drawable.ic_media_play)
                            .setContentTitle(audio.getTitle())
                            .setOngoing(true)
                            .build());
        }
    }

    public void stop(JcAudio audio) {
        if (currentAudio != null && currentAudio.getPath().equals(audio.getPath())) {
            release();
        }
    }

    public void kill() {
        release();
        playlist.clear();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentAudio = null;
        NotificationManagerCompat.from(getContext()).cancel(NOTIFICATION_ID);
    }
}
