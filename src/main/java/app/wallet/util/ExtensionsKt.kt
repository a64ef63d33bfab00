/*
 * Gathers small extension helpers for the UI layer: view visibility and enabled state, text
 * watchers with debouncing, id-list parsing, date comparisons, link and store launching, avatar
 * drawables, toasts, and bridges from Tasks and Either into coroutines. The visibility helpers
 * write to the view only when its state actually changes, and the Java-named wrappers just forward
 * to the matching extensions. The date checks build one Calendar for now and one for the given
 * date, then compare era, year and one finer field. The debounced listeners keep a pending
 * Runnable posted on the EditText's own message queue.
 */
package app.wallet.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.browser.BrowserFallback
import app.browser.CustomTabLauncher
import app.common.ui.showKeyboardForView
import app.currency.AppTheme
import app.network.Opacity
import drawable.InitialsDrawable
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.rentenix.R
import either.Either

import kotlinx.coroutines.runBlocking

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * True calls enableView, which sets alpha to 1 and enables the view. False calls setDisabledAlpha
 * with its default Opacity.Translucent.
 */
fun View.applyEnabledState(enable: Boolean): Unit = if (enable) enableView() else setDisabledAlpha()

/**
 * Pieces that do not parse as an Int are dropped, and duplicates collapse. For example, "1,x,2,2"
 * with "," gives {1, 2}. An empty string splits to one empty piece, which gives an empty set.
 */
fun String.splitToIntSet(separator: String): HashSet<Int> =
    split(separator).mapNotNull { it.toIntOrNull() }.toHashSet()

/**
 * When two items share a key, the later item replaces the earlier one, but the key keeps its first
 * insertion position in the LinkedHashMap. For example, keys a, b, a map to {a=third item,
 * b=second item}.
 */
fun <T, KEY> List<T>.toMapBy(getKey: (T) -> KEY): Map<KEY, T> {
    val map = LinkedHashMap<KEY, T>()
    for (item in this) {
        map[getKey(item)] = item
    }
    return map
}

fun ViewBinding.getColorRes(@ColorRes resId: Int): Int = root.context.getColorCompat(resId)

/**
 * FROM_HTML_MODE_LEGACY on API 24 and later keeps the parsing of the single-argument call used on
 * older versions.
 */
fun String.fromHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(this)

fun ViewBinding.getDrawable(@DrawableRes resId: Int) = root.context.getDrawable(resId)

fun Context.getInflater(): LayoutInflater =
    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

fun View.getInflater(): LayoutInflater = context.getInflater()

// Localized, capitalized name of the date's month
fun Date.getMonthName(context: Context): String {
    // Calendar.getInstance uses the default time zone and locale, so the month can differ from one
    // computed in UTC near a month boundary.
    val calendar = Calendar.getInstance()
    calendar.time = this
    val month = calendar.get(Calendar.MONTH)
    return when (month) {
        Calendar.JANUARY -> context.getString(R.string.calendar_jan)
        Calendar.FEBRUARY -> context.getString(R.string.calendar_feb)
        Calendar.MARCH -> context.getString(R.string.calendar_mar)
        Calendar.APRIL -> context.getString(R.string.calendar_apr)
        Calendar.MAY -> context.getString(R.string.calendar_may)
        Calendar.JUNE -> context.getString(R.string.calendar_june)
        Calendar.JULY -> context.getString(R.string.calendar_july)
        Calendar.AUGUST -> context.getString(R.string.calendar_aug)
        Calendar.SEPTEMBER -> context.getString(R.string.calendar_sep)
        Calendar.OCTOBER -> context.getString(R.string.calendar_oct)
        Calendar.NOVEMBER -> context.getString(R.string.calendar_nov)
        Calendar.DECEMBER -> context.getString(R.string.calendar_dec)
        else -> context.getString(R.string.calendar_past)
    }.lowercase().capitalizeFirst()
}

fun ViewBinding.getString(@StringRes resId: Int): String = root.context.getString(resId)

/** The string with this resource id, read through the application context Koin holds. */
fun Int.getString(): String = org.koin.java.KoinJavaComponent.get<Context>(Context::class.java).getString(this)

