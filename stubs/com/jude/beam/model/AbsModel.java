// Stand-in for Beam's model base (AbsModel): one shared instance per model class.
package com.jude.beam.model;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class AbsModel {
    private static final Map<Class<?>, AbsModel> instances = new HashMap<>();

    /** The shared instance of modelClass, created on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends AbsModel> T getInstance(Class<T> modelClass) {
        AbsModel model = instances.get(modelClass);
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
