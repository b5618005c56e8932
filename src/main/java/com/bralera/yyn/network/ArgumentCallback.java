package com.bralera.yyn.network;

/**
 * A {@link NetCallback} that keeps the argument its request was sent with (a keyword, a date, a
 * page key), so the answer can be checked against the screen's current one.
 */
public class ArgumentCallback<T extends NetResponse> extends NetCallback<T> {

    public ArgumentCallback(String argument) {
        super(argument);
    }

    /**
     * Never returns null.
     */
    public String getArgument() {
        return getTag();
    }
}
