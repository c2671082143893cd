/*
 * Glide RequestManagerFactory that builds a plain RequestManager from the Glide instance,
 * lifecycle, tree node and context it receives.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class CoordinatorFactory implements RequestManagerRetriever.RequestManagerFactory
{
    @Override
    public RequestManager build(Glide holder, Lifecycle observer, RequestManagerTreeNode callback, Context context)
    {
        // Each call makes a new manager and adds no behaviour of its own.
        return new RequestManager(holder, observer, callback, context);
    }
}
