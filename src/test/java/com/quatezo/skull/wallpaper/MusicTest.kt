/*
 * Plays tracks through the Music page with Robolectric's ShadowMediaPlayer. Each track URL is
 * registered with a 1000 ms MediaInfo, and a create listener collects every player the app makes.
 * Clicking a row plays it after the interstitial. Clicking another row stops the current player at
 * once, and a second player then starts the new track.
 */
package com.quatezo.skull.wallpaper

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.music.MusicFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicTest {
    @Test fun pickedTrackPlaysAfterTheInterstitialAndStopsWhenAnotherIsPicked() {
        val tracks = listOf("http://localhost:8765/music/tone-a.wav", "http://localhost:8765/music/tone-b.wav")
        tracks.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), MediaInfo(1000, 0)) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // The listener runs for each MediaPlayer created, so players holds them in creation order.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }

        val main = startApp<MainActivity>()
        // Interstitials always pass their roll: a picked track starts once the ad is dismissed.
        main.getSharedPreferences("config", 0).edit().putInt("adInterstitialRandomNum", 101).commit()
        val list = (openDrawerPage(main, "Music") as MusicFragment).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Tone E (660 Hz)", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txt_music).text)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { players.singleOrNull()?.state == State.STARTED }
        assertEquals(DataSource.toDataSource(tracks[0]), players[0].dataSource)

        // Idling first lets pending main-thread work from the first start finish before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The playing track stops at once, before the interstitial.
        assertEquals(State.END, players[0].state)
        // There is still one player here: the second is created only after the interstitial.
        assertEquals(1, players.size)
        waitUntil { players.size == 2 && players[1].state == State.STARTED }
        assertEquals(DataSource.toDataSource(tracks[1]), players[1].dataSource)
    }
}
