/*
 * Shared static state for caching colour state lists. A weak map keys a resources-and-theme pair
 * to a SparseArray of entries, guarded by the lock object taken from SharedLock, and a
 * thread-local TypedValue lets each thread reuse one scratch value. The map holds its keys weakly,
 * so a pair's entries can be dropped once nothing else references that CacheKey.
 */
package resource;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

import app.core2.SharedLock;

/**
 * Colour state lists inflated per resources-and-theme key, each kept with the configuration it
 * was inflated under.
 */
public final class ResourcesCache {
    public static final Object cacheLock = SharedLock.LOCK;
    /**
     * Callers must hold cacheLock, because WeakHashMap is not synchronized.
     */
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>(0);
    /**
     * One TypedValue per thread, so threads never share one; get() returns null until a thread
     * sets it.
     */
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey key = (CacheKey) obj;
            // Theme may be null and then equals only another null theme; resources is
            // dereferenced, so a key needs non-null Resources.
            return resources.equals(key.resources) && Objects.equals(theme, key.theme);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys always hash alike.
            return Objects.hash(resources, theme);
        }
    }

    /**
     * Pairs an inflated list with the configuration it was built under, so a later lookup can tell
     * whether it is stale.
     */
    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;

        public CacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            // A copy: Resources update their configuration in place.
            this.configuration = new Configuration(configuration);
        }
    }
}
