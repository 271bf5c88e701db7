/*
 * Returns a Transport from a string name, a payload class and a byte-array transformer. The
 * non-deprecated overload also takes an Encoding.
 */
package com.jallezo.brandpost.transport;

public interface TransportFactory {
    @Deprecated
    <T> Transport<T> getTransport(String str, Class<T> cls, Transformer<T, byte[]> transformer);

    <T> Transport<T> getTransport(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> transformer);
}
