/*
 * Finds the presenter class that a screen names as a type argument and creates it by reflection.
 */
package com.library.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter from the presenter type its class names as type argument.
 */
final class Presenters {
    private Presenters() {
    }

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> screen) {
        // Walks up from the screen's class, so a class extending a screen declared as
        // BaseActivity<LoginPresenter> still gets LoginPresenter; with no match anywhere the
        // result is null.
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // A type variable such as P is not a Class and is passed over, so the search goes
                // on up the chain.
                if (argument instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // Needs a public no-argument constructor; any failure is rethrown as
                        // IllegalStateException.
                        return (P) ((Class<?>) argument).newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + argument, e);
                    }
                }
            }
        }
        return null;
    }
}