fun EditText.lateTypeListener(delay: Long, listener: (text: String) -> Unit): TextWatcher {
    // The runnable reads the EditText's text when it runs, not when it is posted, so the listener
    // always sees the latest text.
    val debouncedRunnable = Runnable { listener(text.toString()) }
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            removeCallbacks(debouncedRunnable)
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            removeCallbacks(debouncedRunnable)
        }

        override fun afterTextChanged(text: Editable?) {
            // Each edit cancels the pending run and schedules a new one. With delay 500 and
            // keystrokes at 0, 200 and 400 ms, the listener runs once at about 900 ms.
            removeCallbacks(debouncedRunnable)
            postDelayed(debouncedRunnable, delay)
        }
    }
    this.addTextChangedListener(textWatcher)
    // The watcher is returned so the caller can pass it to removeTextChangedListener. Removing it
    // does not cancel a run that is already posted.
    return textWatcher
}

fun EditText.addTextChangeListener(cb: (text: String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(text: Editable?) {
            // Text changes made while the field lacks focus, such as a setText from code, do not
            // reach cb.
            if (hasFocus()) cb(text.toString())
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

fun Group.clearCompoundDrawables() {
    // Each referenced id must resolve to a TextView under the root view. A missing id yields a
    // null platform value, and setCompoundDrawables on it throws.
    referencedIds.onEach {
        val textView = rootView.findViewById<TextView>(it)
        textView.setCompoundDrawables(null, null, null, null)
    }
}

private val materialColors = listOf(
    R.color.md_blue_A700,
    R.color.md_brown_700,
    R.color.md_blue_grey_700,
    R.color.md_cyan_700,
    R.color.md_cyan_A700,
    R.color.md_deep_orange_700,
    R.color.md_deep_purple_700,
    R.color.md_green_A700,
    R.color.md_grey_700,
    R.color.md_indigo_700,
    R.color.md_indigo_A700,
    R.color.md_light_blue_A700,
    R.color.md_light_green_A700,
    R.color.md_lime_700,
    R.color.md_pink_700,
    R.color.md_purple_700
)



/**
 * True makes the view VISIBLE; false makes it GONE, so it takes no layout space.
 */
fun View.setVisibleOrGone(aBoolean: Boolean) {
    if (aBoolean) showView()
    else hideView()
}

/**
 * The extension compiles to a static method with the same JVM signature, (View, boolean), so this
 * overload needs its own JvmName to avoid a clash. The same holds for the other JvmName wrappers
 * below.
 */
@JvmName("setViewVisibleOrGone")
fun setVisibleOrGone(view: View, aBoolean: Boolean) = view.setVisibleOrGone(aBoolean)

fun View.getStringRes(@StringRes stringResId: Int): String = resources.getString(stringResId)

/**
 * This is the inverse of setVisibleOrGone: true hides the view with GONE.
 */
fun View.setGoneIf(aBoolean: Boolean) {
    if (aBoolean) hideView()
    else showView()
}

fun View.setInvisible() {
    // The guard skips the setter when nothing would change.
    if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
}

fun View.showView() {
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

fun View.hideView() {
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

/** The same visibility changes, called with the view as the first argument. */
@JvmName("showViewOf")
fun showView(view: View) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

@JvmName("getStringResOf")
fun getStringRes(view: View, @StringRes stringResId: Int): String = view.getStringRes(stringResId)

@JvmName("setViewGoneIf")
fun setGoneIf(view: View, aBoolean: Boolean) = view.setGoneIf(aBoolean)

fun View.setVisibleOrInvisible(aBoolean: Boolean) {
    if (aBoolean) showView()
    else setInvisible()
}


/**
 * Alpha comes from the given Opacity, and the view stops taking input. enableView undoes both.
 */
internal fun View.setDisabledAlpha(alphaState: Opacity = Opacity.Translucent) {
    alpha = alphaState.alpha
    isEnabled = false
}

internal fun View.setEnabledOrDisabled(aBoolean: Boolean, alphaState: Opacity = Opacity.Translucent) {
    if (aBoolean) enableView()
    else setDisabledAlpha(alphaState)
}

fun TextView.setStartIcon(@DrawableRes resId: Int?) {
    // A null resId clears the drawable in that position.
    val icon = resId?.run { ContextCompat.getDrawable(context, this) }
    setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
}

fun View.enableView() {
    alpha = 1f
    isEnabled = true
}

fun View.showKeyboardDelayed(delayedMillis: Long = 100) {
    // The call is posted to the view's message queue, so it runs after the delay on the view's
    // thread and only while the view is attached.
    postDelayed({ showKeyboardForView() }, delayedMillis)
}

fun ImageView.loadAvatar(imgUrl: String?, name: String?, limit: Int) {
    val drawable = createInitialsDrawable(context, name, limit)
    // With a URL, Glide shows the initials drawable while loading and again if loading fails.
    // Without one, the initials are set directly.
    imgUrl?.run { Glide.with(context).load(this).placeholder(drawable).error(drawable).into(this@loadAvatar) }
        ?: setImageDrawable(drawable)
}

// Round drawable showing the upper-cased first characters of the text; -1 keeps the whole text
private fun createInitialsDrawable(context: Context, text: String?, limit: Int): InitialsDrawable {
    // Limit -1 means the whole text. Any other negative limit makes take throw
    // IllegalArgumentException. For example, "alice" with limit 2 gives "AL".
    val maxLength = if (limit == -1) text?.length.intOrZero() else limit
    val initials = text?.take(maxLength)?.uppercase()
    return InitialsDrawable.builder().beginConfig().width(40).height(40).borderWidth(1)
        .textColor(context.getColorCompat(R.color.white)).endConfig()
        .build(initials.orEmpty(), context.getColorCompat(R.color.accent))
}

fun String.formatIsoDateTime(): CharSequence {
    // The pattern has no zone or fraction part. When parseDate yields null, orEmpty turns the
    // result into an empty string.
    val date = parseDate(this, "yyyy-MM-dd'T'HH:mm:ss")
    return date?.formatDate("EEEE, MMMM dd, yyyy hh:mm a").orEmpty()
}

/**
 * The result is also empty when the input does not parse.
 */
fun String.formatDateMonthDayYear() = parseDate(this, "yyyy-MM-dd")?.formatDate("MMM dd, yyyy").orEmpty()

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    // No check is made for an app that can handle the URL. If none exists, startActivity throws
    // ActivityNotFoundException to the caller.
    this.startActivity(intent)
}

/**
 * Each of these three helpers appends the hash to a fixed explorer path and opens it in a custom
 * tab.
 */
fun Context.openBinanceTx(txnHash: String) = openCustomTab("https://explorer.binance.org/tx/$txnHash")
fun Context.openEtherscanTx(txnHash: String) = openCustomTab("https://etherscan.io/tx/$txnHash")
fun Context.openKavaTx(txnHash: String) = openCustomTab("https://kava.mintscan.io/txs/$txnHash")

@JvmName("openCustomTabOf")
fun openCustomTab(context: Context, uri: String?) = context.openCustomTab(uri)

fun Context.openCustomTab(uri: String?) {
    // The cast below relies on isNotEmpty having rejected null. An empty or rejected uri makes the
    // call do nothing.
    if (uri.isNotEmpty()) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(ContextCompat.getColor(applicationContext, R.color.primary))
            .setShowTitle(true)
            .build()
        // The intent is prepared with the application context before open launches it. open
        // receives a BrowserFallback to use when custom tabs cannot be shown.
        CustomTabLauncher.prepareIntent(this.applicationContext, customTabsIntent.intent)
        // Load url
        CustomTabLauncher.open(this, customTabsIntent, Uri.parse(uri as String), BrowserFallback())
    }
}

fun Context.openWebPage(url: String) {
    openCustomTab(url)
}

/**
 * This behaves like the Context version, but starts the activity through the fragment. The same
 * ActivityNotFoundException rule applies.
 */
fun Fragment.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    this.startActivity(intent)
}

fun Context.openTwitter(twitterScreenName: String) {
    openUrl("https://twitter.com/$twitterScreenName")
}

fun Context.openTelegram(telegramChannelIdentifier: String) {
    openUrl("https://t.me/$telegramChannelIdentifier")
}

fun Context.openPlayStore(appPackageName: String) {
    // The Play Store app's market scheme is tried first. When no activity handles it, the web page
    // is opened instead. If that also has no handler, the exception propagates.
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

// Existing ids are only extended when the string already holds at least one id
fun String.mergeIntIds(elements: List<Int>, separator: String) =
    this.splitToIntSet(separator)
        .apply { if (isNotEmpty()) addAll(elements) }
        .joinToString(separator)

fun <T> HashSet<T>.addOrRemove(isChecked: Boolean, element: T) {
    // Adding an element already present, or removing one that is absent, leaves the set unchanged.
    if (isChecked) add(element) else remove(element)
}

val Configuration.themeMode: AppTheme
    get() = if (uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) AppTheme.Dark
    else AppTheme.Light

val Context.themeMode: AppTheme
    get() = this.resources.configuration.themeMode

/**
 * A view with no window token, such as a detached view, passes null.
 */
fun View.hideKeyboardForView() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.hideKeyboard() = hideKeyboardForView()

fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/**
 * This lists every installed application and scans for the name. checkPackageInstalled below does
 * a single direct lookup instead.
 */
fun PackageManager.hasInstalledApp(packageName: String): Boolean =
    getInstalledApplications(PackageManager.GET_META_DATA).firstOrNull { it.packageName == packageName } != null

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

fun Context.isPackageInstalled(packageName: String): Boolean = checkPackageInstalled(packageName, packageManager)

fun PackageManager.isPackageInstalled(packageName: String): Boolean = checkPackageInstalled(packageName, this)

private fun checkPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        // Only the exception matters; the returned PackageInfo is ignored.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Era and year are compared first, because day-of-year numbers repeat every year.
 */
fun Calendar.isSameDay(cal: Calendar): Boolean =
    get(Calendar.ERA) == cal.get(Calendar.ERA) && get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)

fun Calendar.isSameMonth(cal: Calendar): Boolean =
    get(Calendar.ERA) == cal.get(Calendar.ERA) && get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
        get(Calendar.MONTH) == cal.get(Calendar.MONTH)

/**
 * Week numbers come from each Calendar's locale rules for the first day of the week and the
 * minimal days in the first week.
 */
fun Calendar.isSameWeek(cal: Calendar): Boolean =
    get(Calendar.ERA) == cal.get(Calendar.ERA) && get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
        get(Calendar.WEEK_OF_YEAR) == cal.get(Calendar.WEEK_OF_YEAR)

fun Calendar.isSameYear(cal: Calendar): Boolean =
    get(Calendar.ERA) == cal.get(Calendar.ERA) && get(Calendar.YEAR) == cal.get(Calendar.YEAR)

fun Date.isThisMonth(): Boolean {
    val today = Calendar.getInstance()
    val passedDate = Calendar.getInstance()
    passedDate.time = this
    return today.isSameMonth(passedDate)
}

fun Date.isThisWeek(): Boolean {
    val today = Calendar.getInstance()
    val passedDate = Calendar.getInstance()
    passedDate.time = this
    return today.isSameWeek(passedDate)
}

fun Date.isThisYear(): Boolean {
    val today = Calendar.getInstance()
    val passedDate = Calendar.getInstance()
    passedDate.time = this
    return today.isSameYear(passedDate)
}

fun Date.isToday(): Boolean {
    val today = Calendar.getInstance()
    val passedDate = Calendar.getInstance()
    passedDate.time = this
    return today.isSameDay(passedDate)
}

fun Date.isYesterday(): Boolean {
    val yesterday = Calendar.getInstance()
    // Subtracting a day rolls across month and year. On January 1, yesterday becomes December 31
    // of the previous year, and isSameDay then compares that year and day.
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    val passedDate = Calendar.getInstance()
    passedDate.time = this
    return yesterday.isSameDay(passedDate)
}

// Suspends until the task completes; fails with the task's exception or a generic one
suspend fun <T> Task<T>.await(): T = suspendCoroutine { continuation ->
    addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // The listener is added once, and the continuation resumes exactly once, when the task
            // completes.
            continuation.resume(task.result!!)
        } else {
            // A failed or cancelled task with no exception still resumes, with a RuntimeException.
            continuation.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
        }
    }
}

