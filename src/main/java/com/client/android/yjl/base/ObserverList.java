package com.client.android.yjl.base;

import java.util.Vector;

/**
 * 方便用于观察者模式编程的类
 */
public class ObserverList {
    /**
     * notifyObservers does nothing unless setChanged was called first; notifying clears the flag.
     */
    private boolean changed = false;
    private Vector<ChangeListener> observers;

    /**
     * Constructs an ObserverList with zero observers.
     */

    public ObserverList() {
        observers = new Vector<ChangeListener>();
    }

    /**
     * Null is rejected and duplicates are ignored, so each listener is held once.
     */
    public synchronized void addObserver(ChangeListener o) {
        if (o == null) {
            throw new NullPointerException();
        }
        if (!observers.contains(o)) {
            observers.addElement(o);
        }
    }

    public synchronized void removeObserver(ChangeListener o) {
        observers.removeElement(o);
    }

    public void notifyObservers() {
        notifyObservers(null);
    }

    public void notifyObservers(Object arg) {
        /*
         * a temporary array buffer, used as a snapshot of the state of
         * current Observers.
         */
        Object[] arrLocal;

        synchronized (this) {
            /*
             * We don't want the Observer doing callbacks into arbitrary code
             * while holding its own Mutex.
             */
            if (!changed) {
                return;
            }

            // The snapshot lets listeners add or remove observers during callbacks without
            // affecting this round.
            arrLocal = observers.toArray();
            clearChanged();
        }

        // Listeners are called newest first, in the reverse of the order they were added.
        for (int i = arrLocal.length - 1; i >= 0; i--) {
            ((ChangeListener) arrLocal[i]).onChanged(this, arg);
        }
    }

    public synchronized void clearObservers() {
        observers.removeAllElements();
    }

    protected synchronized void setChanged() {
        changed = true;
    }

    protected synchronized void clearChanged() {
        changed = false;
    }

    public synchronized boolean hasChanged() {
        return changed;
    }

    public synchronized int countObservers() {
        return observers.size();
    }
}
