/*
 * Identifies a decoded and transformed resource in an image cache by its source key, signature,
 * target width and height, optional transformation, decoded class and options. equals and hashCode
 * compare these fields for in-memory lookups and ignore the array pool, while updateDiskCacheKey
 * feeds the same fields into a MessageDigest to form the disk key. The pool only lends a scratch
 * buffer for the dimensions during that digest.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.LruCache;

public final class ResourceCacheKey implements Key {
  /**
   * Shared by all keys: memoises the name bytes of each decoded class, bounded at a size of 50, so
   * repeated digests skip re-encoding the class name.
   */
  public static final LruCache<Class<?>, byte[]> resourceClassBytesCache = new LruCache<>(50L);
  public final ArrayPool arrayPool;
  public final Key sourceKey;
  public final Key signature;
  public final int width;
  public final int height;
  public final Class<?> decodedResourceClass;
  public final Options options;
  public final ImageTransformation<?> transformation;

  public ResourceCacheKey(
      ArrayPool arrayPool,
      Key sourceKey,
      Key signature,
      int width,
      int height,
      ImageTransformation<?> appliedTransformation,
      Class<?> decodedResourceClass,
      Options options) {
    this.arrayPool = arrayPool;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = appliedTransformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    byte[] dimensions = arrayPool.getExact(8, byte[].class);
    // wrap shares the pooled array, so the two putInt calls write width then height big-endian
    // into it: 100 by 50 becomes 00 00 00 64 00 00 00 32.
    ByteBuffer.wrap(dimensions).putInt(width).putInt(height).array();
    // Feed order is part of the key: signature, source, dimensions, transformation, options, then
    // class name; reordering changes every digest, so existing disk entries would no longer match.
    signature.updateDiskCacheKey(messageDigest);
    sourceKey.updateDiskCacheKey(messageDigest);
    messageDigest.update(dimensions);
    // A null transformation contributes no bytes, in line with equals and hashCode, which also
    // treat it as optional.
    if (transformation != null) {
      transformation.updateDiskCacheKey(messageDigest);
    }
    options.updateDiskCacheKey(messageDigest);
    byte[] resourceClassBytes = resourceClassBytesCache.get(decodedResourceClass);
    if (resourceClassBytes == null) {
      resourceClassBytes = decodedResourceClass.getName().getBytes(Key.CHARSET);
      resourceClassBytesCache.put(decodedResourceClass, resourceClassBytes);
    }
    messageDigest.update(resourceClassBytes);
    // Returns the borrowed buffer to the pool after its last use in the dimensions update.
    arrayPool.put(dimensions);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ResourceCacheKey) {
      ResourceCacheKey other = (ResourceCacheKey) o;
      // Only transformation may be null here; the other fields are compared with equals on this
      // key's values, so they must be non-null.
      return height == other.height
          && width == other.width
          && Util.bothNullOrEqual(transformation, other.transformation)
          && decodedResourceClass.equals(other.decodedResourceClass)
          && sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature)
          && options.equals(other.options);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the fields with the usual multiply-by-31 scheme; skipping a null transformation
    // keeps equal keys hashing the same.
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    if (transformation != null) {
      result = 31 * result + transformation.hashCode();
    }
    result = 31 * result + decodedResourceClass.hashCode();
    result = 31 * result + options.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ResourceCacheKey{sourceKey=")
        .append(sourceKey)
        .append(", signature=").append(signature)
        .append(", width=").append(width)
        .append(", height=").append(height)
        .append(", decodedResourceClass=").append(decodedResourceClass)
        .append(", transformation='").append(transformation).append('\'')
        .append(", options=").append(options)
        .append('}')
        .toString();
  }
}
