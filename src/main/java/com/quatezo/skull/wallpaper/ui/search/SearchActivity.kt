/*
 * Runs the search screen: each edit of the query field, typed or spoken, goes to SearchViewModel,
 * and the view model's list state is drawn as loading, error or results in a RecyclerView. A row
 * click is passed to the view model, and its GoToMainPage command makes the activity return that
 * item's fields as a RESULT_OK intent and finish. Interstitial ads use the same command flow. The
 * helper for an ad lives in a nullable field, and its dismiss and failure callbacks clear that
 * field and report back to the view model.
 */
package com.quatezo.skull.wallpaper.ui.search

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.ActivitySearchBinding
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.repositories.SearchRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import java.util.Locale

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: SearchViewModel by viewModels()

    private lateinit var searchListAdapter: SearchListAdapter
    private lateinit var binding: ActivitySearchBinding
    /**
     * Null means no interstitial is held. onResume uses this to request one, and both helper
     * callbacks reset it to null.
     */
    private var adInterstitialHelper: AdInterstitialHelper? = null

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Clicks are only forwarded here; leaving the screen happens later, when the view model
        // emits GoToMainPage.
        searchListAdapter = SearchListAdapter { searchItem ->
            viewModel.onClickSearch(searchItem)
        }

        with(binding) {
            list.layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
            list.adapter = searchListAdapter

            list.addItemDecoration(DividerItemDecoration(this@SearchActivity, LinearLayoutManager.VERTICAL))

            searchQuery.requestFocus()
            // Opens the soft keyboard together with the focused query field when the screen
            // starts.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            searchQuery.addTextChangedListener( object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every change, including the programmatic setText and append in
                    // handleMicResult, so spoken queries take the same path as typed ones.
                    viewModel.onSearch(s.toString())
                }

            })
        }

        // Each state maps to one of three visibility setups in handleSearchListState.
        viewModel.searchList.observe(this) { handleSearchListState(it) }
        // Commands are handled in onEach; the collector itself does nothing
        FlowObserver(this, viewModel.viewCommand.onEach { command ->
            when(command) {
                is SearchViewModel.ViewCommand.LoadAdInterstitial -> {
                    // A load command replaces whatever helper was held before.
                    loadInterstitialAd(command.adNetwork, command.unitId, command.keywords)
                }
                is SearchViewModel.ViewCommand.GoToMainPage -> goToMainPage(command.searchItem)
                // ShowAdInterstitial is an object, so it is matched by equality rather than with
                // is.
                SearchViewModel.ViewCommand.ShowAdInterstitial -> showInterstitialAd()
            }
        }) {}

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.mic -> {
                val micIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_to_search))
                }
                try {
                    // Launching can throw when no app handles speech recognition; the toast
                    // replaces a crash.
                    micResult.launch(micIntent)
                } catch (_: Exception) {
                    Toast.makeText(this, getString(R.string.failed_to_use_mic), Toast.LENGTH_SHORT).show()
                }

                // The mic item counts as handled even when launching fails.
                true
            }
            android.R.id.home -> {
                // Up acts like back, so the caller gets no RESULT_OK intent.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // After a dismiss or failure the field is null again, so the next resume requests a fresh
        // interstitial.
        if(adInterstitialHelper==null) {
            viewModel.loadInterstitial()
        }
    }

    private fun loadInterstitialAd(
        adNetwork: String,
        unitId: String,
        keywords: List<String>,
    ) {
        adInterstitialHelper = null
        // The callbacks clear the field, so later resumes and show requests see that no ad is
        // held.
        adInterstitialHelper = AdInterstitialHelper(this, adNetwork, unitId, keywords).apply {
            onFailedToShow = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdFailedToShow()
            }
            onDismiss = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdDismissed()
            }
        }
        // load runs only after both callbacks are attached.
        adInterstitialHelper?.load()
    }

    private fun showInterstitialAd() {
        // With no helper, the view model gets the same failure signal that a failed show from the
        // helper would send.
        adInterstitialHelper?.let {
            it.show()
        } ?: viewModel.onInterstitialAdFailedToShow()
    }

    private fun goToMainPage(item: SearchRepository.SearchItem) {
        // setResult must run before finish for the caller to receive these four extras.
        Intent().apply {
            putExtra("title", item.title)
            putExtra("type", item.type)
            putExtra("url", item.url)
            putExtra("extra", item.extra)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val micResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleMicResult(it) }
    private fun handleMicResult(result: ActivityResult) {
        if(result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!.let {
                    // Clearing and then appending fires onTextChanged twice: the view model first
                    // sees an empty query, then the first recognition candidate, with the cursor
                    // left at the end.
                    binding.searchQuery.setText("")
                    binding.searchQuery.append(it[0])
                }
            }
        }
    }

    private fun handleSearchListState(state: SearchViewModel.SearchListState) {
        when(state) {
            is SearchViewModel.SearchListState.Error -> searchListErrorState()
            SearchViewModel.SearchListState.Loading -> searchListLoadingState()
            is SearchViewModel.SearchListState.ShowResult -> searchListShowResultState(state.searchList)
        }
    }

    private fun searchListErrorState() {
        with(binding) {
            // INVISIBLE keeps each view's layout space, so switching states does not shift the
            // layout.
            loading.visibility = View.INVISIBLE
            list.visibility = View.INVISIBLE
            errorMsg.visibility = View.VISIBLE
            errorMsg.text = getString(R.string.failed_to_load_search_data)
        }
    }

    private fun searchListLoadingState() {
        with(binding) {
            loading.visibility = View.VISIBLE
            list.visibility = View.INVISIBLE
            errorMsg.visibility = View.INVISIBLE
        }
    }

    private fun searchListShowResultState(list: List<SearchRepository.SearchItem>) {
        with(binding) {
            loading.visibility = View.INVISIBLE
            this.list.visibility = View.VISIBLE
            errorMsg.visibility = View.INVISIBLE

            // The adapter takes the new list as is.
            searchListAdapter.searchItemList = list
            // Rebinds every row, since the whole list is replaced.
            searchListAdapter.notifyDataSetChanged()
        }
    }

}
