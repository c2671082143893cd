/*
 * Abstract host bridge for fragments. It holds one activity that serves as both activity and
 * context, a Handler bound to the looper of the constructing thread, and its own
 * FragmentManagerImpl. Subclasses supply every host-specific action, such as inflating layouts,
 * starting activities or intent senders, requesting permissions, dumping state and invalidating
 * the options menu.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHostCallback<E> implements FragmentContainer {
    public final Activity activity;
    public final Context context;
    /**
     * Each host gets its own fragment manager, created together with the callback.
     */
    public final FragmentManager fragmentManager = new FragmentManagerImpl();
    public final Handler handler;

    public abstract void onAttachFragment(Fragment fragment);

    public abstract void onDump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public abstract E getHost();

    public abstract LayoutInflater onGetLayoutInflater();

    public abstract void onRequestPermissionsFromFragment(Fragment fragment, String[] strArr, int i);

    public abstract boolean onHasWindowAnimations(Fragment fragment);

    public abstract boolean onHasView(String str);

    public abstract void onStartActivityFromFragment(Fragment fragment, @SuppressLint("UnknownNullness") Intent intent, int i, Bundle bundle);

    public abstract void onStartIntentSenderFromFragment(Fragment fragment, @SuppressLint("UnknownNullness") IntentSender intentSender, int i, Intent intent, int i2, int i3, int i4, Bundle bundle) throws IntentSender.SendIntentException;

    public abstract void onSupportInvalidateOptionsMenu();

    public FragmentHostCallback(FragmentHostActivity activity) {
        // new Handler() binds to the calling thread's Looper, so construction must run on a thread
        // that has one; otherwise it throws.
        Handler handler2 = new Handler();
        this.activity = activity;
        // The check runs after the field is assigned; a null activity fails here with the message
        // "context == null".
        Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
        Preconditions.checkNotNull(handler2, "handler == null");
        this.handler = handler2;
    }
}
