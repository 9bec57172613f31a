/*
 * Shows either one image or a swipeable set of images, depending on the extras the activity was
 * started with. onCreate inflates one of two view stubs: the first holds a single zoomable image,
 * and the second holds a pager backed by PictureAdapter. A tap on the image, its placeholders or
 * the container toggles between showing the toolbar and hiding it behind immersive system UI.
 * showControls and hideControls each cancel the other's pending runnable before posting their own
 * after 300 ms, so with rapid taps only the latest request takes effect. A 100 ms auto-hide is
 * scheduled once the screen is built.
 */
package cn.garvadex.health.ui.picture

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.support.v4.view.ViewPager
import cn.garvadex.health.BaseActivity
import cn.garvadex.health.R
import cn.garvadex.health.databinding.ActivityPictureBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.logDebug
import xyz.zpayh.hdimage.HDImageView
import xyz.zpayh.hdimage.OnBitmapLoadListener

class PictureActivity : BaseActivity(), SubcomponentMarker {

    private val viewModel : PictureViewModel by lazy {
        ViewModelProviders.of(this, factory).get(PictureViewModel::class.java)
    }

    var binding : ActivityPictureBinding by BindingDelegates.autoCleared(this)
    private val toolbar get() = binding.toolbar
    /**
     * Lazy, so its first use must come after onCreate has assigned the binding; it then keeps the
     * container found at that moment.
     */
    private val content_picture_preview by lazy { binding.container }

    /**
     * True while the toolbar is shown, despite the name, so toggleControls hides the controls when
     * it is set and shows them when it is not.
     */
    private var fullscreen = false

    private val handler = Handler()

    /**
     * Enters sticky immersive mode with the status and navigation bars hidden; hideControls posts
     * it after hiding the action bar.
     */
    private val hideSystemUiRunnable = Runnable{
        content_picture_preview.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private val showActionBarRunnable = Runnable{
        supportActionBar?.show()
    }

    // Hides the controls shortly after the screen is opened
    private val autoHideRunnable = Runnable{
        hideControls()
    }

    /**
     * The two overloads set different extras, and onCreate takes the single-image path only when
     * ONE_IMAGE is present and non-empty. A null context makes either overload return without
     * starting anything.
     */
    companion object {
        fun start(context: Context?, url : String){
            if (context == null) return
            context.startActivity(Intent(context, PictureActivity::class.java).apply {
                putExtra("ONE_IMAGE",url)
            })
        }

        fun start(context: Context?, urls : ArrayList<String>, pos : Int){
            if (context == null) return
            context.startActivity(Intent(context, PictureActivity::class.java).apply {
                putStringArrayListExtra("MORE_IMAGE",urls)
                putExtra("POSITION",pos)
            })
        }
    }

    private fun toggleControls(){
        if (fullscreen){
            hideControls()
        }else{
            showControls()
        }
    }

    private fun showSingleImage(url : String){
        // Inflates the first stub; onCreate calls this at most once, and only when the multi-image
        // stub is left uninflated.
        val view = binding.firstStub.viewStub!!.inflate()
        val imageview: HDImageView = view.findViewById(R.id.image)
        val failView = view.findViewById<ImageView>(R.id.image_fail)
        val progressBar = view.findViewById<ProgressBar>(R.id.image_load)
        imageview.setOnClickListener {
            toggleControls()
        }
        failView.setOnClickListener {
            toggleControls()
        }
        progressBar.setOnClickListener {
            toggleControls()
        }
        // The spinner stays visible until the listener reports ready or error, which then shows
        // the image or the failure icon in its place.
        progressBar.visibility = View.VISIBLE
        failView.visibility = View.GONE
        imageview.setOnBitmapLoadListener(object : OnBitmapLoadListener{

            override fun onBitmapLoadReady() {
                logDebug("图片已经加载成功")
                progressBar.visibility = View.GONE
                failView.visibility = View.GONE
                imageview.visibility = View.VISIBLE
            }
            override fun onBitmapLoaded(width: Int, height: Int) {
            }

            override fun onBitmapLoadError(e: Exception?) {
                progressBar.visibility = View.GONE
                failView.visibility = View.VISIBLE
                imageview.visibility = View.GONE
            }
        })
        imageview.setImageURI(url)
    }

    private fun hideControls(){
        supportActionBar?.hide()
        this.fullscreen = false
        // Cancelling a show that is still pending stops it from bringing the toolbar back after
        // this hide.
        handler.removeCallbacks(showActionBarRunnable)
        handler.postDelayed(hideSystemUiRunnable,300)
    }

    private fun showControls(){
        content_picture_preview.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        this.fullscreen = true
        // Cancelling a pending hide stops an earlier tap from re-entering immersive mode after the
        // controls are shown.
        handler.removeCallbacks(hideSystemUiRunnable)
        handler.postDelayed(showActionBarRunnable,300)
    }

    private fun scheduleAutoHide(){
        // Removing any pending run first keeps at most one auto-hide queued.
        handler.removeCallbacks(autoHideRunnable)
        handler.postDelayed(autoHideRunnable,100)
    }

    private fun showMoreImages(){
        val uris = intent.getStringArrayListExtra("MORE_IMAGE")
        val position = intent.getIntExtra("POSITION",0)
        // A non-null cast to ViewPager means the second stub's layout must have a ViewPager at its
        // root.
        val viewpager = binding.secondStub.viewStub!!.inflate() as ViewPager
        val adapter = PictureAdapter()
        viewpager.adapter = adapter
        // Set after the adapter is attached, which still works because page views read this
        // listener at click time.
        adapter.mOnClickListener = View.OnClickListener {
            toggleControls()
        }
        if (uris != null){
            adapter.setUris(uris.map {
                Uri.parse(it)
            })
            // A negative position leaves the pager on its first page, and so does one past the
            // end, for example 5 with three URLs.
            if (position < 0) return
            val size = uris.size
            if (size > position){
                viewpager.setCurrentItem(position,true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_picture)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val imageUrl = intent.getStringExtra("ONE_IMAGE")
        // Any launch without a usable single URL, including one with no extras at all, falls
        // through to the pager, which stays empty if MORE_IMAGE is also missing.
        if (imageUrl == null || imageUrl.isEmpty()){
            showMoreImages()
        }else{
            showSingleImage(imageUrl)
        }

        content_picture_preview.setOnClickListener {
            toggleControls()
        }
        scheduleAutoHide()
    }

    lateinit var factory: ViewModelProvider.Factory
}
