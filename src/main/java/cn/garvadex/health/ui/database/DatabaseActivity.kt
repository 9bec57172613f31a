/*
 * Hosts the database screen, opening either a crop list fragment or a disease list fragment from
 * the launch bundle's key. Toolbar search text and a tab switch are relayed to those fragments as
 * events in the shared LiveDataRegistry map, which is keyed by event class. The string delivered
 * through setResultListener becomes fragmentKey, and together with tabPosition it decides the
 * title and the search hint. A Crop posted to the registry swaps in the disease fragment for that
 * crop. The search views are bound only when the options menu is created, so hint updates wait on
 * searchReady.
 */
package cn.garvadex.health.ui.database

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.View
import cn.garvadex.health.BaseActivity
import cn.garvadex.health.R
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.Crop
import cn.garvadex.health.repository.model.SearchCropKey
import cn.garvadex.health.repository.model.SearchDiseaseKey
import cn.garvadex.health.repository.model.SwitchDatabaseState
import cn.garvadex.health.ui.database.disease.DatabaseDiseaseFragment
import cn.melsalin.statusbar.StatusBarUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.util.Locale
import javax.inject.Inject

class DatabaseActivity : BaseActivity(), HasSupportFragmentInjector {

    companion object

    @Inject
    lateinit var dispatchAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var searchView: SearchView
    private lateinit var searchAutoComplete: SearchView.SearchAutoComplete
    private lateinit var searchCloseView: View

