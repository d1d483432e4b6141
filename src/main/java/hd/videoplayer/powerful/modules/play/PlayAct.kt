/*
 * Runs a full-screen ExoPlayer video screen. initViews builds a PlaybackController with its track
 * selector, data source factory and player, and wires the control overlay, the equalizer panel and
 * the speed panel. It then either prepares the single video from the intent or loads a playlist
 * from the Room database through the view model. Preferences from AppConfig seed shuffle, repeat,
 * mute, resize mode, speed and audio effects, and each update method pushes its field into both
 * the icons and the player. videoList, playPaths and the adapter's selected position all follow
 * playerManager.getCurrentIndex(), and floatingStarted decides whether onStop and onDestroy may
 * pause or release the player.
 */
package hd.videoplayer.powerful.modules.play

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

import d.a.a.base.BaseVmActivity
import app.player.control.PlaybackController
import app.player.control.PlayerOrientationListener
import d.a.a.model.KeyedValue
import app.data.dao.VideoDaoImpl
import app.data.dao.VideoRowsTask
import app.data.dao.VideoQueryTask
import app.ui.binding.PlayBinding
import app.play.listeners.RotateClickListener
import app.play.listeners.ScreenshotSavedObserver
import app.play.listeners.RepeatModeClickListener
import app.play.listeners.EqualizerBandChangeListener
import app.play.listeners.ScrollToEndRunnable
import app.play.listeners.PlaylistToggleListener
import app.play.listeners.PlaylistObserver
import app.play.listeners.ResizeModeClickListener
import app.play.listeners.HistoryUpdateRunnable
import app.play.listeners.EqualizerPresetClickListener
import app.play.listeners.ControllerVisibilityListener
import app.play.listeners.PlaybackSpeedSeekListener
import app.play.listeners.TrackSelectionClickListener
import app.play.listeners.BassBoostSeekListener
import app.play.listeners.NoOpAdCloseListener
import app.play.listeners.VirtualizerSeekListener
import app.play.listeners.ShuffleClickListener
import app.play.listeners.WindowPermissionClickListener
import app.play.listeners.EqualizerPanelToggleListener
import app.play.listeners.PlaylistLoadObserver
import app.play.listeners.MuteToggleListener
import app.play.listeners.LockClickListener
import app.play.listeners.ScreenshotClickListener
import app.play.listeners.PlaylistItemClickListener
import app.play.listeners.EqualizerPanelCloseListener
import app.play.listeners.SpeedPanelToggleListener
import app.play.listeners.DismissFirstPlayHintListener
import app.play.listeners.EqualizerCheckedListener
import app.play.listeners.BackClickListener
import app.play.listeners.ScrollToStartListener
import app.ads.AdManager.AdManagerHolder
import app.ads.PlayerManager.PlayerManagerHolder
import app.ads.AppConfig
import app.ads.FileUtils
import app.ads.PlayerLayoutHolder
import app.ads.PlayerViewSetup
import app.ads.PlayerControlListener

import hd.video.player.powerful.R
import hd.videoplayer.powerful.app.App
import hd.videoplayer.powerful.bean.Video
import hd.videoplayer.powerful.widget.EqualizerSeekBar

import java.text.DecimalFormat

/**
 * Most click, seek-bar and observer objects are built with this activity and read or change its
 * public fields, so these fields are the state shared between the activity and its listeners.
 */
class PlayAct : BaseVmActivity<PlayBinding, PlayVM>() {

    /**
     * Display width in pixels, read once in initViews and not refreshed on rotation, so the
     * equalizer card width in updateLayoutSize scales from the width at launch.
     */
    var screenWidth: Int = 0
    /**
     * Formats speed labels with one decimal place; it is created in initViews before the first
     * setSpeed call, which dereferences it with !!.
     */
    var speedFormat: DecimalFormat? = null
    @JvmField
    var shuffleEnabled: Boolean = false
    @JvmField
    var equalizerAdapter: EqualizerAdapt? = null
    @JvmField
    var restoreOnLoad = true
    @JvmField
    var currentVideo: Video? = null
    lateinit var playListView: RecyclerView
    lateinit var playVideoAdapter: PlayVideoAdapt
    lateinit var titleText: TextView
    lateinit var speedText: TextView
    lateinit var resizeModeIcon: ImageView
    var paused = false
    lateinit var actionScroll: HorizontalScrollView
    lateinit var actionBlank: View
    @JvmField
    var bottomHeight: Int = 0
    lateinit var navigationHolder: View
    lateinit var navigationLandHolder: View
    @JvmField
    var playType: Int = 0
    @JvmField
    var videoList: MutableList<Video> = ArrayList()
    lateinit var repeatIcon: ImageView
    lateinit var shuffleIcon: ImageView
    @JvmField
    var mute: Boolean = false
    lateinit var soundIcon: ImageView
    @JvmField
    var resizeMode: Int = 0
    @JvmField
    var repeatMode: Int = 0
    @JvmField
    var playPaths: MutableList<String> = ArrayList()
    lateinit var playerManager: PlaybackController
    @JvmField
    var floatingStarted = false
    @JvmField
    var trackDialogShowing = false

