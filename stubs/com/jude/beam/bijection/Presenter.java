// Stand-in for Beam's base presenter (Presenter): holds the bound view and the data, and
// receives the lifecycle hooks of its activity or fragment.
package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Constructor;

public class Presenter<V> {
    private V view;
    private Object model;

    /** Created: the view is known, its layout may not exist yet. */
    protected void onCreate(V view, Bundle savedState) {
        this.view = view;
    }

    /** The view's layout exists. */
    protected void onCreateView(V view) {
        this.view = view;
    }

    protected void onStart(V view) {
    }

    protected void onRestart() {
    }

    protected void onResume() {
    }

    /** The view's layout is gone (fragment view destroyed, or activity destroyed). */
    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public V getView() {
        return view;
    }

    /** The data this presenter holds; null until some is set. */
    public Object getModel() {
        return model;
    }

    /**
     * How the Beam activities, fragments and presenters (in other packages) reach the protected
     * hooks. Every method takes the presenter as Object and does nothing for null (a screen
     * without @RequiresPresenter has no presenter).
     */
    public static final class Hooks {
        private Hooks() {
        }

        /** Creates the presenter that view's @RequiresPresenter names and runs its create hook. */
        @SuppressWarnings("unchecked")
        public static Object create(Object view, Bundle savedState) {
            RequiresPresenter named = view.getClass().getAnnotation(RequiresPresenter.class);
            if (named == null)
                return null;
            Presenter presenter;
            try {
                Constructor<?> constructor = named.value().getDeclaredConstructor();
                constructor.setAccessible(true);
                presenter = (Presenter) constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create presenter " + named.value().getName(), e);
            }
            presenter.view = view;
            presenter.onCreate(view, savedState);
            return presenter;
        }

        @SuppressWarnings("unchecked")
        public static void createView(Object presenter, Object view) {
            if (presenter == null)
                return;
            ((Presenter) presenter).view = view;
            ((Presenter) presenter).onCreateView(view);
        }

        @SuppressWarnings("unchecked")
        public static void start(Object presenter, Object view) {
            if (presenter != null)
                ((Presenter) presenter).onStart(view);
        }

        public static void restart(Object presenter) {
            if (presenter != null)
                ((Presenter) presenter).onRestart();
        }

        public static void resume(Object presenter) {
            if (presenter != null)
                ((Presenter) presenter).onResume();
        }

        public static void destroyView(Object presenter) {
            if (presenter != null)
                ((Presenter) presenter).onDestroyView();
        }

        public static void destroy(Object presenter) {
            if (presenter != null)
                ((Presenter) presenter).onDestroy();
        }

        public static void result(Object presenter, int requestCode, int resultCode, Intent data) {
            if (presenter != null)
                ((Presenter) presenter).onActivityResult(requestCode, resultCode, data);
        }

        /** Stores the data a data presenter publishes. */
        public static void keep(Object presenter, Object model) {
            ((Presenter) presenter).model = model;
        }
    }
}