/**
 * A Right runs func inside runBlocking, which blocks the calling thread until func finishes. A
 * Left is returned unchanged without calling func.
 */
fun <A, B, C> Either<A, B>.mapBlocking(func: suspend (B) -> C): Either<A, C> = when (this) {
    is Either.Right -> Either.Right(runBlocking { func(value) })
    is Either.Left -> this
}

/**
 * Each null receiver gets a new ArrayList, not a shared empty one.
 */
fun <T> ArrayList<T>?.orEmptyArrayList(): ArrayList<T> = this ?: ArrayList()

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * For a list of size 0 or 1, the result is null.
 */
fun <T> List<T>.secondOrNull(): T? = if (size > 1) get(1) else null

val ViewBinding.context
    get() = root.context

/**
 * An empty iterable gives BigDecimal.ZERO. The sum's scale is the largest scale among the addends;
 * for example, 1.5 plus 2.25 gives 3.75.
 */
fun <T> Iterable<T>.sumOfBigDecimals(selector: (T) -> BigDecimal): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Items run one after another in list order, and each func call finishes before the next starts.
 */
suspend fun <T, R> List<T>.suspendMap(func: suspend (T) -> R): List<R> = map { func(it) }

// Activity.showToast, duration default is Toast.LENGTH_SHORT
fun Activity.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // The toast is tied to the activity as its context.
    Toast.makeText(this, message, duration).show()
}

