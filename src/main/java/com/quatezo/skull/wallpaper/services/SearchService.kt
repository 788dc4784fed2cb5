package com.quatezo.skull.wallpaper.services

import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.quatezo.skull.wallpaper.repositories.SearchRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Started by MainActivity when search is enabled. It stores the search data from searchUrl, then
 * stops itself whether or not the fetch succeeded.
 */
@AndroidEntryPoint(LifecycleService::class)
class SearchService : Hilt_SearchService() {

    @Inject
    lateinit var searchRepository: SearchRepository

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleScope.launch {
            searchRepository.saveSearchData()
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
