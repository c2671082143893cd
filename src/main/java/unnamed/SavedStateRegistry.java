/*
 * Holds restored state and recreator registrations for a saved-state owner.
 * consumeRestoredStateForKey hands out each key's bundle once and removes it. registerRecreator
 * records classes to rebuild, but only while savingAllowed is true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.savedstate.Recreator;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry
{
    /**
     * Registered state providers keyed by string.
     */
    public IterableMap<String, SavedStateProvider> components = new IterableMap<>();
    public Recreator.a recreator = null;
    public boolean restoredStateConsumed;
    public Bundle restoredState;
    public boolean savingAllowed = true;

    public interface SavedStateProvider
    {
        Bundle saveState();
    }

    public interface AttachListener
    {
        void onAttach(SavedStateOwner owner);
    }

    public Bundle consumeRestoredStateForKey(String key)
    {
        // Calls are rejected with IllegalStateException until restoredStateConsumed has been set
        // to true.
        if (!restoredStateConsumed)
        {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        Bundle result = null;
        if (restoredState != null)
        {
            result = restoredState.getBundle(key);
            // The key is removed after reading, so a second call for the same key returns null.
            restoredState.remove(key);
            if (restoredState.isEmpty())
            {
                // Once every key has been taken the bundle is dropped, and later calls skip the
                // lookup.
                restoredState = null;
            }
        }
        return result;
    }

    public void registerRecreator(Class<? extends AttachListener> clazz)
    {
        if (!savingAllowed)
        {
            throw new IllegalStateException("Can not perform this action "
                    + "after onSaveInstanceState");
        }
        if (recreator == null)
        {
            // Created lazily on the first registration and reused afterwards; it is created before
            // the constructor check, so a failed check still leaves it set.
            recreator = new Recreator.a(this);
        }
        try
        {
            // getDeclaredConstructor finds a no-argument constructor of any visibility; only its
            // absence is rejected.
            clazz.getDeclaredConstructor();
        }
        catch (NoSuchMethodException e)
        {
            throw new IllegalArgumentException("Class "
                    + clazz.getSimpleName() + " must have "
                    + "default constructor in order to be automatically recreated", e);
        }
        // The class is recorded by its binary name in recreator.a.
        recreator.a.add(clazz.getName());
    }
}
