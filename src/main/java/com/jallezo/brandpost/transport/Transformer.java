/*
 * Single-method function type that turns a value of type T into a U.
 */
package com.jallezo.brandpost.transport;

public interface Transformer<T, U> {
    U apply(T t);
}
