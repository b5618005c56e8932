/*
 * Joins text pieces with a delimiter between them and a prefix and suffix around them. The first
 * add starts the buffer with the prefix, and each later add writes the delimiter first. toString
 * adds the suffix only to the string it returns, so adds can go on afterwards.
 */
package com.bralera.yyn.utils;

/**
 * Delimited Joiner.
 */

public final class DelimitedJoiner {

    /**
     * Stays null until the first add; toString uses that null to return emptyValue instead.
     */
    private StringBuilder builder;

    private final String prefix;
    private final String delimiter;
    private final String suffix;
    private String emptyValue;

    public DelimitedJoiner(CharSequence delimiter) {
        this(delimiter, "", "");
    }

    public DelimitedJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        requireNonNull(prefix, "The prefix must not be null");
        requireNonNull(delimiter, "The delimiter must not be null");
        requireNonNull(suffix, "The suffix must not be null");
        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
        // With prefix "[" and suffix "]" and nothing added, toString returns "[]".
        this.emptyValue = prefix.toString() + suffix.toString();
    }

    @Override
    public String toString() {
        final String value;
        if (builder == null) {
            value = emptyValue;
        } else {
            if (suffix.equals("")) {
                value = builder.toString();
            } else {
                // The suffix is appended, copied out and cut off again. With delimiter "," after
                // adding "a" and "b", the buffer stays "[a,b" while "[a,b]" is returned.
                final int initialLength = builder.length();
                value = builder.append(suffix).toString();
                builder.setLength(initialLength);
            }
        }
        return value;
    }

    public DelimitedJoiner add(CharSequence newElement) {
        prepareBuilder().append(newElement);
        return this;
    }

    private StringBuilder prepareBuilder() {
        if (builder != null) {
            builder.append(delimiter);
        } else {
            builder = new StringBuilder().append(prefix);
        }
        return builder;
    }

    private static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }


}
