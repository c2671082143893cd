/*
 * Lets a subclass describe virtual accessibility nodes with compat types while the framework sees
 * a plain AccessibilityNodeProvider. The no-argument constructor builds a FrameworkNodeProvider
 * that holds this object. That provider's framework callbacks call createNode, performNodeAction
 * and findFocusNode and unwrap the compat results.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Wraps a framework accessibility node provider; subclasses supply nodes, focus and actions
 * for virtual view ids.
 */
public class CompatAccessibilityProvider {

    public final Object provider;

    /**
     * The bridge keeps a reference back to this object, so overriding the three hooks below is
     * enough to change what the framework sees.
     */
    public CompatAccessibilityProvider() {
        provider = new FrameworkNodeProvider(this);
    }

    /**
     * Stores the given object unchanged as the provider; no bridge is built, so the hooks below
     * are not reached through it.
     */
    public CompatAccessibilityProvider(final Object ignore) {
        provider = ignore;
    }

    public AccessibilityNodeInfoCompat createNode(final int virtualViewId) {
        return null;
    }

    public boolean performNodeAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }

    public AccessibilityNodeInfoCompat findFocusNode(final int focus) {
        return null;
    }

    public static class NodeProviderBridge extends AccessibilityNodeProvider {

        public final CompatAccessibilityProvider owner;

        public NodeProviderBridge(final CompatAccessibilityProvider o) {
            owner = o;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(final String text, final int viewId) { return null;}

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
            final AccessibilityNodeInfoCompat info = owner.createNode(virtualViewId);
            // A null compat node from the subclass is returned as null instead of being unwrapped.
            return info == null ? null : info.unwrap();
        }

        @Override
        public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
            return owner.performNodeAction(virtualViewId, action, arguments);
        }
    }

    public static class FrameworkNodeProvider extends NodeProviderBridge {

        public FrameworkNodeProvider(final CompatAccessibilityProvider owner) {
            super(owner);
        }

        @Override
        public AccessibilityNodeInfo findFocus(final int focus) {
            AccessibilityNodeInfoCompat node = owner.findFocusNode(focus);
            return node == null ? null : node.unwrap();
        }
    }
}
