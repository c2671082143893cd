/*
 * Keyed cache whose clearAll tears down every entry and then empties the map. For each entry it
 * sets b, closes any Closeable values in its a map, calls a(), and finally clears the cache.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourceCache {
   public final HashMap<String, ze> entries = new HashMap<>();

   public final void clearAll() {
      Iterator iterator = this.entries.values().iterator();

      while(iterator.hasNext()) {
         ze entry = (ze)iterator.next();
         entry.b = true;
         Map tags = entry.a;
         if (tags != null) {
            // Iteration happens while holding the map's own lock, so code that also synchronizes
            // on it cannot change it mid-loop.
            synchronized(tags) {
               Iterator values = entry.a.values().iterator();

               while(true) {
                  if (!values.hasNext()) {
                     break;
                  }

                  Object value = values.next();
                  if (value instanceof Closeable) {
                     try {
                        ((Closeable)value).close();
                     } catch (IOException e) {
                        // A failing close is rethrown unchecked and stops the sweep. Later entries
                        // are not processed and the cache is not cleared.
                        throw new RuntimeException(e);
                     }
                  }
               }
            }
         }

         entry.a();
      }

      this.entries.clear();
   }
}
