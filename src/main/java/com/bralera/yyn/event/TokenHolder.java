/*
 * Carries one token string in a public field set at construction.
 */
package com.bralera.yyn.event;

public final class TokenHolder {
    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