    /**
     * Stays false until onCreateOptionsMenu binds the lateinit search views; reading them earlier
     * would throw, so updateSearchHint returns early until then.
     */
    private var searchReady = false
    /**
     * 0 selects the disease wording and 1 the pest wording; the switch menu item toggles it.
     */
    private var tabPosition = 0
    private var cropName: String? = null
    /**
     * While it is empty, updateTitle, updateSearchHint and postSearchQuery match no branch and do
     * nothing.
     */
    private var fragmentKey = ""

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchAndroidInjector
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_database)
        val toolbar: android.support.v7.widget.Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StatusBarUtils.setColor(this, Color.WHITE)
        toolbar.setNavigationOnClickListener {
            // While the search field is showing, the navigation button closes the search by
            // clicking its close button instead of leaving the screen.
            if (searchAutoComplete.isShown) {
                searchCloseView.performClick()
            } else {
                onBackPressed()
            }
        }

        // Title and hint both depend on fragmentKey, so both are refreshed whenever a new key
        // arrives.
        setResultListener {
            fragmentKey = it
            updateTitle()
            updateSearchHint()
        }

        getBundle()?.let { bundle ->
            bundle.getString("FRAGMENT_KEY")?.let { key ->
                when (key) {
                    "FRAGMENT_KEY_DATABASE" -> {
                        showFragment(DatabaseFragment::class.java, key, bundle)
                    }
                    "FRAGMENT_KEY_DATABASE_DISEASE" -> {
                        showFragment(DatabaseDiseaseFragment::class.java, key, bundle)
                    }
                }
            }
        }

        // Publishes the starting tab 0 so observers receive a SwitchDatabaseState at startup, and
        // sets the matching title.
        postDatabaseSwitch(tabPosition)

        // A selected crop opens its disease list; the event is cleared afterwards
        val observer = Observer<Crop?> { crop ->
            crop?.let {
                cropName = it.name
                showFragment(DatabaseDiseaseFragment::class.java, "FRAGMENT_KEY_DATABASE_DISEASE", Bundle().apply {
                    putInt("CROP_ID", crop.crop_id)
                })
                // Clears the Crop event to null because LiveData replays its latest value to new
                // observers, which would reopen the same crop; the observer ignores null.
                postEvent(Crop::class.java, null)
            }
        }
        val liveDataMap = LiveDataRegistry.liveDataMap
        // Reuses the registered Crop live data when present; otherwise it registers a new one, so
        // later Crop posts from elsewhere reach this observer.
        if (liveDataMap.containsKey(Crop::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (liveDataMap[Crop::class.java] as MutableLiveData<Crop?>?)?.observe(this, observer)
        } else {
            val liveData = MutableLiveData<Crop?>()
            liveData.observe(this, observer)
            liveDataMap[Crop::class.java] = liveData
        }
    }

    /**
     * Posts [value] to the shared live data of [type]; a missing live data is created with it as initial value.
     */
    private fun <T> postEvent(type: Class<T>, value: T?) {
        // An existing live data gets postValue, which delivers later on the main thread; a new one
        // has its value set directly, so its first observer receives it on subscribing.
        val liveDataMap = LiveDataRegistry.liveDataMap
        if (liveDataMap.containsKey(type)) {
            @Suppress("UNCHECKED_CAST")
            (liveDataMap[type] as MutableLiveData<T?>?)?.postValue(value)
        } else {
            val liveData = MutableLiveData<T?>()
            liveData.value = value
            liveDataMap[type] = liveData
        }
    }

    private fun setTabPosition(position: Int) {
        tabPosition = position
        postDatabaseSwitch(position)
    }

    private fun postDatabaseSwitch(position: Int) {
        val state = SwitchDatabaseState(position)
        postEvent(SwitchDatabaseState::class.java, state)
        updateTitle()
    }


    /**
     * Routes the query to crop search or disease search according to the shown fragment; for any
     * other key the query is dropped.
     */
    private fun postSearchQuery(key: String?) {
        when (fragmentKey) {
            "FRAGMENT_KEY_DATABASE" -> {
                postEvent(SearchCropKey::class.java, SearchCropKey(key))
            }
            "FRAGMENT_KEY_DATABASE_DISEASE" -> {
                postEvent(SearchDiseaseKey::class.java, SearchDiseaseKey(key))
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_database, menu)

        val menuSearch = menu.findItem(R.id.menu_search)
        searchView = menuSearch.actionView as SearchView
        // Looks up the support SearchView's own close button and text field by id; the navigation
        // listener relies on both.
        searchCloseView = searchView.findViewById(R.id.search_close_btn)
        searchAutoComplete = searchView.findViewById(R.id.search_src_text)
        searchReady = true

        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, R.color.hint_text_color))
        searchAutoComplete.setTextColor(Color.BLACK)
        searchAutoComplete.setHint(R.string.hint_search_crop)
        // Replaces the default crop hint when fragmentKey already names the disease fragment.
        updateSearchHint()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke is posted, so the lists filter live; a submit posts the same text
            // again.
            override fun onQueryTextChange(newText: String?): Boolean {
                postSearchQuery(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                postSearchQuery(query)
                return true
            }
        })

        val menuSwitch = menu.findItem(R.id.menu_switch)
        menuSwitch.setOnMenuItemClickListener {
            // Toggles 0 to 1 and 1 to 0; any other value resets to 0.
            val nextTabPosition = if (tabPosition == 0) 1 else 0
            setTabPosition(nextTabPosition)
            true
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun updateSearchHint() {
        if (!searchReady) {
            return
        }
        when (fragmentKey) {
            "FRAGMENT_KEY_DATABASE" -> {
                searchAutoComplete.setHint(R.string.hint_search_crop)
            }
            "FRAGMENT_KEY_DATABASE_DISEASE" -> {
                searchAutoComplete.setHint(R.string.hint_search_disease)
            }
        }
    }

    private fun updateTitle() {
        when (fragmentKey) {
            "FRAGMENT_KEY_DATABASE" -> {
                when (tabPosition) {
                    0 -> {
                        setTitle(R.string.title_database_disease)
                    }
                    1 -> {
                        setTitle(R.string.title_database_pest)
                    }
                }
            }
            "FRAGMENT_KEY_DATABASE_DISEASE" -> {
                // cropName is set only when a Crop event arrives in this activity, not when the
                // disease fragment is opened from the launch bundle.
                val title = when (tabPosition) {
                    0 -> String.format(Locale.getDefault(), getString(R.string.format_title_disease), cropName)
                    1 -> String.format(Locale.getDefault(), getString(R.string.format_title_pest), cropName)
                    else -> {
                        // A position other than 0 or 1 leaves the current title unchanged.
                        return
                    }
                }
                setTitle(title)
            }
        }
    }
}
