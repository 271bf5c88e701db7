/*
 * A Glide Resource that wraps a byte array. Its size is the array's length. recycle does nothing,
 * so the array is never pooled or cleared.
 */
package com.jallezo.brandpost.fetcher;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bArr) {
        // A null array throws here, so get and getSize never see null.
        this.data = Preconditions.checkNotNull(bArr);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public void recycle() {
    }
}
