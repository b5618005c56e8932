package com.bralera.yyn.utils;

public final class StringJoiner {

    /**
     * StringBuilder value -- at any time, the characters constructed from the
     * prefix, the added element separated by the delimiter, but without the
     * suffix, so that we can more easily add elements without having to jog
     * back to remove the suffix characters.
     */
    private StringBuilder builder;

    /**
     * The string consisting of the prefix and the suffix, returned when no
     * element has been added.
     */
    private String emptyValue;

    /**
     * The initial prefix.
     */
    private final String prefix;

    /**
     * The delimiter that separates each element.
     */
    private final String delimiter;

    /**
     * The final suffix.
     */
    private final String suffix;

    /**
     * Constructs a {@code StringJoiner} with no characters in it, with the
     * supplied delimiter, as well as no prefix and no suffix.
     *
     * @param delimiter the sequence of characters to be used between each
     *                  element added to the {@code StringJoiner} value.
     * @throws NullPointerException if {@code delimiter} is {@code null}.
     */
    public StringJoiner(CharSequence delimiter) {
        this(delimiter, "", "");
    }


    /**
     * Adds {@code newElement} as the next element, preceded by the delimiter if
     * this is not the first element added.
     *
     * @return a reference to this {@code StringJoiner}.
     */
    public StringJoiner add(CharSequence newElement) {
        // A null element is appended as "null" by StringBuilder.
        prepareBuilder().append(newElement);
        return this;
    }

    /**
     * Returns the current set of constructed characters as a {@code String}.
     * This includes the characters constructed from the prefix, and separated
     * by the delimiter as well as the suffix. If no value has been added
     * thereto, then the prefix plus the suffix will be returned, if either were
     * supplied, otherwise just the empty {@code String}.
     */
    @Override
    public String toString() {
        // builder stays null until the first add. Once any element is added, even "", the prefix
        // is written into it.
        if (builder == null) {
            return emptyValue;
        }

        final String result;
        // With no suffix there is nothing to append, so nothing needs undoing.
        if (suffix.equals("")) {
            result = builder.toString();
        } else {
            // we're treating the StringBuilder as read-only; it can be
            // reused for more adding only if we then delete the result
            // and the current suffix.
            final int initialLength = builder.length();
            result = builder.append(suffix).toString();
            // This cuts the suffix back off so later add() calls continue the list. Example:
            // prefix "[", suffix "]", elements "a" and "b". The builder holds "[a,b", toString
            // returns "[a,b]", and the builder goes back to "[a,b".
            builder.setLength(initialLength);
        }

        return result;
    }

    /**
     * Constructs a {@code StringJoiner} with no characters in it, using the
     * supplied delimiter, prefix and suffix.
     *
     * @param delimiter the sequence of characters to be used between each
     *                  element added to the {@code StringJoiner}.
     * @param prefix    the sequence of characters to be used at the beginning.
     * @param suffix    the sequence of characters to be used at the end.
     * @throws NullPointerException if {@code prefix}, {@code delimiter}, or
     *                              {@code suffix} is {@code null}.
     */
    public StringJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        // make defensive copies of arguments in case they are modified
        // before subsequent generation of the joined string
        requireNonNull(prefix, "The prefix must not be null");
        requireNonNull(delimiter, "The delimiter must not be null");
        requireNonNull(suffix, "The suffix must not be null");

        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
        // Computed once here, because prefix and suffix never change afterwards.
        this.emptyValue = this.prefix + this.suffix;
    }

    /**
     * Prepares the StringBuilder to add a new element, adding the delimiter if
     * it's not the first element.
     *
     * @return the StringBuilder with a delimiter and no suffix.
     */
    private StringBuilder prepareBuilder() {

        // The delimiter goes before every element except the first, so the result never has a
        // trailing delimiter.
        if (builder != null) {
            builder.append(delimiter);
        } else {
            // prepare character sequence for joined result
            builder = new StringBuilder().append(prefix);
        }
        return builder;
    }

    /**
     * Throws with the given message so callers can tell which argument was null.
     */
    private static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
