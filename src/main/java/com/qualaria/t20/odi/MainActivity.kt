/*
 * Hosts the app's single screen: it wires the navigation graph to a bottom bar, observes a
 * HomeViewModel, and reacts to each backend DataModel by checking the app version, reporting a
 * missing event list, picking ad providers and showing a timed splash panel. Ad ids and keys are
 * read from a native library into Common before any ad SDK is started, so LoadNativeIds must run
 * before SetUpViewModel. Interstitials for the "start" location are only loaded in the observer;
 * onAdload, called back by the ad manager, shows the first one that succeeds. A background thread
 * reads the Firebase database root once, encrypts its text into Common.firebase_enc_value, then
 * disconnects and signs out.
 */
package com.qualaria.t20.odi

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.qualaria.t20.odi.databinding.ActivityMainBinding
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.ApplicationConfiguration
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.utill.ApiResponseListener
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.StartAppAdManager
import com.qualaria.t20.odi.viewModel.HomeViewModel
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.ads.banner.BannerListener
import se.simbio.encryption.Encryption

/**
 * Acts as its own API result listener, ad-load listener and navigation listener, so all three
 * callbacks land in this class and share its fields.
 */
class MainActivity : AppCompatActivity(),
    ApiResponseListener, com.qualaria.t20.odi.utill.AdManager, NavController.OnDestinationChangedListener {

    companion object {
        init {
            // Runs when the class is first initialised, so the native getStringArray is linked
            // before onCreate calls LoadNativeIds.
            System.loadLibrary("native-lib")
        }
    }

    /**
     * Set to this in onCreate; methods that use context!! must run after that point.
     */
    var context: Context? = null

    var binding: ActivityMainBinding? = null

    var navController: NavController? = null
    private var mToolbar: Toolbar? = null
    /**
     * True only while the current destination is eventsFragment; onBackPressed reads it to decide
     * between the exit dialog and normal back navigation.
     */
    var back_check: Boolean = false

    var homeFragment: Boolean = false
    var categFragment: Boolean = false
    var moreFragment: Boolean = false

    /**
     * Both banner fields are rebuilt by SetFacebookBanner on each ads-bearing DataModel and are
     * used by the Location1 facebook branch later in the same observer call.
     */
    var fbAdView: AdView? = null
    var loadAdConfig: AdView.AdViewLoadConfig? = null
    /**
     * Loads and shows interstitials; receives this activity as context and as its callback
     * targets, so load results come back through onAdload.
     */
    var manager_class_forads: com.qualaria.t20.odi.adsData.AdManager? = null

    var back_boolean = false

    /**
     * Guards onAdload so the start interstitial is shown at most once: the first success moves it
     * from 0 to 1 and later successes are ignored.
     */
    var count: Int = 0

    var list_ads: List<AppAd>? = null

    /**
     * Splash duration in whole seconds as text; ShowSplashMethod multiplies it by 1000, so the
     * default "0" hides the splash straight away.
     */
    var time: String = "0"

    /**
     * Provider name chosen for the "start" location; compared case-insensitively both when loading
     * and in onAdload when showing.
     */
    var start_location_ad_provider: String = ""

    /**
     * Target of the splash button, taken from the ButtonLink configuration entry.
     */
    var intent_link: String = ""

    /**
     * Supplies the ids that LoadNativeIds copies into Common by position.
     */
    external fun getStringArray(): Array<String>?

    private val modelEvent by lazy {
        // Created on first access, which is the binding assignment in onCreate, and scoped to this
        // activity.
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Order matters: the layout must be set before the toolbar lookup, and native ids must be in
     * Common before SetUpViewModel starts Chartboost with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        context = this
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        setupActionBar()

        LoadNativeIds()

        binding?.lifecycleOwner = this
        binding?.modelmain = modelEvent
        // Routes the view model's API success and failure to onSuccess and onFailure here.
        modelEvent.apiResponseListener = this@MainActivity

        homeFragment = true
        val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        navController = navHostFragment!!.navController


        // The cast succeeds because context was set to this a few lines earlier.
        manager_class_forads = com.qualaria.t20.odi.adsData.AdManager(this.context as MainActivity, this, this)

        SetUpNavController()
        SetUpViewModel()

        // Tries the store app's market scheme first; if no activity handles it,
        // ActivityNotFoundException falls back to the web store page.
        binding?.rateBtn?.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context?.packageName)))
            } catch (ane: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)))
            }
        }

        // Registers the Firebase listener from a new thread so onCreate does not wait on it.
        object : Thread() {
            override fun run() {
                GetFirebaseString()
            }
        }.start()

    }

    private fun setupActionBar() {
        mToolbar = findViewById<Toolbar>(R.id.my_toolbar)
        mToolbar!!.title = ""
        mToolbar!!.let {
            setSupportActionBar(mToolbar)
        }
    }

    private fun SetUpViewModel() {

        // Uses the Chartboost id and signature that LoadNativeIds placed in Common.
        com.chartboost.sdk.Chartboost.startWithAppId(this, Common.chartBoostAppID, Common.chartBoostAppSig)

        com.chartboost.sdk.Chartboost.onCreate(this);

        // Only an explicit true shows the loading animation; false or null hides it.
        this.modelEvent.isLoading.observe(this, { ready ->
            if (ready == true) {
                binding?.lottieHome?.visibility = View.VISIBLE
            } else {
                binding?.lottieHome?.visibility = View.GONE
            }
        })
        // Each emitted DataModel is processed in full: version check, backend check, ad setup,
        // then splash configuration.
        this.modelEvent.dataModelList.observe(this, { model: DataModel ->

            if (!model.app_version.isNullOrEmpty()){
                try {
                    val pInfo: PackageInfo = context!!.packageManager.getPackageInfo(context!!.packageName, 0)
                    val version = pInfo.versionName
                    // Plain string inequality, so any difference triggers the dialog: installed
                    // "1.2" against backend "1.3" shows it, and so would a backend value lower
                    // than the installed one.
                    if (version != model.app_version){
                        // Common.app_update_dialog is set after the first display, so later
                        // emissions do not show the dialog again.
                        if (!Common.app_update_dialog){
                            ShowAppUpdateDialog(model.app_update_text)
                            Common.app_update_dialog = true
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            // Only shows a dialog; processing of ads and splash continues for the same model.
            if (model.events == null){
                showBackEndNotWorkingDialog()
            }

            if (model.app_ads != null) {
                if (!model.app_ads!!.isEmpty()) {

                    this.list_ads = model.app_ads!!
                    // These three calls must come before the Location1 branch, which relies on
                    // fbAdView and loadAdConfig built here.
                    SetAdmobBanner()
                    SetFacebookBanner()
                    SetStartAppBanner()

                    // Only loads the interstitial; showing waits for onAdload, except for
                    // startApp, which StartAppAdManager handles directly.
                    start_location_ad_provider =
                        Common.CheckForInterstitialAdProvider(model.app_ads!!, "start")

                    Log.d("ad_provider_option", "start" + start_location_ad_provider)

                    if (start_location_ad_provider.equals("admob", ignoreCase = true)) {
                        if (context != null) {
                            this.manager_class_forads?.LoadAdMobInterstitialAd(context!!)
                        }
                    } else if (start_location_ad_provider.equals("facebook", ignoreCase = true)) {

                        // Registers a device hash with the Facebook SDK so that device receives
                        // test ads.
                        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER")

                        if (context != null) {
                            this.manager_class_forads?.LoadFacebookInterstitial(context!!)
                        }
                    } else if (start_location_ad_provider.equals("chartboost", ignoreCase = true)) {
                        this.manager_class_forads?.loadChartBoost(this.context, this.context as Activity?)
                    } else if (start_location_ad_provider.equals("startApp", ignoreCase = true)) {
                        StartAppAdManager.startAppAd(context!!)
                    }


                    // Banner ad provider for Location1
                    val banner_ad_provider: String? =
                        Common.CheckForInterstitialAdProvider(model.app_ads!!, "Location1")
                    Log.d("ad_provider_option", "" + banner_ad_provider)
                    if (banner_ad_provider.equals("admob", ignoreCase = true)) {

                        binding?.adView?.visibility = View.VISIBLE
                        val adRequest = AdRequest.Builder().build()
                        binding?.adView?.loadAd(adRequest)
                        binding?.fbAdView?.removeAllViews()
                        binding?.fbAdView?.visibility = View.GONE
                        binding?.lyStartApp?.visibility = View.GONE

                    } else if (banner_ad_provider.equals("facebook", ignoreCase = true)) {

                        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER")

                        // isShown is true only when the view and all its ancestors are visible and
                        // attached; in that case nothing is added or loaded again.
                        if (binding?.fbAdView?.isShown!!) {
                            Log.d("ad_provider_option", "shown")
                        } else {

                            Log.d("ad_provider_option", "not shown")
                            binding?.fbAdView?.visibility = View.VISIBLE
                            binding?.fbAdView?.addView(fbAdView)
                            fbAdView?.loadAd(loadAdConfig)

                            binding?.adView?.visibility = View.GONE
                            binding?.lyStartApp?.visibility = View.GONE

                        }
                    } else if (banner_ad_provider.equals("startapp", ignoreCase = true)) {

                        // The comparison ignores case, so "startApp" from the backend also matches
                        // here.
                        Log.d("nowwwww", "heree")
                        binding?.lyStartApp?.visibility = View.VISIBLE
                        binding?.fbAdView?.removeAllViews()
                        binding?.fbAdView?.visibility = View.GONE
                        binding?.adView?.removeAllViews()
                        binding?.adView?.visibility = View.GONE

                        // Shows the banner declared in the layout, found by id, not the one built
                        // in SetStartAppBanner.
                        val startApp_banner: Banner = findViewById(R.id.startAppBanner)
                        startApp_banner.showBanner()

                    }
                }
            }

            // Splash settings are applied only when the configuration list is present and not
            // empty.
            if (model.application_configurations != null) {
                if (!model.application_configurations!!.isEmpty()) {
                    ShowSplashMethod(model.application_configurations!!)
                }
            }


        })
    }

    /**
     * Builds a StartApp banner in code whose listener only logs, then starts its load.
     */
    private fun SetStartAppBanner() {

        val StartApp_Banner = Banner(context, object : BannerListener {

            override fun onClick(view: View?) {
            }

            override fun onFailedToReceiveAd(view: View?) {
                Log.d("nowwwww", "heree" + view)
            }

            override fun onReceiveAd(view: View?) {
                Log.d("nowwwww", "heree2")
            }


        })
        StartApp_Banner.loadAd()

    }

    /**
     * Listens at the database root and handles only the first snapshot, because the listener
     * removes itself in its own callback; onCancelled does nothing, so a failure leaves
     * Common.firebase_enc_value unchanged.
     */
    private fun GetFirebaseString() {
        val mDatabase = FirebaseDatabase.getInstance()
        val someRef = mDatabase.reference

        someRef.addValueEventListener(object : ValueEventListener {

            override fun onCancelled(error: DatabaseError) {
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // A null snapshot value becomes the text "null" through Kotlin's nullable
                // toString.
                val firebase_values: String = snapshot.value.toString()
                Log.d("firebase_string", "" + firebase_values)
                encrypt(firebase_values)
                // The value is read once: the listener goes with it.
                someRef.removeEventListener(this)

                // goOffline disconnects the whole default database instance, so later reads in
                // this process get no server data until it is brought online again.
                FirebaseDatabase.getInstance().goOffline()
                FirebaseAuth.getInstance().signOut()

            }
        }
        )
    }

    /**
     * On eventsFragment, back opens the rate-or-exit dialog; everywhere else it behaves normally.
     */
    override fun onBackPressed() {
        if (back_check) {
            showBackDialogue()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both the yes button and the icon open the store page; the no button calls finishAffinity,
     * closing this activity and those below it in the task. Being cancelable, back or an outside
     * tap just dismisses it.
     */
    private fun showBackDialogue() {
        val d = Dialog(context!!)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setCancelable(true)
        d.setContentView(R.layout.custom_layout2)

        val yes_rate: Button = d.findViewById(R.id.yes)
        val no_exit: Button = d.findViewById(R.id.no)
        val icon_rate: ImageView = d.findViewById(R.id.icon_clcik)
        yes_rate.setOnClickListener {
            rateClicked()
        }
        no_exit.setOnClickListener {
            finishAffinity()
        }
        icon_rate.setOnClickListener {
            rateClicked()
        }
        d.show()
    }

    /**
     * Starts the store page only if some activity resolves the intent; otherwise the tap does
     * nothing.
     */
    fun rateClicked() {
        val webpage: Uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        val ratingIntent = Intent(Intent.ACTION_VIEW, webpage)
        if (ratingIntent.resolveActivity(packageManager) != null) {
            startActivity(ratingIntent)
        }
    }

    /**
     * Each lifecycle callback calls super and then forwards the event to the Chartboost SDK.
     */
    override fun onStart() {
        super.onStart()
        com.chartboost.sdk.Chartboost.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        com.chartboost.sdk.Chartboost.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        com.chartboost.sdk.Chartboost.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        com.chartboost.sdk.Chartboost.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        com.chartboost.sdk.Chartboost.onDestroy(this)
    }

    /**
     * Uses the library's default settings with the given password, salt and IV. encryptOrNull
     * returns null on failure, and toString then stores and returns the text "null".
     */
    fun encrypt(textToEncrypt: String): String {
        val salt_key = "YOUR_SALT"
        val password_key = "YOUR_ENCRYPTION_KEY"
        val iv = ByteArray(16)
        val encryption: Encryption = Encryption.getDefault(password_key, salt_key, iv)
        val encrypted = encryption.encryptOrNull(textToEncrypt)

        Common.firebase_enc_value = encrypted.toString()

        return encrypted.toString()
    }

    /**
     * Creates a new 50dp-high Facebook AdView for the banner placement id in Common and prepares,
     * but does not start, its load; loading happens in the Location1 branch.
     */
    private fun SetFacebookBanner() {

        fbAdView = AdView(
            context,
            Common.fbPlacement_ID_Banner,
            AdSize.BANNER_HEIGHT_50
        )

        // The listener only logs errors and successful loads; the other callbacks are empty.
        loadAdConfig = fbAdView!!
            .buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {}
                override fun onInterstitialDismissed(ad: Ad?) {}
                override fun onError(ad: Ad?, adError: AdError?) {
                    Log.d("facebook_status", "" + adError?.errorMessage)
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.d("facebook_status", "Ad loaded")
                }

                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            })
            .build()
    }

    /**
     * Attaches a logging listener to the layout's AdMob view; the request itself is sent in the
     * Location1 admob branch.
     */
    private fun SetAdmobBanner() {

        binding?.adView?.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Admob_status", "" + adError?.message)
            }

            override fun onAdClicked() {}
            override fun onAdClosed() {}
        }
    }

    /**
     * Posts the work to the main looper's queue, then applies each configuration entry to the
     * splash views in list order.
     */
    private fun ShowSplashMethod(applicationConfigurations: List<ApplicationConfiguration>) {
        if (!applicationConfigurations.isNullOrEmpty()) {

            Handler(Looper.getMainLooper()).post {

                for (application_config in applicationConfigurations) {
                    if (application_config.key!!.equals("Time", ignoreCase = true)) {
                        if (application_config.value != null) {
                            time = application_config.value!!
                        }
                    }
                    if (application_config.key.equals("ButtonText", ignoreCase = true)) {
                        if (application_config.value != null) {
                            binding?.splashButton?.setText(application_config.value)
                        }
                    }
                    if (application_config.key.equals("Heading", ignoreCase = true)) {
                        if (application_config.value != null) {
                            binding?.splashHeading?.text = application_config.value
                        }
                    }
                    if (application_config.key.equals("ButtonLink", ignoreCase = true)) {
                        if (application_config.value != null) {
                            intent_link = application_config.value!!
                        }
                    }
                    if (application_config.key.equals("DetailText", ignoreCase = true)) {
                        if (application_config.value != null) {
                            binding?.splashBody?.setText(application_config.value)
                        }
                    }
                    if (application_config.key.equals("ShowButton", ignoreCase = true)) {
                        if (application_config.value != null) {
                            // Only "True", ignoring case, shows the button; any other non-null
                            // value hides it.
                            if (application_config.value.equals("True", ignoreCase = true)) {
                                binding?.splashButton?.visibility = View.VISIBLE
                            } else {
                                binding?.splashButton?.visibility = View.GONE
                            }
                        }
                    }

                    if (application_config.key.equals("ShowSplash", ignoreCase = true)) {
                        // A null value does not equal "True", so it takes the else branch and
                        // hides the splash.
                        if (application_config.value.equals("True", ignoreCase = true)) {

                            // The splash is shown only once per app session
                            if (Common.splash_status == false) {
                                Common.splash_status = true

                                for (application_config in applicationConfigurations) {
                                    if (application_config.key!!.equals("Time", ignoreCase = true)) {
                                        if (application_config.value != null) {
                                            time = application_config.value!!
                                        }
                                    }
                                    if (application_config.key.equals("ButtonText", ignoreCase = true)) {
                                        if (application_config.value != null) {
                                            binding?.splashButton?.setText(application_config.value)
                                        }
                                    }
                                    if (application_config.key.equals("Heading", ignoreCase = true)) {
                                        if (application_config.value != null) {
                                            binding?.splashHeading?.text = application_config.value
                                        }
                                    }
                                    if (application_config.key.equals("ButtonLink", ignoreCase = true)) {
                                        if (application_config.value != null) {
                                            intent_link = application_config.value!!
                                        }
                                    }
                                }

                                try {
                                    // "5" gives 5000 ms; a value such as "5s" throws
                                    // NumberFormatException before the layout becomes visible, so
                                    // no splash appears, yet splash_status already stays true.
                                    val time_inmilisec = time.toInt() * 1000
                                    Log.d("time", "" + time)
                                    binding?.splashLayout?.visibility = View.VISIBLE

                                    // Any failure to open the link, such as no activity handling
                                    // it, is caught and ignored.
                                    binding?.splashButton?.setOnClickListener {
                                        try {
                                            var intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(intent_link)
                                            startActivity(intent)
                                        } catch (e: Exception) {

                                        }
                                    }

                                    // Hides the splash after the configured delay on the main
                                    // thread.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        binding?.splashLayout?.visibility = View.GONE
                                    }, time_inmilisec.toLong())

                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                }
                            }

                        } else {
                            // When ShowSplash is not "True", the splash is hidden each time the
                            // entry is processed.
                            if (binding?.splashLayout != null) {
                                binding?.splashLayout?.visibility = View.GONE
                            }
                        }
                    }

                }
            }


        }

    }

    // Ad ids, keys and tokens come from the native library
    private fun LoadNativeIds() {
        // Each line calls the native method again and copies one entry by position, so the array
        // needs at least nine entries; if the method returns null, every field becomes the text
        // "null".
        Common.STRING_ID = getStringArray()?.get(5).toString()
        Common.AUTH_TOKEN = getStringArray()?.get(6).toString()

        Common.admob_interstitial = getStringArray()?.get(1).toString()
        Common.facebook_placementId_interstitial = getStringArray()?.get(2).toString()
        Common.fbPlacement_ID_Banner = getStringArray()?.get(0).toString()

        Common.chartBoostAppID = getStringArray()?.get(3).toString()
        Common.chartBoostAppSig = getStringArray()?.get(4).toString()

        Common.native_admob = getStringArray()?.get(7).toString()
        Common.native_facebook = getStringArray()?.get(8).toString()
    }

    /**
     * Links the bottom bar to the navigation controller so taps navigate and the selected item
     * follows the destination. The controller also calls onDestinationChanged right away for the
     * current destination.
     */
    private fun SetUpNavController() {
        val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        navController = navHostFragment!!.navController

        binding?.curveBottomBar?.setupWithNavController(navController!!)
        navController!!.addOnDestinationChangedListener(this)

    }


    /**
     * Shows the start interstitial only for the first "success" while list_ads is non-empty;
     * startApp has no branch because it was shown when loaded, and any other value only logs.
     */
    override fun onAdload(value: String) {
        if (value == "success") {
            if (count == 0) {
                if (list_ads != null) {
                    if (list_ads!!.isNotEmpty()) {
                        count++
                        if (start_location_ad_provider.equals("admob", ignoreCase = true)) {
                            manager_class_forads?.showAdmobInterstitialAd()
                        } else if (start_location_ad_provider.equals(
                                "facebook",
                                ignoreCase = true
                            )
                        ) {
                            manager_class_forads?.showFacebookInterstitialAd()
                        } else if (start_location_ad_provider.equals(
                                "chartboost",
                                ignoreCase = true
                            )
                        ) {
                            manager_class_forads?.showChartBoost(context as Activity)
                        }
                    } else {
                        Log.d("comes_in_that", "Ad not loaded3")
                    }
                } else {
                    Log.d("comes_in_that", "Ad not loaded2")
                }
            }
        } else {
            Log.d("comes_in_that", "Ad not loaded1")
        }
    }

    /**
     * Start and finish notifications from the ad manager need no action here.
     */
    override fun onStarted() {}
    override fun onAdFinish() {
    }


    /**
     * Shown when the model has no events; Retry asks the view model to fetch fixtures again, and
     * Exit closes the task through finishAffinity.
     */
    private fun showBackEndNotWorkingDialog(){
        context?.let { it ->
            AlertDialog.Builder(it)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error!")
                .setMessage("Something went wrong")
                .setPositiveButton(
                    "Retry"
                ) { dialogInterface, i ->
                    modelEvent.onRefreshFixtures()
                }
                .setNegativeButton(
                    "Exit"
                ) { dialogInterface, i -> finishAffinity() }
                .show()
        }
    }

    /**
     * Same choices as the backend dialog, used when an API call fails.
     */
    private fun showDialog() {
        context?.let { it ->
            AlertDialog.Builder(it)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error!")
                .setMessage("No Internet Connection Found")
                .setPositiveButton(
                    "Retry"
                ) { dialogInterface, i ->
                    modelEvent.onRefreshFixtures()
                }
                .setNegativeButton(
                    "Exit"
                ) { dialogInterface, i -> finishAffinity() }
                .show()
        }
    }

    override fun onSuccess() {
        Log.d("api_response", "success")
    }

    /**
     * Any API failure, whatever its message, is shown as the no-connection dialog.
     */
    override fun onFailure(message: String) {
        showDialog()
    }


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Compares the id of the new destination with eventsFragment; every other destination
        // resets the flag, so back works normally there.
        if (destination.id == R.id.eventsFragment) {
            back_check = true
        } else {
            back_check = false
        }
    }

    /**
     * Keeps the layout's default text when none is given; Update opens the store page through
     * rateClicked without dismissing the dialog, while No thanks only dismisses it.
     */
    private fun ShowAppUpdateDialog(appUpdateText: String?){
        val d = Dialog(context!!)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setCancelable(true)
        d.setContentView(R.layout.app_update_layout)
        val no_thanks: TextView = d.findViewById(R.id.no_thanks)
        val update: TextView = d.findViewById(R.id.update)
        val text: TextView = d.findViewById(R.id.app_update_txt)

        if (appUpdateText != null){
            text.setText("" + appUpdateText)
        }

        no_thanks.setOnClickListener {
            d.dismiss()
        }

        update.setOnClickListener {
            rateClicked()
        }

        d.show()
    }


}
