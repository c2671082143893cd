/*
 * Asset fetcher variant whose data type is InputStream. loadResource opens the asset path through
 * the AssetManager, and close closes that same stream once the caller has finished reading it.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public Object loadResource(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