    override fun getLayoutId(): Int {
        return R.layout.activity_play
    }

    override fun getNavigationBarColor(): Int {
        return android.R.color.black
    }

    override fun provideViewModel(): PlayVM = obtainViewModel(PlayVM::class.java)

    /**
     * Order matters: the controller and player must exist before setupEqualizer reads the audio
     * session and before the update methods write to playerManager.player, and the controller
     * views must be found before the update methods and listeners touch them.
     */
    override fun initViews() {
        val window = window
        val statusBarColor = ContextCompat.getColor(this, R.color.colorTranslucentBlack)
        val sdkInt = Build.VERSION.SDK_INT
        // From R on, the decor stops fitting system windows; earlier versions set the equivalent
        // layout flags, so the video draws behind the bars either way.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            if (sdkInt >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = statusBarColor
        }
        // Short-edges mode lets the video extend into a display cutout; reassigning the attributes
        // is what makes the window apply the change.
        if (sdkInt >= Build.VERSION_CODES.P) {
            val attributes = getWindow().attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().attributes = attributes
        }
        binding.lifecycleOwner = this
        binding.setActivity(this)
        val intent = intent
        playType = intent.getIntExtra("key_type", TYPE_SINGLE)
        currentVideo = intent.getParcelableExtra("key_video")
        screenWidth = resources.displayMetrics.widthPixels
        // The hint shows until the "firstPlay" preference turns false; a missing preference counts
        // as true.
        binding.firstPlayView.visibility =
            if (AppConfig.getConfigPrefs().getBoolean("firstPlay", true)) View.VISIBLE else View.GONE
        binding.firstPlayView.setOnClickListener(DismissFirstPlayHintListener(this))

