/*
 * Resolves a ColorStateList for a context's resources and theme, caching inflated lists in
 * ResourcesCache by resources/theme key and resource id. A lookup first checks the cache under
 * ResourcesCache.cacheLock and drops an entry built for a different configuration. On a miss it
 * reads the resource value through a per-thread TypedValue and inflates the XML with the theme
 * unless the value is a plain color. A successful inflation is stored with the current
 * configuration. Plain colors and failed inflations go to resources.getColorStateList. Drawables
 * are delegated to ResourceManagerInternal.
 */
package content.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

import androidx.core.content.res.ColorStateListInflaterCompat;
import resource.ResourcesCache;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat {
    public static ColorStateList getColorStateList(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesCache.CacheKey key = new ResourcesCache.CacheKey(resources, theme);
        ColorStateList list = null;
        ColorStateList cached = null;
        // Reuse a cached list only while the configuration it was built for still applies.
        synchronized (ResourcesCache.cacheLock) {
            SparseArray<ResourcesCache.CacheEntry> array = ResourcesCache.colorStateCaches.get(key);
            if (array != null && array.size() > 0) {
                ResourcesCache.CacheEntry entry = array.get(i);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        cached = entry.value;
                    } else {
                        // Removing the stale entry forces this call, and later ones, to inflate
                        // again for the new configuration.
                        array.remove(i);
                    }
                }
            }
        }
        if (cached == null) {
            // ThreadLocal gives each thread its own TypedValue, which is created on the first call
            // and then reused.
            ThreadLocal<TypedValue> typedValues = ResourcesCache.typedValue;
            TypedValue value = typedValues.get();
            if (value == null) {
                value = new TypedValue();
                typedValues.set(value);
            }
            // Passing true resolves references, so type describes the final value rather than a
            // reference.
            resources.getValue(i, value, true);
            int type = value.type;
            // Plain color values are left to the framework.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(i);
                try {
                    list = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    // The parser is closed whether inflation succeeded or threw.
                    xml.close();
                }
            }
            if (list != null) {
                // The lock is taken a second time for the insert, so the inflation above runs
                // outside the lock.
                synchronized (ResourcesCache.cacheLock) {
                    WeakHashMap<ResourcesCache.CacheKey, SparseArray<ResourcesCache.CacheEntry>> caches = ResourcesCache.colorStateCaches;
                    SparseArray<ResourcesCache.CacheEntry> array = caches.get(key);
                    if (array == null) {
                        array = new SparseArray<>();
                        caches.put(key, array);
                    }
                    array.append(i, new ResourcesCache.CacheEntry(list, key.resources.getConfiguration()));
                    cached = list;
                }
            } else {
                // This is reached for plain color values and for failed inflations, and its result
                // is not cached.
                cached = resources.getColorStateList(i, theme);
            }
        }
        return cached;
    }

    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
