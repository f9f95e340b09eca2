/*
 * Lazy, Kotlin-sequence-compatible iterable that pairs a source iterator with a mapper and a React
 * application context, handing all three to a ContextIterator on each iteration.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Iterator;

public final class ContextIterable implements Iterable, kotlin.sequences.Sequence {
    public final ContextMapper mapper;
    public final ReactApplicationContext context;
    public final Iterator source;

    public ContextIterable(Iterator source, ContextMapper mapper, ReactApplicationContext context) {
        this.source = source;
        this.mapper = mapper;
        this.context = context;
    }

    @Override
    public Iterator iterator() {
        ContextMapper mapper = this.mapper;
        ReactApplicationContext context = this.context;
        Iterator source = this.source;

        // Each call wraps the same source Iterator object rather than a fresh one.
        return new ContextIterator(source, mapper, context);
    }
}
