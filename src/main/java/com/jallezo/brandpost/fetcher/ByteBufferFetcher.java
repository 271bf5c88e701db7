package com.jallezo.brandpost.fetcher;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Glide data fetcher that returns the wrapped buffer itself. The cleanup hook has nothing to
 * release.
 */
public class ByteBufferFetcher implements com.bumptech.glide.load.data.a<ByteBuffer> {
    public final ByteBuffer data;

    public static class Factory implements com.bumptech.glide.load.data.a.a_2<ByteBuffer> {
        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public com.bumptech.glide.load.data.a<ByteBuffer> b(ByteBuffer buffer) {
            return new ByteBufferFetcher(buffer);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.data = byteBuffer;
    }

    /**
     * Rewinds to position 0 so every read starts at the beginning, even if an earlier consumer
     * advanced the buffer.
     */
    @Override
    public ByteBuffer c() {
        ((Buffer) this.data).position(0);
        return this.data;
    }

    @Override
    public void b() {
    }
}
