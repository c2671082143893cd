/*
 * Wraps an existing AppCompatDelegate and forwards every overridden call to it unchanged, so the
 * wrapped delegate still does all the window, view, menu and night-mode work. Only two places add
 * behaviour. attachBaseContext2 lets the wrapped delegate attach the context and then returns that
 * same context wrapped by LokaliseContextWrapper. onCreate and onDestroy change which delegate is
 * registered, through markStarted and markStopped. Calls must follow the normal activity order,
 * onCreate first and onDestroy last, for registration to move from the wrapped delegate to this
 * wrapper and then end.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import co.lokalise.android.sdk.core.LokaliseContextWrapper

/**
 * The wrapped delegate is public, so code holding this wrapper can still reach the inner delegate
 * directly.
 */
class ForwardingAppCompatDelegate(val delegate: AppCompatDelegate) : AppCompatDelegate() {

    override fun setTitle(title: CharSequence?) {
        delegate.setTitle(title)
    }

    override fun startSupportActionMode(callback: ActionMode.Callback) =
        delegate.startSupportActionMode(callback)

    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) {
        delegate.addContentView(v, lp)
    }

    // Wraps the base context so Lokalise can serve its translated strings
    fun attachBaseContext2(context: Context): Context {
        // attachBaseContext is called only for its effect on the wrapped delegate. The value
        // carried forward is the caller's own context, and that is what gets wrapped on the next
        // line.
        val baseContext = context.also { delegate.attachBaseContext(it) }
        return LokaliseContextWrapper.wrap(baseContext)
    }

    override fun <T : View?> findViewById(id: Int) = delegate.findViewById<T>(id)

    override fun getDrawerToggleDelegate() = delegate.drawerToggleDelegate

    override fun getLocalNightMode() = delegate.localNightMode

    override fun getMenuInflater() = delegate.menuInflater

    override fun getSupportActionBar() = delegate.supportActionBar

    override fun installViewFactory() {
        delegate.installViewFactory()
    }

    override fun invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The wrapped delegate's onCreate runs before the swap below, so the swap acts on whatever
        // registration state that call leaves.
        delegate.onCreate(savedInstanceState)
        // Register this wrapper as the active delegate in place of the wrapped one
        markStopped(delegate)
        markStarted(this)
    }

    override fun onDestroy() {
        // The wrapped delegate tears down first, and only then is this wrapper unregistered,
        // matching the registration made in onCreate.
        delegate.onDestroy()
        markStopped(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        delegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        delegate.onPostResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        delegate.onSaveInstanceState(outState)
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onStop() {
        delegate.onStop()
    }

    override fun requestWindowFeature(featureId: Int) = delegate.requestWindowFeature(featureId)

    override fun hasWindowFeature(featureId: Int) = delegate.hasWindowFeature(featureId)

    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet) =
        delegate.createView(parent, name, context, attrs)

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) {
        delegate.setHandleNativeActionModesEnabled(enabled)
    }

    override fun isHandleNativeActionModesEnabled() = delegate.isHandleNativeActionModesEnabled

    /**
     * Returns the wrapped delegate's Boolean result, so callers still learn whether a night-mode
     * change was applied.
     */
    override fun applyDayNight() = delegate.applyDayNight()

    override fun setLocalNightMode(mode: Int) {
        delegate.setLocalNightMode(mode)
    }

    override fun setContentView(resId: Int) {
        delegate.setContentView(resId)
    }

    override fun setContentView(v: View?) {
        delegate.setContentView(v)
    }

    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) {
        delegate.setContentView(v, lp)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        delegate.setSupportActionBar(toolbar)
    }

    override fun setTheme(resid: Int) {
        delegate.setTheme(resid)
    }
}
