/*
 * Hosts the main screen, with a toolbar, a navigation drawer and a NavController fragment area,
 * and turns MainViewModel navigation commands into fragment navigations, activity launches or
 * browser opens. Drawer taps and search results both go back through viewModel.navigate. The
 * resulting commands arrive on viewModel.viewCommand, where onCreate's when block sends each one
 * to a matching goTo method. configRepository.searchEnable decides both whether SearchService is
 * started and which options menu is inflated.
 */
package com.quatezo.skull.wallpaper.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.ActivityMainBinding
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.helpers.MyActivity
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.services.SearchService
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.quatezo.skull.wallpaper.ui.search.SearchActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

@AndroidEntryPoint(MyActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Lazy because R.id.fragment exists only after onCreate has set the content view, so reading
     * nav before that would fail to find the controller.
     */
    private val nav: NavController by lazy { this.findNavController(R.id.fragment) }
    private val viewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity reaches STARTED.
     */
    private val searchPageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSearchResult(it)
        }

    /**
     * Hands the URL to whatever external app handles ACTION_VIEW for it, so the user leaves this
     * activity.
     */
    private fun goToBrowser(weburl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(weburl)
        startActivity(intent)
    }

    /**
     * With isHomePage true, homeFragment and everything above it are popped before navigating. The
     * new page then replaces home as the root, and Back will not return to home. The keys "title",
     * "url" and "extra" are the same in all four fragment goTo methods.
     */
    private fun goToContentPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        val options = navOptions {
            if (isHomePage) {
                popUpTo(R.id.homeFragment) {
                    inclusive = true
                }
            }
        }
        nav.navigate(
            R.id.pageFragment, bundleOf(
                "title" to title, "url" to url, "extra" to extra
            ), options
        )
    }

    /**
     * Opens the URL in a Custom Tab with instant apps allowed, instead of a separate browser app.
     */
    private fun goToCustomTabChrome(url: String) {
        val intent = CustomTabsIntent.Builder().apply {
            setInstantAppsEnabled(true)
        }.build()
        intent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Only title and url are passed, so a command's extra value never reaches
     * BrowserFullscreenActivity.
     */
    private fun goToFullscreenPage(title: String, url: String) {
        val intent = Intent(this, BrowserFullscreenActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * Same back-stack rule as goToContentPage, but the target is musicFragment.
     */
    private fun goToMusicPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        val options = navOptions {
            if (isHomePage) {
                popUpTo(R.id.homeFragment) {
                    inclusive = true
                }
            }
        }
        nav.navigate(
            R.id.musicFragment, bundleOf(
                "title" to title, "url" to url, "extra" to extra
            ), options
        )
    }

    /**
     * The chosen item comes back through searchPageResult to onSearchResult.
     */
    private fun goToSearchPage() {
        val intent = Intent(this, SearchActivity::class.java)
        searchPageResult.launch(intent)
    }

    /**
     * Same back-stack rule as goToContentPage, but the target is wallpaperFragment.
     */
    private fun goToWallpaperPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        val options = navOptions {
            if (isHomePage) {
                popUpTo(R.id.homeFragment) {
                    inclusive = true
                }
            }
        }
        nav.navigate(
            R.id.wallpaperFragment, bundleOf(
                "title" to title, "url" to url, "extra" to extra
            ), options
        )
    }

    /**
     * Same back-stack rule as goToContentPage, but the target is webFragment.
     */
    private fun goToWebPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        val options = navOptions {
            if (isHomePage) {
                popUpTo(R.id.homeFragment) {
                    inclusive = true
                }
            }
        }
        nav.navigate(
            R.id.webFragment, bundleOf(
                "title" to title, "url" to url, "extra" to extra
            ), options
        )
    }

    fun onToolbarNavigationClick(view: View) {
        // Throws IllegalArgumentException when no drawer has the start gravity
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * When the drawer is disabled, this returns before setting the menu icon or filling the list.
     * Tapping a drawer item closes the drawer first, then navigates with isHomePage false, so the
     * current back stack is kept.
     */
    private fun onDrawerData(data: MainViewModel.DrawerData) {
        if (!data.enableDrawer) {
            return
        }

        binding.toolbar.run {
            navigationIcon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_menu)
        }
        binding.drawerList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = DrawerAdapter(
                drawerWithIcon = data.drawerWithIcon, drawerItemList = data.drawerMenuList
            ) { menuItem ->
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                viewModel.navigate(
                    false,
                    menuItem.pageTitle,
                    menuItem.pageType,
                    menuItem.pageUrl,
                    menuItem.pageExtra
                )
            }
        }
    }

    /**
     * A cancelled result or one without an Intent is ignored.
     */
    private fun onSearchResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK || result.data == null) {
            return
        }

        // Cannot be null here because of the check above.
        val data = result.data!!
        val title = data.getStringExtra("title") ?: ""
        val type = data.getStringExtra("type") ?: ""
        val url = data.getStringExtra("url") ?: ""
        // A missing extra becomes the empty JSON object "{}", and other missing strings become "".
        // Like drawer taps, this navigation keeps the back stack because isHomePage is false.
        val extra = data.getStringExtra("extra") ?: JSONObject().toString()
        viewModel.navigate(false, title, type, url, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick)

        // The observer is tied to this activity's lifecycle, so drawer data is applied only while
        // the activity is at least started.
        viewModel.drawerLiveData.observe(this, this::onDrawerData)

        // Any ViewCommand type not listed here reaches the empty else branch and is dropped.
        val commandFlow = viewModel.viewCommand.onEach { command ->
            when (command) {
                is MainViewModel.ViewCommand.GoToContentPage -> goToContentPage(
                    command.isHomePage, command.title, command.url, command.extra
                )
                is MainViewModel.ViewCommand.GoToBrowser -> goToBrowser(
                    command.url
                )
                is MainViewModel.ViewCommand.GoToFullscreenPage -> goToFullscreenPage(
                    command.title, command.url
                )
                is MainViewModel.ViewCommand.GoToCustomTabChrome -> goToCustomTabChrome(
                    command.url
                )
                is MainViewModel.ViewCommand.GoToMusicPage -> goToMusicPage(
                    command.isHomePage, command.title, command.url, command.extra
                )
                is MainViewModel.ViewCommand.GoToWallpaperPage -> goToWallpaperPage(
                    command.isHomePage, command.title, command.url, command.extra
                )
                is MainViewModel.ViewCommand.GoToWebPage -> goToWebPage(
                    command.isHomePage, command.title, command.url, command.extra
                )
                else -> {}
            }
        }
        // The navigation work runs in the onEach above, so the block passed here stays empty.
        FlowObserver(this, commandFlow) {}

        // The search flag is read once at creation, so SearchService starts only when search is
        // enabled at that moment.
        if (configRepository.searchEnable) {
            val intent = Intent(this, SearchService::class.java)
            startService(intent)
        }
    }

    /**
     * The same flag picks between the two menu resources.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (configRepository.searchEnable) {
            menuInflater.inflate(R.menu.menu_main, menu)
        } else {
            menuInflater.inflate(R.menu.menu_main_without_search, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes through the view model, which decides how to reach the home page. Settings
     * navigates directly with no arguments and default options. The result from super is returned
     * in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                viewModel.navigateToHome()
            }
            R.id.search -> {
                goToSearchPage()
            }
            R.id.setting -> {
                nav.navigate(R.id.settingFragment, null, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
