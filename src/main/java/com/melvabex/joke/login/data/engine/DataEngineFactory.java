/*
 * Keeps one instance per requested class, built with its no-argument constructor, and returns that
 * same object on every later call.
 */
package com.melvabex.joke.login.data.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one engine per class, made on first use.
 */
public class DataEngineFactory {

    private static final DataEngineFactory INSTANCE = new DataEngineFactory();

    private final Map<Class<?>, Object> engines = new HashMap<>();

    public static DataEngineFactory getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so two threads asking for a new class at once share one instance; a class whose
     * constructor is missing, inaccessible or throwing raises IllegalArgumentException, and
     * nothing is cached for it.
     */
    public synchronized <T> T create(Class<T> engineClass) {
        Object engine = engines.get(engineClass);
        if (engine == null) {
            try {
                engine = engineClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + engineClass.getName(), e);
            }
            engines.put(engineClass, engine);
        }
        return engineClass.cast(engine);
    }
}