// Duration default is Toast.LENGTH_SHORT
fun Fragment.showToastResId(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) {
    // requireContext throws IllegalStateException if the fragment is not attached. The same rule
    // applies to the string overload below.
    Toast.makeText(requireContext(), message, duration).show()
}

fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), message, duration).show()
}

/**
 * This overload only forwards to showToastResId. Overload resolution picks it over the String
 * version when the argument is an Int.
 */
fun Fragment.showToast(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) = showToastResId(message, duration)

fun View.setBackgroundAvatar(thumbnail: Any?) {
    // A null thumbnail clears the background. Any non-null value gives the same drawable, whatever
    // the value is.
    background = thumbnail?.let { context.getDrawableByIndex(7) }
}

// START: Moving over from legacy
val Context.screenSize: Point
    get() {
        val size = Point()
        // getSize fills the Point in place with the display size in pixels. A new Point is created
        // on every read of the property.
        getWindowManager().defaultDisplay.getSize(size)
        return size
    }

val Context.screenWidth: Int
    get() = screenSize.x

/**
 * Only one of the two resource ids is looked up.
 */
fun Context.getStringIf(ifItIs: Boolean, @StringRes thenReturn: Int, @StringRes elseReturn: Int): String =
    getString(if (ifItIs) thenReturn else elseReturn)

