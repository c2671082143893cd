package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputConnection;

/**
 * Stand-in for the emoji text helper the sign-up and document screens use (the emoji library is
 * not available): it loads at once, hands text back unchanged, leaves deletions to the editor,
 * and tells its callbacks and tasks that it is ready as soon as they register.
 */
public final class InputHelper {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static volatile InputHelper sInstance;

    public final Config config;

    /** Settings given to init. */
    public static class Config {
        public final Context context;
        public boolean enabled = true;
        public boolean replaceAll;

        public Config(Context context) {
            this.context = context;
        }

        public boolean isReplaceAll() {
            return replaceAll;
        }

        public void setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
        }
    }

    /** Told once the helper is ready. */
    public abstract static class Callback {
        public void onInitialized() {
            onOverlayDismissed();
        }

        /** The ready event under the name the document overlay uses. */
        public void onOverlayDismissed() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    /** Work waiting for the helper to be ready. */
    public abstract static class Task extends Callback {
        @Override
        public void onInitialized() {
            restoreSelection();
        }

        public void restoreSelection() {
        }
    }

    private InputHelper(Config config) {
        this.config = config;
    }

    public static InputHelper init(Config config) {
        InputHelper helper = new InputHelper(config);
        sInstance = helper;
        return helper;
    }

    public static InputHelper setup(Config config) {
        return init(config);
    }

    public static InputHelper get() {
        InputHelper helper = sInstance;
        if (helper == null) {
            throw new IllegalStateException("InputHelper is not initialized; call init() first");
        }
        return helper;
    }

    public static InputHelper getInstance() {
        return get();
    }

    public static InputHelper instance() {
        return get();
    }

    /** Nothing of the helper's own is in the text, so the editor deletes as usual. */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable,
                                                      int beforeLength, int afterLength, boolean inCodePoints) {
        return false;
    }

    public int getLoadState() {
        return LOAD_STATE_SUCCEEDED;
    }

    public int loadState() {
        return getLoadState();
    }

    public void registerCallback(Callback callback) {
        callback.onInitialized();
    }

    public void register(Callback callback) {
        registerCallback(callback);
    }

    public void registerTask(Task task) {
        registerCallback(task);
    }

    public CharSequence process(CharSequence text) {
        return text;
    }

    public CharSequence process(CharSequence text, int start, int end, int maxCount, int replaceStrategy) {
        return text;
    }

    public void processEditable(Editable editable) {
    }
}
