// Stand-in for Beam's model base (com.jude.beam.c.a): one shared instance per model class.
package com.jude.beam.c;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final Map<Class<?>, a_2> instances = new HashMap<>();

    /** The shared instance of modelClass, created on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends a_2> T a(Class<T> modelClass) {
        a_2 model = instances.get(modelClass);
        if (model == null) {
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                model = constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create model " + modelClass.getName(), e);
            }
            instances.put(modelClass, model);
        }
        return (T) model;
    }
}
