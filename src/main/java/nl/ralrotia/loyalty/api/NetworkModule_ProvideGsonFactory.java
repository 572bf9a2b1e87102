package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public final class NetworkModule_ProvideGsonFactory implements Provider {

	public NetworkModule_ProvideGsonFactory() {
	}


	@Override
	public Object get() {
		return provideGson();
	}

	/**
	 * One shared factory instance is enough because the factory holds no state.
	 */
	public static final class InstanceHolder {
		private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();
		
	}

	public static Gson provideGson() {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		// With IDENTITY naming, Java field names become the JSON keys, which is why the DTO fields
		// use names like GUID and CardNo.
		// skips every field annotated with @Exclude
		return new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes attributes) {
				return attributes.getAnnotation(Exclude.class) != null;
			}

			// No whole class is skipped. Only fields carrying @Exclude are.
			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		}).create();
	}

}
