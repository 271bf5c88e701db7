/*
 * Immutable Event implementation holding an optional Integer code, a required payload and a
 * required Priority. The constructor rejects a null payload or priority, so the later methods
 * dereference them without checks. equals and hashCode both use all three fields and treat two
 * null codes as equal, which keeps them consistent.
 */
package com.jallezo.brandpost.transport;

public final class AutoEvent<T> extends Event<T> {
    public final Integer code;
    public final T payload;
    public final Priority priority;

    public AutoEvent(Integer num, T t, Priority priority) {
        this.code = num;
        if (t == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = t;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public Integer code() {
        return this.code;
    }

    @Override
    public T payload() {
        return this.payload;
    }

    @Override
    public Priority priority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        // Accepts any Event subclass, not only AutoEvent, because it compares through the accessor
        // methods.
        if (obj instanceof Event) {
            Event event = (Event) obj;
            Integer num = this.code;
            if (num == null ? event.code() == null : num.equals(event.code())) {
                if (this.payload.equals(event.payload()) && this.priority.equals(event.priority())) {
                    z = true;
                    return z;
                }
            }
            z = false;
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer num = this.code;
        // Each field's hash is XORed into an accumulator that is multiplied by 1000003 between
        // steps, and a null code contributes 0. With a null code the result is ((0 ^ 1000003) *
        // 1000003 ^ payloadHash) * 1000003 ^ priorityHash, with int overflow wrapping.
        return (((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
