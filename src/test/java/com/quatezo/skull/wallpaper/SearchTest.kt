/*
 * Covers search from three sides: the full flow through SearchService, SearchActivity and
 * MainActivity, SearchViewModel's interstitial command, and the error shown for bad stored data.
 * In the full flow the service is built by hand from the intent the app recorded, and it fills
 * searchData in the config. The search screen reads that data, and the picked result travels back
 * as an activity result that the main screen turns into navigation.
 */
package com.quatezo.skull.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.LogRepository
import com.quatezo.skull.wallpaper.repositories.SearchRepository
import com.quatezo.skull.wallpaper.services.SearchService
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.search.SearchActivity
import com.quatezo.skull.wallpaper.ui.search.SearchViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun serviceStoresDataTypedOrSpokenQueryFiltersAndPickedResultOpensIt() {
        val main = startApp<MainActivity>()
        // Started services are only recorded, so the service is built from that intent and started
        // here to fill searchData.
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(SearchService::class.java, service).create().startCommand(0, 1)
        waitUntil { app.getSharedPreferences("config", 0).contains("searchData") }

        main.binding.toolbar.menu.performIdentifierAction(R.id.search, 0)
        // The search screen is opened for a result, and the request is kept so the result can be
        // delivered back to it later.
        val request = shadowOf(main).nextStartedActivityForResult
        val search = launch<SearchActivity>(request.intent)
        val query = search.findViewById<EditText>(R.id.search_query)
        val list = search.findViewById<RecyclerView>(R.id.list)
        waitUntil { list.visibility == View.VISIBLE && search.findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        query.setText("SKULL")
        // Typing narrows the list to matching entries, and clearing the query shows none.
        waitUntil { list.adapter!!.itemCount == 3 }
        query.setText("")
        waitUntil { list.adapter!!.itemCount == 0 }
        search.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.mic, 0)
        val speech = shadowOf(search).nextStartedActivityForResult.intent
        // The speech result arrives as one recognized phrase; the activity writes it into the
        // query field, which filters the list again.
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("tones")))
        assertEquals("tones", query.text.toString())
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { search.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The result is not passed between activities automatically, so it is handed to the main
        // activity together with the original request intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitUntil { main.binding.toolbar.title == "Skull tones" }
        assertEquals(R.id.musicFragment, main.findNavController(R.id.fragment).currentDestination?.id)
    }

    @Test fun interstitialUsesItsOwnUnitId() {
        app.getSharedPreferences("config", 0).edit().putBoolean("safeMode", false).putInt("adInterstitialRandomNum", 101)
            .putString("adInterstitialUnitId", "interstitial").putString("adBannerUnitId", "banner").commit()
        val config = ConfigRepository(app)
        // A separate banner unit id is set so the assertion can tell the interstitial unit apart
        // from it.
        val viewModel = SearchViewModel(config, SearchRepository(app, config), LogRepository())
        val commands = mutableListOf<SearchViewModel.ViewCommand>()
        viewModel.viewModelScope.launch { viewModel.viewCommand.collect { commands += it } }
        viewModel.loadInterstitial()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("interstitial", (commands.single() as SearchViewModel.ViewCommand.LoadAdInterstitial).unitId)
    }

    @Test fun oneBadEntryShowsTheError() {
        // One page entry holding nothing but its type is enough to make loading the search data
        // fail.
        app.getSharedPreferences("config", 0).edit().putString("searchData", """[{"type":"page"}]""").commit()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val error = search.findViewById<TextView>(R.id.error_msg)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.failed_to_load_search_data), error.text.toString())
    }
}
