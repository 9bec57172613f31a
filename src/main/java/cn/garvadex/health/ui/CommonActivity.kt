/*
 * Hosts one fragment, chosen by the "FRAGMENT_KEY" string in args, under a toolbar with an up
 * button and a white status bar, and builds its options menu from that same key. It talks to its
 * fragments only through the class-keyed map in LiveDataRegistry. It listens on the Title entry to
 * set the toolbar title. It publishes a ContributionType when a filter item is picked and a
 * SearchBookKey when a search is submitted. Each publish creates the entry with the value if it is
 * missing, or otherwise posts the value to the existing entry.
 */
package cn.garvadex.health.ui

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem

import cn.garvadex.health.BaseActivity
import cn.garvadex.health.R
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ContributionType
import cn.garvadex.health.repository.model.SearchBookKey
import cn.garvadex.health.repository.model.Title
import cn.garvadex.health.ui.details.article.EmptyArticleFragment
import cn.garvadex.health.ui.mycontribution.MyContributionFragment
import cn.garvadex.health.ui.search.SearchFragment
import cn.garvadex.health.util.hideKeyboard
import cn.garvadex.health.util.logDebug

import cn.melsalin.statusbar.StatusBarUtils

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class CommonActivity : BaseActivity(),HasSupportFragmentInjector{
    /**
     * Set in onCreate and read again in onCreateOptionsMenu. When args has no key, it stays null,
     * no fragment is opened and the default menu is used.
     */
    private var fragmentKey: String? = null
    /**
     * Text that is prefilled into the search box. If it is null, the box starts empty.
     */
    private var searchKey: String? = null

    /**
     * Filled in only when the search menu is inflated, so it stays null for every other key.
     */
    private var searchView: SearchView? = null
    private var searchAutoComplete: SearchView.SearchAutoComplete? = null

    @Inject
    lateinit var dispatchAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the injected dispatcher. The field is lateinit, so calling this before injection
     * throws.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchAndroidInjector


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        val toolbar: android.support.v7.widget.Toolbar = findViewById(R.id.toolbar)

        // 设置toolbar
        setSupportActionBar(toolbar)

        // 设置左上角返回按钮
       val actionBar = supportActionBar
        // supportActionBar is nullable, so the up button is enabled only when an action bar
        // exists.
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // 设置状态栏
        StatusBarUtils.setColor(this, Color.WHITE)

        // 获取fragment的key以便于动态替换
        fragmentKey = args?.getString("FRAGMENT_KEY")

        // 获取搜索的关键字
        searchKey = args?.getString("SEARCH_KEY")

        // 打开fragment
        openFragmentByKey(args, fragmentKey)

        /**
         * 动态修改标题
         */
        val registry = LiveDataRegistry.INSTANCE
        // Ignores null values. A null is what the reset below posts, so each title is applied once
        // and the reset itself changes nothing on screen.
        val observer = object : Observer<Any> {
            override fun onChanged(data: Any?) {
                data?.let {
                    // Any non-Title value stored under the Title key throws ClassCastException
                    // here.
                    val title = data as Title

                    // 找到toolbar设置标题
                    logDebug("标题：$title")
                    toolbar.title = title.title

                    // 此处切莫删除
                    if (registry.getLiveDataMap().containsKey(Title::class.java)) {
                        registry.getLiveDataMap()[Title::class.java]?.let {
                            (it as MutableLiveData<Any?>).postValue(null)
                        }
                    } else {
                        val mutableLiveData = MutableLiveData<Any?>()
                        mutableLiveData.value = null
                        registry.getLiveDataMap()[Title::class.java] = mutableLiveData
                    }
                }
            }
        }
        // Reuses an existing entry, so a title a fragment stored before this point is delivered at
        // once. Otherwise it creates and registers a new entry so a later post finds an observer.
        // The observer is tied to this activity's lifecycle.
        if (registry.getLiveDataMap().containsKey(Title::class.java)) {
            registry.getLiveDataMap()[Title::class.java]?.let {
                (it as MutableLiveData<Any>).observe(this as LifecycleOwner, observer)
            }
        } else {
            val mutableLiveData = MutableLiveData<Any>()
            mutableLiveData.observe(this as LifecycleOwner, observer)
            registry.getLiveDataMap()[Title::class.java] = mutableLiveData
        }
    }

    private fun openFragmentByKey(args: Bundle?, fragmentKey: String?) {
        // A null or unknown key matches no branch and opens nothing.
        when (fragmentKey) {
            "FRAGMENT_KEY_EMPTY_ARTICLE" -> {
                showFragment(EmptyArticleFragment::class.java, fragmentKey, args)
            }

            "FRAGMENT_KEY_SEARCH" -> {// 搜索
                showFragment(SearchFragment::class.java, fragmentKey, args)
            }

            "FRAGMENT_KEY_MY_CONTRIBUTION" -> {// 我的贡献
                showFragment(MyContributionFragment::class.java, fragmentKey, args)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu depends on the key stored in onCreate, so that field must be set before the
        // menu is built.
        when (fragmentKey) {
            "FRAGMENT_KEY_SEARCH" -> {// 搜索
                menuInflater.inflate(R.menu.menu_search, menu)
                val searchItem = menu?.findItem(R.id.menu_search)
                searchItem?.actionView?.let {
                    // The cast requires the menu_search item's action view to be a SearchView.
                    searchView = it as SearchView
                    // Fetches the text field inside the SearchView so its colors, hint and text
                    // can be restyled.
                    searchAutoComplete = searchView?.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
                }
                //顺便更改一下搜索的界面
                searchAutoComplete?.setHintTextColor(ContextCompat.getColor(this, R.color.hint_text_color))
                searchAutoComplete?.setTextColor(Color.BLACK)
                searchAutoComplete?.setHint(R.string.hint_book_search)
                searchAutoComplete?.setText(searchKey)

                searchView?.setOnQueryTextListener(SearchQueryListener())
                // Expanding the view gives it focus, which can raise the keyboard. The delayed
                // call 160 ms later hides the keyboard again so the prefilled query shows without
                // it.
                searchView?.isIconified = false
                searchView?.postDelayed(object : Runnable {
                    override fun run() {
                        this@CommonActivity.hideKeyboard()
                    }
                }, 160)
                // Returns true so the inflated search menu is shown, without calling super.
                return true
            }

            "FRAGMENT_KEY_MY_CONTRIBUTION" -> {
                // 外加贡献条件的筛选
                menuInflater.inflate(R.menu.menu_my_contribution, menu)
                return true
            }
        }
        // Keys that have no menu of their own fall back to the default behaviour.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item gives a null id, which matches no branch below.
        val itemId = item?.itemId

        val registry = LiveDataRegistry.INSTANCE



        when (itemId) {
            // 全部
            R.id.type_all -> {
                // Filter codes used here: all is -1, in progress is 0, passed is 1 and failed is
                // 2. The last two do not follow the menu order.
                val additionLiveData = ContributionType(-1)
                // When no observer has created the entry yet, setValue stores the filter so a
                // fragment that observes later receives it. Otherwise postValue delivers it on the
                // main thread, and only the last of several quick posts arrives.
                if (!registry.getLiveDataMap().containsKey(ContributionType::class.java)) {
                    val mutableLiveData = MutableLiveData<Any?>()
                    mutableLiveData.value = additionLiveData
                    registry.getLiveDataMap()[ContributionType::class.java] = mutableLiveData
                } else {
                    registry?.getLiveDataMap()?.get(ContributionType::class.java)?.let { data ->
                        (data as MutableLiveData<Any?>).postValue(additionLiveData)
                    }
                }
            }

            // 支持中
            R.id.type_ing -> {
                val additionLiveData = ContributionType(0)
                if (!registry.getLiveDataMap().containsKey(ContributionType::class.java)) {
                    val mutableLiveData = MutableLiveData<Any?>()
                    mutableLiveData.value = additionLiveData
                    registry.getLiveDataMap()[ContributionType::class.java] = mutableLiveData
                } else {
                    registry?.getLiveDataMap()?.get(ContributionType::class.java)?.let { data ->
                        (data as MutableLiveData<Any?>).postValue(additionLiveData)
                    }
                }
            }

            // 支持失败
            R.id.type_fail -> {
                val additionLiveData = ContributionType(2)
                if (!registry.getLiveDataMap().containsKey(ContributionType::class.java)) {
                    val mutableLiveData = MutableLiveData<Any?>()
                    mutableLiveData.value = additionLiveData
                    registry.getLiveDataMap()[ContributionType::class.java] = mutableLiveData
                } else {
                    registry?.getLiveDataMap()?.get(ContributionType::class.java)?.let { data ->
                        (data as MutableLiveData<Any?>).postValue(additionLiveData)
                    }
                }
            }

            // 支持成功
            R.id.type_pass -> {
                val additionLiveData = ContributionType(1)
                if (!registry.getLiveDataMap().containsKey(ContributionType::class.java)) {
                    val mutableLiveData = MutableLiveData<Any?>()
                    mutableLiveData.value = additionLiveData
                    registry.getLiveDataMap()[ContributionType::class.java] = mutableLiveData
                } else {
                    registry?.getLiveDataMap()?.get(ContributionType::class.java)?.let { data ->
                        (data as MutableLiveData<Any?>).postValue(additionLiveData)
                    }
                }
            }
        }
        // Returns super's result for every item, including the filter items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity and
     * reaches the fragment only through the registry.
     */
    class SearchQueryListener : SearchView.OnQueryTextListener {
        /**
         * Typing does nothing; a search is published only on submit.
         */
        override fun onQueryTextChange(newText: String?): Boolean = true

        /**
         * The query may be null, and it is wrapped as is.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            // 搜索
            val searchBookKey = SearchBookKey(query)

            val registry = LiveDataRegistry.INSTANCE

            // Uses the same create-or-post pattern as the filter items. The first submit stores
            // the value directly, and later submits post to the existing entry.
            if (!registry.getLiveDataMap().containsKey(SearchBookKey::class.java)) {
                val mutableLiveData = MutableLiveData<Any?>()
                mutableLiveData.value = searchBookKey
                registry.getLiveDataMap()[SearchBookKey::class.java] = mutableLiveData
            } else {
                //此处切莫删除
                registry?.getLiveDataMap()?.get(SearchBookKey::class.java)?.let { data ->
                    (data as MutableLiveData<Any?>).postValue(searchBookKey)
                }
            }

            // Returning true marks the query as handled, so the SearchView does not run its
            // default search action.
            return true
        }
    }
}
