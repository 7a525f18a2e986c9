package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.torrovo.circuit.CircuitGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's module: Glide looks it up by this
 * name when it is first used and hands it the options and registry, so CircuitGlideModule's SVG
 * decoder and OkHttp loader take effect. Written by hand because the build runs no annotation
 * processor over Kotlin.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	private final CircuitGlideModule appGlideModule;

	public GeneratedAppGlideModuleImpl(Context context) {
		appGlideModule = new CircuitGlideModule();
	}

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@NonNull
	@Override
	public Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}
}
