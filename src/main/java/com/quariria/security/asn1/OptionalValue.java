/*
 * Holds at most one non-null value. empty() returns one shared instance, ofNullable maps null to
 * it, and of rejects null. equals and hashCode depend only on the held value, so every empty
 * instance is equal to every other.
 */
package com.quariria.security.asn1;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class OptionalValue<T> {
    private final T value;
    private static final OptionalValue<?> EMPTY = new OptionalValue<>();

    public static <T> OptionalValue<T> empty() {
        // One shared instance serves every type parameter; the unchecked cast works because the
        // instance carries no value.
        @SuppressWarnings("unchecked")
        OptionalValue<T> t = (OptionalValue<T>) EMPTY;
        return t;
    }

    private OptionalValue() {
        this.value = null;
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return value == null ? OptionalValue.<T>empty() : new OptionalValue<>(value);
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<T>(value);
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalValue)) {
            return false;
        }

        @SuppressWarnings("unchecked")
        final OptionalValue<T> other = (OptionalValue<T>) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return this.value != null
        ? String.format("Optional[%s]", this.value)
        : "Optional.empty";
    }

    public final T get() {
        if (this.value == null) {
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }

    private OptionalValue(T value) {
        // of() relies on this check, so of(null) throws NullPointerException.
        this.value = Objects.requireNonNull(value);
    }
}
