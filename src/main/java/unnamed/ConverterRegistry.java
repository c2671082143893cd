/*
 * Registry of Glide ResourceDecoder entries, grouped under string type names. getOrCreateList
 * returns the live list for a name and registers the name only once. types keeps names in
 * first-registration order, which the HashMap alone would not, and findConverters walks the names
 * in that order. Both methods lock on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.ResourceDecoder;

public class ConverterRegistry {
    public final Map<String, List<ConverterEntry<?, ?>>> converters = new HashMap<String, List<ConverterEntry<?, ?>>>();
    public final List<String> types = new ArrayList<String>();

    public final synchronized List<ConverterEntry<?, ?>> getOrCreateList(String type) {
        if (!this.types.contains(type)) {
            this.types.add(type);
        }
        List<ConverterEntry<?, ?>> list = this.converters.get(type);
        if (list == null) {
            list = new ArrayList<ConverterEntry<?, ?>>();
            this.converters.put(type, list);
        }
        return list;
    }

    /**
     * Collects each distinct output class of the entries that accept inputClass and yield
     * outputClass. For example, an entry from InputStream to BitmapDrawable matches a query from
     * FileInputStream to Drawable, and a second entry with the same output class adds nothing new.
     */
    public synchronized <T, R> List<Class<R>> findConverters(Class<T> inputClass, Class<R> outputClass) {
        ArrayList<Class<R>> arrayList = new ArrayList<Class<R>>();
        for (String type : this.types) {
            List<ConverterEntry<?, ?>> list = this.converters.get(type);
            if (list == null) continue;
            for (ConverterEntry converterEntry : list) {
                if (!converterEntry.canConvert(inputClass, outputClass) || arrayList.contains(converterEntry.outputClass)) continue;
                arrayList.add(converterEntry.outputClass);
            }
        }
        return arrayList;
    }

    public static class ConverterEntry<T, R> {
        public final Class<T> inputClass;
        public final Class<R> outputClass;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(Class<T> inputClass, Class<R> outputClass, ResourceDecoder<T, R> converter) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.converter = converter;
        }

        public boolean canConvert(Class<?> fromClass, Class<?> toClass) {
            // The entry's input must be a supertype of the requested input, and its output must be
            // a subtype of the requested output.
            return this.inputClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.outputClass);
        }
    }

}
