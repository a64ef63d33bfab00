package host

import android.app.Activity
import android.app.Dialog
import android.app.LocaleManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.biometrics.BiometricPrompt
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.budiyev.android.codescanner.CodeScanner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

/**
 * Plays the phone's part for the app under Robolectric: starts the launcher activity, starts each
 * activity the app asks for, hands results back, runs the work in flight and reads the screen.
 */
class Device {

    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var stopped = false
        var configChanged = false
        /** An intent the screen gets as a new one when it comes back to the front (a single-task screen started again). */
        var newIntent: Intent? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Screen>()

    init {
        // The phone's key store, which Robolectric lacks (the PIN's hasher keeps its key set there)
        AndroidKeyStoreStandIn.install()
        RelaunchShadow.asked.clear()
        // Frames come with the display's clock, as on a phone: an endless animation (the onboarding
        // carousel) then runs a frame each time the clock moves instead of without end at one instant
        ShadowChoreographer.setPaused(true)
        // As the OS does at install, the normal permissions the manifest asks for (the internet among
        // them) are granted; the runtime ones (camera, notifications) wait for the user's answer
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
            .filterNot { name -> name in RUNTIME || runCatching { app.packageManager.getPermissionInfo(name, 0).protection == PermissionInfo.PROTECTION_DANGEROUS }.getOrDefault(false) }
            .let { shadowOf(app).grantPermissions(*it.toTypedArray()) }
        // Each test's application is a process of its own, but Robolectric keeps the libraries'
        // process-wide state from the test before: the start-up's record of what it ran (else the
        // process lifecycle stays with the earlier application) and the count of started screens
        newProcess()
        // As the OS does at a process start, the content providers the manifest declares (the
        // libraries' start-up among them): Robolectric leaves them out.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
    }

    private fun newProcess() {
        val startup = AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        val earlier = startup.get(null) ?: return
        if (AppInitializer::class.java.getDeclaredField("mContext").apply { isAccessible = true }.get(earlier) == app) return
        startup.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
    }

    val foreground: Activity? get() = stack.lastOrNull()?.activity

