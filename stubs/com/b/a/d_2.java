package com.b.a;

import com.annimon.stream.Optional;
import com.b.a.a.b_2;
import com.b.a.a.c_2;

/**
 * Stand-in for the stream library's Optional, named in obfuscated form: a() empty, b(x) of
 * nullable, a(c_2) map, a(b_2) if present, c() is present, b() get. Hands on to
 * com.annimon.stream.
 */
public final class d_2<T> {

    private final Optional<T> optional;

    private d_2 (final Optional<T> optional) {
        this.optional = optional;
    }

    public static <T> d_2<T> a () {
        return new d_2<>(Optional.<T>empty());
    }

    public static <T> d_2<T> b (final T value) {
        return new d_2<>(Optional.ofNullable(value));
    }

    public <R> d_2<R> a (final c_2<? super T, ? extends R> mapper) {
        return new d_2<>(optional.map(mapper::a));
    }

    public void a (final b_2<? super T> action) {
        optional.ifPresent(action::a);
    }

    public boolean c () {
        return optional.isPresent();
    }

    public T b () {
        return optional.get();
    }
}