        //init player
        val controller = PlaybackController(this, binding.playViewBinding.playerView)
        playerManager = controller
        controller.activity = this
        // The same selector goes into the player built below, so its parameters govern track
        // choice; the controller also keeps the parameters.
        val trackSelector = DefaultTrackSelector(controller.context)
        controller.trackSelector = trackSelector
        val parametersBuilder = DefaultTrackSelector.ParametersBuilder(controller.context)
        val parameters = parametersBuilder.build()
        controller.trackParameters = parameters
        trackSelector.setParameters(parameters)
        controller.trackParameters = parametersBuilder.build()
        // user agent: "<package>/<version> (Linux;Android <release>) ExoPlayerLib/2.11.8"
        val context = controller.context
        val packageName = context.packageName
        // getPackageInfo can throw NameNotFoundException, and then the user agent carries "?" as
        // the version.
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // version name stays "?"
        }
        val userAgent = packageName + "/" + versionName + " (Linux;Android " +
                Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.11.8"
        // For package a.b, version 1.0 on Android 11, the agent is "a.b/1.0 (Linux;Android 11)
        // ExoPlayerLib/2.11.8"; the factory is stored on the controller.
        controller.dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val exoPlayer = SimpleExoPlayer.Builder(controller.context)
            .setTrackSelector(trackSelector)
            .build()
        controller.player = exoPlayer
        // The controller's view may be null; only when present does it get the player and keep the
        // screen on while shown.
        val controllerPlayerView = controller.playerView
        if (controllerPlayerView != null) {
            controllerPlayerView.player = exoPlayer
            controllerPlayerView.keepScreenOn = true
        }
        // The controller listens to player events itself, and a PlayerOrientationListener wrapping
        // it receives video events.
        exoPlayer.addListener(controller)
        exoPlayer.addVideoListener(PlayerOrientationListener(controller))

        // Index 0 is always the user's saved bands, and setupEqualizer relies on that by reading
        // preset index 0 from AppConfig.getUserBands(). Each other entry holds five band values in
        // dB; Rock is 9, 6, -1, 6, 9.
        equalizerPresets.add(KeyedValue("User", AppConfig.getUserBands()))
        equalizerPresets.add(KeyedValue("Pop", bandArray(9, 6, 0, 3, 6)))
        equalizerPresets.add(KeyedValue("Rock", bandArray(9, 6, -1, 6, 9)))
        equalizerPresets.add(KeyedValue("Party", bandArray(10, 0, 3, 6, 1)))
        equalizerPresets.add(KeyedValue("Class", bandArray(8, 7, -3, 6, 6)))
        equalizerPresets.add(KeyedValue("Bass", bandArray(9, 3, -4, 1, 12)))
        equalizerPresets.add(KeyedValue("Live", bandArray(-1, 3, 8, 1, -3)))
        equalizerAdapter = EqualizerAdapt(equalizerPresets)
        binding.equalizerBinding.presetList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.equalizerBinding.presetList.setHasFixedSize(true)
        binding.equalizerBinding.presetList.adapter = equalizerAdapter
        // Each bar is tied to band index 0 to 4, matching the five values of every preset.
        setupBandBar(binding.equalizerBinding.bandBar1, 0)
        setupBandBar(binding.equalizerBinding.bandBar2, 1)
        setupBandBar(binding.equalizerBinding.bandBar3, 2)
        setupBandBar(binding.equalizerBinding.bandBar4, 3)
        setupBandBar(binding.equalizerBinding.bandBar5, 4)
        // Runs after the presets exist because it picks the default preset from equalizerPresets.
        setupEqualizer()
        binding.equalizerBinding.closeButton.setOnClickListener(EqualizerPanelCloseListener(this))
        binding.equalizerBinding.eqSwitch.setOnCheckedChangeListener(EqualizerCheckedListener(this))
        equalizerAdapter!!.setOnItemClickListener(EqualizerPresetClickListener(this))
        binding.equalizerBinding.bassBoostBar.setOnSeekBarChangeListener(BassBoostSeekListener(this))
        binding.equalizerBinding.virtualizerBar.setOnSeekBarChangeListener(VirtualizerSeekListener(this))
        //setting
        shuffleEnabled = AppConfig.getConfigPrefs().getBoolean("shuffle", false)
        repeatMode = AppConfig.getConfigPrefs().getInt("repeatMode", 0)
        mute = AppConfig.getConfigPrefs().getBoolean("mute", false)
        resizeMode = AppConfig.getConfigPrefs().getInt("resizeMode", 0)


        // The overlay controls live inside the ExoPlayer controller view, so they are found
        // through it rather than the binding.
        val controllerView = binding.playViewBinding.playerView.findViewById<View>(R.id.exo_controller)
        //playlist
        playListView = controllerView.findViewById(R.id.recyclerView)
        playVideoAdapter = PlayVideoAdapt()
        playListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        playListView.setHasFixedSize(true)
        playListView.adapter = playVideoAdapter

        //menu
        titleText = controllerView.findViewById(R.id.tv_title)
        speedText = controllerView.findViewById(R.id.tv_speed)
        resizeModeIcon = controllerView.findViewById(R.id.iv_resize_mode)
        actionScroll = controllerView.findViewById(R.id.play_action_scroll)
        actionBlank = controllerView.findViewById(R.id.play_action_blank)
        repeatIcon = controllerView.findViewById(R.id.iv_singe)
        shuffleIcon = controllerView.findViewById(R.id.iv_shuffle)
        soundIcon = controllerView.findViewById(R.id.iv_sound)
        navigationHolder = controllerView.findViewById(R.id.navigation_holder)
        navigationLandHolder = controllerView.findViewById(R.id.navigation_land_holder)
        val statusHolder = controllerView.findViewById<View>(R.id.status_holder)
        // Taken from the platform dimen "status_bar_height"; a missing identifier or any lookup
        // failure gives 0.
        var statusBarHeight: Int
        try {
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            statusBarHeight = 0
        }
        // the difference between the usable and the real display size is the navigation bar
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val realSize = Point()
        display.getRealSize(realSize)
        // The axis shorter than the real size holds the bar. Usable 1080x2154 against real
        // 1080x2280 gives (1080, 126), and equal sizes give (0, 0).
        val navigationBarSize = if (size.x < realSize.x) {
            Point(realSize.x - size.x, size.y)
        } else if (size.y < realSize.y) {
            Point(size.x, realSize.y - size.y)
        } else {
            Point()
        }
        val baseContext = baseContext
        var navigationBarHeight: Int
        try {
            val identifier = baseContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = if (identifier > 0) {
                baseContext.resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            navigationBarHeight = 0
        }
        // With status 63 and navigation 126, a measured gap of 189 gives 189 - 63 = 126. A gap of
        // exactly 63 means only the status bar was missing and gives 0, and any other gap is kept
        // as measured.
        var bottom = navigationBarSize.y
        if (navigationBarHeight + statusBarHeight == bottom) {
            bottom -= statusBarHeight
        } else if (bottom == statusBarHeight) {
            bottom = 0
        }
        bottomHeight = bottom
        // Only when space is reserved does the status holder get the status bar height and become
        // visible.
        if (bottom > 0) {
            statusHolder.layoutParams.height = statusBarHeight
            statusHolder.visibility = View.VISIBLE
        }
        //window
        val windowIcon = controllerView.findViewById<ImageView>(R.id.iv_window)
        // Below Marshmallow the window button is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            windowIcon.visibility = View.GONE
        }

        //setting config
        updateShuffle()
        updateRepeat()
        updateMute()
        updateResize()
        if (playerManager.portrait) {
            updateLayoutSize()
        }

        soundIcon.setOnClickListener(MuteToggleListener(this))
        shuffleIcon.setOnClickListener(ShuffleClickListener(this))
        repeatIcon.setOnClickListener(RepeatModeClickListener(this))
        resizeModeIcon.setOnClickListener(ResizeModeClickListener(this))
        windowIcon.setOnClickListener(WindowPermissionClickListener(this))
        // The observer receives saved screenshot paths only while this activity is at least
        // started, as LiveData observation is lifecycle-bound.
        viewModel.screenshotPath.observe(this, ScreenshotSavedObserver(this))

        controllerView.findViewById<View>(R.id.iv_screenshot).setOnClickListener(
            ScreenshotClickListener(this)
        )
        speedText.setOnClickListener(SpeedPanelToggleListener(this))
        controllerView.findViewById<View>(R.id.iv_eq).setOnClickListener(EqualizerPanelToggleListener(this))
        controllerView.findViewById<View>(R.id.iv_play_action)
            .setOnClickListener(ScrollToStartListener(this))
        controllerView.findViewById<View>(R.id.iv_rotate).setOnClickListener(
            RotateClickListener(this)
        )
        controllerView.findViewById<View>(R.id.iv_lock).setOnClickListener(LockClickListener(this))
        controllerView.findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        controllerView.findViewById<View>(R.id.iv_play_list).setOnClickListener(
            PlaylistToggleListener(this)
        )
        controllerView.findViewById<View>(R.id.select_track).setOnClickListener(
            TrackSelectionClickListener(this)
        )
        binding.playViewBinding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        // Speed defaults to 1.0, and setSpeed needs speedFormat, so the format is created just
        // before.
        val speed = AppConfig.getConfigPrefs().getFloat("speed", 1f)
        speedFormat = DecimalFormat("0.0")
        setSpeed(speed)
        binding.speedBinding.speedSeekBar.setOnSeekBarChangeListener(PlaybackSpeedSeekListener(this))

        // TYPE_SINGLE means a single video passed in the intent. Any other type loads a playlist
        // from the database.
        if (playType != TYPE_SINGLE) {
            // PlaylistLoadObserver receives the list once a query source below feeds
            // viewModel.videos.
            viewModel.videos.observe(this, PlaylistLoadObserver(this))
            val type = playType
            val video = currentVideo
            // Both floors are bound into every query below, so videos shorter or smaller than them
            // never enter the playlist.
            val minDuration = AppConfig.getFilterTime()
            val minSize = AppConfig.getFilterSize()
            val dao = viewModel.database.videoDao()
            // 1: all, 2: encrypted, 3: folder, 4: favorites, 5: recently played
            val data: LiveData<List<Video>>? = if (type == 1) {
                (dao as VideoDaoImpl).getEncryptedVideos(false, minDuration, minSize)
            } else if (type == 2) {
                (dao as VideoDaoImpl).getEncryptedVideos(true, minDuration, minSize)
            } else if (type == 3) {
                (dao as VideoDaoImpl).getVideosByFolder(video!!.folder, minDuration, minSize)
            } else if (type == 4) {
                val daoImpl = dao as VideoDaoImpl
                // Room's statement is acquired with its argument count, 3 here, and binds 1-based
                // indices; favorite is bound to 1.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM video Where favorite = ? AND encrypt =0 AND duration >=? AND size >=?",
                    3
                )
                query.bindLong(1, 1)
                query.bindLong(2, minDuration)
                query.bindLong(3, minSize)
                // createLiveData reruns the query task whenever the "video" table is invalidated,
                // so the playlist follows database changes; false means the query is not run in a
                // transaction.
                daoImpl.database.invalidationTracker.createLiveData(
                    arrayOf("video"), false, VideoQueryTask(daoImpl, query)
                )
            } else if (type == 5) {
                val daoImpl = dao as VideoDaoImpl
                // Recently played: only rows with a lastPlayDate above 0, newest first, at most
                // 100.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM video Where lastPlayDate>0 AND encrypt =0 AND duration >=? AND size >=? ORDER BY lastPlayDate DESC limit 0,100",
                    2
                )
                query.bindLong(1, minDuration)
                query.bindLong(2, minSize)
                daoImpl.database.invalidationTracker.createLiveData(
                    arrayOf("video"), false, VideoRowsTask(daoImpl, query)
                )
            } else {
                // An unknown type adds no source, so the playlist stays empty.
                null
            }
            if (data != null) {
                // The query result reaches viewModel.videos through PlaylistObserver, which holds
                // the view model.
                viewModel.videos.addSource(data, PlaylistObserver(viewModel))
            }
            playVideoAdapter.setOnItemClickListener(PlaylistItemClickListener(this))
        } else {
            // Single mode builds one-item lists, prepares them, restores the saved position and
            // starts; the title is the fixed video_play string, not the video's own title.
            playPaths.add(currentVideo!!.path)
            videoList.add(currentVideo!!)
            playerManager.prepare(playPaths)
            titleText.text = getString(R.string.video_play)
            playerManager.seekTo(currentVideo!!.playPosition)
            playerManager.play()
        }
        //Video layout
        windowController =
            PlayerLayoutHolder(
                window,
                binding.playViewBinding.playerView
            )
        // Gesture seeking is bounded by the current video's duration; updateCurrentVideo refreshes
        // it for each item.
        windowController.seekDuration = currentVideo!!.duration
        // Gesture progress goes to updateOverlay with completed false, so the matching label shows
        // or updates.
        windowController.callback = object : PlaybackCallback(this@PlayAct) {
            override fun onGestureProgress(position: Long, type: Int) {
                updateOverlay(this@PlayAct, type, false, position)
            }
        }
        val listener = object : Player.EventListener {
            override fun onPositionDiscontinuity(reason: Int) {
                // Reason 0 is ExoPlayer's automatic transition to the next playlist item. A seek
                // (next, previous) refreshes the title and history only when it left the item.
                if (reason == 0 || playerManager.getCurrentIndex() != playVideoAdapter.selectedPosition) {
                    updateCurrentVideo()
                }
            }
        }
        // The listener is added only if the player exists.
        playerManager.player?.addListener(listener)
    }

    lateinit var windowController: PlayerLayoutHolder

    /**
     * Runs at start in portrait and on every configuration change the activity receives.
     */
    fun updateLayoutSize() {
        // With no reserved space, the holders keep their sizes and only the spacer and card
        // change.
        if (bottomHeight > 0) {
            val landscape = !playerManager.portrait
            // The holder on the side the bar is not on is collapsed to 1 px rather than removed.
            // The land holder is also hidden in portrait.
            navigationHolder.layoutParams.height = if (landscape) 1 else bottomHeight
            navigationLandHolder.layoutParams.width =
                if (landscape) bottomHeight else 1
            navigationLandHolder.visibility =
                if (landscape) View.VISIBLE else View.GONE
        }
        // The blank spacer is the current display width minus the value from AppConfig.dp2px for 60. It is
        // recomputed on every configuration change.
        val blankWidth = resources.displayMetrics.widthPixels - AppConfig.dp2px(this, 60.0f)
        actionBlank.layoutParams.width = blankWidth
        // A launch width of 1080 gives 972 px in portrait and 1296 px in landscape.
        binding.equalizerBinding.cardView.layoutParams.width =
            (screenWidth * if (playerManager.portrait) 0.9f else 1.2f).toInt()
        // The scroll is posted 50 ms later rather than run now, after the size changes above have
        // been requested.
        actionScroll.postDelayed(ScrollToEndRunnable(this), 50)
    }

    /**
     * Syncs the title, history, list selection and seek bound to the player's current index, which
     * must be valid in videoList.
     */
    fun updateCurrentVideo() {
        val video = videoList[playerManager.getCurrentIndex()]
        currentVideo = video
        val title = video.title
        val path = video.path
        // Items titled with the online_play string skip history; others update history on the IO
        // executor, off the main thread.
        if (getString(R.string.online_play) != title) {
            App.executors.io.execute(HistoryUpdateRunnable(viewModel, path))
        }
        // notifyDataSetChanged rebinds every row, so both the old and new selection redraw.
        playVideoAdapter.selectedPosition = playerManager.getCurrentIndex()
        playVideoAdapter.notifyDataSetChanged()
        playListView.smoothScrollToPosition(playerManager.getCurrentIndex())
        windowController.seekDuration = video.duration
        titleText.text = video.title
    }

    /**
     * Each bar reports changes with its own band index.
     */
    fun setupBandBar(bar: EqualizerSeekBar, index: Int) {
        bar.setOnSeekBarChangeListener(EqualizerBandChangeListener(this, index))
    }

    /**
     * Filled in initViews; index 0 is the user preset and the rest are built-in.
     */
    val equalizerPresets: ArrayList<KeyedValue> = ArrayList()

    @JvmField
    var equalizer: Equalizer? = null
    /**
     * Holds each band's center frequency in Hz; it is set only after an equalizer was created, and
     * applyBandLevels returns early while it is null.
     */
    @JvmField
    var bandLevels: IntArray? = null
    @JvmField
    var bassBoost: BassBoost? = null
    @JvmField
    var virtualizer: Virtualizer? = null

    /**
     * Either creates and configures the three effects, or disables and releases any left from an
     * earlier call; either way it then syncs the panel widgets to the enabled state.
     */
    fun setupEqualizer() {
        val eqEnabled = AppConfig.isEqualizerEnabled()


        if (eqEnabled) {
            val player = playerManager.player
            // The effects attach to the player's audio session; without a player, session 0 is
            // passed.
            val audioSession = if (player == null) 0 else player.audioSessionId
            try {
                // Int.MAX_VALUE is the priority argument; a higher priority asks for control of
                // the effect on this session.
                equalizer = Equalizer(Int.MAX_VALUE, audioSession)
                bassBoost = BassBoost(Int.MAX_VALUE, audioSession)
                virtualizer = Virtualizer(Int.MAX_VALUE, audioSession)
                // The enabled flag is reread from AppConfig and applied to all three effects
                // together.
                val active = AppConfig.isEqualizerEnabled()
                val effectsCreated =
                    virtualizer != null && equalizer != null && bassBoost != null
                if (effectsCreated) {
                    equalizer!!.enabled = active
                    bassBoost!!.enabled = active
                    virtualizer!!.enabled = active
                }
                // Center frequencies come in milliHertz, so dividing by 1000 gives Hz (60000
                // becomes 60); numberOfBands sizes the array.
                val minEQLevel = equalizer!!.bandLevelRange[0]
                val maxEQLevel = equalizer!!.bandLevelRange[1]
                bandLevels = IntArray(equalizer!!.numberOfBands.toInt())
                for (i in bandLevels!!.indices) {
                    val band = i.toShort()
                    bandLevels!![i] = equalizer!!.getCenterFreq(band) / 1000
                }
                showBandLabels(bandLevels!!)
            } catch (e: RuntimeException) {
                Toast.makeText(
                    applicationContext,
                    "The system equalizer is not available",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Index 0 means the user's saved bands; any other stored index selects a built-in
            // preset's codes.
            val presetIndex = AppConfig.getEqualizerDefault()
            val bands =
                if (presetIndex == 0) AppConfig.getUserBands() else equalizerPresets[presetIndex].codes
            // The dB values go to the bars first; applyBandLevels then writes them to the
            // equalizer, or does nothing if none was created.
            applyBandDb(bands)
            applyBandLevels(bands)

            // Saved strengths go only to effects that exist and are enabled.
            val savedBass: Short = AppConfig.getConfigPrefs().getInt("bassBoost", 0)
                .toShort()
            if (bassBoost != null && bassBoost!!.enabled) {
                bassBoost!!.setStrength(savedBass)
            }
            val savedVirtual: Short = AppConfig.getConfigPrefs().getInt(
                "virtualizerStrength",
                0
            ).toShort()
            if (virtualizer != null && virtualizer!!.enabled) {
                virtualizer!!.setStrength(savedVirtual)
            }
        } else {
            // Each effect is disabled, released and set to null, so the release calls in onDestroy
            // find null.
            if (equalizer != null) {
                equalizer!!.enabled = false
                equalizer!!.release()
                equalizer = null
            }
            if (bassBoost != null) {
                bassBoost!!.enabled = false
                bassBoost!!.release()
                bassBoost = null
            }
            if (virtualizer != null) {
                virtualizer!!.enabled = false
                virtualizer!!.release()
                virtualizer = null
            }
        }

        // The panel controls follow the switch; when off, the strength bars show 0 while the saved
        // values stay in preferences.
        binding.equalizerBinding.eqSwitch.isChecked = eqEnabled
        binding.equalizerBinding.presetList.isEnabled = eqEnabled
        binding.equalizerBinding.bandBar1.setEnable(eqEnabled)
        binding.equalizerBinding.bandBar2.setEnable(eqEnabled)
        binding.equalizerBinding.bandBar3.setEnable(eqEnabled)
        binding.equalizerBinding.bandBar4.setEnable(eqEnabled)
        binding.equalizerBinding.bandBar5.setEnable(eqEnabled)
        binding.equalizerBinding.bandBar1.setEqEnable(eqEnabled)
        binding.equalizerBinding.bandBar2.setEqEnable(eqEnabled)
        binding.equalizerBinding.bandBar3.setEqEnable(eqEnabled)
        binding.equalizerBinding.bandBar4.setEqEnable(eqEnabled)
        binding.equalizerBinding.bandBar5.setEqEnable(eqEnabled)
        binding.equalizerBinding.bassBoostBar.isEnabled = eqEnabled
        binding.equalizerBinding.virtualizerBar.isEnabled = eqEnabled
        // These locals shadow the effect fields and hold only the saved preference values for the
        // bars.
        val bassBoost = AppConfig.getConfigPrefs().getInt("bassBoost", 0)
        val virtualizer = AppConfig.getConfigPrefs().getInt(
            "virtualizerStrength",
            0
        )
        binding.equalizerBinding.bassBoostBar.progress =
            if (eqEnabled) bassBoost else 0
        binding.equalizerBinding.virtualizerBar.progress =
            if (eqEnabled) virtualizer else 0
    }

    //shuffle
    fun updateShuffle() {
        // A blue background means shuffle on; the player gets the flag only if it exists.
        shuffleIcon.setBackgroundResource(if (shuffleEnabled) R.drawable.oval_translucent_blue else R.drawable.oval_translucent_black)
        playerManager.player?.shuffleModeEnabled = shuffleEnabled
    }

    fun updateMute() {
        // Muting sets volume 0 without touching the saved "volume" preference, so unmuting
        // restores it; the default is 0.7.
        soundIcon.setImageResource(if (mute) R.drawable.ic_sound_close else R.drawable.ic_sound_open)
        val volume = if (mute) 0.0f else AppConfig.getConfigPrefs().getFloat("volume", 0.7f)
        val player = playerManager.player
        // The volume is written only when it differs from the player's current one.
        if (player != null && player.volume != volume) {
            player.volume = volume
        }
    }

    fun updateRepeat() {
        // 0 shows the all icon on black, 1 the one icon on blue and 2 the all icon on blue; other
        // values leave the icon unchanged but still reach the player.
        when (repeatMode) {
            0 -> {
                repeatIcon.setBackgroundResource(R.drawable.oval_translucent_black)
                repeatIcon.setImageResource(R.drawable.ic_singe_all)
            }
            1 -> {
                repeatIcon.setBackgroundResource(R.drawable.oval_translucent_blue)
                repeatIcon.setImageResource(R.drawable.ic_singe_one)
            }
            2 -> {
                repeatIcon.setBackgroundResource(R.drawable.oval_translucent_blue)
                repeatIcon.setImageResource(R.drawable.ic_singe_all)
            }
        }
        playerManager.player?.repeatMode = repeatMode
    }

    fun updateResize() {
        // Only modes 0, 3 and 4 change the icon, but any value still goes to the player view.
        when (resizeMode) {
            0 -> resizeModeIcon.setImageResource(R.drawable.ic_resize_mode_fill)
            3 -> resizeModeIcon.setImageResource(R.drawable.ic_resize_mode_zoom)
            4 -> resizeModeIcon.setImageResource(R.drawable.ic_resize_mode_fit)
        }
        binding.playViewBinding.playerView.setResizeMode(resizeMode)
    }

    /**
     * Undoes the lock: the controller is enabled and shown again, and the lock button hides.
     */
    fun clickLocked(view: View) {
        binding.playViewBinding.playerView.useController = true
        binding.playViewBinding.playerView.showController()
        binding.lockButton.visibility = View.GONE
    }

    /**
     * Hands the playing controller to the shared holder, shows it in an app float and finishes;
     * floatingStarted is set first, so onStop and onDestroy leave the player running.
     */
    fun startFloatingWindow() {
        floatingStarted = true
        val holder = PlayerManagerHolder.instance
        val controller = playerManager
        val type = playType
        val list = videoList
        val width = screenWidth
        holder.controller = controller
        // EasyFloat inflates play_view_window and passes it to this setup object, which already
        // holds the controller, video list, play type and width.
        val invokeView = PlayerViewSetup(holder, controller, this, list, type, width)
        val callbacks = PlayerControlListener(holder)
        // The offset pair is (0,0).
        EasyFloat.with(this)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setGravity(Gravity.CENTER, 0, 0)
            .setLayout(R.layout.play_view_window, invokeView)
            .registerCallbacks(callbacks)
            .show()
        // The activity finishes once the float is shown; floatingStarted keeps its cleanup away
        // from the player.
        finish()
    }

    /**
     * Updates both speed labels, the player and the seek bar from one value.
     */
    fun setSpeed(speed: Float) {
        val speedStr = speedFormat!!.format(speed.toDouble())
        val content = String.format(getString(R.string.progress), speedStr)
        binding.speedBinding.speedContentText.text = content
        speedText.text = content
        val controller = playerManager
        val player = controller.player
        // Parameters are replaced only when the speed changed, always with pitch 1.0.
        if (player != null && controller.speed != speed) {
            controller.speed = speed
            player.playbackParameters = PlaybackParameters(speed, 1.0f, false)
        }
        // The bar maps 0.25 to 4.0 onto 0 to 100: speed 1.0 gives round(0.75 / 3.75 * 100) = 20,
        // and 4.0 gives 100.
        binding.speedBinding.speedSeekBar.progress = Math.round((speed - 0.25f) / 3.75f * 100.0f)
    }

    override fun onBackPressed() {
        // The interstitial shows first, then super closes the player.
        AdManagerHolder.instance.showInterstitial(this, false, NoOpAdCloseListener.instance)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The player and its audio effects are released only when it was not handed to the
        // floating window.
        if (!floatingStarted) {
            playerManager.release()
            equalizer?.release()
            bassBoost?.release()
            virtualizer?.release()
        }
        super.onDestroy()
    }

    /**
     * Runs only for configuration changes the activity handles itself; the holders, spacer and
     * card are resized then.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutSize()
    }

    /**
     * Pauses by clearing playWhenReady unless the floating window holds the player.
     */
    override fun onStop() {
        super.onStop()
        if (!floatingStarted) {
            playerManager.player?.playWhenReady = false
        }
    }

    /**
     * Stores the position on the current Video object; the isInitialized check covers a pause
     * before initViews assigned playerManager.
     */
    override fun onPause() {
        super.onPause()
        val video = currentVideo
        if (video != null) {
            if (::playerManager.isInitialized) {
                video.playPosition = playerManager.getPosition()
            }
        }
    }

    /**
     * The immersive sticky flags are reapplied each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Fills up to five labels and stops at the array's length, so with fewer bands the later
     * labels stay unchanged; bands past five get no label.
     */
    fun showBandLabels(levels: IntArray?) {
        if (levels == null) return
        if (levels.size < 1) return
        binding.equalizerBinding.bandLabel1.text = formatBand(levels[0])
        if (levels.size < 2) return
        binding.equalizerBinding.bandLabel2.text = formatBand(levels[1])
        if (levels.size < 3) return
        binding.equalizerBinding.bandLabel3.text = formatBand(levels[2])
        if (levels.size < 4) return
        binding.equalizerBinding.bandLabel4.text = formatBand(levels[3])
        if (levels.size < 5) return
        binding.equalizerBinding.bandLabel5.text = formatBand(levels[4])
    }

    /**
     * From 1000 Hz up, the value is shown in thousands: 14000 gives "14.0K" and 3600 gives "3.6K",
     * while 910 stays "910".
     */
    fun formatBand(hz: Int): String {
        if (hz > 999) {
            return (hz / 1000f).toString() + "K"
        }
        return hz.toString()
    }

    /**
     * Reads exactly indices 0 to 4, so bands must hold at least five values.
     */
    fun applyBandDb(bands: IntArray) {
        for (i in 0..4) {
            val db = bands[i]
            when (i) {
                0 -> binding.equalizerBinding.bandBar1.setDBValue(db)
                1 -> binding.equalizerBinding.bandBar2.setDBValue(db)
                2 -> binding.equalizerBinding.bandBar3.setDBValue(db)
                3 -> binding.equalizerBinding.bandBar4.setDBValue(db)
                else -> binding.equalizerBinding.bandBar5.setDBValue(db)
            }
        }
    }

    /**
     * Each dB value becomes millibels for the equalizer (9 becomes 900); the loop runs over the
     * device's band count, so bands must be at least that long.
     */
    fun applyBandLevels(bands: IntArray?) {
        if (bandLevels == null || bands == null) return
        for (i in bandLevels!!.indices) {
            val level = bands[i] * 100
            equalizer!!.setBandLevel(i.toShort(), level.toShort())
        }
    }

    fun bandArray(band1: Int, band2: Int, band3: Int, band4: Int, band5: Int): IntArray {
        return intArrayOf(band1, band2, band3, band4, band5)
    }


    /**
     * Gesture callback base that carries the activity; initViews subclasses it anonymously to
     * forward progress to updateOverlay.
     */
    abstract class PlaybackCallback(@JvmField val activity: PlayAct) : PlayerLayoutHolder.GestureCallback {
        abstract fun onGestureProgress(position: Long, type: Int)
    }

    companion object {
        /**
         * Play type for one video from the intent; it is also the default when "key_type" is
         * missing.
         */
        const val TYPE_SINGLE = 0

        // gesture types: 1 and 2 show a percentage, 3 seeks and shows the time
        @JvmStatic
        fun updateOverlay(
            act: PlayAct,
            type: Int,
            completed: Boolean,
            position: Long
        ) {
            // A position of -1 is a signal, not a value: it hides the label when completed is true
            // and shows it otherwise, while any other position becomes the label's content.
            when (type) {
                1 -> {
                    if (position == -1L) {
                        act.binding.lightText.visibility =
                            if (completed) View.GONE else View.VISIBLE
                    } else {
                        act.binding.lightText.text =
                            String.format(act.getString(R.string.percentage), position)
                    }
                }
                2 -> {
                    if (position == -1L) {
                        act.binding.volumeText.visibility =
                            if (completed) View.GONE else View.VISIBLE
                    } else {
                        act.binding.volumeText.text =
                            String.format(act.getString(R.string.percentage), position)
                    }
                }
                3 -> {
                    if (position == -1L) {
                        act.binding.positionText.visibility =
                            if (completed) View.GONE else View.VISIBLE
                    } else {
                        // For seek gestures, the player jumps to the position within its current
                        // window and the label shows it formatted by FileUtils.
                        val player = act.playerManager.player
                        if (player != null) {
                            player.seekTo(player.currentWindowIndex, position)
                        }
                        act.binding.positionText.text = FileUtils.formatDuration(position)
                    }
                }
            }
        }

        /**
         * Opens the player screen; an existing floating controller is released and the app float
         * dismissed first, so the floating player does not keep running alongside the new one.
         */
        @JvmStatic
        fun startPlay(context: Context, type: Int, video: Video) {

            val controller = PlayerManagerHolder.instance.controller
            if (controller != null) {
                controller.release()
                EasyFloat.dismissAppFloat(context)
            }


            val intent = Intent(context, PlayAct::class.java)
            intent.putExtra("key_type", type)
            intent.putExtra("key_video", video)
            context.startActivity(intent)
        }
    }
}
