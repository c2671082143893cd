/*
 * Glide request options whose overrides mostly call the BaseModel version and cast the result to
 * RequestOptions, so a result of any other runtime type fails with ClassCastException at the call.
 * A few differ: lock sets the flag itself, clone goes through copyOptions, optionalTransform calls
 * transform with false, and setDecodeFormat records the format under two options in one chain.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.Key;

public final class RequestOptions extends BaseModel implements Cloneable {

  /**
   * The apply and applyOptions methods behave alike; the latter takes a wildcard-typed argument.
   */
  @Override
  public BaseRequestOptions apply(BaseRequestOptions other) {
    return (RequestOptions) super.apply(other);
  }

  public RequestOptions applyOptions(BaseRequestOptions<?> other) {
    return (RequestOptions) super.apply(other);
  }

  @Override
  public BaseRequestOptions copyOptions() {
    return (RequestOptions) super.copyOptions();
  }

  @Override
  public BaseRequestOptions set(Option option, Object value) {
    return (RequestOptions) super.set(option, value);
  }

  @Override
  public BaseRequestOptions setOption(Key transformation) {
    return (RequestOptions) super.setOption(transformation);
  }

  @Override
  public BaseRequestOptions autoClone() {
    return (RequestOptions) super.autoClone();
  }

  @Override
  public BaseRequestOptions optionalTransform(ImageTransformation transformation) {
    return (RequestOptions) transform(transformation, false);
  }

  @Override
  public BaseRequestOptions useAnimationPool(boolean flag) {
    return (RequestOptions) super.useAnimationPool(flag);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return (RequestOptions) super.copyOptions();
  }

  @Override
  public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (RequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public BaseRequestOptions setResourceClass(Class resourceClass) {
    return (RequestOptions) super.setResourceClass(resourceClass);
  }

  @Override
  public BaseRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (RequestOptions) super.setDiskCacheStrategy(strategy);
  }

  @Override
  public BaseRequestOptions downsample(DownsampleStrategy strategy) {
    return (RequestOptions) super.downsample(strategy);
  }

  @Override
  public BaseRequestOptions placeholderResource(int resourceId) {
    return (RequestOptions) super.placeholderResource(resourceId);
  }

  @Override
  public BaseRequestOptions placeholder(Drawable drawable) {
    return (RequestOptions) super.placeholder(drawable);
  }

  @Override
  public BaseRequestOptions setDecodeFormat(DecodeFormat decodeFormat) {
    return (RequestOptions) set(VideoBitmapDecoder.DECODE_FORMAT, decodeFormat)
            .set(Downsampler.DECODE_FORMAT, decodeFormat);
  }

  @Override
  public BaseRequestOptions lock() {
    isLocked = true;
    return this;
  }

  @Override
  public BaseRequestOptions centerCrop() {
    return (RequestOptions) super.centerCrop();
  }

  @Override
  public BaseRequestOptions fitCenter() {
    return (RequestOptions) super.fitCenter();
  }

  @Override
  public BaseRequestOptions centerInside() {
    return (RequestOptions) super.centerInside();
  }

  @Override
  public BaseRequestOptions override(int width, int height) {
    return (RequestOptions) super.override(width, height);
  }

  @Override
  public BaseRequestOptions errorResource(int resourceId) {
    return (RequestOptions) super.errorResource(resourceId);
  }

  @Override
  public BaseRequestOptions error(Drawable drawable) {
    return (RequestOptions) super.error(drawable);
  }

  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (RequestOptions) super.priority(priority);
  }
}
