/*
 * Builds a fixed table of ConstructorArgument and PairDescriptor constants once, when the class is
 * initialized, and offers a static helper that applies a ValueTransformer with a fallback. Each
 * ConstructorArgument pairs a SchemaFactory with a second factory and the value 24. Each
 * PairDescriptor pairs a SchemaFactory with a second factory only. The fields are assigned in the
 * order of the static block, and two of the constructions there are not stored in any field.
 */
package unnamed;

public abstract class TypeRegistry {
    /**
     * Each field is set exactly once during class initialization. The JVM runs that initialization
     * once per class loader and under its lock, so every reader sees the finished objects.
     */
    public static final ConstructorArgument ARG_1;
    public static final ConstructorArgument ARG_2;
    public static final ConstructorArgument ARG_3;
    public static final ConstructorArgument ARG_4;
    public static final ConstructorArgument ARG_5;
    public static final ConstructorArgument ARG_6;
    public static final ConstructorArgument ARG_7;
    public static final ConstructorArgument ARG_8;

    public static final ConstructorArgument ARG_9;
    public static final ConstructorArgument ARG_10;
    public static final ConstructorArgument ARG_11;
    public static final ConstructorArgument ARG_12;
    public static final ConstructorArgument ARG_13;
    public static final ConstructorArgument ARG_14;
    public static final ConstructorArgument ARG_15;
    public static final PairDescriptor PAIR_1;
    public static final PairDescriptor PAIR_2;
    public static final PairDescriptor PAIR_3;
    public static final PairDescriptor PAIR_4;
    public static final ConstructorArgument ARG_16;
    public static final ConstructorArgument ARG_17;
    public static final PairDescriptor PAIR_5;
    public static final PairDescriptor PAIR_6;
    public static final PairDescriptor PAIR_7;
    public static final ConstructorArgument ARG_18;
    public static final ConstructorArgument ARG_19;
    public static final ConstructorArgument ARG_20;
    public static final PairDescriptor PAIR_8;
    public static final PairDescriptor PAIR_9;
    public static final PairDescriptor PAIR_10;

    // returns the transformed value, or false when there is none
    public static final Object transformValue(Object value, ValueTransformer transformer, DurationState state) {
        // A null value returns Boolean.FALSE without calling the transformer. A non-null value
        // whose transform yields null also gives Boolean.FALSE, so callers cannot tell that case
        // apart from a transformer that itself returns Boolean.FALSE.
        if (value != null) {
            Object transformed = transformer.transform(state, value);
            if (transformed != null) {
                return transformed;
            }
        }

        return Boolean.FALSE;
    }

    static {
        // Built and discarded, so only its constructor runs. It uses ShapeFactory rather than
        // SchemaFactory, so its 29 is separate from the SchemaFactory(29) at ARG_9.
        new ConstructorArgument(new ShapeFactory(29), 24, new ValueFactory(20));
        // Counting the two unstored constructions, this block uses each SchemaFactory index from 0
        // to 29 exactly once, each CodecFactory index from 0 to 19 once, and each ValueFactory
        // index from 19 to 29 once.
        ARG_1 = new ConstructorArgument(new SchemaFactory(6), 24, new CodecFactory(2));
        ARG_2 = new ConstructorArgument(new SchemaFactory(18), 24, new CodecFactory(14));
        ARG_3 = new ConstructorArgument(new SchemaFactory(25), 24, new CodecFactory(16));
        ARG_4 = new ConstructorArgument(new SchemaFactory(27), 24, new CodecFactory(17));
        ARG_5 = new ConstructorArgument(new SchemaFactory(4), 24, new ValueFactory(29));
        ARG_6 = new ConstructorArgument(new SchemaFactory(15), 24, new CodecFactory(10));
        ARG_7 = new ConstructorArgument(new SchemaFactory(26), 24, new CodecFactory(18));
        ARG_8 = new ConstructorArgument(new SchemaFactory(28), 24, new CodecFactory(19));
        ARG_9 = new ConstructorArgument(new SchemaFactory(29), 24, new ValueFactory(19));
        ARG_10 = new ConstructorArgument(new SchemaFactory(0), 24, new ValueFactory(21));
        ARG_11 = new ConstructorArgument(new SchemaFactory(1), 24, new ValueFactory(22));
        ARG_12 = new ConstructorArgument(new SchemaFactory(2), 24, new ValueFactory(23));
        ARG_13 = new ConstructorArgument(new SchemaFactory(3), 24, new ValueFactory(24));
        ARG_14 = new ConstructorArgument(new SchemaFactory(5), 24, new ValueFactory(25));
        // Also built and not stored; it is the only use of SchemaFactory(7).
        new ConstructorArgument(new SchemaFactory(7), 24, new ValueFactory(26));
        ARG_15 = new ConstructorArgument(new SchemaFactory(8), 24, new ValueFactory(27));
        // PAIR_1 is the only constant that reuses the shared DEFAULT instances instead of new
        // factories.
        PAIR_1 = new PairDescriptor(SchemaFactory.DEFAULT, ValueMapper.DEFAULT);
        PAIR_2 = new PairDescriptor(new SchemaFactory(9), new ValueFactory(28));
        PAIR_3 = new PairDescriptor(new SchemaFactory(10), new CodecFactory(0));
        PAIR_4 = new PairDescriptor(new SchemaFactory(11), new CodecFactory(1));
        ARG_16 = new ConstructorArgument(new SchemaFactory(12), 24, new CodecFactory(3));
        ARG_17 = new ConstructorArgument(new SchemaFactory(13), 24, new CodecFactory(4));
        PAIR_5 = new PairDescriptor(new SchemaFactory(14), new CodecFactory(5));
        PAIR_6 = new PairDescriptor(new SchemaFactory(16), new CodecFactory(6));
        PAIR_7 = new PairDescriptor(new SchemaFactory(17), new CodecFactory(7));
        ARG_18 = new ConstructorArgument(new SchemaFactory(19), 24, new CodecFactory(8));
        ARG_19 = new ConstructorArgument(new SchemaFactory(20), 24, new CodecFactory(9));
        ARG_20 = new ConstructorArgument(new SchemaFactory(21), 24, new CodecFactory(11));
        PAIR_8 = new PairDescriptor(new SchemaFactory(22), new CodecFactory(12));
        PAIR_9 = new PairDescriptor(new SchemaFactory(23), new CodecFactory(13));
        PAIR_10 = new PairDescriptor(new SchemaFactory(24), new CodecFactory(15));
    }
}
