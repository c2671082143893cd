/*
 * Abstract helper with a deprecated dump hook; forOwner wraps any owner that is both a
 * LifecycleOwner and a ViewModelStoreOwner, together with its ViewModelStore, in a
 * ViewModelStoreHelperImpl.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ViewModelStoreHelper {
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    public static <T extends LifecycleOwner & ViewModelStoreOwner> ViewModelStoreHelper forOwner(T owner) {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner;

        return new ViewModelStoreHelperImpl(owner, storeOwner.getViewModelStore());
    }
}
