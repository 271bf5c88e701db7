/*
 * Immutable wrapper around a name string, compared and hashed by that name alone. A null name
 * throws NullPointerException in the constructor, so equals and hashCode never see null.
 */
package com.jallezo.brandpost.transport;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public static Encoding of(String str) {
        return new Encoding(str);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant leaves equal names with equal hashes, which keeps hashCode
        // consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
