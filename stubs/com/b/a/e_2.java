package com.b.a;

import com.annimon.stream.Stream;
import com.b.a.a.b_2;
import com.b.a.a.c_2;

import java.util.Map;

/**
 * Stand-in for the stream library's Stream, named in obfuscated form: a(c_2) map, a(a.e_2)
 * filter, b(c_2) flat map, b(b_2) for each, c() first. Hands on to com.annimon.stream.
 */
public final class e_2<T> {

    private final Stream<T> stream;

    private e_2 (final Stream<T> stream) {
        this.stream = stream;
    }

    public static <T> e_2<T> a (final Iterable<? extends T> items) {
        return new e_2<>(Stream.of(items));
    }

    public static <K, V> e_2<Map.Entry<K, V>> a (final Map<K, V> map) {
        return new e_2<>(Stream.of(map));
    }

    public static <T> e_2<T> a (final T[] items) {
        return new e_2<>(Stream.of(items));
    }

    public <R> e_2<R> a (final c_2<? super T, ? extends R> mapper) {
        return new e_2<>(stream.map(mapper::a));
    }

    public e_2<T> a (final com.b.a.a.e_2<? super T> predicate) {
        return new e_2<>(stream.filter(predicate::a));
    }

    public <R> e_2<R> b (final c_2<? super T, ? extends e_2<? extends R>> mapper) {
        return new e_2<>(stream.flatMap(value -> {
            final e_2<? extends R> inner = mapper.a(value);
            return inner.stream;
        }));
    }

    public void b (final b_2<? super T> action) {
        stream.forEach(action::a);
    }

    public d_2<T> c () {
        return d_2.b(stream.findFirst().orElse(null));
    }
}
