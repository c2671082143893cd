/*
 * Subclass of kp whose overrides delegate to the inherited code and cast the result back to
 * GlideRequestBuilder, so a chain of option calls keeps this generic type. Most overrides call the
 * super method of the same name; A, O, P, Q, R and j go through the inherited helpers B, S and C
 * instead, and m sets a flag directly. The casts rely on the inherited methods returning a
 * GlideRequestBuilder, and any other return would raise ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends kp<TranscodeType> implements Cloneable {
    /**
     * All four arguments pass unchanged to the kp constructor.
     */
    public GlideRequestBuilder(gp glide, lp requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public lx A(iq transformation) {
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public lx E(boolean enabled) {
        return (GlideRequestBuilder) super.E(enabled);
    }

    @Override
    public kp F(px listener) {
        return (GlideRequestBuilder) super.F(listener);
    }

    @Override
    public kp G_2(lx options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public kp N(px listener) {
        return (GlideRequestBuilder) super.N(listener);
    }

    @Override
    public kp O(Uri uri) {
        // O, P, Q and R all funnel a Uri, File, Object or String into the single inherited S
        // method, so each kind of model follows the same path.
        return (GlideRequestBuilder) S(uri);
    }

    @Override
    public kp P(File file) {
        return (GlideRequestBuilder) S(file);
    }

    @Override
    public kp Q(Object model) {
        return (GlideRequestBuilder) S(model);
    }

    @Override
    public kp R(String path) {
        return (GlideRequestBuilder) S(path);
    }

    @Override
    public kp U(kp request) {
        return (GlideRequestBuilder) super.U(request);
    }

    @Override
    public kp V(mp transitionOptions) {
        return (GlideRequestBuilder) super.V(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_3() {
        return (GlideRequestBuilder) super.c_3();
    }

    @Override
    public lx a(lx options) {
        // This calls super.G_2 rather than a super a, so a and G_2 give the same result for the
        // same options.
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone returns the GlideRequestBuilder from c_3, and it cannot throw the checked
        // CloneNotSupportedException because c_3 declares no checked exceptions.
        return c_3();
    }

    @Override
    public lx d(Class resourceClass) {
        return (GlideRequestBuilder) super.d(resourceClass);
    }

    @Override
    public lx f(jr strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public lx g(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public lx h(int resourceId) {
        return (GlideRequestBuilder) super.h(resourceId);
    }

    @Override
    public lx i(Drawable drawable) {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @Override
    public lx j() {
        // C is given DownsampleStrategy.a and a new tu instance, and the returned options then
        // have their y field set to true before the cast.
        lx options = C(DownsampleStrategy.a, new tu());
        options.y = true;
        return (GlideRequestBuilder) options;
    }

    @Override
    public lx m() {
        // Sets the inherited t flag on this builder and returns it without copying or casting,
        // since it is already a GlideRequestBuilder.
        t = true;
        return this;
    }

    @Override
    public lx n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public lx o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public lx p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public lx r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public lx s(int resourceId) {
        return (GlideRequestBuilder) super.s(resourceId);
    }

    @Override
    public lx t(Drawable drawable) {
        return (GlideRequestBuilder) super.t(drawable);
    }

    @Override
    public lx u(Priority priority) {
        return (GlideRequestBuilder) super.u(priority);
    }

    @Override
    public lx w(eq option, Object value) {
        return (GlideRequestBuilder) super.w(option, value);
    }

    @Override
    public lx x(dq key) {
        return (GlideRequestBuilder) super.x(key);
    }

    @Override
    public lx y(float multiplier) {
        return (GlideRequestBuilder) super.y(multiplier);
    }

    @Override
    public lx z(boolean enabled) {
        return (GlideRequestBuilder) super.z(enabled);
    }
}
