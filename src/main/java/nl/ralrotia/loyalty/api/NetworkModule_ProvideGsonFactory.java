package nl.ralrotia.loyalty.api;

import e9.a_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import m6.c_2;

import n6.b_2;
import n6.i_2;
import n6.v;
import n6.y_2;

import p6.g;

public final class NetworkModule_ProvideGsonFactory implements a_2 {

	public NetworkModule_ProvideGsonFactory() {
	}


	@Override
	public Object get() {
		return createGson();
	}

	/**
	 * One shared factory instance is enough because the factory holds no state.
	 */
	public static final class InstanceHolder {
		private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();
		
	}

	public static i_2 createGson() {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		g excluder = g.j;
		v longSerializationPolicy = v.DEFAULT;
		// With IDENTITY naming, Java field names become the JSON keys, which is why the DTO fields
		// use names like GUID and CardNo.
		b_2 fieldNamingPolicy = b_2.IDENTITY;
		HashMap instanceCreators = new HashMap<>();
		ArrayList<y_2> factories = new ArrayList<>();
		ArrayList<y_2> hierarchyFactories = new ArrayList<>();
		// skips every field annotated with @Exclude
		g excluderWithStrategy = excluder.f(new n6.a_2() {
			@Override
			public boolean b(c_2 attributes) {
				return ((Field) attributes.h).getAnnotation(Exclude.class) != null;
			}

			// No whole class is skipped. Only fields carrying @Exclude are.
			@Override
			public boolean a(Class<?> clazz) {
				return false;
			}
		}, true, false);
		// Both lists are empty here, so allFactories starts empty. If entries are added, the
		// reversal puts the last one added first.
		ArrayList<y_2> allFactories = new ArrayList<>(factories.size() + hierarchyFactories.size() + 3);
		allFactories.addAll(factories);
		Collections.reverse(allFactories);
		ArrayList<y_2> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
		Collections.reverse(reversedHierarchyFactories);
		allFactories.addAll(reversedHierarchyFactories);
		return new i_2(excluderWithStrategy, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false, longSerializationPolicy, (String) null, 2, 2, factories, hierarchyFactories, allFactories);
	}

}
