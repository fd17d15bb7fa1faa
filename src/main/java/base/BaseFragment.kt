/*
 * Provides the common base for screens, typed by view model, view binding and repository. onCreate
 * registers a back-press callback and opens the database and network manager. onCreateView then
 * inflates the subclass's binding, runs setupViews and only afterwards builds the view model
 * through RepositoryViewModelFactory from the subclass's repository, so setupViews must not read
 * viewModel. Back presses reach navigateBack through BackCallback, which is re-added on resume or
 * unhide and removed on pause, hide and destroy. The navigation helpers route adds, removals and
 * title-bar changes to whichever host activity type is attached.
 */
package base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.awupskillx.android.MainActivity
import app.awupskillx.android.base.AppDatabase
import app.awupskillx.android.network.API
import app.awupskillx.android.network.APIData
import app.awupskillx.android.network.NetworkManager
import app.awupskillx.android.network.RemoteDataSource
import app.awupskillx.android.ui.activities.AuthActivity
import app.awupskillx.android.ui.activities.HomeActivity

import core.BaseRepository

import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

import io.sentry.android.core.SentryLogcatAdapter

import common.AppConfig
import common.AppLogger

import fragments.FullScreenFragment

/**
 * Subclasses supply createRepository, viewModelClass and inflateBinding, and R must be the
 * repository type that RepositoryViewModelFactory casts to for viewModelClass; otherwise view
 * model creation throws ClassCastException.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository>(
    //This is a Base fragment to extend all fragments.
) : Fragment() ,OnSubFragmentVisibleListener{
    /**
     * Set in onCreate; every lifecycle method checks isInitialized before adding or removing it.
     */
    private lateinit var backCallback: BackCallback
    private var pendingBack: Boolean = false
    init {
        val colors = AppConfig.colorModel
    }
    /**
     * Read once from AppConfig when the fragment is constructed, so later changes to AppConfig do
     * not reach an existing fragment.
     */
    val isRootScreen: Boolean = AppConfig.isRootScreen
    /**
     * viewModel is assigned in onCreateView, and database and networkManager are assigned in
     * onCreate; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    val remoteDataSource: RemoteDataSource = RemoteDataSource()
    protected lateinit var binding: B
    /**
     * Called once on each onCreateView, but the repository is only used when no view model exists
     * yet in this fragment's store.
     */
    protected abstract fun createRepository(): R

    abstract val viewModelClass: Class<VM>

    /**
     * Maps the settings' default_language onto an AMSLanguageValue language, stores its name and
     * title, and returns the name; it returns an empty string when nothing matches or any step
     * throws, including when the fragment is detached. The locale is cut at its first underscore.
     * A prefix longer than two letters must equal the language code with hyphens removed, ignoring
     * case; a shorter prefix only has to start the code's part before its first hyphen. For
     * example, zh_TW gives zh, which matches zh-Hant. When several languages match, the last one
     * in the list wins.
     */
    fun saveDefaultLanguage(): String {
        var finalLanguage = ""
        var finalLangTitle = ""

        try {
            val amsLanguageValue = AMSLanguageValue()
            val languageValues = amsLanguageValue.getAllLanguages()
            val defaultlanguage = APIData.getInstance().getSettingsData(requireContext())?.general1?.default_language

            defaultlanguage?.let {
                for (languageValue in languageValues) {
                    val tempRemovedOldCode = languageValue.code.split("-")[0]
                    val langCode = languageValue.code
                    val tempLangCode = langCode.replace("-", "")
                    if (it.split("_")[0].length > 2) {
                        if (tempLangCode.equals(it.split("_")[0],true)) {
                            finalLanguage = languageValue.name
                            finalLangTitle = languageValue.title
                        }
                    } else {
                        if (tempRemovedOldCode.startsWith(it.split("_")[0],true)) {
                            finalLanguage = languageValue.name
                            finalLangTitle = languageValue.title
                        }
                    }
                }
            }

            // Prefs are written only on a match, so values stored earlier survive a miss; the two
            // edits are applied separately and asynchronously.
            if (finalLanguage.isNotEmpty()) {
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                ).edit()
                    .putString("defLanguageName", finalLanguage)
                    .apply()
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                ).edit()
                    .putString("defLanguageTitle", finalLangTitle)
                    .apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return finalLanguage
    }

    /**
     * HomeActivity and AuthActivity add the fragment through their own addFragment, and
     * MainActivity adds it into its container on the back stack. Other hosts, or a fragment that
     * is not added, do nothing.
     */
    fun addFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log("Inside add Fragment")
                if(requireActivity() is HomeActivity){
                    (requireActivity() as HomeActivity).addFragment(fragment)
                }else if(requireActivity() is MainActivity){
                    val transaction = (requireActivity() as MainActivity).supportFragmentManager
                        .beginTransaction()
                    transaction.add(app.awupskillx.android.R.id.container, fragment)
                    transaction.addToBackStack(null)
                    // Committing after the state is saved would throw IllegalStateException, so in
                    // that case the transaction is dropped.
                    if (!(requireActivity() as MainActivity).supportFragmentManager.isStateSaved) {
                        transaction.commit()
                    }
                }else if(requireActivity() is AuthActivity){
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Automatically register BackCallback
        backCallback = BackCallback(this)
        // Registered with this fragment as lifecycle owner, so the dispatcher enables it only
        // while the fragment is started and drops it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        database = AppDatabase.getInstance(requireContext())
        networkManager = NetworkManager(requireContext())
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        setupViews()

        val repository = createRepository()
        val factory = RepositoryViewModelFactory(repository)
        // On recreation, ViewModelProvider returns the instance already in this fragment's store
        // and never calls the factory, so the new repository is then unused.
        viewModel = ViewModelProvider(this, factory)[viewModelClass]
        // Follow the layout direction of the hosting activity
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection
        return binding.root
    }

    open fun setupViews() {}

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun onFirstVisible() {}

    /**
     * Runs through OnSubFragmentVisibleListener. FullScreenFragment subclasses hide HomeActivity's
     * bottom bar and every other fragment shows it; hosts other than HomeActivity are left
     * untouched.
     */
    final override fun onVisibleAgain() {
        Log.d(this::class.java.name, "Visible-------------------------------")
        if (this is FullScreenFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
            }
        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Does nothing while the fragment is not visible. With API.FROM_BOTTOM set to true in the
     * arguments, HomeActivity's bottom-navigation back runs; if that cast throws, the fallback
     * casts to MainActivity and calls finishAffinity. A missing or false flag pops this fragment.
     */
    open fun navigateBack() {
        val bundel = arguments
        try {

            if (!isVisible) return
            if (bundel != null && bundel.containsKey(API.FROM_BOTTOM)) {
                val from_bottom = bundel.getBoolean(API.FROM_BOTTOM)
                AppLogger.log("Inside acitvity back base")
                if (!isAdded) return

                if (!from_bottom) {
                    AppLogger.log("Inside acitvity back base 2")
                    popSelf()
                } else {
                    try {
                        (requireActivity() as HomeActivity).onBottomNavigationBack()
                    } catch (e: Exception) {
                        (requireActivity() as MainActivity).finishAffinity()
                    }
                }
            } else {
                popSelf()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    /**
     * A HomeActivity removes this fragment. Other hosts pop their back stack, or finish when it is
     * empty.
     */
    fun popSelf() {
        // Once the fragment is removed, requireActivity below would throw, so this returns early.
        if (!isAdded) return

        if(requireActivity() is HomeActivity){
            (requireActivity() as HomeActivity).removeFragment(this)
        } else if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle transition is logged at error level through SentryLogcatAdapter, so it
        // reaches both logcat and Sentry.
        SentryLogcatAdapter.e(javaClass.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(javaClass.name, "RESUMED")
        // Re-added after onPause removed it; callbacks added later get the first chance at a back
        // press.
        if (::backCallback.isInitialized) {
            requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        }
    }

    /**
     * A fragment hidden with a hide transaction is not paused, so the callback is detached here to
     * keep a hidden screen from taking back presses.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (::backCallback.isInitialized) {
                backCallback.remove()
            }
        } else {
            if (::backCallback.isInitialized) {
                requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(javaClass.name, "PAUSED")
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(javaClass.name, "STOPPED")
    }

    final override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e(javaClass.name, "DETACHED")
    }

    /**
     * Final, so subclasses cannot skip the last removal of the back callback.
     */
    final override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e(javaClass.name, "DESTROYED")
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    /**
     * Overrides must call super to keep the layout direction, the network observer and the
     * title-bar setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().layoutDirection = requireActivity().window.decorView.layoutDirection
        AppLogger.log("layout in Fragment - ${requireView().layoutDirection}")
        SentryLogcatAdapter.e("Class", javaClass.name + " VIEW CREATED")
        // Applies only under HomeActivity. It observes the activity-scoped NetworkViewModel for
        // the view's lifetime, and once connectivity returns it clears the pending-back flag.
        if (isAdded && requireActivity() is HomeActivity) {
            val networkViewModel: NetworkViewModel = ViewModelProvider(
                requireActivity()
            ).get(NetworkViewModel::class.java)
            networkViewModel.networkConnection?.observe(viewLifecycleOwner, { connected: Boolean? ->
                if (connected == null) return@observe
                if (connected && pendingBack) {
                    pendingBack = false
                }
            })
            // Posted so the title bar is updated after the current frame, once the view is
            // attached.
            view.post { setTitleBarLeftButton(AMSTitleBar.LeftButtonType.BACK, this) }
        }
    }

    /**
     * Does nothing unless the fragment is attached to a HomeActivity; exceptions are printed, not
     * propagated.
     */
    fun setTitleBarLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        try {
            if (!isAdded) return
            if(requireActivity() is HomeActivity){
                (requireActivity() as HomeActivity).setLeftButton(leftButton, fragment)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Works like setTitleBarLeftButton: only HomeActivity hosts remove anything, and failures are
     * printed.
     */
    fun removeFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log("Inside Remove")
                if(requireActivity() is HomeActivity){
                    (requireActivity() as HomeActivity).removeFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Enabled from construction. It consumes every back press it receives, even when the fragment
     * is invisible and nothing happens, so the system default never runs while it is registered.
     */
    class BackCallback(private val fragment: BaseFragment<*, *, *>) :
        OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {

            if (!fragment.isVisible) return
            fragment.navigateBack()
        }
    }
}
