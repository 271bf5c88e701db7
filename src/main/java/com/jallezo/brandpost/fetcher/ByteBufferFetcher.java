/*
 * A Glide DataRewinder for ByteBuffer data. The Factory builds one rewinder for each buffer, and
 * every rewindAndGet returns the same buffer with its read position reset to the start. This lets
 * a decoder read the buffer again after an earlier attempt has used it up.
 */
package com.jallezo.brandpost.fetcher;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer data;

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
            return new ByteBufferFetcher(buffer);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.data = byteBuffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.data).position(0);
        return this.data;
    }

    @Override
    public void cleanup() {
    }
}