    val dialog: Dialog? get() = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && (it.ownerActivity == null || it.ownerActivity == foreground) }

    /** Starts the app from its launcher, or brings its task back to the front. */
    fun launch() {
        val top = stack.lastOrNull()
        if (top == null) {
            start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        } else if (top.stopped) {
            top.stopped = false
            top.controller.restart().resume()
        }
        settle()
    }

    /** A link opened outside the app (a deep link): the OS starts the activity that handles it. */
    fun open(uri: String) {
        start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE), -1)
        settle()
    }

    /** The home button: the app goes to the background, and stays there as long as the process takes to count as stopped (700 ms). */
    fun home() {
        stack.lastOrNull()?.takeIf { !it.stopped }?.let { it.controller.pause().stop(); it.stopped = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }

    /** The back button: it cancels the unlock prompt showing (its callback gets the user's cancel, as from the system's prompt), else closes a dialog first. */
    fun back() {
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, app.getString(app.resources.getIdentifier("biometric_error_user_canceled", "string", "android")))
        } else {
            dialog?.onBackPressed() ?: foreground?.onBackPressed()
        }
        settle()
    }

    /** Taps the view (or the tappable view around it) as a finger does: pressed while it clicks; a greyed one ignores it. */
    fun tap(target: String) {
        val view = tappable(reach(target) ?: error("nothing to tap$onDialog: $target")) ?: error("$target cannot be tapped")
        if (!view.isEnabled) error("$target is disabled")
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        settle()
    }

    /** The view named is enabled (not greyed), swiped into view first. */
    fun isEnabled(target: String) = reach(target)?.isEnabled == true

    /** Types into the field named (or the field in or beside the view named, a label): it takes the focus first, as a tap on it does. */
    fun type(target: String, text: String) {
        val named = reach(target) ?: error("no text field$onDialog: $target")
        val field = named as? EditText ?: listOfNotNull(named, named.parent as? View).firstNotNullOfOrNull { around -> views(around).firstOrNull { it is EditText } }
        (field as? EditText ?: error("no text field$onDialog: $target")).let {
            if (!it.isEnabled) error("$target is disabled")
            it.requestFocus()
            it.setText(text)
        }
        settle()
    }

    /** Swipes the screen's innermost scrolling view (a list, a scroll view) by most of its height: down, or up with [up]. */
    fun scroll(up: Boolean = false): Boolean {
        val direction = if (up) -1 else 1
        val scroller = roots.flatMap { views(it) }
            .lastOrNull { it.canScrollVertically(direction) && it.getGlobalVisibleRect(Rect()) } ?: return false
        val by = direction * scroller.height * 3 / 4
        (scroller as? AbsListView)?.scrollListBy(by) ?: scroller.scrollBy(0, by)
        settle()
        return true
    }

    /** The view [target] names, brought into view as a user does: the screen is swiped until it shows, then it is scrolled fully in. */
    private fun reach(target: String): View? {
        var view = find(target)
        for (up in listOf(false, true)) {
            var swipes = 0
            while (view == null && swipes++ < SWIPES && scroll(up)) view = find(target)
        }
        view ?: return null
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        return view
    }

    /** The phone has the app [packageName] installed (a wallet app): the package manager reports it. */
    fun install(packageName: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName; it.applicationInfo = ApplicationInfo().also { info -> info.packageName = packageName } })
    }

    /** The last link or screen the app opened outside itself (a wallet app's wc: link). */
    var outside: Intent? = null
        private set

    /** The camera sees a QR code holding [text]: the code-scanner stand-in hands it to the scanner previewing (or the next one to start). */
    fun scan(text: String) {
        CodeScanner.supplyCode(text)
        settle()
    }

    /** The user passes the unlock prompt showing (the phone's biometrics or screen lock), as a finger on the sensor does. */
    fun unlock() {
        ShadowBiometricPrompt.getCurrentPrompt() ?: error("no unlock asked for")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
    }

    private var answered: ShadowActivity.PermissionsRequest? = null

    /** The permission dialog's answer: the runtime permissions the screen in front asked for are granted (or refused), and the answer handed back. */
    fun answer(allow: Boolean) {
        val screen = foreground ?: error("no screen")
        val asked = shadowOf(screen).lastRequestedPermission?.takeIf { it !== answered } ?: error("no permission asked for")
        answered = asked
        if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val results = IntArray(asked.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
        settle()
    }

    /**
     * A push message, as Firebase hands it to the app's messaging service (the service the manifest
     * names for MESSAGING_EVENT) off the main thread: [data] and, with [title] or [body], the notification part.
     */
    fun push(data: Map<String, String>, title: String? = null, body: String? = null) {
        val message = Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
            if (title != null || body != null) putString("gcm.n.e", "1")
            title?.let { putString("gcm.n.title", it) }
            body?.let { putString("gcm.n.body", it) }
        }
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo?.name ?: error("no messaging service in the manifest")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>).create().get()
        var failure: Throwable? = null
        val delivery = thread { runCatching { service.onMessageReceived(RemoteMessage(message)) }.onFailure { failure = it } }
        var rounds = 0
        while (delivery.isAlive && rounds++ < 100) settle()
        failure?.let { throw it }
    }

    /** Taps the newest notification in the shade: its content intent is sent, and it goes away if it cancels itself on a tap. */
    fun openNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = manager.activeNotifications.maxByOrNull { it.notification.`when` } ?: error("no notification")
        posted.notification.contentIntent?.send() ?: error("the notification opens nothing")
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        settle()
    }

    /** The values published on the Remote Config console: a fetch gives all of them. */
    private val console = mutableMapOf<String, String>()

    /**
     * Remote Config as its console sets it: [key] takes [value] among the values fetched from it,
     * and the app's copy activates them, as after a fetch the app made.
     */
    fun remoteConfig(key: String, value: String) {
        val config = FirebaseRemoteConfig.getInstance()
        val fetched = FirebaseRemoteConfig::class.java.getDeclaredField("fetchedConfigsCache").apply { isAccessible = true }.get(config) as ConfigCacheClient
        console[key] = value
        val done = fetched.put(ConfigContainer.newBuilder().replaceConfigsWith(console).withFetchTime(Date()).build()).continueWithTask { config.activate() }
        var rounds = 0
        while (!done.isComplete && rounds++ < 100) settle()
        done.exception?.let { throw it }
        println("  (Remote Config: $key = ${config.getString(key)})")
    }

    /** Runs the work in flight: the main looper, with its clock, and the worker threads, for [atLeast] of the app's time (its clocks) and until all is quiet for a while. */
    fun settle(atLeast: Duration = Duration.ZERO) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + atLeast.toMillis()
        val uptime = SystemClock.uptimeMillis() + atLeast.toMillis()
        var quiet = 0
        var rounds = 0
        while (System.currentTimeMillis() < until || SystemClock.uptimeMillis() < uptime || quiet < 6 && rounds++ < 2000) {
            val busy = !looper.isIdle || workersBusy()
            looper.idleFor(Duration.ofMillis(50))
            val changed = startAsked() or closeFinished() or relaunch()
            quiet = if (busy || changed) 0 else quiet + 1
            Thread.sleep(25)
        }
    }

    /** Settles, then lets the clock pass the screens' tap guard as a user who looks before tapping does; the screen as it then shows. */
    fun look(): String {
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        settle()
        return describe()
    }

    /** A thread of the app's worker pools (coroutines, Room, OkHttp calls) is running. */
    private fun workersBusy() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.state == Thread.State.RUNNABLE && WORKERS.any { thread.name.startsWith(it) } &&
            // a WebSocket left open waiting for the other side is no work in flight; a call awaiting its answer is
            stack.none { it.className.startsWith("okhttp3.internal.ws.") }
    }

    /** Starts, as the OS does, each activity the app has asked for since the last look. */
    private fun startAsked(): Boolean {
        // Robolectric keeps them last first, in two lists: the one with request codes is read, both are emptied
        val top = foreground
        val asked = generateSequence {
            if (top != null) shadowOf(top).nextStartedActivityForResult
            else shadowOf(app).nextStartedActivity?.let { ShadowActivity.IntentForResult(it, -1) }
        }.toList().reversed()
        shadowOf(app).clearNextStartedActivities()
        asked.forEach { start(it.intent, it.requestCode) }
        return asked.isNotEmpty()
    }

    private fun start(intent: Intent, requestCode: Int) {
        // the system's permission dialog: its question is printed and answered by answer()
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("  (outside the app: ${intent.action ?: ""} ${intent.dataString ?: intent.component ?: ""})")
            outside = intent
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.activity.finish() }
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = stack.indexOfLast { it.activity.javaClass.name == info.name }
            if (at >= 0) stack.drop(at).forEach { it.activity.finish() }
        }
        // A single-top activity already on top gets the intent as a new one, as on a phone
        val top = stack.lastOrNull()
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && top != null && top.activity.javaClass.name == info.name) {
            top.controller.newIntent(intent)
            return
        }
        // A single-task activity already in the task comes back to the front with the intent as a new one:
        // the screens above it close, as on a phone (Home started again from the splash of a notification)
        val task = stack.indexOfLast { it.activity.javaClass.name == info.name && !it.activity.isFinishing }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && task >= 0) {
            if (task == stack.lastIndex) stack[task].controller.newIntent(intent) else stack[task].newIntent = intent
            stack.drop(task + 1).forEach { it.activity.finish() }
            return
        }
        val caller = foreground
        stack.lastOrNull()?.takeIf { !it.stopped }?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        stack.lastOrNull()?.takeIf { !it.stopped }?.let { it.controller.stop(); it.stopped = true }
        stack += Screen(controller, caller, intent, requestCode)
    }

    /**
     * Relaunches, as the OS does, each screen in front that asked for it (Activity.recreate, as a theme
     * change does) or whose configuration changed (a language picked for the app); a screen in the
     * background is relaunched when it comes back to the front. The view models stay, as they do.
     */
    private fun relaunch(): Boolean {
        val locales = app.getSystemService(LocaleManager::class.java).applicationLocales
        if (!locales.isEmpty && locales != app.resources.configuration.locales) {
            RuntimeEnvironment.setQualifiers("+" + locales[0].language + locales[0].country.let { if (it.isEmpty()) "" else "-r$it" })
            stack.forEach { it.configChanged = true }
        }
        val due = stack.filter { !it.stopped && (it.configChanged || it.activity in RelaunchShadow.asked) }
        for (screen in due) {
            RelaunchShadow.asked -= screen.activity
            // a recreate relaunches whatever changes the screen handles itself; a language change only when it does not handle it
            val changes = if (screen.configChanged) ActivityInfo.CONFIG_LOCALE or ActivityInfo.CONFIG_LAYOUT_DIRECTION else -1
            screen.configChanged = false
            screen.controller.configurationChange(app.resources.configuration, app.resources.displayMetrics, changes).visible()
            println("  (relaunched ${screen.activity.javaClass.simpleName})")
        }
        return due.isNotEmpty()
    }

    /** Closes every screen still open, as the OS does when the process ends (a test's screens stay out of the next test). */
    fun close() {
        for (screen in stack.reversed()) {
            if (!screen.stopped) screen.controller.pause().stop()
            screen.controller.destroy()
        }
        stack.clear()
    }

    /**
     * Closes finished activities as the OS does: they pause, the screen coming back to the front starts
     * again, gets each result handed to it and resumes, then they stop and end.
     */
    private fun closeFinished(): Boolean {
        val finished = stack.filter { it.activity.isFinishing }
        if (finished.isEmpty()) return false
        val wasTop = stack.last() in finished
        stack -= finished.toSet()
        finished.filterNot { it.stopped }.forEach { it.controller.pause() }
        val top = stack.lastOrNull()?.takeIf { wasTop && it.stopped }
        top?.controller?.restart()
        for (screen in finished.reversed()) {
            val caller = screen.caller
            if (caller != null && screen.requestCode >= 0 && caller in stack.map { it.activity }) {
                val result = shadowOf(screen.activity)
                shadowOf(caller).receiveResult(screen.request, result.resultCode, result.resultIntent)
            }
        }
        top?.newIntent?.let { top.controller.newIntent(it); top.newIntent = null }
        top?.let { it.stopped = false; it.controller.resume() }
        for (screen in finished.reversed()) {
            if (!screen.stopped) screen.controller.stop()
            screen.controller.destroy()
        }
        return true
    }

    /** What a finger reaches: the dialog open, else the screen in front. */
    private val roots get() = listOfNotNull(dialog?.window?.decorView ?: foreground?.window?.decorView)
    private val onDialog get() = if (dialog != null) " on the dialog" else ""

    /** The view, or the view around it, that takes a tap. */
    private fun tappable(view: View) = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }

    /**
     * A shown view by its id name (with its place among views of that id), or else by its whole text or hint in any case:
     * a tappable one other than the field being typed in first, and of those one matching it exactly.
     */
    private fun find(target: String): View? {
        // an id shared by several views is named with its place: editTextHelper#2 is the second one
        val (name, place) = Regex("(\\w+)#(\\d+)").matchEntire(target)?.destructured?.let { (name, place) -> name to place.toInt() } ?: (target to 1)
        // (or the platform's, as describe() prints them: a dialog's button1)
        val id = app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 } ?: app.resources.getIdentifier(name, "id", "android")
        for (root in roots) {
            if (id != 0) views(root).filter { it.id == id }.getOrNull(place - 1)?.let { return it }
            views(root).filterIsInstance<TextView>().filter { it.text?.toString()?.trim().equals(target, true) || it.hint?.toString().equals(target, true) }
                .sortedWith(compareBy({ tappable(it) == null || it is EditText && it.isFocused }, { it.text?.toString()?.trim() != target && it.hint?.toString() != target }))
                .firstOrNull()?.let { return it }
        }
        return null
    }

    internal fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private var toasts = 0
    private val notified = mutableSetOf<Int>()

    /** The foreground activity, any dialog over it, each shown text with its view's id name, and a new toast. */
    fun describe(): String = buildString {
        appendLine("[${foreground?.javaClass?.simpleName ?: "no screen"}]" + if (stack.lastOrNull()?.stopped == true) " (in the background)" else "")
        if (ShadowToast.shownToastCount() > toasts) appendLine("  [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        app.getSystemService(NotificationManager::class.java).activeNotifications.filter { it.id !in notified }.forEach {
            appendLine("  [notification] ${it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            notified += it.id
        }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { appendLine("  [unlock prompt] ${it.title}") }
        foreground?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== answered }?.let { appendLine("  [asks for] ${it.requestedPermissions.joinToString()}") }
        pageGets()?.let { appendLine("  [page gets] $it") }
        dialog?.let { appendLine("  [dialog ${it.javaClass.simpleName}]"); texts(it.window!!.decorView, "    ") }
        foreground?.let { texts(it.window.decorView, "  ") }
    }

    private fun StringBuilder.texts(root: View, indent: String) {
        for (view in views(root)) {
            // a web view shows the page it loaded
            if (view is WebView) shadowOf(view).lastLoadedUrl?.let { appendLine("$indent[page] ${it.replace('\n', ' ')}") }
            if (view !is TextView) continue
            // a switch, check box or radio button shows whether it is on
            val state = (view as? CompoundButton)?.let { if (it.isChecked) " [on]" else " [off]" }.orEmpty()
            val text = (view.text?.toString()?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint?.let { "($it)" } ?: "").plus(state).trim()
            // (a button with no text that its layout gives no room, as a dialog's unused third button, is not seen)
            if (text.isEmpty() && (view !is Button || view.width == 0)) continue
            val name = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrDefault("-") else "-"
            appendLine("$indent$name: ${text.ifEmpty { "[no label]" }.replace('\n', ' ')}")
        }
    }

    fun screenshot(file: File) {
        val root = (dialog?.window ?: foreground?.window ?: error("no screen")).decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        val WORKERS = listOf("DefaultDispatcher-worker", "arch_disk_io", "OkHttp http")
        const val SWIPES = 30
        val RUNTIME = setOf("android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS")
    }
}
