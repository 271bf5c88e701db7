/*
 * Abstract event carrying an optional integer code, a payload and a Priority. The static factories
 * build an AutoEvent for each of the three priorities. Overloads without an int leave the code
 * null, and the int overloads box it. A null payload throws NullPointerException through the
 * AutoEvent constructor.
 */
package com.jallezo.brandpost.transport;

public abstract class Event<T> {
    public static <T> Event<T> ofDefault(int i, T t) {
        return new AutoEvent<>(i, t, Priority.DEFAULT);
    }

    public static <T> Event<T> ofDefault(T t) {
        return new AutoEvent<>(null, t, Priority.DEFAULT);
    }

    public static <T> Event<T> ofVeryLow(int i, T t) {
        return new AutoEvent<>(i, t, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofVeryLow(T t) {
        return new AutoEvent<>(null, t, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofHighest(int i, T t) {
        return new AutoEvent<>(i, t, Priority.HIGHEST);
    }

    public static <T> Event<T> ofHighest(T t) {
        return new AutoEvent<>(null, t, Priority.HIGHEST);
    }

    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();
}