fun Context.getWindowManager(): WindowManager =
    this.getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Both arguments are evaluated before the call, because they are plain values, not lambdas.
 */
fun <T> selectValue(cond: Boolean, caseTrue: T, caseFalse: T): T = when (cond) {
        true -> caseTrue
        else -> caseFalse
    }

@JvmName("selectValueOn")
fun <T> Boolean.selectValue(whenTrue: T, whenFalse: T): T = selectValue(this, whenTrue, whenFalse)

/**
 * Every call writes the same file under cacheDir/images. A new call overwrites what an earlier
 * returned URI points to.
 */
fun Bitmap.saveBitmapToShareUri(context: Context): Uri {
    val file = File(context.cacheDir,"images")
    var uri: Uri = Uri.EMPTY
    try {
        file.mkdirs()
        val imageFile = File(file, "shared_image.png")

        val fileOutputStream = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value of 100 has no effect.
        compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)

        fileOutputStream.flush()
        fileOutputStream.close()

        // The authority given to FileProvider must match a provider that is configured for this
        // cache path.
        uri = FileProvider.getUriForFile(context, "com.rentenix.fileprovider", imageFile)
    } catch (e: IOException) {
    }
    // If an IOException occurs, Uri.EMPTY is returned instead of a file URI.
    return uri
}
// END: Moving over from legacy

/**
 * Like addTextChangeListener, but cb gets the text only once typing has paused for delay ms.
 */
fun EditText.addDebouncedTextListener(delay: Long, cb: (text: String) -> Unit): TextWatcher {
    // pending holds the one scheduled callback, shared across edits. Because the base listener
    // skips unfocused changes, text set from code while the field lacks focus never reaches cb.
    var pending: Runnable? = null
    return addTextChangeListener { text ->
        pending?.let { removeCallbacks(it) }
        pending = Runnable { cb(text) }.also { postDelayed(it, delay) }
    }
}
